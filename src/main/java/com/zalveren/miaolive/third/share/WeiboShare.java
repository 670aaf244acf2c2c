/*
 * Shares text, an image and a webpage card to Weibo through the Weibo SDK. The constructor
 * registers the app and, when an image URL is given, starts preloading it as the thumbnail. share
 * then checks the installed client's API level and builds either a multi-part message at level
 * 10351 and above, or a single-part message below it. Webpage parts need a bitmap, so they are
 * sent from a Glide callback once imageUrl loads. Text-only and image-only single messages are
 * sent at once.
 */
package com.zalveren.miaolive.third.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.ui.activity.WeiboShareActivity;
import com.zalveren.multiwater.R;

public class WeiboShare {

    private Activity activity;
    private String text, actionUrl, imageUrl;
    private IWeiboShareAPI api;
    /**
     * Filled either by the bitmap constructor or asynchronously by loadThumbnail. An image share
     * made before that load finishes therefore carries no bitmap.
     */
    private Bitmap thumbnail;


    public WeiboShare(Activity activity, String actionUrl, String text, String imageUrl) {
        this.activity = activity;
        this.actionUrl = actionUrl;
        this.text = text;
        this.imageUrl = imageUrl;
        api = WeiboShareSDK.createWeiboAPI(activity, "YOUR_WEIBO_APP_KEY");
        api.registerApp();
        // The preload is fire-and-forget; nothing waits for it before share can be called.
        if (imageUrl != null) loadThumbnail();
    }

    public WeiboShare(Activity activity, Bitmap thumbnail) {
        this(activity, "", "", "");
        // The given bitmap is stored after the delegated constructor has run, for use by image
        // shares.
        this.thumbnail = thumbnail;
    }

    public void share(boolean text, boolean image, boolean webpage, boolean music, boolean voice, boolean video) {
        if (api.isWeiboAppSupportAPI()) {
            int supportApi = api.getWeiboAppSupportAPI();
            if (supportApi >= 10351) {
                shareMultiMessage(text, image, webpage, music, voice, video);
            } else {
                shareSingleMessage(text, image, webpage, music, voice);
            }
        } else {
            // A client that does not support the API gets a toast. The Activity is closed only
            // when it is a WeiboShareActivity.
            ToastUtils.showToast(R.string.weibo_not_support_api);
            if (activity instanceof WeiboShareActivity) activity.finish();
        }
    }

    /**
     * 分享文本
     */
    private TextObject buildTextObject() {
        TextObject textObject = new TextObject();
        textObject.text = text;
        return textObject;
    }

    /**
     * 分享图片
     */
    private ImageObject buildImageObject() {
        ImageObject imageObject = new ImageObject();
        if (thumbnail != null) {
            imageObject.setImageObject(thumbnail);
        }
        return imageObject;
    }

    /**
     * 当 Weibo 客户端支持微博 API  10351 及以上版本时调用该方法
     */
    private void shareMultiMessage(boolean text, boolean image, boolean webpage, boolean music, boolean voice, boolean video) {
        // Text and image parts are attached synchronously, but the message is only sent from the
        // webpage branch; with webpage false, nothing is sent.
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        if (text) {
            weiboMessage.textObject = buildTextObject();
        }
        if (image) {
            weiboMessage.imageObject = buildImageObject();
        }

        if (webpage) {
            loadImageAndShareMulti(weiboMessage);
        }
    }

    /**
     * 加载网络资源
     */
    private void loadImageAndShareMulti(final WeiboMultiMessage weiboMessage) {
        // imageUrl is loaded into a 100x100 bitmap target. On success that bitmap becomes the
        // webpage thumbnail, and on failure the launcher icon is used instead, so the
        // multi-message is sent either way.
        Glide.with(activity)
                .asBitmap()
                .load(imageUrl)
                .placeholder(R.drawable.head_default)
                .into(new SimpleTarget<Bitmap>(100, 100) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        weiboMessage.mediaObject = buildWebpageObject(resource);
                        sendMultiMessage(weiboMessage);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher);
                        weiboMessage.mediaObject = buildWebpageObject(bitmap);
                        sendMultiMessage(weiboMessage);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * 当 Weibo 客户端支持微博 API  10351 及以上版本时发送分享请求
     */
    private void sendMultiMessage(WeiboMultiMessage weiboMessage) {
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The current time in milliseconds tags the request as its transaction id.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        api.sendRequest(activity, request);
    }

    /**
     * 当 Weibo 客户端支持微博 API  10351 以下版本时调用该方法
     */
    private void shareSingleMessage(boolean text, boolean image, boolean webpage,
                                    boolean music, boolean voice) {
        // A single message holds one media object, so the first true flag among text, image and
        // webpage wins. For example, text=true with webpage=true sends the text only.
        WeiboMessage weiboMessage = new WeiboMessage();
        if (text) {
            weiboMessage.mediaObject = buildTextObject();
            sendSingleMessage(weiboMessage);
        } else if (image) {
            weiboMessage.mediaObject = buildImageObject();
            sendSingleMessage(weiboMessage);
        } else if (webpage) {
            loadImageAndShare(weiboMessage);
        }
    }

    /**
     * Unlike the multi path, this target does not override onLoadFailed, so a failed image load
     * sends nothing.
     */
    private void loadImageAndShare(final WeiboMessage weiboMessage) {
        Glide.with(this.activity)
                .asBitmap()
                .load(imageUrl)
                .placeholder(R.drawable.head_default)
                .into(new SimpleTarget<Bitmap>(100, 100) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        weiboMessage.mediaObject = buildWebpageObject(resource);
                        sendSingleMessage(weiboMessage);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
    }

    /**
     * 当 Weibo 客户端支持微博 API  10351 以下版本时发送分享请求
     */
    private void sendSingleMessage(WeiboMessage weiboMessage) {
        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;
        api.sendRequest(activity, request);
    }

    /**
     * title is left blank, while description and defaultText both carry the share text. identify
     * gets a fresh GUID for every object built.
     */
    private WebpageObject buildWebpageObject(Bitmap bitmap) {
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = "";
        mediaObject.description = text;
        mediaObject.setThumbImage(bitmap);
        mediaObject.actionUrl = actionUrl;
        mediaObject.defaultText = text;
        return mediaObject;
    }

    /**
     * 预先加载分享用的图片
     */
    private void loadThumbnail() {
        // Only caches a successfully loaded bitmap. A failed load leaves thumbnail as it was, and
        // buildImageObject then adds no image if it is still null.
        Glide.with(activity)
                .asBitmap()
                .load(imageUrl)
                .placeholder(R.drawable.head_default)
                .into(new SimpleTarget<Bitmap>(100, 100) {

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        thumbnail = resource;
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
    }
}
