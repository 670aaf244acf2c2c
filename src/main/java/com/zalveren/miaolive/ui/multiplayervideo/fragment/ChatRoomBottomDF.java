/*
 * Shows a bottom sheet of actions on one room user identified by dialogIdx and sends each chosen
 * action to the room server through BaseSocket. The static factories pack the arguments, and
 * onCreate resolves the target against RoomViewModel. onViewCreated then decides which buttons
 * appear and which 0 or 1 value each toggle will send, based on the viewer's led and level, the
 * target's led and the room type. handleClick rechecks that the target is still in the room or on
 * a mic, sends the command and closes the sheet. Seal state is kept through OnlineUserManager.
 */
package com.zalveren.miaolive.ui.multiplayervideo.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.rxjava.rxlife.RxLife;
import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.base.BaseBottomSheetDialogFragment;
import com.zalveren.miaolive.databinding.ChatBottomHandleBinding;
import com.zalveren.miaolive.manager.OnlineUserManager;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.UserInfo;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.ReportActivity;
import com.zalveren.miaolive.ui.fragment.SealDialogFragment;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.multiwater.R;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

public class ChatRoomBottomDF extends BaseBottomSheetDialogFragment {
    /**
     * 要操作的用户的idx
     */
    private int dialogIdx;

    /**
     * 操作类型
     */
    private int dialogType;

    /**
     * 操作类型
     */
    private int managerAction = 0, ownAction = 0;

    /**
     * 要操作的用户
     */
    private UserInfo userInfo;
    /**
     * Told before a private-message event is posted and before a kick is sent; it is set through
     * addDismissListener and may stay null.
     */
    private OnCloseListener closeListener;
    /**
     * The anchor entry when isAnchor is true, otherwise the room-user entry, or an empty
     * placeholder for voice-room managers; null means the user has left.
     */
    private RoomUser roomUser;
    // 对应主播位置
    private int micIndex;
    private boolean isAnchor;
    // 是否封禁
    private boolean isSealed;
    /**
     * Each holds the 0 or 1 that the next click sends. Each is 0 when the seat is locked or the
     * audio is on and 1 otherwise, and stays 0 if no matching record was found.
     */
    private int lockState, micOpenState, muteState;

    /**
     * Taken from getActivity() in onCreate and used later to start the report screen.
     */
    private FragmentActivity activity;
    private RoomViewModel roomViewModel;
    private ChatBottomHandleBinding binding;

    /**
     * Passes type 1 and an explicit seat, so onCreate skips the seat lookup.
     */
    public static ChatRoomBottomDF newInstanceWithType(int dialogIdx, UserInfo userInfo, int micIndex) {
        return newInstance(1,dialogIdx, userInfo,micIndex);
    }

    /**
     * Passes -1 as the seat, which onCreate replaces with the seat the view model finds for
     * dialogIdx.
     */
    public static ChatRoomBottomDF newInstanceForUser(int dialogType, int dialogIdx, UserInfo userInfo) {
        return newInstance(dialogType, dialogIdx,userInfo, -1);
    }

