/*
 * Drives the profile tab: it inflates a data-bound layout, fills a vertical menu list and a
 * horizontal shop list with MeItem entries, and routes their clicks and the header clicks to
 * activities, web pages or router paths. Header data comes from two sources: the cached User
 * singleton, bound in onResume, on re-show and on tourist-login events, and a UserInfo fetched
 * from the network that drives the first-pay, VIP, short-IDX and anchor label views. Minor mode,
 * read from KidManager, trims the menu, blocks header clicks and hides panels; the fragment
 * registers for its changes in onViewCreated and unregisters in onDestroyView. The menu is always
 * rebuilt in place in one shared list, and the adapter is then told to redraw.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hitomi.tilibrary.transfer.g;
import com.hitomi.tilibrary.transfer.j;
import com.rxjava.rxlife.RxLife;
import com.tg.base.common.LevelResources;
import com.tg.base.common.ToastUtils;
import com.tg.base.view.CircleImageView;
import com.zalveren.album.OnItemClickListener;
import com.zalveren.kid.KidManager;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.FragmentMeNewBinding;
import com.zalveren.miaolive.databinding.ItemMeShopBinding;
import com.zalveren.miaolive.majia.base.BaseMeFragment;
import com.zalveren.miaolive.stats.StatsReporter;
import com.zalveren.miaolive.data.RedDotManager;
import com.zalveren.miaolive.manager.FansManager;
import com.zalveren.miaolive.manager.GameCenterLauncher;
import com.zalveren.miaolive.manager.RouterManager;
import com.zalveren.miaolive.model.Guard;
import com.zalveren.miaolive.model.LuckyIdxInfo;
import com.zalveren.miaolive.model.MeItem;
import com.zalveren.miaolive.model.MessageInfo;
import com.zalveren.miaolive.model.TgHTTPUserCharge;
import com.zalveren.miaolive.model.TouristLoginSuccess;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.UserInfo;
import com.zalveren.miaolive.model.VipInfo;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.EditProfileActivity;
import com.zalveren.miaolive.ui.activity.LiveRoomManagerActivity;
import com.zalveren.miaolive.ui.activity.MeGuardActivity;
import com.zalveren.miaolive.ui.activity.MyLotteryManagerActivity;
import com.zalveren.miaolive.ui.activity.RechargeH5Activity;
import com.zalveren.miaolive.ui.activity.SettingActivity;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.adapter.MeFragmentAdapter;
import com.zalveren.miaolive.ui.fansgroup.FansGuardActivity;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.miaolive.util.CommonUtils;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.miaolive.util.SpanText;
import com.zalveren.miaolive.util.TextFormat;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.miaolive.util.WebUtils;
import com.zalveren.miaolive.util.WindowUtils;
import com.zalveren.multiwater.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements Function1 so that the fragment itself can be registered as the minor-mode change
 * callback; see invoke.
 */
public class MeFragment extends BaseMeFragment implements View.OnClickListener, Function1<Boolean, Unit> {

    /**
     * Holds the three header avatar views, filled by setupViews; bindGuardAvatars and
     * playAvatarAnimations index into it, so it must exist before a guard response arrives.
     */
    private CircleImageView[] guardAvatars;
    private FragmentMeNewBinding binding;
    /**
     * The same list instance is handed to MeFragmentAdapter, so buildMenuItems clears and refills
     * it in place and notifyDataSetChanged is enough to redraw.
     */
    private final ArrayList<MeItem> menuItems = new ArrayList<>();
    /**
     * Set to true only by the star-level branch of bindUserInfo; it switches the title of the live
     * room manager entry.
     */
    private boolean isAnchor;
    /**
     * Stays null until the first user-center response; case 6 of handleMenuItem checks for this.
     */
    private UserInfo userInfo;
    private MeFragmentAdapter adapter;
    /**
     * Written by setGrade, and only for values from 1 to 7.
     */
    private int grade;
    /**
     * Created on the first avatar tap and reused after that; onDestroyView calls its f() only if
     * it was ever created.
     */
    private j transferHelper;
    /**
     * Reset and rescanned on every onResume, so it never carries a message over from an earlier
     * visit.
     */
    private MessageInfo pendingMessage;

