/*
 * Shares to WeChat chats or Moments through the WeChat open SDK. The constructor creates and
 * registers the API. share checks that the app is installed, then builds a message of the kind
 * selected by which: a bitmap image, a bare webpage link, or a webpage link with a thumbnail
 * loaded through Glide. sendMessage then sets title, description and target scene from where
 * before sending.
 */
package com.zalveren.miaolive.third.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tg.base.common.ToastUtils;
import com.zalveren.multiwater.R;

public class WeixinShare {
    private Activity activity;
    private String description;
    private String webpageUrl;
    private String title;
    private Bitmap thumbnail;
    private String imageUrl;
    private IWXAPI api;

    public WeixinShare(Activity activity, String webpageUrl, String title,
                       String description, String imageUrl) {
        this(activity, webpageUrl, title, description, imageUrl, null);
    }

    public WeixinShare(Activity activity, String webpageUrl, String title,
                       String description, String imageUrl, Bitmap thumbnail) {
        this.activity = activity;
        this.description = description;
        this.webpageUrl = webpageUrl;
        this.title = title;
        this.imageUrl = imageUrl;
        this.thumbnail = thumbnail;
        api = WXAPIFactory.createWXAPI(activity, "YOUR_WEIXIN_APP_ID", true);
        api.registerApp("YOUR_WEIXIN_APP_ID");
    }

    /**
     * @param where  好友 朋友圈
     * @param which   URL 图片
     * @return isShare
     */
    public boolean share(int where, int which) {
        // Returns false with a toast when WeChat is not installed. Every other path returns true,
        // even while the Glide load below is still pending.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast(R.string.register_weixin_fail);
            return false;
        }

        if (which == 3) {
            // This branch needs a non-null thumbnail, which only the six-argument constructor can
            // supply; a null thumbnail throws NullPointerException.
            WXImageObject imageObject = new WXImageObject(thumbnail);
            WXMediaMessage mediaMessage = new WXMediaMessage(imageObject);
            mediaMessage.thumbData = thumbnail.getNinePatchChunk();
            sendMessage(mediaMessage, which, where);
        } else if (which == 2) {
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = this.webpageUrl;
            WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
            sendMessage(mediaMessage, which, where);

        } else {
            // Any other which, including 1 and 4, loads imageUrl at 100x100 and sends from the
            // Glide callback. Only onResourceReady sends, so a failed load sends nothing.
            Glide.with(activity)
                    .asBitmap()
                    .placeholder(R.drawable.head_default)
                    .load(imageUrl)
                    .into(new SimpleTarget<Bitmap>(100, 100) {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            WXWebpageObject webpageObject = new WXWebpageObject();
                            webpageObject.webpageUrl = WeixinShare.this.webpageUrl;
                            WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
                            mediaMessage.setThumbImage(resource);
                            sendMessage(mediaMessage, which, where);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    });
        }

        return true;
    }

    private void sendMessage(WXMediaMessage mediaMessage, int which, int where) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds tags the request as its transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = mediaMessage;
        // For Moments, the title depends on which: 1 uses the description, 2 the title, and 4
        // combines them, so title "Live" with description "Tonight" gives "Live(Tonight)". Kind 3
        // gets no title.
        if (where == 1) {
            if (which == 1) {
                mediaMessage.title = description;
            } else if (which == 2) {
                mediaMessage.title = title;
            } else if (which == 4) {
                mediaMessage.title = title + "(" + description + ")";
            }
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if (where == 0) {
            mediaMessage.description = description;
            mediaMessage.title = title;
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }

        api.sendReq(req);

    }

}
