/*
 * After a coin win, a dialog that offers up to three reward gifts and sends the chosen one, in a
 * chosen quantity, to the anchor over the socket. onCreate takes the first three reward gifts from
 * GiftManager, splits the GIFT_NUM switch into quantity tiers and reads the anchor and win-amount
 * arguments. calculateCount picks a starting tier from the win amount. updateGiftCount writes that
 * tier's quantity into the Gift and into the "xN" label. Tapping the selected gift again moves to
 * the next tier and wraps past the last. show() schedules a dismiss after 5 seconds; any click
 * cancels it, and onDestroyView clears it.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.manager.AppConfigManager;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.stats.StatsReporter;
import com.zalveren.multiwater.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class PayRewardDialogFragment extends DialogFragment implements View.OnClickListener {
    private int anchorIdx;
    /**
     * Filled in list order; slots stay null when fewer than three reward gifts exist, and every
     * use checks for null.
     */
    private Gift[] rewardGifts = new Gift[3];
    private int winCoinCount;
    private TextView firstPriceText;
    private TextView secondPriceText;
    private TextView thirdPriceText;
    private int anchorPlatform;
    /**
     * 1-based tier index into giftNums.
     */
    private int count = 1;
    /**
     * 1-based slot of the selected gift (1 to 3). It starts at 1, so the first gift is selected by
     * default.
     */
    private int index = 1;
    private ImageView[] imgList = new ImageView[3];
    private TextView giftNumText;
    /**
     * Quantity tiers from the comma-separated switch value. calculateCount compares them in order,
     * so they are expected in ascending order.
     */
    private String[] giftNums;
    private Handler handler = new Handler();
    /**
     * Dismiss allows state loss because the delayed run can fire after the host has saved its
     * state.
     */
    Runnable UiRun = this::dismissAllowingStateLoss;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Gift> gifts = GiftManager.getInstance().getGiftList();
        // j advances only on reward gifts and the loop stops at three, so it never writes past the
        // array.
        for (int i = 0, j = 0, size = gifts.size(); i < size; i++) {
            Gift gift = gifts.get(i);
            if (gift.isReward()) {
                rewardGifts[j++] = gift;
                if (j == 3) {
                    break;
                }
            }
        }
        // Each piece is parsed later with Integer.parseInt, so a non-numeric piece throws
        // NumberFormatException at that point.
        giftNums = AppConfigManager.getInstance().getSwitchValue(SwitchId.GIFT_NUM).split(",");
        Bundle arguments = getArguments();
        // Without arguments, anchorIdx, anchorPlatform and winCoinCount stay 0.
        if (arguments == null) {
            return;
        }
        anchorIdx = arguments.getInt("anchorIdx");
        anchorPlatform = arguments.getInt("anchorPlatform");
        winCoinCount = arguments.getInt("winCoinCount");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // Must be requested before the dialog content is set, so it runs here, before the view is
        // returned.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View inflate = inflater.inflate(R.layout.pay_reward_dialog_fragment, container, false);
        giftNumText = inflate.findViewById(R.id.tv_giftNum);
        TextView tvWinCoinCount = inflate.findViewById(R.id.tv_win_coin_count);
        tvWinCoinCount.setText(getString(R.string.coin_num, winCoinCount));

        PhotoView ivFirstGift = inflate.findViewById(R.id.sd_first_gift);
        PhotoView ivSecondGift = inflate.findViewById(R.id.sd_second_gift);
        PhotoView ivThirdGift = inflate.findViewById(R.id.sd_third_gift);
        firstPriceText = inflate.findViewById(R.id.tv_first_unit_price);
        secondPriceText = inflate.findViewById(R.id.tv_second_unit_price);
        thirdPriceText = inflate.findViewById(R.id.tv_third_unit_price);
        imgList[0] = inflate.findViewById(R.id.iv_first_frame);
        imgList[1] = inflate.findViewById(R.id.iv_second_frame);
        imgList[2] = inflate.findViewById(R.id.iv_third_frame);
        Gift gift1 = rewardGifts[0];
        if (gift1 != null) {
            ivFirstGift.setImage(gift1.getHotIcon());
            firstPriceText.setText(String.valueOf(gift1.getPrice()));

        }
        Gift gift2 = rewardGifts[1];
        if (gift2 != null) {
            ivSecondGift.setImage(gift2.getHotIcon());
            secondPriceText.setText(String.valueOf(gift2.getPrice()));

        }
        Gift gift3 = rewardGifts[2];
        if (gift3 != null) {
            ivThirdGift.setImage(gift3.getHotIcon());
            thirdPriceText.setText(String.valueOf(gift3.getPrice()));

        }

        View firstGiftLayout = inflate.findViewById(R.id.rl_first_gift);
        inflate.findViewById(R.id.iv_close).setOnClickListener(this);
        inflate.findViewById(R.id.iv_pay_reward).setOnClickListener(this);
        firstGiftLayout.setOnClickListener(this);
        inflate.findViewById(R.id.rl_second_gift).setOnClickListener(this);
        inflate.findViewById(R.id.rl_third_gift).setOnClickListener(this);

        // Initial tier and label go to the first gift, matching the default index of 1.
        count = calculateCount(winCoinCount, rewardGifts);
        updateGiftCount(firstGiftLayout, rewardGifts[0], count);

        return inflate;
    }

    /**
     * 点击事件
     *
     * @param view 需要点击的view
     */


    @Override
    public void onClick(View view) {
        // Any tap cancels the pending auto-dismiss, so the dialog no longer closes by itself once
        // the user interacts.
        handler.removeCallbacks(UiRun);
        // Every price and frame is reset to the unselected look first; the case below then
        // highlights only the tapped gift.
        firstPriceText.setTextColor(getResources().getColor(R.color.pay_reward_unselected_coin));
        secondPriceText.setTextColor(getResources().getColor(R.color.pay_reward_unselected_coin));
        thirdPriceText.setTextColor(getResources().getColor(R.color.pay_reward_unselected_coin));
        for (ImageView imageView : imgList) {
            imageView.setVisibility(View.INVISIBLE);
        }
        switch (view.getId()) {
            case R.id.rl_first_gift:
                firstPriceText.setTextColor(getResources().getColor(R.color.pay_reward_selected_coin));
                imgList[0].setVisibility(View.VISIBLE);
                // A repeat tap on the same gift moves up one tier; a different gift resets to the
                // computed starting tier. For example, with tiers "1,10,66" and count 3, another
                // tap makes 4, and updateGiftCount wraps it back to 1.
                if (index == 1) {
                    count++;
                } else {
                    index = 1;
                    count = calculateCount(winCoinCount, rewardGifts);
                }
                updateGiftCount(view, rewardGifts[0], count);
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_big);
                imgList[0].startAnimation(animation);
                break;
            case R.id.rl_second_gift:
                secondPriceText.setTextColor(getResources().getColor(R.color.pay_reward_selected_coin));
                imgList[1].setVisibility(View.VISIBLE);
                if (index == 2) {
                    count++;
                } else {
                    index = 2;
                    count = calculateCount(winCoinCount, rewardGifts);
                }
                updateGiftCount(view, rewardGifts[1], count);
                Animation animation2 = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_big);
                imgList[1].startAnimation(animation2);
                break;
            case R.id.rl_third_gift:
                thirdPriceText.setTextColor(getResources().getColor(R.color.pay_reward_selected_coin));
                imgList[2].setVisibility(View.VISIBLE);
                if (index == 3) {
                    count++;
                } else {
                    index = 3;
                    count = calculateCount(winCoinCount, rewardGifts);
                }
                updateGiftCount(view, rewardGifts[2], count);
                Animation animation3 = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_big);
                imgList[2].startAnimation(animation3);
                break;

            case R.id.iv_pay_reward:
                MobclickAgent.onEvent(getActivity(), "pay_reward_click");
                // Maps the 1-based slot to the array. The quantity sent is whatever
                // updateGiftCount last wrote into the gift. The socket call gets 2 for package
                // gifts and 0 otherwise. An empty slot sends nothing and keeps the dialog open.
                Gift selectedGift = rewardGifts[index - 1];
                if (selectedGift == null) {
                    return;
                }
                BaseSocket.getInstance().sendGift(
                        anchorIdx,
                        selectedGift.getGiftId(),
                        selectedGift.getCount(),
                        selectedGift.getGiftType(),
                        selectedGift.isPackageGift() ? 2 : 0,
                        anchorPlatform);
                dismiss();
                StatsReporter.onPayReward();
                break;
            case R.id.iv_close:
                dismiss();
                break;

        }

    }

    /**
     * 打赏礼物 礼物数量规则
     *
     * @param selectedGift 可打赏的礼物
     * @return 返回 礼物数量档位（从1开始）
     */
    private int calculateCount(int winCoinCount, Gift[] selectedGift) {
        // The starting tier comes from half the win amount divided by the second gift's price,
        // whichever gift is selected, so that price must be non-zero. Example with tiers
        // "1,10,66,99", a win of 400 and a price of 10: 400/2/10 = 20, which is not below 1 or
        // above 99. The loop passes 10 and stops at 66 (i=2), so tier 2 gives quantity 10. A
        // result below the first tier gives 1; above the last gives the final tier.
        if (winCoinCount < 0) {
            return 1;
        }
        if (selectedGift == null || selectedGift.length < 2) {
            return 1;
        }
        Gift gift = selectedGift[1];
        if (gift == null) {
            return 1;
        }
        if (giftNums == null) {
            return 1;
        }
        int submitCount = (winCoinCount / 2 / gift.getPrice());
        if (submitCount < Integer.parseInt(giftNums[0])) {
            return 1;
        }
        if (submitCount > Integer.parseInt(giftNums[giftNums.length - 1])) {
            return giftNums.length;
        }
        for (int i = 1; i < giftNums.length; i++) {
            if (submitCount <= Integer.parseInt(giftNums[i])) {
                return i;
            }
        }
        return 1;
    }

    /**
     * 更新礼物数量，并对齐到所选礼物
     *
     * @param alignGift view
     * @param gift      礼物
     */
    private void updateGiftCount(View alignGift, Gift gift, int selectedIndex) {
        // A tier past the end wraps to 1 and also resets the field count, so the next repeat tap
        // continues from tier 1. Gift types below 2 take the tier's quantity; other types always
        // use 1.
        if (gift == null) {
            return;
        }
        if (giftNums == null) {
            return;
        }
        if (selectedIndex > giftNums.length) {
            selectedIndex = 1;
            count = 1;
        }

        int giftNum = 1;
        if (gift.getGiftType() < 2) {
            giftNum = Integer.parseInt(giftNums[selectedIndex - 1]);
        }
        giftNumText.setText("x" + giftNum);
        gift.setCount(giftNum);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) giftNumText.getLayoutParams();
        // The label is aligned to the right edge of the tapped gift's layout; setLayoutParams
        // applies the changed rule.
        layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, alignGift.getId());
        giftNumText.setLayoutParams(layoutParams);
    }

    /**
     * 5秒后销毁
     *
     * @param manager manager
     * @param tag     tag
     */
    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {

        super.show(manager, tag);
        // The 5000 ms countdown starts only after the fragment transaction has been submitted.
        handler.postDelayed(UiRun, 5000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            // Passing null removes every pending runnable and message on this handler, so the
            // delayed dismiss cannot run after the view is gone.
            handler.removeCallbacksAndMessages(null);
        }

    }
}