    /**
     * Binds each shop entry's icon, title and background drawable; it shares the menu's click
     * listener, so shop taps go through handleMenuItem by type code.
     */
    static class MeShopAdapter extends BaseAdapter<MeItem, ItemMeShopBinding> {

        public MeShopAdapter(List<MeItem> data) {
            super(data, R.layout.item_me_shop);
        }

        @Override
        protected void convert(ItemMeShopBinding binding, MeItem me, int position) {
            binding.imageView.setImageResource(me.getIconId());
            binding.textView.setText(me.getTitle());
            binding.layerView.setBackgroundResource(me.getBackResId());
        }
    }

    /**
     * setupViews creates the adapter and avatar array before loadUserInfo starts the request, so
     * the asynchronous response can rebuild the menu and set views without null checks on them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_me_new, container, false);
        binding.setClickListener(this);
        initView();
        setupViews();
        loadUserInfo();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies the current minor-mode state once, then registers so that invoke handles later
        // changes.
        setPanelVisible(KidManager.MinorModeChecker.isMinorMode());
        KidManager.MinorModeChecker.register(this);
    }

    private void initView() {
        // The charge and tourist-login events update the header; BaseFragment unregisters in
        // onDestroyView, so a recreated view registers again here.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            eventBusRegister();
        }
    }

    private void setupViews() {
        // The order here fixes the index each avatar gets in bindGuardAvatars and the start delay
        // it gets in playAvatarAnimations.
        guardAvatars = new CircleImageView[]{binding.guardAvatar1, binding.guardAvatar2, binding.guardAvatar3};
        binding.rvMenu.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 个人功能
        buildMenuItems();
        adapter = new MeFragmentAdapter(menuItems);
        binding.rvMenu.setAdapter(adapter);
        // With nested scrolling off, the menu list scrolls together with its parent instead of on
        // its own.
        binding.rvMenu.setNestedScrollingEnabled(false);
        OnItemClickListener<MeItem> listener = this::onItemClick;
        adapter.setItemClickListener(listener);
        // 商城
        List<MeItem> meShops = new ArrayList<>();
        // Shop entries use the four-argument MeItem with a background drawable; type codes 1, 11,
        // 12, 13 and 2 are handled in handleMenuItem, and the subscription entry (11) is added
        // only in the MoreInLive channel.
        meShops.add(new MeItem(getString(R.string.member_privilege), R.drawable.view_very_vip, 1, R.drawable.shape_color_fefaf4_radius_10));
        if (ChannelUtil.isMoreInLive()) {
            meShops.add(new MeItem(getString(R.string.google_sub), R.drawable.icon_me_view_very_sub, 11, R.drawable.shape_color_sub_radius_10));
        }
        meShops.add(new MeItem(getString(R.string.beauty_center), R.drawable.icon_me_beauty_center, 12, R.drawable.shape_color_fefaf4_radius_10));
        meShops.add(new MeItem(getString(R.string.driving_mall), R.drawable.icon_me_view_mounts, 13, R.drawable.shape_color_f1f8f6_radius_10));
        meShops.add(new MeItem(getString(R.string.me_guard_title), R.drawable.icon_me_view_guard, 2, R.drawable.shape_color_f4faff_radius_10));
        MeShopAdapter meShopAdapter = new MeShopAdapter(meShops);
        meShopAdapter.setItemClickListener(listener);
        binding.rvShop.setAdapter(meShopAdapter);
    }

    private void onItemClick(@NonNull ViewGroup parent, @NonNull View view, @NonNull MeItem item, int position) {
        handleMenuItem(item);
    }


    /**
     * Dispatches on the MeItem type code that buildMenuItems and setupViews assign; a code with no
     * case, such as 9, does nothing.
     */
    private void handleMenuItem(@NonNull MeItem item) {
        switch (item.getType()) {
            case 1:
                // Tourist accounts get the bind dialog instead of the page; cases 3 and 14 follow
                // the same rule.
                if (User.get().isTourist()) {
                    TouristBindDialogFragment.show(getActivity());
                } else {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("web_type", "web_level");
                    startActivity(intent);
                }
                break;
            case 2:
                startActivity(new Intent(getActivity(), MeGuardActivity.class));
                break;

            case 3:
                if (User.get().isTourist()) {
                    TouristBindDialogFragment.show(getActivity());
                } else {
                    WebActivity.startWebViewByWebType(getActivity(), "web_grade");
                }
                break;
            case 4:
                WebUtils.openUrl(getActivity(), UrlConfig.getLiveGlUrl("/signApplyNew/index.aspx"));
                break;
            case 5:
                // Logs the click, then clears the stored show_game_event flag before opening the
                // game center.
                MobclickAgent.onEvent(getActivity(), "personal_gameCenter_click");
                KvStore.putBoolean2("show_game_event", false);
                GameCenterLauncher.openGameCenterFromInfo(getActivity());
                break;
            case 6:
                // Before the user-center response arrives userInfo is null, so the tap falls
                // through to the native LiveRoomManagerActivity; a star level above 0 or a sign
                // flag of 1 opens the web management page instead.
                if (userInfo != null && (userInfo.getUserOther().getStarLevel() > 0 || userInfo.getUserOther().getIsSign() == 1)) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("web_type", "live_room_manage");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), LiveRoomManagerActivity.class));
                }
                break;
            case 7:
                // The overseas and MoreIn channels get the first page; every other channel gets
                // the second one.
                String url = ChannelUtil.isOverseasOrMoreIn()
                        ? "http://www.streamapp.example/2019/20190919/index.html"
                        : "http://service.streamapp.example/client_phone.aspx?type=button&uid=all&all&siteid=117&style=default&cid=&name=&sex=0";
                WebActivity.startIntent(getActivity(), url);
                break;
            case 8:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case 10:
                // A lottery state of 1 shows a toast and opens nothing.
                if (User.get().getLotState() == 1) {
                    ToastUtils.showToast(getString(R.string.lottery_disable));
                } else {
                    startActivity(new Intent(getActivity(), MyLotteryManagerActivity.class));
                }
                break;
            // The braces scope the intent variable so that case 12 can declare its own.
            case 11: {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("web_type", "web_sub");
                startActivity(intent);
            }

            break;
            case 12: {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("web_type", "web_beauty");
                startActivity(intent);
                break;
            }
            case 13:
                WebUtils.openMountPage(getActivity());
                break;
            case 14:
                if (User.get().isTourist()) {
                    TouristBindDialogFragment.show(getActivity());
                } else {
                    startActivity(new Intent(getActivity(), FansGuardActivity.class));
                }
                break;
        }
    }

    /**
     * Add order sets display order. In minor mode only the settings entry remains, and the lottery
     * and game center entries depend on the user's privilege and the launcher's visibility flag.
     */
    private void buildMenuItems() {
        menuItems.clear();
        if (!KidManager.MinorModeChecker.isMinorMode()) {
            menuItems.add(new MeItem(getString(R.string.fans_group_guard), R.drawable.icon_me_fans_guard, 14));
            if (GameCenterLauncher.isGameCenterVisible()) {
                menuItems.add(new MeItem(getString(R.string.game_center), R.drawable.icon_me_game, 5));
            }
            // The title depends on isAnchor, so a rebuild after bindUserInfo sets it may change
            // this entry's text.
            menuItems.add(new MeItem(isAnchor ? getString(R.string.anchor_live_room_manager) : getString(R.string.live_room_manager), R.drawable.icon_me_live_manager, 6));
            if (User.get().getLotPrivilege() != 0) {
                menuItems.add(new MeItem(getString(R.string.tv_lottery_manager), R.drawable.icon_me_lottery_me_icon, 10));
            }
            menuItems.add(new MeItem(getString(R.string.join_miaolive), R.drawable.icon_me_join_miaolive_icon, 4));
            if (!ChannelUtil.isMoreInLive()) {
                menuItems.add(new MeItem(getString(R.string.opinion), R.drawable.icon_me_suggest, 7));
            }
        }
        menuItems.add(new MeItem(getString(R.string.setting), R.drawable.icon_me_setting, 8));
    }

    @Override
    public void onResume() {
        // While hidden the fragment skips rebinding; onHiddenChanged does that work when it is
        // shown again.
        super.onResume();
        if (isHidden()) return;
        bindUser(User.get());
        refreshMenu();
        loadPendingMessage();
    }

    /**
     * Keeps the first message whose content type is 10 and whose unread flag is 1; if none match,
     * pendingMessage stays null.
     */
    private void loadPendingMessage() {
        pendingMessage = null;
        List<MessageInfo> messageInfoList = RedDotManager.getInstance(AppHolder.getInstance()).getMessages();
        for (final MessageInfo messageInfo : messageInfoList) {
            if (messageInfo.getContentType() == 10 && messageInfo.getUnRead() == 1) {
                pendingMessage = messageInfo;
                break;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) return;
        User user = User.get();
        if (user == null) return;
        if (isAdded()) {
            bindUser(user);
            loadUserInfo();
            loadGuardRank(user.getIdx());
        }
    }

    /**
     * Counts up to 99999 are shown as raw digits; from 100000 up, the integer quotient count /
     * 10000 goes to formatOneDecimal, so 123456 passes 12.
     */
    private String formatCount(int count) {
        if (count >= 100000) {
            return TextFormat.formatOneDecimal(count / 10000);
        }
        return String.valueOf(count);
    }

    /**
     * Fills the header from the cached User; a null user leaves the views unchanged.
     */
    private void bindUser(User user) {
        if (user == null) {
            return;
        }

        String sColor = "#333333";
        int sSize = DeviceUtil2.dpToPx(17);
        String fansText = formatCount(FansManager.getInstance().getFanCount()) + "\n" + "关注";
        // Each label is the count, a newline, then a two-character caption; the span covers
        // everything except the caption, so "123\n关注" (length 6) styles characters 0 to 4, that is
        // the digits and the newline, at 17dp in #333333.
        binding.tvUserFollow.setText(SpanText.sizeAndColorSpan(fansText, 0, fansText.length() - 2, sColor, sSize));
        binding.userLevel.initLevelRes(user.getLevel(), user.getGradeLevel());
        // Follows use FansManager's count, while fans read User.get() rather than the user
        // parameter.
        String fansNumText = formatCount(User.get().getFansNum()) + "\n" + "粉丝";
        binding.tvUserFans.setText(SpanText.sizeAndColorSpan(fansNumText, 0, fansNumText.length() - 2, sColor, sSize));
        String gradeText = user.getGradeLevel() + "\n" + "等级";
        binding.tvLevel.setText(SpanText.sizeAndColorSpan(gradeText, 0, gradeText.length() - 2, sColor, sSize));
        binding.userCashNum.setText(getString(R.string.user_cash_num, user.getCash()));
        // The head image is set only when a photo is present, and it loads getBigPic; otherwise
        // the view keeps whatever it showed before.
        if (CommonUtils.isNotEmpty(user.getPhoto())) {
            binding.userHead.setImage(user.getBigPic());
        }
        binding.userIdx.setText("IDX:" + user.getIdx());
        binding.userName.setText(user.getNickname());
        binding.ivGender.setImageResource(user.isBoy() ? R.drawable.boy : R.drawable.girl);
    }

    /**
     * RxLife.toMain delivers the result on the main thread and ties the subscription to this
     * fragment's lifecycle; addDisposable also tracks it.
     */
    public void loadUserInfo() {
        addDisposable(LiveApi.getUserCenter()
                .to(RxLife.toMain(this))
                .subscribe(this::bindUserInfo));
    }

    /**
     * Runs on each user-center response; it stores the info for handleMenuItem and updates the
     * badges, the VIP and short-IDX cards and the anchor label.
     */
    private void bindUserInfo(UserInfo info) throws Throwable {
        userInfo = info;

        // 首充奖励礼包的显示和隐藏
        if (info.getUserOther().isFirstPayState()) {
            binding.ivFirstPay.setVisibility(View.VISIBLE);
        } else {
            binding.ivFirstPay.setVisibility(View.GONE);
        }
        VipInfo vipInfo = info.getVipInfo();
        // In minor mode the VIP card stays hidden even when the server sends VIP data; the
        // short-IDX card below follows the same rule.
        if (vipInfo != null && !KidManager.MinorModeChecker.isMinorMode()) {
            binding.includeVip.layoutVipGrade.setVisibility(View.VISIBLE);
            binding.includeVip.tvVipContent.setText(vipInfo.getContent());
            binding.includeVip.tvVipAmount.setText(vipInfo.getAmountView());
            // The time line hides when the message is empty, but its text is still set so a later
            // non-empty value shows correctly.
            binding.includeVip.tvVipTime.setVisibility(CommonUtils.isNotEmpty(vipInfo.getTimeMsg()) ? View.VISIBLE : View.GONE);
            binding.includeVip.tvVipTime.setText(vipInfo.getTimeMsg());
            binding.includeVip.ivVipNextLevel.setImageResource(LevelResources.getLevelResource(vipInfo.getNextLevel()));
        } else {
            binding.includeVip.layoutVipGrade.setVisibility(View.GONE);
        }

        LuckyIdxInfo luckyIdxInfo = info.getLuckyIdxInfo();
        if (luckyIdxInfo != null && !KidManager.MinorModeChecker.isMinorMode()) {
            binding.includeVip.layoutShortidxGrade.setVisibility(View.VISIBLE);
            binding.includeVip.tvShortidxContent.setText(luckyIdxInfo.getContent());
            binding.includeVip.tvShortidxAmount.setText(luckyIdxInfo.getAmountView());
            binding.includeVip.tvShortidxTime.setVisibility(CommonUtils.isNotEmpty(luckyIdxInfo.getTimeMsg()) ? View.VISIBLE : View.GONE);
            binding.includeVip.tvShortidxTime.setText(luckyIdxInfo.getTimeMsg());
        } else {
            binding.includeVip.layoutShortidxGrade.setVisibility(View.GONE);
        }

        // The VIP expiration value goes in as the grade; setGrade ignores anything outside 1 to 7.
        setGrade(info.getUserOther().getVipExpirationDate());

        //主播标
        boolean isSign = (info.getUserOther().getIsSign() == 1);
        // Writes the sign flag back onto the shared User so the cached user matches the response.
        User.get().setSignAnchor(isSign);
        binding.anchorLevel.initLevelRes(info.getUserOther().getAnchorLevel());

        // Signed users get the signed icon; otherwise a star level above 0 picks the auth icon,
        // marks the user as an anchor and rebuilds the menu so the live room title changes;
        // otherwise the default icon is used, and it is hidden along with the label when the label
        // text is empty.
        if (isSign) {
            binding.ivUserLabel.setImageResource(R.drawable.icon_signed);
        } else if (info.getUserOther().getStarLevel() > 0 || info.getUserOther().getIsSign() == 1) {
            binding.ivUserLabel.setImageResource(R.drawable.dialog_auth);
            isAnchor = true;
            buildMenuItems();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            binding.ivUserLabel.setImageResource(R.drawable.icon_card_usertitle);
            binding.tvLabel.setTextColor(Color.parseColor("#FF9000"));
            // 都不是则默认隐藏
            if (TextUtils.isEmpty(info.getUserLabel())) {
                // This method only ever sets these views to GONE; nothing here makes them visible
                // again on a later response.
                binding.ivUserLabel.setVisibility(View.GONE);
                binding.tvLabel.setVisibility(View.GONE);
            }
        }
        //官方主播
        if (User.get().getLevel() == 130 || User.get().getLevel() == 36) {
            binding.ivUserLabel.setImageResource(R.drawable.icon_card_official);
            binding.tvLabel.setTextColor(Color.parseColor("#1bc899"));
        }
        // Set last so the label text always reflects the latest response, even when the view is
        // hidden.
        binding.tvLabel.setText(info.getUserLabel());
    }

    private void setGrade(int grade) {
        // Stores values from 1 to 7 only while attached to an activity, then rebuilds the menu;
        // other values change nothing.
        if (grade >= 1 && grade <= 7 && getActivity() != null) {
            this.grade = grade;
            buildMenuItems();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // In minor mode every header click shows the toast and stops here, including the profile
        // edit and copy actions.
        if (KidManager.MinorModeChecker.isMinorMode()) {
            ToastUtils.showToast("青少年模式暂不支持该功能哦");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_level:
                WebActivity.startWebViewByWebType(getActivity(), "web_grade");
                break;
            case R.id.user_guard_rank:
                MobclickAgent.onEvent(getActivity(), "personal_myGuard_click");
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("show_type", 1);
                intent.putExtra("web_type", "web_iron_fans");
                startActivity(intent);
                break;
            case R.id.user_cash_layout:
                if (isTourist()) {
                    TouristBindDialogFragment.show(getActivity());
                } else {
                    MobclickAgent.onEvent(getActivity(), "personal_myMiaocoin_click");
                    StatsReporter.reportCashClick();
                    startActivity(RechargeH5Activity.getIntent(getActivity()));
                }
                break;
            case R.id.tv_edit_profile:   //编辑资料
                startActivity(new Intent(getActivity(), EditProfileActivity.class));
                break;
            case R.id.tv_id_copy:        //Idx的复制
                String idx = String.valueOf(User.get().getIdx());
                // The success toast shows only when the clipboard copy reports success.
                if (DeviceUtil2.copyToClipboard(getActivity(), idx)) {
                    ToastUtils.showToast(R.string.copy_idx_success);
                }
                break;
            case R.id.iv_shopping_store:
                if (isTourist()) {
                    TouristBindDialogFragment.show(getActivity());
                } else {
                    WebActivity.startWebViewByWebType(requireActivity(), "web_props_store");
                }
                break;
            case R.id.tv_user_fans:
                // Fans and follows open through router paths instead of direct activity intents.
                RouterManager.getInstance().navigateTo("/mb/mefans");
                break;
            case R.id.tv_user_follow:
                RouterManager.getInstance().navigateTo("/mb/mefollow");
                break;
            case R.id.layout_shortidx_grade:
                if (isTourist()) {
                    TouristBindDialogFragment.show(getActivity());
                } else {
                    Intent intentBeauty = new Intent(getActivity(), WebActivity.class);
                    intentBeauty.putExtra("web_type", "web_beauty");
                    startActivity(intentBeauty);
                }
                break;
            case R.id.layout_vip_grade:
                if (isTourist()) {
                    TouristBindDialogFragment.show(getActivity());
                } else {
                    startActivity(RechargeH5Activity.getIntent(getActivity(), true));
                }
                break;
            case R.id.user_head:
                // The helper is created once per view and reused for later taps.
                if (transferHelper == null) {
                    transferHelper = j.a(requireActivity());
                }
                transferHelper.a(g.a()
                        .a(com.h.a.a_2.a(getContext()))
                        .a(binding.userHead, User.get().getPhoto())).a(new j.b_2() {
                    @Override
                    public void a() {

                    }

                    // Of the two callbacks, the first does nothing and the second restores the
                    // light status bar on the host window.
                    @Override
                    public void b() {
                        WindowUtils.setLightStatusBar(getActivity().getWindow());
                    }
                });
                break;

        }
    }

    /**
     * Does nothing before setupViews has created the adapter; after that it rebuilds the list from
     * the current flags on each resume.
     */
    private void refreshMenu() {
        if (adapter != null) {
            buildMenuItems();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 功勋榜的头像
     */
    private void loadGuardRank(int idx) {
        // doFinally runs after either success or error, so the avatars animate even when the
        // request fails; the observeOn call makes bindGuardAvatars touch the views on the main
        // thread.
        addDisposable(LiveApi.getGuards(idx)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .doFinally(this::playAvatarAnimations)
                .to(RxLife.toMain(this))
                .subscribe(this::bindGuardAvatars));
    }

    /**
     * Runs once per guard request, whether or not any avatar received an image.
     */
    private void playAvatarAnimations() throws Throwable {
        // The list begin with the last avatar.
        for (int i = 0; i < guardAvatars.length; i++) {
            AnimationSet set = createAvatarAnimation();
            // The delay is (3 - i) * 100 ms, so index 0 starts at 300, index 1 at 200 and index 2
            // at 100.
            set.setStartOffset((guardAvatars.length - i) * 100);
            guardAvatars[i].startAnimation(set);
        }
    }

    /**
     * Only the first three guards are shown; a shorter list leaves the remaining avatars with
     * their previous images.
     */
    private void bindGuardAvatars(List<Guard> list) throws Throwable {
        for (int i = 0; i < list.size(); i++) {
            if (i < guardAvatars.length) {
                guardAvatars[i].setImage(list.get(i).getSmallPic());
            }
        }
    }

    /**
     * Builds a new set for each avatar, since each one gets its own start offset.
     */
    public AnimationSet createAvatarAnimation() {
        AnimationSet set = new AnimationSet(true);
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        alpha.setDuration(500);

        // Slides in horizontally from five times the view's own width to the left, ending at its
        // laid-out position, over the same 500 ms as the fade.
        TranslateAnimation trans = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -5, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        trans.setDuration(500);

        // The set was built with shareInterpolator true, so this overshoot with tension 2 applies
        // to both the fade and the slide.
        Interpolator interpolator = new OvershootInterpolator(2);

        set.addAnimation(alpha);
        set.addAnimation(trans);
        set.setInterpolator(interpolator);
        // Keeps the final state once the animation ends.
        set.setFillAfter(true);
        return set;
    }

    /**
     * Sticky delivery means the last posted charge event reaches this method as soon as the
     * fragment registers, not only when a new one is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(TgHTTPUserCharge tgHTTPUserCharge) {
        // Unlike bindUserInfo, this reads the potential flag on the cached User to decide whether
        // the first-pay badge shows.
        if (User.get().getIsPotential()) {
            binding.ivFirstPay.setVisibility(View.VISIBLE);
        } else {
            binding.ivFirstPay.setVisibility(View.GONE);
        }
    }

    /**
     * After a tourist login the header is rebound from the cached user; no network refresh is
     * started here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TouristLoginSuccess event) {
        bindUser(User.get());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onViewCreated, so a recreated view registers exactly once
        // again.
        KidManager.MinorModeChecker.unregister(this);
        if (transferHelper != null) {
            transferHelper.f();
        }
    }

    /**
     * Reads the singleton on each call, so it reflects the account state at the moment of the
     * click.
     */
    private boolean isTourist() {
        return User.get().isTourist();
    }

    @Override
    public Unit invoke(Boolean aBoolean) {
        if (getActivity() != null) {
            setPanelVisible(aBoolean);
        }
        return null;
    }

    /**
     * The parameter is true when minor mode is on; it toggles the guard rank, cash, shop list and
     * shop panel views together.
     */
    private void setPanelVisible(boolean hidden) {
        if (hidden) {
            binding.userGuardRank.setVisibility(View.GONE);
            binding.userCashLayout.setVisibility(View.GONE);
            binding.rvShop.setVisibility(View.GONE);
            binding.shopPanel.setVisibility(View.GONE);
        } else {
            binding.userGuardRank.setVisibility(View.VISIBLE);
            binding.userCashLayout.setVisibility(View.VISIBLE);
            binding.rvShop.setVisibility(View.VISIBLE);
            binding.shopPanel.setVisibility(View.VISIBLE);
        }
    }
}
