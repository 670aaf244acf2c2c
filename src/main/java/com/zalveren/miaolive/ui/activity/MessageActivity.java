/*
 * Hosts the system-message fragment plus a lottery entry row with its own unread dot. The fragment
 * is restored from saved state when possible, and this activity is set as its red-dot listener
 * either way. The lottery dot's visibility follows the stored "message_lottery_read" flag, which a
 * click on the row resets.
 */
package com.zalveren.miaolive.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import com.zalveren.miaolive.reddot.RedDotManager;
import com.zalveren.miaolive.model.SysMessageRedDot;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.fragment.SystemMessageFragment;
import com.zalveren.miaolive.util.CommonUtils;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.multiwater.R;

public class MessageActivity extends BaseActivity implements View.OnClickListener, SystemMessageFragment.RedDotListener {
    private SystemMessageFragment messageFragment;
    private ImageView lotteryUnreadDot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        setTitle(R.string.system_name);
        // Users without VIP charge info get red dot 4 cleared on entry.
        if (!User.get().isVipChargeInfo()) {
            RedDotManager.getInstance(this).clearRedDot(4);
        }
        if (savedInstanceState != null) {
            // Reuses the fragment saved under "FirstFragment" so recreation does not build a
            // second instance; the listener below is set on both the restored and the new
            // fragment.
            messageFragment = (SystemMessageFragment) getSupportFragmentManager().getFragment(savedInstanceState, "FirstFragment");
        }
        if (messageFragment == null) {
            messageFragment = new SystemMessageFragment();
        }
        messageFragment.setListener(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_content, messageFragment);
        transaction.commit();

        lotteryUnreadDot = (ImageView) findViewById(R.id.iv_unread_lottery);
        // A true flag shows the dot and a false or missing one hides it; clicking the row later
        // stores false.
        if (!KvStore.getBoolean("message_lottery_read", false))
            lotteryUnreadDot.setVisibility(View.GONE);
        else lotteryUnreadDot.setVisibility(View.VISIBLE);
        RelativeLayout rlLottery = (RelativeLayout) findViewById(R.id.rl_messagetype_lottery);
        rlLottery.setOnClickListener(this);
        // The row is visible only when lottery mode is 1.
        rlLottery.setVisibility(User.get().getnLotteryMode() != 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        CommonUtils.saveFragment(getSupportFragmentManager(), outState, messageFragment);

    }

    @Override
    public void onDismissRedDot(int messageType) {
        // messageType is ignored: any dismissal replaces the stored red-dot state with one built
        // from zeros.
        RedDotManager.getInstance(this).setRedDot(new SysMessageRedDot(0, 0, 0));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_messagetype_lottery:
                startActivity(new Intent(this, LotteryCenterActivity.class));
                KvStore.putBoolean("message_lottery_read", false);
                lotteryUnreadDot.setVisibility(View.GONE);
                break;
        }
    }
}
