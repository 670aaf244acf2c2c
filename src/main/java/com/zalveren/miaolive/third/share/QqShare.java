/*
 * Shares to QQ or Qzone through the Tencent SDK, either as a link with title, summary and image
 * URL, or as a locally saved bitmap. Both constructors create the Tencent instance. share chooses
 * the target from qqFrom: 0 and 1 send the link to QQ or Qzone, while 3 and 4 write the bitmap to
 * a PNG file and share that file's path. Only a completed share posts an EventShare; errors,
 * cancels and warnings post nothing.
 */
package com.zalveren.miaolive.third.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zalveren.miaolive.model.event.EventShare;
import com.zalveren.miaolive.util.FileUtils;
import com.zalveren.miaolive.util.ImageSaver;
import com.zalveren.miaolive.util.UrlConfig;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;

public class QqShare {

    /**
     * onComplete always reports QQ_SESSION as the share type, including for the Qzone targets.
     */
    private IUiListener listener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            EventShare shareEvent = new EventShare();
            shareEvent.setType(EventShare.ShareType.QQ_SESSION);
            shareEvent.setSuccess();
            EventBus.getDefault().post(shareEvent);
        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onWarning(int i) {

        }
    };
    private Activity activity;
    private String title;
    private String imageUrl;
    private String targetUrl;
    private String summary;
    private Tencent mTencent;

    private Bitmap shareBitmap;

    public QqShare(Activity activity, String title, String imageUrl, String targetUrl, String summary) {
        this.activity = activity;
        this.title = title;
        this.imageUrl = imageUrl;
        this.targetUrl = targetUrl;
        this.summary = summary;
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
    }

    public QqShare(Activity activity, Bitmap shareBitmap) {
        // The bitmap constructor leaves the link fields as empty strings and keeps the bitmap for
        // the file-based targets 3 and 4.
        this(activity, "", "", "", "");
        this.shareBitmap = shareBitmap;
    }


    public boolean share(int qqFrom, int type) {
        // Type 1 requires an image URL and returns false when it is null. Type 2 instead
        // substitutes the default head image when the URL is null or empty.
        if (imageUrl == null && type == 1) return false;
        if (mTencent == null) return false;
        if (type == 2) {
            imageUrl = TextUtils.isEmpty(imageUrl) ? UrlConfig.getLiveUrl("/Content/Images/head_200.png") : imageUrl;
        }

        Bundle param = new Bundle();
        param.putString("title", title);//设置分享文本标题
        param.putString("targetUrl", targetUrl);//设置分享外链
        param.putString("summary", summary);
        // qqFrom values other than 0, 1, 3 and 4 send nothing but still reach return true.
        if (qqFrom == 0) {
            param.putString("imageUrl", imageUrl);//设置分享图片链接
            mTencent.shareToQQ(activity, param, listener);
        } else if (qqFrom == 1) {
            // Qzone takes imageUrl as a list, so the single URL is wrapped in one.
            ArrayList<String> strings = new ArrayList<>();
            strings.add(imageUrl);
            param.putStringArrayList("imageUrl", strings);
            mTencent.shareToQzone(activity, param, listener);
        }else if (qqFrom==3){

            // The file is named after the current time in milliseconds, for example 12345.png,
            // inside directory type 1 from FileUtils.
            String fileName = System.currentTimeMillis() + ".png";

            String dirPath = FileUtils.getDirPath(activity, 1);

            File file = ImageSaver.saveBitmap(shareBitmap, dirPath + "/" + fileName);
            // A fresh Bundle is used here, holding only req_type and the saved file path, so the
            // title, summary and targetUrl set above are not sent.
            Bundle params = new Bundle();
            params.putInt("req_type", 5);
            params.putString("imageLocalUrl", file.getPath());
            mTencent.shareToQQ(activity, params, listener);

        }else if (qqFrom==4){

            String fileName = System.currentTimeMillis() + ".png";

            String dirPath = FileUtils.getDirPath(activity, 1);

            File file = ImageSaver.saveBitmap(shareBitmap, dirPath + "/" + fileName);

            ArrayList<String> imagePath = new ArrayList<>();
            imagePath.add(file.getPath());

            // The Qzone image path goes through publishToQzone rather than shareToQzone and passes
            // the saved path as a one-element list under imageUrl.
            Bundle params = new Bundle();
            params.putInt("req_type", 3);
            params.putStringArrayList("imageUrl", imagePath);

            mTencent.publishToQzone(activity,params,listener);

        }

        return true;
    }
}
