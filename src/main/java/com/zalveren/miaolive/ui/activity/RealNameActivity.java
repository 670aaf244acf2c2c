/*
 * Uses one container and swaps the two check fragments in it, with manMade recording which one is
 * shown. The switch text follows manMade through updateSwitchText, and manMade is saved and
 * restored across recreation so the text matches the fragment the manager brings back.
 */
package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.ui.activity.TitleConfig;
import com.zalveren.miaolive.ui.fragment.IDNameSubmitFragment;
import com.zalveren.miaolive.ui.fragment.ManMadeAuthFragment;
import com.zalveren.multiwater.R;

/**
 * Real-name verification. It opens on the face check (IDNameSubmitFragment); the link at the
 * bottom switches to the manual photo check (ManMadeAuthFragment) and back. With "isAuditFlag"
 * a manual submission is already under review, so only that notice is shown.
 */
public class RealNameActivity extends BaseActivity implements View.OnClickListener {

    private static final String KEY_MAN_MADE = "man_made";

    private TextView switchView;
    /**
     * true while the manual check is shown.
     */
    private boolean manMade;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name);
        switchView = findViewById(R.id.tv_real_name_switch);
        switchView.setOnClickListener(this);
        // The audit notice replaces both the container and the switch link, and the method returns
        // before any fragment is added.
        if (getIntent().getBooleanExtra("isAuditFlag", false)) {
            TextView auditView = findViewById(R.id.tv_real_name_audit);
            auditView.setText("您的实名认证资料正在审核中，请耐心等待");
            auditView.setVisibility(View.VISIBLE);
            findViewById(R.id.real_name_container).setVisibility(View.GONE);
            switchView.setVisibility(View.GONE);
            return;
        }
        if (savedInstanceState != null) {
            // The fragment manager restores the shown fragment itself.
            manMade = savedInstanceState.getBoolean(KEY_MAN_MADE);
            updateSwitchText();
        } else {
            // A fresh start always begins with the face check.
            showStep(false);
        }
    }

    @Override
    public TitleConfig initTitle() {
        return new TitleConfig(R.string.real_name_authentication);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_MAN_MADE, manMade);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_real_name_switch) {
            showStep(!manMade);
        }
    }

    /**
     * Example: a first start calls showStep(false), which shows the face check with a link
     * offering the manual check; a click calls showStep(true), which shows the manual check with a
     * link back to the face check.
     */
    private void showStep(boolean manMade) {
        this.manMade = manMade;
        Fragment fragment = manMade ? new ManMadeAuthFragment() : new IDNameSubmitFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.real_name_container, fragment)
                .commitAllowingStateLoss();
        updateSwitchText();
    }

    private void updateSwitchText() {
        switchView.setText(manMade ? "使用刷脸认证" : "刷脸认证不了？使用人工认证");
    }
}
