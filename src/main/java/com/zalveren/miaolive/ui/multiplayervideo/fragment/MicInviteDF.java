/*
 * Dialog inviting the user onto a mic slot. onViewCreated reads back the user and slot index that
 * newInstance put in the arguments, shows the invite text with the name highlighted, and starts a
 * 60-second auto-close timer. Clicking either option stores that view's tag as selectedType and
 * starts a permission check. On some brands and on pre-Marshmallow systems the hardware is probed
 * directly first, and a settings dialog is offered if the probe fails; otherwise PermissionX
 * requests the permissions. When all are granted, the listener set by addDismissListener learns
 * whether video was chosen, and the dialog closes after any permission result.
 */
package com.zalveren.miaolive.ui.multiplayervideo.fragment;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.databinding.FragmentMicInviteBinding;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.third.settings.SettingsJumper;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.util.DeviceUtil;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.miaolive.util.SpanText;
import com.zalveren.multiwater.R;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 主播邀请上麦
 */
public class MicInviteDF extends BaseDialogFragment implements View.OnClickListener {

	private FragmentMicInviteBinding binding;
	private RoomUser roomUser;
	/**
	 * Parsed from the clicked view's tag: 0 asks only for the microphone, 1 is reported to the
	 * listener as video, and any other number asks for camera and microphone but reports false.
	 */
	private int selectedType;
	private int upMicIndex;
	private OnSelectListener selectListener;

	/**
	 * The index is read back with a default of -1 when the key is absent.
	 */
	public static MicInviteDF newInstance(RoomUser roomUser, int index) {
		Bundle args = new Bundle();
		args.putParcelable("dialog_userInfo", roomUser);
		args.putInt("dialog_upmic_index", index);
		MicInviteDF invite = new MicInviteDF();
		invite.setArguments(args);
		return invite;
	}


	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mic_invite, container, false);
		return binding.getRoot();

	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (getArguments() != null) {
			roomUser = getArguments().getParcelable("dialog_userInfo");
			upMicIndex = getArguments().getInt("dialog_upmic_index", -1);
		}
		binding.noShowText.setOnClickListener(this);
		binding.showText.setOnClickListener(this);
		// roomUser is dereferenced without a check, so the arguments must carry the user under
		// dialog_userInfo.
		setInviteText(roomUser.getNickname());
		startCountdown();
	}


	/**
	 * Colours characters 0 to name.length() of the formatted title, which lines up with the name
	 * only when the mic_invite text starts with it; for the name Amy, the first three characters
	 * are coloured.
	 */
	private void setInviteText(String name) {
		if (TextUtils.isEmpty(name)) {
			name = getResources().getString(R.string.user_secret);
		}
		String title = getResources().getString(R.string.mic_invite, name);
		String nameStr = name;
		binding.titleText.setText(SpanText.foregroundSpan(title, 0, nameStr.length(), getResources().getColor(R.color.color_ff5b44), 17));
	}


	@Override
	public void onClick(View v) {
		// Each clickable view must carry a String tag holding an integer, or the cast or parseInt
		// throws.
		selectedType = Integer.parseInt((String) v.getTag());
		requestMicPermission();
	}

	private void requestMicPermission(){
		boolean isD10wHTC = "htc".equals(Build.BRAND) && DeviceUtil2.isHtcD10w() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
		String[] permissionAry = new String[]{ Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

		boolean isVivoPush = "vivo".equals(Build.BRAND);
		boolean isOppoPush = "OPPO".equals(Build.BRAND);
		boolean isMeizuPush = "Meizu".equals(Build.BRAND);
		boolean isHtc = isD10wHTC;
		boolean isMeitu = "Meitu".equals(Build.BRAND);
		boolean mlatform = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
		boolean checkCamera = false;

		// 这些机型及6.0以下系统先直接检测相机/麦克风是否可用，HTC D10w 只检测相机
		if (isVivoPush || isOppoPush|| isMeizuPush || isHtc || isMeitu || !mlatform) {
			if (isD10wHTC) {
				checkCamera = DeviceUtil.isCameraAllowed();
			} else {
				checkCamera = DeviceUtil.isAudioAllowed() && DeviceUtil.isCameraAllowed();
			}
			// A failed probe shows the settings dialog and returns before PermissionX is ever
			// called.
			if (!checkCamera) {
				SettingsJumper.showSettingsDialog(this, R.string.live_permission_explanation, R.string.setting, R.string.cancel, null);
				return;
			}
		}


		int msgResId = R.string.chat_permission_explanation;
		if (selectedType == 0) {
			permissionAry = new String[]{Manifest.permission.RECORD_AUDIO};
			msgResId = R.string.permission_audio_record;
		}
		// msgResId is reassigned above, so the lambda captures this final copy instead.
		final int msgId = msgResId;
		PermissionX.init(this).permissions(permissionAry)
				.onExplainRequestReason((deniedScope, list) -> showPermissionRationale(msgId, deniedScope, list))
				.onForwardToSettings((forwardScope, list) -> showSettingsRationale(forwardScope, list))
				.request((allGranted, grantedList, deniedList) -> onPermissionResult(allGranted, grantedList, deniedList));
	}

	private void showPermissionRationale(int messageResId, ExplainScope scope, List<String> deniedList) {
		scope.showRequestReasonDialog(deniedList, getString(messageResId), getString(R.string.ok), getString(R.string.cancel));
	}

	private void showSettingsRationale(ForwardScope scope, List<String> deniedList) {
		scope.showForwardToSettingsDialog(deniedList, getString(R.string.permission_setting), getString(R.string.ok), getString(R.string.cancel));
	}

	/**
	 * The granted and denied lists are not inspected; the dialog closes whether or not permission
	 * was granted.
	 */
	private void onPermissionResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
		if (allGranted && selectListener != null) {
			selectListener.onSelectListener(selectedType == 1);
		}
		dismissAllowingStateLoss();
	}




	/**
	 * Emits 1 through 60 on the main thread, the first value at once and then one per second;
	 * RxLife and addDisposable tie the subscription to this dialog.
	 */
	private void startCountdown() {
		addDisposable(Observable.intervalRange(1L, 60L, 0L, 1L, TimeUnit.SECONDS)
				.to(RxLife.toMain(this))
				.subscribe(this::onCountdownTick));
	}

	private void onCountdownTick(Long second) throws Throwable {
		// The value 60 arrives about 59 seconds after the dialog opens.
		if (second == 60L) {
			dismiss();
		}
	}

	/**
	 * Must be set before a click completes the permission flow, otherwise a grant only closes the
	 * dialog; returns this for chaining.
	 */
	MicInviteDF addDismissListener(OnSelectListener listener) {
		this.selectListener = listener;
		return this;
	}


	public interface OnSelectListener {

		void onSelectListener(boolean isVideo);
	}


}
