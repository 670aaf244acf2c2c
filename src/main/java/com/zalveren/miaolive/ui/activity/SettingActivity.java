/*
 * Runs the settings screen through data binding, with this activity as the click listener for
 * every row. The message-filter switch is stored in KvStore and reported to analytics on each
 * change. Some rows are hidden or shown by channel and user level. onClick routes each row id to a
 * screen, dialog or action, and minor mode blocks two of them. The update check treats "already
 * latest" as an error, so one error handler toasts both that message and any failure. Activity
 * results are forwarded to the tourist bind dialog when it is showing.
 */
package com.zalveren.miaolive.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.ui.activity.TitleConfig;
import com.rxjava.rxlife.RxLife;
import com.tg.base.common.ToastUtils;
import com.zalveren.kid.KidManager;
import com.zalveren.miaolive.databinding.ActivitySettingBinding;
import com.zalveren.miaolive.manager.CacheManager;
import com.zalveren.miaolive.model.Update;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.fragment.LogoutDialogFragment;
import com.zalveren.miaolive.ui.fragment.TouristBindDialogFragment;
import com.zalveren.miaolive.ui.fragment.UpdateDF;
import com.zalveren.miaolive.ui.fragment.UpdateTipDF;
import com.zalveren.miaolive.ui.view.Line;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.multiwater.R;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.HashMap;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private ActivitySettingBinding binding;
    private int pageMode = 1;
    /**
     * Reused for every toggle; the single key is overwritten, so each event carries just the
     * current on/off value.
     */
    private HashMap<String, String> eventParams = new HashMap<>();

    /**
     * Views bound by SettingActivity_ViewBinding.
     */
    TextView accountSafe, tvUpdate, aboutLayout, effectLayout;
    SwitchCompat notifyLive, messageFilter;
    Line updateLine, effectLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = bindingInflate(R.layout.activity_setting);
        binding.setClickListener(this);

        // The stored value is applied before the listener is attached, so restoring it does not
        // log an analytics event or write it back.
        boolean filter = KvStore.getBoolean2("message_filter", false);
        binding.messageFilterSwitch.setChecked(filter);
        binding.messageFilterSwitch.setOnCheckedChangeListener(this::onMessageFilterChanged);

        // For isMoreInLive channels the restricted row is hidden, except in the alpha channel.
        if (ChannelUtil.isMoreInLive() && !ChannelUtil.isChannelIn("alpha")) {
            binding.channelRestrictedView.setVisibility(View.GONE);
            binding.channelRestrictedRow.setVisibility(View.GONE);
        }

        binding.aboutText.setText(getString(R.string.about));
        // Only a user at level 39 sees this row; every other level keeps the layout's own
        // visibility.
        if (User.get().getLevel() == 39) {
            binding.specialLevelView.setVisibility(View.VISIBLE);
            binding.specialLevelRow.setVisibility(View.VISIBLE);
        }
    }

    private void onMessageFilterChanged(CompoundButton buttonView, boolean isChecked) {
        eventParams.put("personal_setting_talkMessageFilter", isChecked ? "on" : "off");
        MobclickAgent.onEvent(this, "personal_setting_talkMessageFilter", eventParams);
        KvStore.putBoolean2("message_filter", isChecked);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vote_layout:
                Uri uri = Uri.parse("market://details?id=com.zalveren.multiwater");
                MobclickAgent.onEvent(this, "personal_setting_scoring_click");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Checks that something handles the market URI before starting it, so a device
                // without an app store gets a toast rather than an ActivityNotFoundException.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(R.string.no_app_store);
                }

                break;

            case R.id.font_size:
                // 字体大小
                startActivity(new Intent(this, FontAdjustActivity.class));
                break;

            case R.id.hide_setting:
                startActivity(new Intent(this, UserHideSettingActivity.class));
                break;

            case R.id.about_layout:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.logout:
                // A tourist is offered account binding instead of the logout dialog.
                if (User.get().isTourist()) {
                    TouristBindDialogFragment.show((FragmentActivity) this);
                } else {
                    LogoutDialogFragment dialogFragment = new LogoutDialogFragment();
                    dialogFragment.show(getSupportFragmentManager(), "logoutDialogFragment");
                }

                break;

            case R.id.security_layout:
                //安全与隐私
                startActivity(new Intent(this, SecurityPrivacyActivity.class));
                break;

            case R.id.account_safe:
                // In minor mode the screen is refused with a toast; return and break both end the
                // click here.
                if (KidManager.MinorModeChecker.isMinorMode()) {
                    ToastUtils.showToast("青少年模式暂不支持该功能哦");
                    return;
                }

                startActivity(new Intent(this, AccountSafeActivity.class));
                break;

            case R.id.check_update_layout:
                checkForUpdate();
                break;

            case R.id.clear_cache_layout:
                CacheManager.getInstance(this).clearCache();
                break;

            case R.id.tv_kid:
                KidManager.MinorModeChecker.openMinorMode(this);
                break;

            case R.id.rl_notify_live:
                if (KidManager.MinorModeChecker.isMinorMode()) {
                    ToastUtils.showToast("青少年模式暂不支持该功能哦");
                    return;
                }
                startActivity(new Intent(this, LivePushSettingActivity.class));
                break;
            case R.id.rl_message_filter:
                // Toggling the switch fires onMessageFilterChanged, so a row tap is saved and
                // reported the same way as a direct switch flip.
                binding.messageFilterSwitch.toggle();
                break;
        }
    }

    /**
     * 检查更新
     */
    private void checkForUpdate() {
        // throwIfLatest turns an update that is not needed into an IOException, so the dialog
        // opens only for real updates. The "already latest" text reaches the user through
        // showError's toast.
        LiveApi.checkUpdate(true)
                .doOnNext(SettingActivity::throwIfLatest)
                .to(RxLife.toMain(this))
                .subscribe(this::showUpdateDialog, SettingActivity::showError);
    }

    private static void throwIfLatest(Update update) throws Throwable {
        if (!update.isNeedUpdate()) {
            throw new IOException("已经是最新版本");
        }
    }

    private static void showError(Throwable throwable) throws Throwable {
        ToastUtils.showToast(throwable.getMessage());
    }

    private void showUpdateDialog(Update update) {
        UpdateDF df = UpdateDF.newInstance(update);
        // The tip dialog follows only when UpdateDF reports success on dismiss.
        df.addDismissListener(this::showUpdateTip);
        df.show2(getSupportFragmentManager());
    }

    private void showUpdateTip(boolean success) {
        if (success) {
            new UpdateTipDF().show2(getSupportFragmentManager());
        }
    }

    @Override
    public TitleConfig initTitle() {
        return new TitleConfig(R.string.setting);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The tourist bind dialog is found by its simple class name tag, and the result is passed
        // on only if it is present.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TouristBindDialogFragment.class.getSimpleName());
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
