/*
 * A quick-adapter row holder whose setImageUrl picks a loader by view type and returns the holder,
 * so calls can be chained.
 */
package com.zalveren.miaolive.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tg.base.view.ImageLoader;
import com.tg.base.view.PhotoView;

/**
 * Row holder of the quick adapters: BaseViewHolder plus loading a network image into a view.
 */
public class ViewHolder extends BaseViewHolder {

    public ViewHolder(View view) {
        super(view);
    }

    /**
     * Loads the image at url into the ImageView with the given id.
     */
    public ViewHolder setImageUrl(int viewId, String url) {
        ImageView imageView = getView(viewId);
        // A PhotoView loads the image through its own setImage; any other ImageView goes through
        // ImageLoader.
        if (imageView instanceof PhotoView) {
            ((PhotoView) imageView).setImage(url);
        } else {
            ImageLoader.setImage(url, imageView);
        }
        return this;
    }
}
