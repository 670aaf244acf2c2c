/*
 * Shows a bottom dialog for starting a PK, either as a four-column grid of online anchors to
 * invite or, while the AppHolder random-join flag is set, as a short wait tip that invites one
 * random anchor itself. onResume reads that flag, switches the views and the window height, and
 * calls loadAnchors with the matching request type. The result either refills the adapter's list
 * or goes to inviteRandomAnchor. The random button sends a socket invite and sets the flag, and a
 * RandomPkJoin event re-runs onResume so the dialog changes mode. onStart must run before
 * onResume, because it stores the window and layout params that onResume resizes.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rxjava.rxlife.RxLife;
import com.tg.base.common.RxHttpFactory;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.stats.StatsReporter;
import com.zalveren.miaolive.databinding.PkFollowAnchorLayoutBinding;
import com.zalveren.miaolive.model.PkFollowAnchor;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.RandomPkJoin;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.adapter.PkFollowAnchorAdapter;
import com.zalveren.miaolive.util.ClickUtil;
import com.zalveren.miaolive.util.CommonUtils;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.multiwater.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the adapter's click listener so that a tap on a grid cell reaches onAnchorClick.
 */
public class PkFollowAnchorDialogFragment extends BaseDialogFragment implements PkFollowAnchorAdapter.OnAnchorClickListener {

    private PkFollowAnchorLayoutBinding binding;

    private PkFollowAnchorAdapter adapter;
    /**
     * The adapter is given this same list instance, so loadAnchors changes it in place and then
     * notifies; assigning a new list would leave the adapter showing the old one.
     */
    private List<PkFollowAnchor> anchors;

    private Window window;
    /**
     * Captured in onStart and written again in onResume to change the dialog height without
     * rebuilding the window.
     */
    private WindowManager.LayoutParams layoutParams;

    /**
     * Held in a field so the positive callback can clear it once the invite has been sent.
     */
    private ConfirmDialogFragment confirmDialog;
    private boolean randomPkWaiting;//随机pk等候

    /**
     * Views bound by PkFollowAnchorDialogFragment_ViewBinding.
     */
    RecyclerView mRecyclerView;
    LinearLayout noDataLayout;
    ConstraintLayout topLayout;
    TextView pkWaitTipTv;
    AppCompatButton randomPkBt;
    ImageView iv_left, iv_right;

