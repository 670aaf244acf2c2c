/*
 * Static helpers that load an image URL into an ImageView through Glide. The request is skipped
 * when the view's context is null or is an Activity that is destroyed or finishing. setImage uses
 * defaultOptions, which shows default_head as the placeholder, the error image and the fallback
 * image.
 */
package com.tg.base.view;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tg.base.R;

public class ImageLoader {

    public static void setImage(String imgUrl, ImageView iv) {
        setImageWithOptions(imgUrl, iv, defaultOptions() );
    }

    public static void setImageWithOptions(String imgUrl, ImageView iv, RequestOptions options) {
        Context context = iv.getContext();
        if(isContextValid(context)) {
            Glide.with(context)
                    .load(imgUrl)
                    .apply(options)
                    .into(iv);
        }
    }

    public static RequestOptions defaultOptions () {
        return new RequestOptions()
                .placeholder(R.drawable.default_head)
                .error(R.drawable.default_head)
                .fallback(R.drawable.default_head);
    }

    private static boolean isContextValid(Context context) {
        if (context == null) {
            return false;
        }

        // Only an Activity context has its lifecycle checked; any other non-null context passes.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed()) {
                return false;
            }
            return !activity.isFinishing();
        }

        return true;
    }
}
