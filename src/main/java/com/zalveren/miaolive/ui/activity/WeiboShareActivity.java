/*
 * Relays a share request to Weibo and reports the outcome. onCreate registers the Weibo API, reads
 * the share type and content from the intent extras, and starts a WeiboShare for that type. The
 * Weibo reply arrives through onNewIntent, or through the launching intent after recreation, and
 * goes to onResponse. onResponse posts an EventShare on the default EventBus and finishes the
 * activity. resumeCount also finishes the activity on its second onResume.
 */
package com.zalveren.miaolive.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.zalveren.miaolive.model.event.EventShare;
import com.zalveren.miaolive.third.share.WeiboShare;
import com.zalveren.miaolive.util.DateFormatter;
import com.zalveren.multiwater.R;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/*
 * Weibo Share Activity
 * */
public class WeiboShareActivity extends Activity implements IWeiboHandler.Response {
    private IWeiboShareAPI weiboApi = null;
    private WeiboShare shareHelper;

    private int resumeCount = 0;
    /**
     * Image for type 4. The caller must assign it before starting this activity, because type 4
     * reads it from this static field rather than from the intent.
     */
    public static Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weibo_share);
        // onCreate counts as the first step: it sets the count to 1, the first onResume raises it
        // to 2, and the next onResume reaches 3, which finishes the activity.
        resumeCount++;
        // Get Weibo API with handle saveInstance.
        weiboApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        weiboApi.registerApp();
        if (savedInstanceState != null) {
            // A recreated activity handles any Weibo reply carried by its launching intent.
            weiboApi.handleWeiboResponse(getIntent(), this);
        }

        // get params from intent.
        int type = getIntent().getIntExtra("weibo_type", 1);
        String url = getIntent().getStringExtra("weibo_url");
        String desc = getIntent().getStringExtra("weibo_desc");
        String title = getIntent().getStringExtra("weibo_title");
        String imageUri = getIntent().getStringExtra("weibo_photo");

        // send content to weibo.
        if (type == 1) {
            // Only type 1 tags the URL and shares the description with an image. Types 2 and 3
            // share the title with no image, and type 4 shares only the static bitmap.
            url = buildShareUrl(getResources().getString(R.string
                    .share_sinaweibo), url);
            shareHelper = new WeiboShare(this, url, desc, imageUri);
            shareHelper.share(true, false, true, false,
                    false, false);
        } else if (type == 2) {
            shareHelper = new WeiboShare(this, url, title, null);
            shareHelper.share(true, false, true, false,
                    false, false);
        } else if (type == 3) {
            shareHelper = new WeiboShare(this, url, title, null);
            shareHelper.share(true, false, true, false,
                    false, false);
        } else if (type == 4) {
            shareHelper = new WeiboShare(this, bitmap);
            shareHelper.share(false, true, false, false,
                    false, false);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeCount++;
        if (resumeCount == 3) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replies from the Weibo client reach this already-running activity here and are
        // dispatched to onResponse.
        weiboApi.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        EventShare eventShare = new EventShare();
        eventShare.setType(EventShare.ShareType.WEIBO);
        // Codes 0, 1 and 2 map to success, cancel and fail. Any other code posts the event with
        // only its type set.
        switch (baseResponse.errCode) {
            case 0:
                eventShare.setSuccess();
                break;
            case 1:
                eventShare.setCancel();
                break;
            case 2:
                eventShare.setFail();
                break;
        }
        // The outcome is posted before finish, so listeners receive it even though this activity
        // closes at once.
        EventBus.getDefault().post(eventShare);
        finish();
    }


    private String buildShareUrl(String share_to, String url) {
        // Appends with '&', so url is expected to carry a query already. sharetime is in seconds:
        // for example, 1,700,000,000,123 ms divided by 1000 gives 1,700,000,000.
        return url + "&sharetype=" + share_to
                + "&sharetime=" + DateFormatter.toMillis(new Date(System.currentTimeMillis())) / 1000;
    }
}