    public static PkFollowAnchorDialogFragment newInstance() {
        return new PkFollowAnchorDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate so that RandomPkJoin events reach onEvent.
        registerEventBus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.pk_follow_anchor_layout, container, false);
        binding.setClickListener(this::onViewClick);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setupRecycler();
    }

    private void setupRecycler() {
        anchors = new ArrayList<>();
        // Four anchors per row, despite the variable name.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 4);
        binding.anchorList.setLayoutManager(linearLayoutManager);
        adapter = new PkFollowAnchorAdapter(getActivity(), anchors);
        binding.anchorList.setAdapter(adapter);
        adapter.setOnAnchorClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is read again on every resume, because the random button and other screens can
        // change it while the dialog exists.
        randomPkWaiting = AppHolder.getInstance().isClickPkRandomJoin();
        binding.titleLayout.setVisibility(randomPkWaiting ? View.GONE : View.VISIBLE);
        binding.randomPkButton.setVisibility(randomPkWaiting ? View.GONE : View.VISIBLE);
        binding.followTitle.setVisibility(randomPkWaiting ? View.GONE : View.VISIBLE);
        binding.dividerLine.setVisibility(randomPkWaiting ? View.GONE : View.VISIBLE);
        if(randomPkWaiting) {
            binding.waitTipView.setText(getActivity().getString(R.string.random_pk_wait_tip));
            // In random mode the same endpoint is asked with type 1, and its result is used to
            // pick an invitee rather than to fill the grid.
            loadAnchors(true);
        } else {
            loadAnchors(false);
        }
        // The height is 90dp in wait mode, enough for the tip line, and 300dp for the full list;
        // both are converted to pixels.
        layoutParams.height = DeviceUtil2.dpToPx(randomPkWaiting ? 90.0F : 300.0F);
        window.setAttributes(layoutParams);
        binding.waitTipView.setVisibility(randomPkWaiting ? View.VISIBLE : View.GONE);

    }

    private void loadAnchors(boolean randomPk) {
        // Type 1 asks for random-PK candidates and type 0 for the follow list, always for the
        // current user's idx.
        RxHttpFactory.createParamRequest(UrlConfig.getLiveUrl("/Fans/PKOnlineList"))
                .b("type", randomPk ? 1 : 0)
                .b("useridx", User.get().getIdx())
                .c(PkFollowAnchor.class)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.toMain(this))
                .subscribe(pkFollowAnchors -> {
                            // The response can arrive after the fragment has detached, and the
                            // branches below need its views and context.
                            if(getActivity() == null)
                                return;
                            if(randomPk) {
                                // Cleared before inviting so that a later resume shows the normal
                                // list instead of waiting again.
                                AppHolder.getInstance().setClickPkRandomJoin(false);
                                inviteRandomAnchor(pkFollowAnchors);
                            } else {
                                // The grid is replaced rather than appended to, and any empty view
                                // left by an earlier failure is hidden.
                                anchors.clear();
                                binding.emptyView.setVisibility(View.GONE);
                                binding.anchorList.setVisibility(View.VISIBLE);
                                anchors.addAll(pkFollowAnchors);
                                adapter.notifyDataSetChanged();
                            }
                        }, new PkFollowAnchorDialogFragmentErrorPredicate(this, randomPk));
    }

    /**
     * A random-mode failure only clears the flag, so the wait tip stays until the next resume; a
     * list-mode failure swaps the grid for the empty view.
     */
    static boolean onLoadAnchorsError(PkFollowAnchorDialogFragment fragment, boolean randomPk, Throwable throwable) {
        if(randomPk) {
            AppHolder.getInstance().setClickPkRandomJoin(false);
            return false;
        }
        fragment.binding.emptyView.setVisibility(View.VISIBLE);
        fragment.binding.anchorList.setVisibility(View.GONE);
        return false;
    }


    /**
     * Click target of PkFollowAnchorDialogFragment_ViewBinding; the same handling as onViewClick.
     */
    public void onClick(View view) {
        onViewClick(view);
    }

    public void onViewClick(View view) {
        // Rapid repeated taps are dropped before any invite is sent.
        if (ClickUtil.isFastClick())
            return;
        if (view.getId() == R.id.random_pk_bt) {
            StatsReporter.reportRandomPkClick();
            MobclickAgent.onEvent(getActivity(), "room_randomPK_click");
            // After the invite is sent and the flag is set, this dialog changes only when a
            // RandomPkJoin event or the next onResume re-reads the flag.
            BaseSocket.getInstance().randomPkInvite();
            AppHolder.getInstance().setClickPkRandomJoin(true);
        }
    }
    /**
     * pk邀请
     */
    private void inviteRandomAnchor(List<PkFollowAnchor> anchors) {
        //无主播等候
        if(CommonUtils.isListEmpty(anchors)) {
            return;
        }
        // Math.random() is in [0, 1), so the cast gives an index from 0 to size-1; for example,
        // with 3 anchors and 0.7 the value is 2.1, which gives index 2.
        PkFollowAnchor anchor = anchors.get((int)(Math.random() * anchors.size()));
        if(anchor == null) {
            return;
        }
        //pk邀请
        BaseSocket.getInstance().pkInvite(anchor.getUserIdx(), anchor.getRoomId(), anchor.getAnchorName(), "", "",
                anchor.getSmallPic(), anchor.getServerId());
        // The dialog closes only once an invite has gone out; with an empty list it stays open and
        // shows the wait tip.
        dismissAllowingStateLoss();
    }

    @Override
    public void onAnchorClick(PkFollowAnchor anchor) {
        // The confirm title is formatted with the anchor's name.
        confirmDialog = ConfirmDialogFragment.newInstance(getString(R.string.launch_pk_title, anchor.getAnchorName()),
                getString(R.string.pk_ok), getString(R.string.pk_cancel));
        confirmDialog.setConfirmListener(new ConfirmDialogFragment.ConfirmListener() {
            @Override
            public void onPositive() {
                BaseSocket.getInstance().pkInvite(anchor.getUserIdx(), anchor.getRoomId(), anchor.getAnchorName(), "", "",
                        anchor.getSmallPic(), anchor.getServerId());
                confirmDialog = null;
                dismissAllowingStateLoss();
            }

            @Override
            public void onNegative() {
                // Cancelling the confirmation closes this picker as well, not just the confirm
                // dialog.
                dismissAllowingStateLoss();
            }
        });
        confirmDialog.show2(getChildFragmentManager());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RandomPkJoin randomPkJoin) {
        // onResume is called directly so that the flag is read again and the matching list is
        // reloaded.
        onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (null == dialog){
            return;
        }

        // Kept in a field for onResume, which writes to it on every resume.
        window = dialog.getWindow();
        if (null == window){
            return;
        }

        layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.windowAnimations = R.style.PopupWindowAnimStyle;
        // Uses the same 90dp or 300dp rule as onResume, so the first frame already has the right
        // height.
        layoutParams.height = DeviceUtil2.dpToPx(AppHolder.getInstance().isClickPkRandomJoin() ? 90.0F : 300.0F);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }
}
