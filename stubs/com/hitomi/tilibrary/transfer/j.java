package com.hitomi.tilibrary.transfer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

/**
 * Stand-in for Hitomi Transferee (obfuscated name {@code j}; JitPack only): opens one image full
 * screen on black, from the config's url (the thumbnail's picture shows until it loads); a tap
 * closes it. a(context) = getDefault, a(config) = apply, b() = show(), a(listener) = show(listener), f() = destroy().
 */
public class j {

    /** OnTransfereeStateChangeListener: a() = onShow, b() = onDismiss. */
    public interface b_2 {
        void a();

        void b();
    }

    private final Context context;
    private g config;
    private Dialog dialog;

    private j(Context context) {
        this.context = context;
    }

    /** Transferee.getDefault(context) */
    public static j a(Context context) {
        return new j(context);
    }

    /** apply(config) */
    public j a(g config) {
        this.config = config;
        return this;
    }

    /** show() */
    public void b() {
        a((b_2) null);
    }

    /** show(listener) */
    public void a(b_2 listener) {
        if (config == null) throw new IllegalStateException("Transferee: apply a config first");
        if (dialog != null && dialog.isShowing()) return;
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (config.originImageView != null) imageView.setImageDrawable(config.originImageView.getDrawable());
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        if (window != null) window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        imageView.setOnClickListener(v -> dialog.dismiss());
        dialog.setOnShowListener(d -> {
            if (listener != null) listener.a();
        });
        dialog.setOnDismissListener(d -> {
            if (listener != null) listener.b();
        });
        config.imageLoader.showImage(config.sourceUrl, imageView);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    /** destroy(): closes the image, if open, and lets go of it (the host's view is going away). */
    public void f() {
        dismiss();
        dialog = null;
    }
}
