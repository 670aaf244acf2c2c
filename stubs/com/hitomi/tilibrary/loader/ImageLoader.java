package com.hitomi.tilibrary.loader;

import android.widget.ImageView;

/** Stand-in for Transferee's ImageLoader (Transferee is on JitPack only): shows a url in a view. */
public interface ImageLoader {
    void showImage(String url, ImageView imageView);
}
