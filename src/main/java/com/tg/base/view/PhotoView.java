/*
 * An ImageView that loads pictures through Glide, with placeholder, error and fallback drawables
 * read from XML attributes, and that can play animated WebP images. URL, file and Uri loads take
 * their options from getPlaceHolderOption and skip the request when the context is a destroyed or
 * finishing Activity. WebP loads have no such check. Their listener sets the loop count and
 * registers an optional animation callback once the drawable is ready. startWebAnim and
 * stopWebAnim then act only while the current drawable is a WebpDrawable.
 */
package com.tg.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.tg.base.R;

import java.io.File;

public class PhotoView extends AppCompatImageView {

    private int placeholderRes;
    private int errorRes;
    private int fallbackRes;
    private boolean needPlaceholder;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context,attrs);
    }

    /**
     * Each of the three drawables defaults to default_head, and placeholders stay on unless
     * need_placeholder is false. The TypedArray is recycled once the values are copied into
     * fields.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PhotoView);
        placeholderRes = ta.getResourceId(R.styleable.PhotoView_placeholder, R.drawable.default_head);
        errorRes = ta.getResourceId(R.styleable.PhotoView_error, R.drawable.default_head);
        fallbackRes = ta.getResourceId(R.styleable.PhotoView_fallback, R.drawable.default_head);
        needPlaceholder = ta.getBoolean(R.styleable.PhotoView_need_placeholder, true);
        ta.recycle();
    }

    /**
     * 设置网络图片
     */
    public void setImage(String url) {
        ImageLoader.setImageWithOptions(url, this, getPlaceHolderOption());
    }

    /**
     * 显示文件图片
     */
    public void setImageFire(File imageFile) {
        // Uses the same options as a URL load, plus a cross-fade when the file's image replaces
        // the placeholder.
        RequestOptions options = getPlaceHolderOption() ;

        if (PhotoView.isContextValid(getContext())) {
            Glide.with(getContext())
                    .load(imageFile)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(this);
        }
    }

    @Override
    public void setImageURI(@Nullable Uri uri) {
        // A null Uri is ignored and leaves the current drawable in place. Any other Uri is loaded
        // as its string through Glide, and the superclass method is never called.
        if (uri != null) {
            setImage(uri.toString());
        }
    }

    /**
     * 设置显示一个固定尺寸的图片
     * 此方法可以显著的减少内存占用
     */
    public void setImage(String url, int width, int height) {
        // override makes Glide size the decoded image to width by height pixels instead of the
        // view's size.
        RequestOptions options = getPlaceHolderOption().override(width, height);

        if(isContextValid(getContext())) {
            Glide.with(getContext())
                    .load(url)
                    .apply(options)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(this);

        }
    }


    public RequestOptions getPlaceHolderOption() {
        // With placeholders off, empty options are returned, so loading, failed and null-model
        // requests get no drawable of their own.
        if (needPlaceholder) {
            return new RequestOptions()
                    .placeholder(placeholderRes)
                    .error(errorRes)
                    .fallback(fallbackRes);
        }
        return new RequestOptions();
    }


    public void setWebpAnim(int drawableId) {
        // -1 is passed on as the loop count that the ready listener hands to setLoopCount.
        setWebpAnim(drawableId, -1);
    }

    public void setWebpAnim(String url) {
        setWebpAnim(url, -1);
    }


    public void setWebpAnim(File url) {
        setWebpAnim(url, -1);
    }

    public void setWebpAnim(int drawableId, int loopNum) {
        setWebpAnim(drawableId, loopNum, null);
    }

    /**
     * Unlike the URL and file variants, this one applies no placeholder options and does no
     * context check. Glide.with(this) ties the request to this view.
     */
    public void setWebpAnim(int drawableId, int loopNum, @Nullable Animatable2Compat.AnimationCallback animationCallback) {
        Glide.with(this)
                .as(WebpDrawable.class)
                .listener(createWebpListener(loopNum, animationCallback))
                .load(Integer.valueOf(drawableId))
                .into(this);

    }

    public void setWebpAnim(String url, int loopNum) {
        RequestOptions opt = getPlaceHolderOption();
        Glide.with(this)
                .as(WebpDrawable.class)
                .listener(createWebpListener(loopNum, null))
                .load(url)
                .apply(opt)
                .into(this);
    }

    public void setWebpAnim(File url, int loopNum) {
        RequestOptions opt = getPlaceHolderOption();
        Glide.with(this)
                .as(WebpDrawable.class)
                .listener(createWebpListener(loopNum, null))
                .load(url)
                .apply(opt)
                .into(this);
    }


    @NonNull
    private RequestListener<WebpDrawable> createWebpListener(int loopNum, @Nullable Animatable2Compat.AnimationCallback animationCallback) {
        // Both callbacks return false, so Glide still puts the resource into the target itself.
        // The listener only adjusts the drawable first.
        return new RequestListener<WebpDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<WebpDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(WebpDrawable resource, Object model, Target<WebpDrawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                // Runs for every ready resource, including one served from cache, before the
                // target displays it.
                resource.setLoopCount(loopNum);

                if (animationCallback != null) {
                    resource.registerAnimationCallback(animationCallback);
                }

                return false;
            }
        };
    }

    /**
     * Returns true only when a WebP drawable was started. It returns false for any other drawable,
     * including null.
     */
    public boolean startWebAnim() {
        if (isWebpDrawable()) {
            ((WebpDrawable)getDrawable()).start();
            return true;
        }

        return false;
    }

    public void stopWebAnim() {
        if (isWebpDrawable()) {
            ((WebpDrawable)getDrawable()).stop();
        }
    }

    public boolean isWebpDrawable() {
        return getDrawable() instanceof WebpDrawable;
    }

    /**
     * Same rule as ImageLoader's check: null fails, a destroyed or finishing Activity fails, and
     * any other context passes.
     */
    private static boolean isContextValid(Context context) {
        if (context == null) {
            return false;
        }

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
