/*
 * A dialog for joining an anchor's fans group, opened in one of two modes set by arguments: a
 * selectable horizontal list of the room's anchors (join_type 1) or a single anchor's info card
 * (join_type 2). In list mode the first anchor starts selected, and item clicks move the
 * selection, store its anchorUserIdx and redraw the join button from that anchor's joined flag.
 * The join button posts anchorUserIdx with a room id chosen by room type, then disables itself on
 * a non-null reply. joinFansGroup runs on an instance that is not shown to check membership first:
 * success opens the guard dialog instead, and failure shows this dialog.
 */
package com.zalveren.miaolive.ui.fansgroup;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rxjava.rxlife.RxLife;
import com.tg.base.common.ToastUtils;
import com.zalveren.album.OnItemClickListener;
import com.zalveren.miaolive.databinding.DialogJoinFansGroupBinding;
import com.zalveren.miaolive.model.FansGroupBean;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.UserInfo;
import com.zalveren.miaolive.model.VoiceStarAnchorList;
import com.zalveren.miaolive.model.VoiceStarAnchorList.VoiceStarAnchor;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.multiwater.R;

public class JoinFansGroupDF extends BaseDialogFragment implements OnItemClickListener {

    private VoiceStarAnchorAdapter adapter;
    private RoomViewModel roomViewModel;
    /**
     * 1 for list mode, anything else for single-anchor mode; stays 0 when the dialog has no
     * arguments.
     */
    private int joinType;
    /**
     * The anchor the join request targets; set from arguments, from the first list item, or from
     * the latest selection.
     */
    private int anchorUserIdx;
    /**
     * Written only by onJoinSuccess and onJoinError and read only by single-anchor setup; the
     * default 0 leaves the join button enabled.
     */
    private int joinResult;
    private DialogJoinFansGroupBinding binding;

    @Override
    public void onItemClick(ViewGroup parent, View itemView, Object o, int position) {
        // Items come from VoiceStarAnchorAdapter, which holds only VoiceStarAnchor objects, so the
        // cast matches the adapter's data.
        onAnchorSelected(parent, itemView, (VoiceStarAnchor) o, position);
    }

    public JoinFansGroupDF() {
    }

    public static JoinFansGroupDF createForJoin() {
        JoinFansGroupDF df = new JoinFansGroupDF();
        Bundle bundle = new Bundle();
        bundle.putInt("join_type", 1); // 从主播列表选择主播进行加入
        df.setArguments(bundle);
        return df;
    }

