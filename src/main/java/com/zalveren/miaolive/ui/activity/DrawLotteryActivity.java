/*
 * Builds and submits a lottery from a form with shared fields (name, per-share amount, share count
 * and reward currency) above a four-tab pager of condition-specific fragments. On creation it
 * looks up the current user's room, then fetches lottery parameters for that room.
 * startDrawLottery receives a DrawLottery carrying the condition settings. It validates the form,
 * copies the shared fields into it, and sends it over the socket, either directly or after
 * checking that a named anchor is online in the same room. The outcome arrives through event-bus
 * callbacks: a success event closes the activity with a LotteryDetailModel summary, and an error
 * event shows a dialog or toast.
 */
package com.zalveren.miaolive.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.app.ui.fragment.BaseFragment;
import com.rxjava.rxlife.RxLife;
import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.databinding.ActivityDrawLotteryBinding;
import com.zalveren.miaolive.model.CheckRoom;
import com.zalveren.miaolive.model.DrawLottery;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.LotteryDetailModel;
import com.zalveren.miaolive.model.LotteryParamsModel;
import com.zalveren.miaolive.model.Online;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventErrorMsg;
import com.zalveren.miaolive.model.event.EventLotteryMsg;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.adapter.DrawLotteryAdapter;
import com.zalveren.miaolive.ui.fragment.drawlottery.FiveHundredLotteryFragment;
import com.zalveren.miaolive.ui.fragment.drawlottery.InteractionLotteryFragment;
import com.zalveren.miaolive.ui.fragment.drawlottery.RechargeLotteryFragment;
import com.zalveren.miaolive.ui.fragment.drawlottery.SendGiftLotteryFragment;
import com.zalveren.miaolive.ui.fragment.lottery.BeginLotteryFailDF;
import com.zalveren.miaolive.ui.view.GiftPanel;
import com.zalveren.multiwater.R;
import com.zalveren.struct.ByteField;

