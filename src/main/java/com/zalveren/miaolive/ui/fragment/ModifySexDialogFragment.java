/*
 * A dialog that lets the current user change their gender with two radio buttons and sends the
 * change over the shared socket. When the view is created, the cached User's sex seeds both
 * originalSex and selectedSex: 1 checks the male button, 0 checks the female button, and anything
 * else checks neither and uses -1. The radio listener then keeps selectedSex in sync. OK sends a
 * request only when the choice is set and differs from the original. The server's answer comes
 * back as an EventModifyGender on the main thread, which updates the cached User, notifies the
 * optional listener and closes the dialog.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.tg.base.common.NetworkUtils;
import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.databinding.ViewModifySexInformationBinding;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventModifyGender;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.util.ClickUtil;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.multiwater.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc:修改性别
 */

public class ModifySexDialogFragment extends BaseDialogFragment {

    private ViewModifySexInformationBinding binding;

    private OnGenderModifyListener listener;

    /**
     * Current radio choice: 1 for male, 0 for female, -1 when nothing is checked.
     */
    private int selectedSex = -1;
    /**
     * Sex held by the cached User when the dialog opened; OK compares against it so an unchanged
     * choice sends no request.
     */
    private int originalSex = -1;

    /**
     * Views bound by ModifySexDialogFragment_ViewBinding.
     */
    RadioGroup radioGroup;
    RadioButton radioMale, radioFemale;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here, before any OK click can send a request, so the EventModifyGender reply
        // can reach onEvent.
        registerEventBus();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewModifySexInformationBinding inflate = DataBindingUtil.inflate(inflater, R.layout.view_modify_sex_information, container, false);
        binding = inflate;
        // The layout's cancel and ok views call back into onClick through this listener.
        binding.setClickListener(this::onClick);
        return inflate.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // With no cached user the radio listener is never attached, so both sex fields stay at -1.
        if (User.get() == null) {
            return;
        }
        originalSex = User.get().getSex();
        if (originalSex == 1) {
            binding.rbMale.setChecked(true);
            binding.rbFemale.setChecked(false);
            selectedSex = 1;
        } else if (originalSex == 0) {
            binding.rbMale.setChecked(false);
            binding.rbFemale.setChecked(true);
            selectedSex = 0;
        } else {
            binding.rbMale.setChecked(false);
            binding.rbFemale.setChecked(false);
            selectedSex = -1;
        }
        // Attached only after the initial checked state and selectedSex have been set from the
        // user's sex.
        binding.rgSex.setOnCheckedChangeListener((group, checkedId) -> onSexChecked(group, checkedId));
    }

    private void onSexChecked(RadioGroup group, int checkedId) {
        // Any checked id other than the male button is treated as female (0).
        if (binding.rbMale.getId() == checkedId) {
            binding.rbMale.setChecked(true);
            binding.rbFemale.setChecked(false);
            selectedSex = 1;
        } else {
            binding.rbMale.setChecked(false);
            binding.rbFemale.setChecked(true);
            selectedSex = 0;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModifyGender event) {
        // Status 1 means success; on success further gender edits are blocked on the cached User
        // and the returned gender is stored before the listener hears it.
        if (event.getnStatus() == 1) {
            ToastUtils.showToast(getActivity().getString(R.string.modify_success));
            User.get().setCanModGender(false);
            User.get().setSex(event.getnGender());

            if (listener != null) {
                listener.modifyGender(event.getnGender());
            }
        } else {
            ToastUtils.showToast(getActivity().getString(R.string.modify_failed));
        }
        // Closes the dialog after both success and failure, with state loss allowed.
        dismissAllowingStateLoss();
    }


    public void onClick(View view) {
        // Repeated fast taps are dropped, so a double tap on OK sends at most one request.
        if (ClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.cancel:
                dismissAllowingStateLoss();
                break;
            case R.id.ok:
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    ToastUtils.showToast(R.string.network_error);
                    return;
                }
                // An unchanged choice only shows a toast naming the current sex: the male text for
                // 1, the female text for any other value.
                if (originalSex == selectedSex) {
                    String messageToast = (selectedSex == 1 ? true : false) ?
                            getActivity().getString(R.string.current_sex_boy) : getActivity().getString(R.string.current_sex_girl);
                    ToastUtils.showToast(messageToast);
                } else if (selectedSex == -1) {
                    ToastUtils.showToast(getActivity().getString(R.string.choose_sex));
                } else {
                    // Fire-and-forget; the outcome arrives later through onEvent, not here.
                    BaseSocket.getInstance().changeUserGender(selectedSex);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            // Done in onStart because the dialog window exists by then; width is fixed at 295dp
            // converted to pixels and height wraps the content.
            window.setLayout(DeviceUtil2.dpToPx(295.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(R.drawable.shape_white_5dp);
        }
    }


    /**
     * Holds a single callback for successful gender changes; a later call replaces the earlier
     * listener.
     */
    public void addDismissListener(OnGenderModifyListener listener) {
        this.listener = listener;
    }

    public interface OnGenderModifyListener {
        void modifyGender(int gender);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
