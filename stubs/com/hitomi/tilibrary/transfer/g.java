package com.hitomi.tilibrary.transfer;

import android.widget.ImageView;

import com.hitomi.tilibrary.loader.ImageLoader;

/**
 * Stand-in for Transferee's TransferConfig (obfuscated name {@code g}; {@code g.a()} is
 * {@code build()}): the image to open, the thumbnail view it opens from, and the loader.
 */
public class g {

    final ImageLoader imageLoader;
    final ImageView originImageView;
    final String sourceUrl;

    private g(Builder b, ImageView originImageView, String sourceUrl) {
        this.imageLoader = b.imageLoader;
        this.originImageView = originImageView;
        this.sourceUrl = sourceUrl;
    }

    /** TransferConfig.build() */
    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private ImageLoader imageLoader;

        /** setImageLoader(loader) */
        public Builder a(ImageLoader loader) {
            this.imageLoader = loader;
            return this;
        }

        /** bindImageView(imageView, sourceUrl): the config for one image. */
        public g a(ImageView imageView, String sourceUrl) {
            if (imageLoader == null) throw new IllegalStateException("Transferee needs an image loader");
            return new g(this, imageView, sourceUrl);
        }
    }
}