    public static JoinFansGroupDF createForAnchor(int anchorUserIdx) {
        JoinFansGroupDF df = new JoinFansGroupDF();
        Bundle bundle = new Bundle();
        bundle.putInt("join_type", 2); // 只查看单个主播，不可选
        bundle.putInt("anchor_user_idx", anchorUserIdx);
        df.setArguments(bundle);
        return df;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every clickable view in the layout reports to onButtonClick through this one listener.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_join_fans_group, container, false);
        binding.setClickListener(this::onButtonClick);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        roomViewModel = getViewModel(RoomViewModel.class);
        Bundle bundle = getArguments();
        // Without arguments neither mode is set up, so the views keep their layout defaults and no
        // request is sent.
        if (bundle != null) {
            joinType = bundle.getInt("join_type");
            if (joinType == 1) { // 主播列表
                binding.tvRoomName.setText(roomViewModel.getRoomName());
                binding.rvAnchorList.setVisibility(View.VISIBLE);
                binding.layoutAnchorInfo.setVisibility(View.GONE);
                requestAnchorList();
            } else { // 单个主播
                // Any join_type other than 1 lands here, including the 2 written by
                // createForAnchor.
                anchorUserIdx = bundle.getInt("anchor_user_idx");
                binding.rvAnchorList.setVisibility(View.INVISIBLE);
                binding.layoutAnchorInfo.setVisibility(View.VISIBLE);
                // Draws the button before the user info arrives, using joinResult as left by an
                // earlier membership check on this same instance.
                updateJoinButton(joinResult);
                requestUserInfo();
            }
        }
    }

    /**
     * 请求主播列表，用于选择加入粉丝团
     */
    private void requestAnchorList() {
        // RxLife.toMain delivers the result on the main thread and binds the subscription to this
        // fragment's lifecycle.
        LiveApi.getVoiceStarAnchors(User.get().getIdx(), roomViewModel.getRoomId())
                .to(RxLife.toMain(this))
                .subscribe(this::showAnchorList, JoinFansGroupDFErrorPredicate.INSTANCE);
    }

    /**
     * 展示列表结果
     *
     * @param anchorList 主播列表
     */
    private void showAnchorList(VoiceStarAnchorList anchorList) {
        // Built before the emptiness check, so an empty reply still gets a list with no items; its
        // selection starts at 0.
        adapter = new VoiceStarAnchorAdapter(getContext(), anchorList.getResult());
        adapter.setItemClickListener(this);
        binding.rvAnchorList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        binding.rvAnchorList.setAdapter(adapter);

        // With no anchors the join button is hidden, and anchorUserIdx keeps whatever value it
        // had.
        if (anchorList.getResult() == null || anchorList.getResult().size() == 0) {
            binding.tvVoiceJoinFans.setVisibility(View.GONE);
        } else {
            binding.tvVoiceJoinFans.setVisibility(View.VISIBLE);
            // Picks the first anchor, matching the adapter's starting selection of 0, so the
            // highlighted item and the button state agree.
            updateJoinButton(anchorList.getResult().get(0).getIsJoinedFg());
            anchorUserIdx = anchorList.getResult().get(0).getUseridx();
        }
    }

    /**
     * 请求主播信息，用于查看粉丝团
     */
    private void requestUserInfo() {
        LiveApi.getUserInfo(anchorUserIdx, 1)
                .to(RxLife.toMain(this))
                .subscribe(this::showUserInfo, JoinFansGroupDFErrorPredicate2.INSTANCE);
    }

    /**
     * 展示主播信息
     *
     * @param userInfo 主播信息
     */
    private void showUserInfo(UserInfo userInfo) {
        // The flag is set only when fans-group base info is present; otherwise the view keeps its
        // default.
        if (userInfo != null && userInfo.getFgBaseInfo() != null) {
            binding.fansGroupFlag.setFansGroupFlag(userInfo.getFgBaseInfo().getFlagtype(), userInfo.getFgBaseInfo().getFgGroupName());
        }

        if (userInfo != null && userInfo.getUserBase().getBigPic() != null) {
            binding.ivAnchorHead.setImage(userInfo.getUserBase().getBigPic());
        }
    }

    /**
     * 根据请求结果显示粉丝团守护页或本弹窗
     *
     * @param fragmentManager 调用activity的FragmentManager
     * @param anchorIdx       被查看的主播useridx
     */
    public void joinFansGroup(FragmentManager fragmentManager, int anchorIdx) {
        // The outcome decides which dialog appears: a successful check opens RoomFansGroupGuardDF
        // for anchorIdx, and an error shows this dialog through the caller's manager. anchorIdx is
        // not stored here, so a single-anchor dialog still reads its anchor from its arguments.
        LiveApi.checkFansGroupJoin(User.get().getIdx(), anchorIdx)
                .to(RxLife.toMain(this))
                .subscribe(fansGroupBean -> onJoinSuccess(anchorIdx, fragmentManager, fansGroupBean), throwable -> onJoinError(fragmentManager, throwable));
    }

    /**
     * 请求加入粉丝团成功
     *
     * @param anchorIdx       被查看的主播useridx
     * @param fragmentManager 调用activity的FragmentManager
     * @param fansGroupBean   粉丝团类
     */
    private void onJoinSuccess(int anchorIdx, FragmentManager fragmentManager, FansGroupBean fansGroupBean) {
        // This instance was never shown, so it is not dismissed; the join state is kept on it.
        joinResult = 1;
        // Uses the caller's FragmentManager, because this instance has no manager of its own.
        RoomFansGroupGuardDF.createForAnchor(anchorIdx).show2(fragmentManager);
    }

    /**
     * 请求加入粉丝团失败
     *
     * @param fragmentManager 调用activity的FragmentManager
     * @param throwable       错误信息
     */
    private void onJoinError(FragmentManager fragmentManager, Throwable throwable) {
        // Reads the error message as a decimal code. Only code 101 resets joinResult to 0;
        // other codes, or a message that is not a code, keep the earlier value.
        try {
            // Example: a message of "101" sets joinResult to 0, so the button reads as joinable. A
            // null message also ends in the catch, because parseInt(null) throws
            // NumberFormatException.
            int error = Integer.parseInt(throwable.getLocalizedMessage());
            if (error == 101) {
                joinResult = 0;
            }
        } catch (NumberFormatException ignored) {
        }
        // The dialog is shown whatever the error code was.
        show2(fragmentManager); // 展示此弹窗
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart, after the dialog's window exists: a fixed 320 by 350 dp box in the
        // centre of the screen.
        applyWindowParams(Gravity.CENTER, DeviceUtil2.dpToPx(320), DeviceUtil2.dpToPx(350));
    }

    private void onButtonClick(View view) {
        // Ids not listed fall through and do nothing; the three explanation pages share one path
        // and differ only in the part after #.
        switch (view.getId()) {
            case R.id.iv_voice_fans_close:
                dismiss();
                break;
            case R.id.tv_voice_join_fans:
                submitJoin();
                break;
            case R.id.tv_voice_fans_medal:
                WebActivity.startIntent(getContext(), UrlConfig.getLiveUrl("/H5/FansGr/explain#exp01"));
                break;
            case R.id.tv_voice_fans_gift:
                WebActivity.startIntent(getContext(), UrlConfig.getLiveUrl("/H5/FansGr/explain#exp02"));
                break;
            case R.id.tv_voice_fans_near:
                WebActivity.startIntent(getContext(), UrlConfig.getLiveUrl("/H5/FansGr/explain#exp03"));
                break;
        }
    }

    private void submitJoin() {
        int roomId;
        // Room type 0 sends the room anchor's own room id, and any other type sends the current
        // room id; the type itself is also passed with the request.
        if (roomViewModel.roomType == 0) {
            // 使用主播房间号
            roomId = roomViewModel.getAnchor().getRoomId();
        } else {
            // 使用当前房间号
            roomId = roomViewModel.getRoomId();
        }
        // Errors only toast the message, and the button stays as it was.
        LiveApi.joinFansGroup(User.get().getIdx(), anchorUserIdx, roomId, roomViewModel.roomType)
                .to(RxLife.toMain(this))
                .subscribe(this::onJoinResponse, JoinFansGroupDF::logError);
    }

    private void onJoinResponse(String result) {
        // A null reply changes nothing. A non-null reply is shown as a toast and marks the anchor
        // as joined.
        if (result != null) {
            ToastUtils.showToast(result);
            updateJoinButton(1);
            if (joinType == 1) {
                // The adapter exists only in list mode, which is why joinType is checked. Flagging
                // the model means that selecting this anchor again redraws it as joined.
                adapter.getSelectedAnchor().setIsJoinedFg(1);
            }
        }
    }


    public void onAnchorSelected(ViewGroup parent, View view, VoiceStarAnchor anchor, int position) {
        // Clicking the item that is already selected does nothing. A full refresh is used because
        // both the old and the new item change their highlight.
        if (adapter.getSelectedPosition() != position) {
            adapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
            anchorUserIdx = anchor.getUseridx();
            updateJoinButton(anchor.getIsJoinedFg());
        }
    }

    /**
     * 根据当前主播是否已经加入渲染加入的按钮
     *
     * @param isJoined int 0 未加入 1已加入
     */
    private void updateJoinButton(int isJoined) {
        // Only 0 enables the button; 1 and any other value show the disabled joined text.
        if (isJoined == 0) {
            binding.tvVoiceJoinFans.setEnabled(true);
            binding.tvVoiceJoinFans.setText(R.string.join_fans_group_2000);
        } else {
            binding.tvVoiceJoinFans.setEnabled(false);
            binding.tvVoiceJoinFans.setText(R.string.has_join);
        }
    }


    /**
     * Toasts the throwable's message text.
     */
    private static void logError(Throwable throwable) {
        ToastUtils.showToast(throwable.getMessage());
    }

    /**
     * Returns false for every throwable.
     */
    private static boolean shouldIgnoreListError(Throwable throwable) {
        return false;
    }

    /**
     * Returns false for every throwable.
     */
    private static boolean shouldIgnoreUserInfoError(Throwable throwable) {
        return false;
    }

    // 供错误回调类调用
    public static boolean onUserInfoError(Throwable throwable) {
        return shouldIgnoreUserInfoError(throwable);
    }

    /**
     * Entry point used by JoinFansGroupDFErrorPredicate.onError.
     */
    public static boolean onAnchorListError(Throwable throwable) {
        return shouldIgnoreListError(throwable);
    }


}
