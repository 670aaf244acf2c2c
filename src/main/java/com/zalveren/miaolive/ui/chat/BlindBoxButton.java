/*
 * Wraps the blind-box image as a button that can be shown or hidden and whose click opens the
 * blind-box dialog. A click first tells the optional listener to hide the gift view, then shows
 * BlindBoxDF and hides the button. With a null image, show and hide do nothing and isShowing
 * reports false.
 */
package com.zalveren.miaolive.ui.chat;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.zalveren.miaolive.ui.fragment.blindbox.BlindBoxDF;
import com.zalveren.miaolive.ui.fragment.blindbox.OnHideGiftListener;
import com.zalveren.multiwater.R;

public class BlindBoxButton implements View.OnClickListener {

    private FragmentActivity activity;
    private ImageView imageView;

    private OnHideGiftListener blindBoxListener;

    public BlindBoxButton(FragmentActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
        if (imageView != null) {
            imageView.setOnClickListener(this);
        }
    }

    public void show() {
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
    }

    public boolean isShowing() {
        return imageView != null && imageView.getVisibility() == View.VISIBLE;
    }

    public void setListener(OnHideGiftListener listener) {
        this.blindBoxListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only a view with id iv_blind_box reacts, so the wrapped image must carry that id for a
        // click to do anything.
        if (v.getId() == R.id.iv_blind_box) {
            if (blindBoxListener != null) {
                blindBoxListener.onHideGift();
            }
            new BlindBoxDF().show2(activity.getSupportFragmentManager());
            hide();
        }
    }
}
