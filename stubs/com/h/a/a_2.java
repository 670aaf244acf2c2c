package com.h.a;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hitomi.tilibrary.loader.ImageLoader;

/**
 * Stand-in for Transferee's GlideImageLoader (obfuscated name {@code com.h.a.a_2};
 * {@code a(context)} is {@code with(context)}): loads the image with Glide.
 */
public class a_2 implements ImageLoader {

    private final Context context;

    private a_2(Context context) {
        this.context = context.getApplicationContext();
    }

    public static a_2 a(Context context) {
        return new a_2(context);
    }

    @Override
    public void showImage(String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