    public static ChatRoomBottomDF newInstance(int dialogTytpe, int idx, UserInfo userInfo, int micIndex) {
        ChatRoomBottomDF bottomDialogFragment = new ChatRoomBottomDF();
        Bundle arg = new Bundle();
        arg.putSerializable("dialog_userInfo", userInfo);
        arg.putInt("bottom_dialog_type", dialogTytpe);
        arg.putInt("dialog_idx", idx);
        arg.putInt("voice_index",micIndex);
        bottomDialogFragment.setArguments(arg);
        return bottomDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = new WeakReference<>(getActivity()).get();
        Bundle arg = getArguments();
        if (arg != null) {
            dialogIdx = arg.getInt("dialog_idx", 0);
            userInfo = (UserInfo) arg.getSerializable("dialog_userInfo");
            // Resolved only when arguments exist, because every lookup below goes through it.
            roomViewModel = getViewModel(RoomViewModel.class);

            dialogType = arg.getInt("bottom_dialog_type", 0);
            //对应的麦位
            micIndex = arg.getInt("voice_index",-1);
            // -1 means no seat was passed. For example, newInstanceForUser(t, 25, info) leads to
            // getIndexAnchor(25).
            micIndex = micIndex == -1  ? roomViewModel.getIndexAnchor(dialogIdx) : micIndex;
            // An idx of 0 or below is never treated as an anchor.
            isAnchor =  dialogIdx > 0 && roomViewModel.findAnchorById(dialogIdx) != null;
            roomUser = isAnchor ? roomViewModel.findAnchorById(dialogIdx) : roomViewModel.findRoomUserById(dialogIdx);
            RoomUser roomUser1 = roomViewModel.findRoomUserById(dialogIdx);
            // When the target is also in the room-user list, that entry's led is copied onto
            // roomUser. So for an anchor, userLev in onViewCreated comes from the room-user entry.
            if (roomUser1!=null){
                roomUser.setLed(roomUser1.getLed());
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout routes every button click to handleClick through the bound handler.
        binding = DataBindingUtil.inflate(inflater, R.layout.chat_bottom_handle, container, false);
        binding.setOnClick(this::handleClick);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // isSealed comes from OnlineUserManager membership and sets the seal button's text.
        isSealed = OnlineUserManager.getInstance().containsUser(dialogIdx);
        if (isSealed) {
            binding.bottomHandleSeal.setText(R.string.dispelling);
        } else {
            binding.bottomHandleSeal.setText(R.string.seal);
        }

        // Type 2 shows only the base buttons: invite is hidden, user info is fetched, and none of
        // the role checks below run.
        if (dialogType == 2) {
            binding.bottomHandleInvite.setVisibility(View.GONE);
            loadUserInfo(dialogIdx);
            return;
        }

        // A voice-room manager whose target has no record gets an empty RoomUser, so the sheet
        // stays open. The invite branches that test getIdx() == 0 then handle it.
        if (roomUser == null && roomViewModel.roomType == 2
                && User.get().isManagerVoiceNoSuper()) {
            roomUser = new RoomUser();
        }
        //用户离开房间
        if (roomUser == null) {
            ToastUtils.showToast("用户已经离开");
            dismissAllowingStateLoss();
            return;
        }

        // Seal and report stay only for a positive idx. Info is fetched only while the target is
        // unsealed, because toggleSeal needs userInfo only to add a seal.
        if (roomUser.getIdx() > 0) {
            if (!isSealed) loadUserInfo(dialogIdx);//获取用户的信息
        } else {
            binding.bottomHandleSeal.setVisibility(View.GONE);//封禁按钮隐藏
            binding.bottomHandleReport.setVisibility(View.GONE);//举报按钮隐藏
        }

        // visitorledLevel is the viewer's led and userLev is the target's; the checks below
        // compare both with fixed values.
        int visitorledLevel = User.get().getLed();
        int userLev = roomUser.getLed();
        // && binds tighter than ||, so this reads as (roomType 1 and isManagerNoSuper) or
        // (roomType 2 and isManagerVoiceNoSuper).
        if (roomViewModel.roomType == 1 && User.get().isManagerNoSuper()
                || roomViewModel.roomType == 2 && User.get().isManagerVoiceNoSuper()) {
            binding.bottomHandleInvite.setVisibility(View.VISIBLE);
            if (isAnchor) {
                binding.bottomHandleInvite.setText(roomViewModel.roomType == 1 ? R.string.chat_downmic : R.string.down_mic_voice);
            } else {
                if (roomViewModel.roomType == 2 && User.get().isManagerVoiceNoSuper()) {
                    // A real target gets the seat-invite wording, while the idx-0 placeholder gets
                    // the plain invite text.
                    if (roomUser.getIdx() != 0) {
                        binding.bottomHandleInvite.setText(R.string.invite_mic_voice);
                    } else {
                        binding.bottomHandleInvite.setText(R.string.invite);
                    }
                } else {
                    binding.bottomHandleInvite.setText(roomViewModel.roomType == 1 ? R.string.invite_mic : R.string.invite_mic_voice);
                }
            }
            //闭麦功能
            updateVoiceButton();
        } else binding.bottomHandleInvite.setVisibility(View.GONE);


        // Shown only for an anchor opened with type 0; newInstanceWithType always passes 1, so its
        // sheets never show it.
        if (isAnchor && dialogType == 0) {
            binding.bottomHandleSend.setVisibility(View.VISIBLE);
        } else {
            binding.bottomHandleSend.setVisibility(View.GONE);
        }

        // 设置管理
        if ((visitorledLevel == 100 || visitorledLevel == 90)
                && roomUser.getLevel() > 0 && User.get().getLevel() != 130) {
            // Needs viewer led 100 or 90, a target level above 0 and a viewer level other than
            // 130. A target led of 50 offers cancel (managerAction 0); any other led offers grant
            // (1).
            binding.bottomHandleManager.setVisibility(View.VISIBLE);
            if (userLev == 50) {
                managerAction = 0;
                binding.bottomHandleManager.setText(R.string.chat_cancel_manager);//取消管理
            } else {
                managerAction = 1;
                binding.bottomHandleManager.setText(R.string.chat_do_manager);//设置管理
            }
        }

        // 设置厅主
        if (visitorledLevel == 100 && User.get().getLevel() != 130
                && roomUser.getLevel() > 0 && roomViewModel.roomType == 2) {
            // Additionally needs viewer led 100 and roomType 2. A target led of 90 offers cancel
            // (ownAction 0); any other led offers grant (1).
            binding.bottomHandleOwn.setVisibility(View.VISIBLE);
            if (userLev == 90) {
                ownAction = 0;
                binding.bottomHandleOwn.setText(R.string.chat_cancel_own);//取消设置为厅主
            } else {
                ownAction = 1;
                binding.bottomHandleOwn.setText(R.string.chat_do_own);//设置为厅主
            }
        }

        //踢出房间
        if (roomUser.getIdx() > 0 && (
                (visitorledLevel == 100 && dialogIdx != User.get().getIdx())
                        || (visitorledLevel == 60 && userLev != 100 && userLev != 60)
                        || (visitorledLevel == 50 && userLev != 100 && userLev != 60 && userLev != 50 && roomViewModel.roomType != 2)
                        || User.get().getLevel() == 130)) {
            // Kick and block appear together. For example, with viewer led 60, a target led of 50
            // shows them but 60 or 100 does not. Viewer level 130 shows them for any target with a
            // positive idx.
            binding.kickOut.setVisibility(View.VISIBLE);
            binding.block.setVisibility(View.VISIBLE);
        }
        // These run on every path that reaches here, because each sets its own visibility from
        // roomType 2 and isManagerVoiceNoSuper.
        updateMicButton();
        updateLockButton();
    }

    /**
     * Sends 31016 with the viewer's own idx in both id slots plus the resolved seat. The
     * non-anchor invite in handleClick instead passes dialogIdx as the second id. This method
     * dismisses the sheet itself.
     */
    private void sendInviteRequest() {
        BaseSocket.getInstance().sendMsg(
                31016,
                User.get().getIdx(),
                User.get().getIdx(),
                micIndex,
                0, 1,
                new byte[32], 1);
        dismissAllowingStateLoss();

    }

    /**
     * Cases that break reach the dismissal after the switch. The idx-0 invite returns after
     * sendInviteRequest has dismissed, and the phoneType 5 returns leave the sheet open.
     */
    public void handleClick(View view) {
        int cmd;
        switch (view.getId()) {
            // Sends the lockState chosen by updateLockButton for micIndex without rechecking the
            // seat.
            case R.id.bottom_close_seat:
                //锁麦
                BaseSocket.getInstance().sendMsg(31027, micIndex, lockState);
                break;
            // Sends the micOpenState chosen by updateMicButton for the same seat.
            case R.id.bottom_open_mic:
                //开关麦克风
                BaseSocket.getInstance().sendMsg(31025, micIndex, micOpenState);
                break;
            case R.id.bottom_handle_send:// 私信
                if (!checkUserInRoom()) {
                    break;
                }
                if (closeListener != null) {
                    // The listener runs before the 10001 event carrying roomUser is posted on the
                    // default EventBus.
                    closeListener.onCloseDialog();
                }
                EventBus.getDefault().post(new EventRoomMessage(10001, roomUser));
                break;
            case R.id.bottom_handle_invite:// 邀请上麦
                //音频房和主播
                if (roomViewModel.roomType == 2 &&
                        this.roomUser.getIdx() == 0 && User.get().isManagerVoiceNoSuper()) {
                    // A target with idx 0, such as the placeholder made in onViewCreated, skips
                    // the room check and sends the self-addressed invite.
                    sendInviteRequest();
                    return;
                }
                if (!checkUserInRoom()) {
                    break;
                }

                if (isAnchor) {
                    // Anchors get 31018 in roomType 2 and 30021 otherwise, and the send waits on
                    // checkAnchorOnMic.
                    cmd = roomViewModel.roomType == 2 ? 31018 : 30021;

                    if (!checkAnchorOnMic()) {
                        break;
                    }
                    BaseSocket.getInstance().sendMsg(cmd, User.get().getIdx(), dialogIdx, micIndex);
                } else {//邀请非麦上用户
                    // Non-anchors get 31016 or 30015; the fifth argument is 0 in roomType 2 and 1
                    // otherwise.
                    cmd = roomViewModel.roomType == 2 ? 31016 : 30015;
                    BaseSocket.getInstance().sendMsg(cmd, User.get().getIdx(), dialogIdx,
                            micIndex, roomViewModel.roomType == 2 ? 0 : 1, 1, new byte[32], 1);
                }
                break;
            case R.id.bottom_handle_mute:// 禁麦/开麦
                if (!checkUserInRoom()) {
                    break;
                }
                if (!checkAnchorOnMic()) {
                    break;
                }
                // roomType 2 shares 31025 with the open-mic button. muteState comes from
                // updateVoiceButton, which runs only in the manager branch, so it is 0 otherwise.
                cmd = roomViewModel.roomType == 2 ? 31025 : 30020;
                BaseSocket.getInstance().sendMsg(cmd, micIndex, muteState);
                break;
            case R.id.bottom_handle_seal:// 封禁 解封
                showSealDialog();
                break;
            case R.id.bottom_handle_manager:// 设置/取消管理员
                // A phoneType 5 target gets only a toast, and the return keeps the sheet open.
                if (roomUser.getPhoneType() == 5) {
                    ToastUtils.showToast(getString(R.string.char_room_admin_limit));
                    return;
                }
                // roomType 1 sends 1070 with managerAction. roomType 2 sends 1075 with
                // managerAction and 50, the same led onViewCreated tests to offer cancel. Other
                // room types send nothing.
                if (roomViewModel.roomType == 1) {
                    BaseSocket.getInstance().sendMsg(1070,
                            roomViewModel.getRoomId(), roomViewModel.getServerId(),
                            User.get().getIdx(), dialogIdx, managerAction);
                } else if (roomViewModel.roomType == 2) {
                    BaseSocket.getInstance().sendMsg(1075,
                            roomViewModel.getRoomId(), roomViewModel.getServerId(),
                            User.get().getIdx(), dialogIdx, managerAction, 50);
                }
                break;
            case R.id.bottom_handle_own:// 设置/取消厅主
                if (roomUser.getPhoneType() == 5) {
                    ToastUtils.showToast(getString(R.string.char_room_admin_limit));
                    return;
                }
                // Uses the same 1075 command with 90, the led that onViewCreated checks to offer
                // cancel.
                BaseSocket.getInstance().sendMsg(1075,
                        roomViewModel.getRoomId(), roomViewModel.getServerId(),
                        User.get().getIdx(), dialogIdx, ownAction, 90);
                break;
            case R.id.bottom_handle_report:// 举报
                activity.startActivity(new Intent(activity, ReportActivity.class));
                break;
            case R.id.kick_out:// T出房间
                if (getActivity() != null) {
                    if (!checkUserInRoom()) break;
                    // The dialog is built on the activity, so it stays up after this sheet is
                    // dismissed below, and onKickConfirm runs when OK is pressed.
                    new AlertDialog.Builder(getActivity())
                            .setMessage(getResources().getString(R.string.kick_out_confirm))
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.ok, this::onKickConfirm)
                            .show();
                }
                break;
            case R.id.block:// 聊天屏蔽
                if (!checkUserInRoom()) {
                    break;
                }
                BaseSocket.getInstance().blockChat(dialogIdx);
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
        dismissAllowingStateLoss();
    }

    /**
     * Notifies the listener first, then asks the socket to kick roomUser by its idx.
     */
    private void onKickConfirm(DialogInterface dialogInterface, int i) {
        if (closeListener != null) {
            closeListener.onCloseDialog();
        }
        BaseSocket.getInstance().kickOutUser(roomUser.getIdx());
    }

    private void showSealDialog() {
        SealDialogFragment sealDialog = new SealDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("seal_idx", dialogIdx);
        bundle.putBoolean("seal_is_seal", isSealed);
        sealDialog.setArguments(bundle);
        sealDialog.show(getParentFragmentManager(), "dialog_seal_fragment");
        // The callback is attached after show(); SealDialogFragment calls toggleSeal through it.
        sealDialog.setCallback(this::toggleSeal);
    }

    private void toggleSeal() {
        // Removal uses dialogIdx, while adding needs userInfo. When userInfo is null nothing is
        // added, yet isSealed still flips and the success toast shows.
        if (isSealed) {
            OnlineUserManager.getInstance().removeUser(dialogIdx);
        } else if (userInfo != null) {
            OnlineUserManager.getInstance().addUser(userInfo);
        }
        isSealed = !isSealed;
        ToastUtils.showToast(isSealed ? R.string.seal_success : R.string.already_dispelling);
    }

    /**
     * 远程获取用户信息
     *
     * @param idx 用户id
     */
    private void loadUserInfo(int idx) {
        // Skips the request when userInfo came from the arguments or an earlier fetch filled it.
        if (userInfo != null) {
            return;
        }

        // On the type-2 path this runs before roomUser's null check, so platform falls back to 1.
        int platform = roomUser != null ? roomUser.getPlatform() : 1;
        // Results go to setUserInfo and errors to isIgnorableError, whose boolean the consumer
        // drops, so a failed fetch leaves userInfo null.
        LiveApi.getUserInfo(idx, platform).to(RxLife.toMain(this))
                .subscribe(this::setUserInfo, ChatRoomBottomDF::isIgnorableError);
    }

    private void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Serves as the error consumer and returns false for every throwable.
     */
    static boolean isIgnorableError(Throwable t) throws Exception{
        return false;
    }


    /**
     * Shows a user-left toast and returns false once dialogIdx is no longer in the room-user list.
     */
    private boolean checkUserInRoom() {
        if (roomViewModel.findRoomUserById(dialogIdx) == null) {
            ToastUtils.showToast(R.string.user_leave);
            return false;
        }
        return true;
    }

    /**
     * Shows a left-mic toast and returns false once dialogIdx is no longer listed as an anchor.
     */
    private boolean checkAnchorOnMic() {
        if (roomViewModel.findAnchorById(dialogIdx) == null) {
            ToastUtils.showToast(R.string.user_leave_mic);
            return false;
        }
        return true;
    }

    private void updateVoiceButton() {
        // The mute button shows only in roomType 1 for an anchor. Audio on gives muteState 0 with
        // the close label, and audio off gives 1.
        binding.bottomHandleMute.setVisibility(roomViewModel.roomType == 1 && isAnchor ? View.VISIBLE : View.GONE);
        if (roomUser != null) {
            if (roomUser.isAudioOn()) {
                muteState = 0;
                binding.bottomHandleMute.setText(R.string.chat_close_voice);
            } else {
                muteState = 1;
                binding.bottomHandleMute.setText(R.string.chat_open_voice);
            }
        }
    }

    private void updateMicButton() {
        binding.bottomOpenMic.setVisibility(roomViewModel.roomType == 2 &&
                User.get().isManagerVoiceNoSuper() ? View.VISIBLE : View.GONE);
        // Reads whoever holds seat micIndex, not necessarily the target. On an empty seat,
        // micOpenState keeps 0 and the text is unchanged.
        RoomUser user = roomViewModel.getAnchorWithPhoneNo(micIndex);
        if (user != null) {
            if (user.isAudioOn()) {
                micOpenState = 0;
                binding.bottomOpenMic.setText(R.string.voice_close_voice);
            } else {
                micOpenState = 1;
                binding.bottomOpenMic.setText(R.string.chat_open_voice);
            }
        }
    }

    private void updateLockButton() {
        binding.bottomCloseSeat.setVisibility(roomViewModel.roomType == 2 &&
                User.get().isManagerVoiceNoSuper() ? View.VISIBLE : View.GONE);
        // A locked seat gives lockState 0 with the unlock label, and an unlocked seat gives 1 with
        // the lock label.
        RoomUser user = roomViewModel.getAnchorWithPhoneNo(micIndex);
        if (user != null) {
            if (user.isLock()) {
                lockState = 0;
                binding.bottomCloseSeat.setText("解锁");
            } else {
                lockState = 1;
                binding.bottomCloseSeat.setText("锁麦");
            }
        }
    }

    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    public void addDismissListener(OnCloseListener listener) {
        this.closeListener = listener;
    }

    public interface OnCloseListener {
        void onCloseDialog();
    }
}
