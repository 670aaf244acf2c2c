/*
 * Asks for a room password before entering a voice room. onCreate takes the activity-scoped
 * RoomViewModel, the view is inflated with this fragment as its click listener, and onViewCreated
 * disables submit and attaches the input and keyboard listeners. The password view reports its
 * length through EditStatusListener. Confirming passes the view model's room id, server id and
 * room type, together with the typed password, to RoomActivity.enterRoom. Cancelling hides the
 * keyboard and finishes the activity.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.databinding.VoicePasswordVerfyBinding;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.ui.voiceroom.view.VoicePwView;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.miaolive.util.KeyboardUtil;
import com.zalveren.miaolive.util.PasswordInputHelper;
import com.zalveren.multiwater.R;

public class VoicePwdFragment extends BaseFragment implements View.OnClickListener, VoicePwView.EditStatusListener {

    private VoicePasswordVerfyBinding binding;
    private PasswordInputHelper inputHelper;
    private RoomViewModel viewModel;

    /**
     * The arguments Bundle stays empty because the room details come from the shared view model.
     */
    public static VoicePwdFragment newInstance() {
        Bundle args = new Bundle();
        VoicePwdFragment fragment = new VoicePwdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getActivityVM(RoomViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.voice_password_verfy, container, false);
        binding.setClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Submit starts disabled until onInputLengthChanged reports an accepted length.
        binding.pwSubmitButton.setEnabled(false);
        binding.pwInput.setEditStatusListener(this);
        inputHelper = new PasswordInputHelper(binding.pwInput);
        // The keyboard height argument is ignored, and only whether the keyboard is shown moves
        // the container.
        inputHelper.setKeyboardListener((show, ht) -> updateBottomMargin(show));
    }

    private void updateBottomMargin(boolean show) {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.pwContainer.getLayoutParams();
        // A 100dp bottom margin lifts the input container while the keyboard is up, and 0 restores
        // its position once the keyboard is hidden.
        lp.setMargins(0, 0, 0, show ? DeviceUtil2.dpToPx(100.0F) : 0);
        binding.pwContainer.setLayoutParams(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the keyboard when this view is torn down so it does not stay open over whatever
        // shows next.
        KeyboardUtil.hideKeyboardActivity(getActivity());
    }

    @Override
    public void onClick(View v) {
        // This cast runs on every click and requires the host activity to be a RoomActivity.
        RoomActivity roomActivity = (RoomActivity) getActivity();
        switch (v.getId()) {
            case R.id.tv_cancel:
                KeyboardUtil.hideKeyboardActivity(getActivity());
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.tv_sure:
                roomActivity.enterRoom(viewModel.getRoomId(), viewModel.getServerId(), viewModel.roomType, binding.pwInput.getInputPw());
                break;
            default:
                break;
        }

    }

    @Override
    public void onInputLengthChanged(int length) {
        // Exactly 4 characters enable the submit button. Any other length disables it.
        binding.pwSubmitButton.setEnabled(length == 4);
    }
}