import io.reactivex.rxjava3.core.ObservableSource;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DrawLotteryActivity extends BaseActivity {

    /**
     * Reward currency values; rewardType always holds one of them, and the two checkboxes are kept
     * mutually exclusive to match.
     */
    public static final int TYPE_MIAO = 1, TYPE_MONEY = 2;
    /**
     * Values of User.getLotRange(); initViews maps 1 to lotteryRange 1 and both 2 and 3 to
     * lotteryRange 2.
     */
    public static final int LOTTERANGE_ROOM = 1, LOTTERANGE_ALL = 2, LOTTERANGE_ALL3 = 3;
    /**
     * Compared with DrawLottery.type in startDrawLottery; only this child type also requires a
     * positive gift count.
     */
    public static int CHILD_TYPE_GIFT = 2;
    public static int CHILD_TYPE_500 = 5;

    ActivityDrawLotteryBinding mBinding;
    /**
     * Last submitted lottery, set just before sending so finishWithResult can summarise it; while
     * null, finishWithResult closes without a result.
     */
    private DrawLottery lottery;
    private int rewardType;
    private LotteryParamsModel lotteryParams;
    /**
     * roomId and roomRecordId are filled by resolveRoom and stay 0 until the check-room request
     * returns; lotteryRange stays 0 when the user's lot range matches none of the cases in
     * initViews.
     */
    private int roomId, roomRecordId, lotteryRange;

    private DrawLotteryAdapter pagerAdapter;
    private List<String> tabTitles = new ArrayList<>();
    private List<BaseFragment> tabFragments = new ArrayList<>();

    /**
     * Held as fields so the gift panel callbacks push selections into the same fragment instances
     * the pager shows.
     */
    FiveHundredLotteryFragment fiveHundredLotteryFragment = new FiveHundredLotteryFragment();
    SendGiftLotteryFragment sendGiftLotteryFragment = new SendGiftLotteryFragment();
    InteractionLotteryFragment interactionLotteryFragmentnew = new InteractionLotteryFragment();
    RechargeLotteryFragment rechargeLotteryFragment = new RechargeLotteryFragment();

    /**
     * The 800 ms delayed post keeps the activity on screen while the success toast appears, then
     * finishes with the result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventLotteryMsg e) {
        ToastUtils.showToast("发起成功");
        mBinding.getRoot().postDelayed(this::finishWithResult, 800);
    }

    /**
     * Reuses the launching intent, so its original extras travel back together with "lotData".
     */
    private void finishWithResult() {
        Intent intent = getIntent();
        if (lottery == null) {
            finish();
            return;
        }
        String type = null;
        // Condition 1 is public chat, 2 is a gift lottery (sub-condition 4 a plain gift, anything
        // else the 500x big prize), 3 is recharge; any other condition leaves the label null.
        switch (lottery.getCondition()) {
            case 1:
                type = "公聊发言";
                break;
            case 2:
                if (lottery.getSubCondition() == 4) {
                    type = "送礼";
                } else {
                    type = "送礼中500倍以上大奖";
                }
                break;
            case 3:
                type = "充值喵币";
                break;
        }

        // End time is now plus the duration in seconds, shown as local HH:mm; for example 300
        // seconds submitted at 14:58 gives "15:03".
        String endTime = new SimpleDateFormat("HH:mm").format(System.currentTimeMillis()
                + (lottery.getLotteryDuration() * 1000));

        // The gift name falls back to an empty string when no gift is set, and the start time is
        // the fixed text "刚刚".
        LotteryDetailModel lotData = new LotteryDetailModel(lottery.getLotteryRange(),
                lottery.getRewardType(), lottery.getRewardAmount(), lottery.getRewardCount(),
                0, lottery.getCondition(), lottery.getSubCondition(), type, lottery.getChatContent(),
                lottery.getGiftNum(), lottery.getCurrentGift() != null ? lottery.getCurrentGift().getName() : "", 0, 0,
                lottery.getLotteryName(), -1, "刚刚", endTime);

        intent.putExtra("lotData", lotData);
        // The caller receives the summary only through RESULT_OK; every earlier exit finishes
        // without setting a result.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventErrorMsg e) {
        // Codes 205 and 206 show the message in a BeginLotteryFailDF dialog under the "tips"
        // argument; every other code only toasts it.
        switch (e.getCode()) {
            case 205:
            case 206:
                Bundle bundle = new Bundle();
                bundle.putString("tips", e.getMsg());
                BeginLotteryFailDF dialogFragment = new BeginLotteryFailDF();
                dialogFragment.setArguments(bundle);
                dialogFragment.show(getSupportFragmentManager(), "BeginLotteryFailDF");
                break;
            default:
                ToastUtils.showToast(e.getMsg());
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initViews and bindListeners touch its views, and the
        // event-bus registration must happen before any submission so its reply is not missed.
        mBinding = bindingInflate(R.layout.activity_draw_lottery);
        eventBusRegister();
        setTitle(getResources().getString(R.string.title_create_lottery));
        initViews();
        // The load is asynchronous and only stores room ids and parameters, so the form is usable
        // at once; a submission made before it returns sends room ids of 0.
        loadData();
        bindListeners();
    }

    private void loadData() {
        requestCheckRoom();
    }


    private void requestCheckRoom() {
        // The check-room call for the current user feeds its room id into the parameters request.
        // RxLife delivers the result on the main thread, bound to this activity, and a failure in
        // either request goes to handleCheckError.
        LiveApi.checkRoomExist(User.get().getIdx())
                .flatMap(this::resolveRoom)
                .to(RxLife.toMain(this))
                .subscribe(this::setLotteryParams,
                        this::handleCheckError);
    }

    /**
     * Records both room ids as a side effect before returning the parameters request, so they are
     * set even if that second request fails.
     */
    private ObservableSource<LotteryParamsModel> resolveRoom(CheckRoom room) throws Throwable {
        roomId = room.getRoomId();
        roomRecordId = room.getId();
        return LiveApi.getLotteryParams(room.getRoomId());
    }

    private void setLotteryParams(LotteryParamsModel f) throws Throwable {
        this.lotteryParams = f;
    }

    static boolean onRequestError(DrawLotteryActivity activity, Throwable th) {
        return activity.handleCheckError(th);
    }

    private boolean handleCheckError(Throwable e) {
        // Only an error whose message is exactly "102" shows the no-permission toast and closes
        // the activity; every other error is ignored, and the method returns false in every case.
        if ("102".equals(e.getLocalizedMessage())) {
            ToastUtils.showToast("没有抽奖权限");
            finish();
        }
        return false;
    }

    private void initViews() {
        // The label's last 4 characters, "(房间)" or "(全站)" after the line break in the 9-character
        // text, get the 14dp grey style.
        switch (User.get().getLotRange()) {
            case LOTTERANGE_ROOM:
                lotteryRange = 1;
                mBinding.layoutLotteryInfo.tvLotteryNameLabel.setText(buildColoredSpan("抽奖名称\n(房间)", 4, 14, "#666666"));
                break;
            case LOTTERANGE_ALL:
            case LOTTERANGE_ALL3:
                lotteryRange = 2;
                mBinding.layoutLotteryInfo.tvLotteryNameLabel.setText(buildColoredSpan("抽奖名称\n(全站)", 4, 14, "#666666"));
                break;
            default:
                break;
        }
        mBinding.layoutLotteryInfo.tvRewardAmountLabel.setText(buildColoredSpan("奖品金额\n(单份)", 4, 14, "#666666"));
        // The styled length equals the digit count of the cash value, so only the number is
        // coloured; for a cash value of 1200 the last 4 characters are red.
        mBinding.layoutLotteryInfo.tvCashTip.setText(buildColoredSpan("您当前可用喵币:" + User.get().getCash(), String.valueOf(User.get().getCash()).length(), 14, "#F87065"));
        mBinding.layoutLotteryInfo.layoutRewardMiao.tvName.setText("喵币");
        mBinding.layoutLotteryInfo.layoutRewardMoney.tvName.setText("现金");

        initSendGiftPanel();
        initFiveHundredGiftPanel();

        tabTitles.add("500倍抽奖");
        tabTitles.add("送礼抽奖");
        tabTitles.add("互动抽奖");
        tabTitles.add("充值抽奖");

        // The fragment order must match the tabTitles order, because the adapter pairs titles and
        // fragments by index.
        tabFragments.add(fiveHundredLotteryFragment);
        tabFragments.add(sendGiftLotteryFragment);
        tabFragments.add(interactionLotteryFragmentnew);
        tabFragments.add(rechargeLotteryFragment);

        // Attaching the TabLayout before the adapter is set works because the tabs are rebuilt
        // when the pager's adapter changes.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);
        pagerAdapter = new DrawLotteryAdapter(getSupportFragmentManager(), tabFragments, tabTitles);
        // A limit of 4 with only 4 pages keeps every fragment alive, so its inputs survive tab
        // switches.
        mBinding.viewPager.setOffscreenPageLimit(4);
        mBinding.viewPager.setAdapter(pagerAdapter);

        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // The Miao currency is the default reward, matching the initial checkbox states.
        rewardType = TYPE_MIAO;
        mBinding.layoutLotteryInfo.layoutRewardMiao.checkbox.setChecked(true);
        mBinding.layoutLotteryInfo.layoutRewardMoney.checkbox.setChecked(false);
    }

    private void bindListeners() {
        mBinding.layoutLotteryInfo.layoutRewardMiao.checkbox.setOnClickListener(this::selectMiaoReward);
        mBinding.layoutLotteryInfo.layoutRewardMoney.checkbox.setOnClickListener(this::selectMoneyReward);

        mBinding.btnCancel.setOnClickListener(this::onCancelClick);
        mBinding.giftHideLayout.setOnClickListener(this::onDismissClick);

        mBinding.layoutLotteryInfo.etRewardAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text returns early, which also ends the re-entrant call caused by clearing
                // the field. A leading zero clears the field. Text that fails to parse, such as an
                // overflowing number, counts as Integer.MAX_VALUE so it is clamped. For example,
                // with cash 500, typing 800 resets the text to "500", and that re-entry passes
                // unchanged.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                if (String.valueOf(s).startsWith("0")) {
                    mBinding.layoutLotteryInfo.etRewardAmount.setText("");
                }
                int i;
                try {
                    i = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    i = Integer.MAX_VALUE;
                }
                if (User.get().getCash() < i) {
                    mBinding.layoutLotteryInfo.etRewardAmount.setText(String.valueOf(User.get().getCash()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mBinding.layoutLotteryInfo.etRewardCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                // Only a leading zero is rejected here; the count has no upper bound.
                if (String.valueOf(s).startsWith("0")) {
                    mBinding.layoutLotteryInfo.etRewardCount.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The listener runs after the CheckBox has toggled itself, so forcing both states keeps the
     * tapped option checked even when it was already selected.
     */
    private void selectMiaoReward(View view) {
        rewardType = TYPE_MIAO;
        mBinding.layoutLotteryInfo.layoutRewardMiao.checkbox.setChecked(true);
        mBinding.layoutLotteryInfo.layoutRewardMoney.checkbox.setChecked(false);
    }

    private void selectMoneyReward(View view) {
        rewardType = TYPE_MONEY;
        mBinding.layoutLotteryInfo.layoutRewardMiao.checkbox.setChecked(false);
        mBinding.layoutLotteryInfo.layoutRewardMoney.checkbox.setChecked(true);
    }

    /**
     * Both the cancel button and the dimmed backdrop close every open gift panel.
     */
    private void onCancelClick(View view) {
        hideGiftPanels();
    }

    private void onDismissClick(View view) {
        hideGiftPanels();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_explain, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes without a result, and the explain item opens LotteryInfoActivity; every
        // item is reported as handled.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_explain:
                startActivity(new Intent(this, LotteryInfoActivity.class));
                break;
            default:
                break;
        }
        return true;
    }

    @NonNull
    private SpannableString buildColoredSpan(String origin, int endOffset, int absSizeDp, String color) {
        SpannableString str2 = new SpannableString(origin);
        str2.setSpan(new AbsoluteSizeSpan(absSizeDp, true), origin.length() - endOffset, origin.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        str2.setSpan(new ForegroundColorSpan(Color.parseColor(color)), origin.length() - endOffset, origin.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return str2;
    }

    /**
     * Type 0 shows the send-gift panel and type 1 the 500x panel; any other type shows only the
     * backdrop. The keyboard is hidden first using the passed view's window token.
     */
    public void OpenGiftView(View gift_hide_layout, int type) {
        hideKeyboard(gift_hide_layout);
        mBinding.giftHideLayout.setVisibility(View.VISIBLE);
        switch (type) {
            case 0:
                ((GiftPanel) mBinding.giftPanelSend).setVisibility(View.VISIBLE);
                break;
            case 1:
                ((GiftPanel) mBinding.giftPanelFiveHundred).setVisibility(View.VISIBLE);
                break;
        }
    }

    private void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext()
                .getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void hideGiftPanels() {
        GiftPanel sendGiftView = (GiftPanel) mBinding.giftPanelSend;
        GiftPanel sendGiftViewNormal = (GiftPanel) mBinding.giftPanelFiveHundred;
        // Each panel is hidden only if it is currently shown, and the backdrop is hidden in every
        // case.
        if (sendGiftView.isShown()) {
            sendGiftView.setVisibility(View.GONE);
        }
        if (sendGiftViewNormal.isShown()) {
            sendGiftViewNormal.setVisibility(View.GONE);
        }
        mBinding.giftHideLayout.setVisibility(View.GONE);
    }

    private void initSendGiftPanel() {
        GiftPanel giftPanel = (GiftPanel) mBinding.giftPanelSend;
        // This panel is set up with false and the 500x panel with true. A null selection is
        // ignored, and confirming hides only the backdrop layout.
        giftPanel.initViewsForSend(false);
        giftPanel.setOnGiftListener(new GiftPanel.OnGiftListener() {

            @Override
            public void onClose() {

            }

            @Override
            public void onGiftSelected(Gift gift) {
                if (gift != null) {
                    sendGiftLotteryFragment.setGift(gift.getName(), gift);
                }
            }

            @Override
            public void onGiftConfirmed(Gift gift) {
                mBinding.giftHideLayout.setVisibility(View.GONE);
            }
        });
    }

    private void initFiveHundredGiftPanel() {
        GiftPanel giftPanel = (GiftPanel) mBinding.giftPanelFiveHundred;
        giftPanel.initViewsForSend(true);
        giftPanel.setOnGiftListener(new GiftPanel.OnGiftListener() {

            @Override
            public void onClose() {

            }

            @Override
            public void onGiftSelected(Gift gift) {
                if (gift != null) {
                    fiveHundredLotteryFragment.setGift(gift.getName(), gift);
                }
            }

            @Override
            public void onGiftConfirmed(Gift gift) {
                mBinding.giftHideLayout.setVisibility(View.GONE);
            }
        });
    }

    public void startDrawLottery(DrawLottery drawLottery) {
        // Name, amount and count are each checked for non-empty trimmed text, in that order; the
        // first empty one produces its toast and stops the submission.
        String trim = mBinding.layoutLotteryInfo.etLotteryName.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            ToastUtils.showToast("请填写抽奖名字");
            return;
        }
        String trim2 = mBinding.layoutLotteryInfo.etRewardAmount.getText().toString().trim();
        if (TextUtils.isEmpty(trim2)) {
            ToastUtils.showToast("请填写抽奖价格");
            return;
        }
        String trim3 = mBinding.layoutLotteryInfo.etRewardCount.getText().toString().trim();
        if (TextUtils.isEmpty(trim3)) {
            ToastUtils.showToast("请填写抽奖数量");
            return;
        }

        // Types 1 and 2 need a selected gift with a non-zero id. Type 3 with condition 1 needs
        // chat content that is non-empty, at most 40 characters and under 64 bytes in the default
        // charset. For example, 22 Chinese characters pass the 40-character check but take 66
        // bytes in UTF-8, so they are rejected.
        switch (drawLottery.type) {
            case 1:
            case 2:
                if (drawLottery.getCurrentGift() == null || drawLottery.getCurrentGift().getGiftId() == 0) {
                    ToastUtils.showToast("请选择礼物");
                    return;
                }
                if (drawLottery.type == CHILD_TYPE_GIFT && drawLottery.getGiftNum() <= 0) {
                    ToastUtils.showToast("请指定数量");
                    return;
                }
                break;
            case 3:
                if (drawLottery.getCondition() == 1 && TextUtils.isEmpty(drawLottery.getChatContent())) {
                    ToastUtils.showToast("请填写公聊内容");
                    return;
                } else if ((drawLottery.getCondition() == 1 && drawLottery.getChatContent().length() > 40)
                        || (drawLottery.getCondition() == 1 && drawLottery.getChatContent().getBytes().length >= 64)) {
                    ToastUtils.showToast(getResources().getString(R.string.msg_content));
                    return;
                }
                break;
        }
        int rewardCount = 1;
        // Mode 1 always sends a single share and ignores the count field; other modes parse it,
        // and non-numeric text shows the count toast.
        if (drawLottery.getnMode() != 1) {
            try {
                rewardCount = Integer.parseInt(trim3);
            } catch (NumberFormatException e) {
                ToastUtils.showToast("请填写抽奖数量");
                return;
            }
        }
        drawLottery.setLotteryRange(lotteryRange);
        drawLottery.setLotteryName(trim);
        drawLottery.setRewardCount(rewardCount);
        drawLottery.setRewardAmount(Integer.parseInt(trim2));
        drawLottery.setRewardType(rewardType);
        // The gift id is 0 when no gift is selected, as in the recharge and chat lotteries.
        drawLottery.setGiftId(drawLottery.getCurrentGift() == null ? 0 : drawLottery.getCurrentGift().getGiftId());
        // Stored before sending so the success event can summarise this lottery even though the
        // reply is asynchronous.
        lottery = drawLottery;

        int rId = roomId, rRecordId = roomRecordId;
        // A site-wide lottery (range 2) sends zero room ids, while the same-room check later still
        // compares against the real roomId.
        if (lotteryRange == 2) {
            rId = 0;
            rRecordId = 0;
        }
        // An anchor idx of 0 sends at once; any other value first checks that the anchor is
        // online.
        if (drawLottery.getAnchorIdx() == 0) {
            sendLotteryMsg(drawLottery, rId, rRecordId);
        }else {
            fetchOnlineAndSend(drawLottery.getAnchorIdx(), drawLottery, rId, rRecordId);
        }
    }

    private void sendLotteryMsg(DrawLottery drawLottery, int rId, int rRecordId) {
        // Arguments are positional after the 90001 message id, so reordering them changes what is
        // sent. The name and chat content are wrapped as ByteField values of size 64, matching the
        // 64-byte limit checked above.
        BaseSocket.getInstance().sendMsg(
                90001,
                lotteryRange, User.get().getIdx(), rId, rRecordId,
                drawLottery.getRewardType(),
                drawLottery.getCondition(),
                drawLottery.getSubCondition(),
                drawLottery.getRewardCount(),
                drawLottery.getRewardAmount(),
                drawLottery.getGiftId(),
                drawLottery.getGiftNum(),
                drawLottery.getAnchorIdx(),
                drawLottery.getDepositCoin(),
                drawLottery.getLotteryDuration(),
                new ByteField(drawLottery.getLotteryName(), 64),
                new ByteField(drawLottery.getChatContent(), 64),
                drawLottery.getnMode()
        );
    }

    private void fetchOnlineAndSend(int anchorIdx, DrawLottery drawLottery, int rId, int rRecordId) {
        // The subscription is registered through addDisposable; a successful lookup goes to the
        // room check, and any failure shows the anchor-offline toast.
        addDisposable(LiveApi.getOnlineUsers(anchorIdx)
                .subscribe(x -> sendIfSameFamily(drawLottery, rId, rRecordId, x),
                        DrawLotteryActivity::showAnchorOfflineError)
        );
    }

    private void sendIfSameFamily(DrawLottery drawLottery, int rId, int rRecordId, Online x) throws Throwable {
        // Compares the anchor's room with this user's roomId rather than rId, so the check still
        // applies to site-wide lotteries where rId is 0.
        if (x.getRoomId() != roomId) {
            ToastUtils.showToast("主播不是本家族的，请重新指定");
        }else {
            sendLotteryMsg(drawLottery, rId, rRecordId);
        }
    }

    /**
     * Every failure of the online-user lookup gets the same toast, whatever the cause.
     */
    private static void showAnchorOfflineError(Throwable e) throws Throwable {
        ToastUtils.showToast("主播不在线或主播IDX输入有误，请重新指定");
    }
}
