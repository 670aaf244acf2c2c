package com.zalveren.miaolive.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.app.ui.activity.TitleConfig;
import com.zalveren.miaolive.ui.debug.MiaoDebugActivity;
import com.zalveren.miaolive.util.WebUtils;
import com.zalveren.multiwater.R;

/**
 * 关于页面
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tap times in uptime milliseconds, oldest at index 0 and newest at index 4; the slots start
     * at zero until five taps have been recorded.
     */
    private long[] clickTimes = new long[5];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);
        TextView textView = this.findViewById(R.id.app_name);
        // Style 3 is Typeface.BOLD_ITALIC, combined with the monospace family.
        textView.setTypeface(Typeface.MONOSPACE, 3);
        textView.setText(com.zalveren.multiwater.R.string.app_name);
        TextView versionTv = this.findViewById(R.id.version);
        // The version text is a literal here, not read from the package info.
        versionTv.setText("V4.4.5");
        TextView copyRightTv = this.findViewById(R.id.copyright_tv);
        copyRightTv.setText(getString(R.string.copyright));
        findViewById(R.id.user_agreement_layout).setOnClickListener(this);
        findViewById(R.id.anchor_specification_layout).setOnClickListener(this);
        findViewById(R.id.about_iv).setOnClickListener(this);
        findViewById(R.id.security_layout).setOnClickListener(this);
    }

    @Override
    public TitleConfig initTitle() {
        return new TitleConfig(R.string.about);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_agreement_layout:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("web_type", "web_user_agreement");
                startActivity(intent);
                break;
            case R.id.anchor_specification_layout:
                WebUtils.openAnchorSpecification(AboutActivity.this);
                break;
            case R.id.security_layout:
                WebUtils.openSecurityPage(AboutActivity.this);
                break;
            case R.id.about_iv:
                // five taps within three seconds open the debug page
                System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
                clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
                // Example: taps at 1000, 1500, 2000, 2500 and 3200 leave index 0 at 1000, and 1000
                // ≥ 3200 − 3000 = 200, so the page opens; a gap of more than three seconds across
                // the five taps fails the test.
                if (clickTimes[0] >= (SystemClock.uptimeMillis() - 3000)) {
                    // Clearing the window makes the next open need five fresh taps, so a sixth
                    // quick tap does not reopen the page.
                    clickTimes = new long[5];
                    startActivity(new Intent(this, MiaoDebugActivity.class));
                }
                break;
            default:
                break;
        }
    }
}
