/*
 * Thin static wrappers that pass an image source string or resource id straight to the given
 * view's own setter, with no null checks or extra handling.
 */
package com.zalveren.miaolive.util;

import android.widget.ImageView;

import com.tg.base.view.CircleImageView;
import com.tg.base.view.PhotoView;

public class ImageUtil {
	public static void setCircleImage(CircleImageView cirImgView, String source) {
		cirImgView.setImage(source);
	}

	public static void setPhotoImage(PhotoView photoView, String source) {
		photoView.setImage(source);
	}

	public static void setImageResource(ImageView imageView, int resId) {
		imageView.setImageResource(resId);
	}
}
