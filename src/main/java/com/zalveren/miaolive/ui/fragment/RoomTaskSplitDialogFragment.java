/*
 * Shows a full-screen translucent dialog that cannot be cancelled and displays a reward amount
 * from its arguments. Pressing the OK button reveals a red packet layout and feeds it 30 animator
 * steps from a background thread through a main-thread Handler. When the red packet layout is
 * dismissed, the fragment dismisses itself and notifies SplitFinishListener if one is set.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.zalveren.miaolive.databinding.FragmentSplitRoomTaskBinding;
import com.zalveren.miaolive.util.ClickUtil;
import com.zalveren.miaolive.util.TextFormat;
import com.zalveren.miaolive.ui.view.SBRedPacketRelativeLayout;
import com.zalveren.multiwater.R;

public class RoomTaskSplitDialogFragment extends DialogFragment implements View.OnClickListener {
    private FragmentSplitRoomTaskBinding binding;
    private int reward;
    private int cashType;
    /**
     * Created when the fragment is constructed, so posted work runs on that thread's looper, which
     * is where the animator steps touch views.
     */
    private Handler handler = new Handler();


    public interface SplitFinishListener {
        void onSplitFinished();
    }

    private SplitFinishListener listener;
    private int animWidth;

    /**
     * Views bound by RoomTaskSplitDialogFragment_ViewBinding.
     */
    RelativeLayout rl_red;
    TextView tvMoney;
    SBRedPacketRelativeLayout rlSdAnim;
    Button btnOk;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Requires arguments, because getArguments returning null would throw here. Missing
        // "reward" or "cashtype" keys read as 0.
        reward = bundle.getInt("reward");
        cashType = bundle.getInt("cashtype");
        // Together with setCanceledOnTouchOutside(false) in onViewCreated, neither back nor an
        // outside tap closes the dialog; only the red packet dismissal does.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_split_room_task, container, false);
        binding.setClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);
        binding.redPacketLayout.setJinbi(false);

        // A cashType of 1 formats the reward through TextFormat.roundToTwoDecimals into the money
        // string. Any other value shows the raw integer with the coin string.
        if (cashType == 1) {
            float temp = TextFormat.roundToTwoDecimals(reward);
            binding.descriptionText.setText(getString(R.string.coin_num_money, String.valueOf(temp)));
        } else {
            binding.descriptionText.setText(getString(R.string.coin_num, reward));
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        // FLAG_TRANSLUCENT_STATUS exists from API 19, so older devices keep the default status
        // bar.
        if (Build.VERSION.SDK_INT >= 19) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped, and only the btn_ok id starts the split.
        if (ClickUtil.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_ok) {
            startSplit();
        }
    }

    private void startSplit() {
        // Disables the button first. The visibility check then makes any later call return early
        // once the red packet is showing.
        binding.confirmButton.setEnabled(false);
        if (binding.redPacketLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        binding.redPacketLayout.setVisibility(View.VISIBLE);
        // The width is read on the UI thread before the worker starts, so each animator step
        // receives the same width.
        animWidth = binding.taskRoot.getWidth();
        binding.redPacketLayout.setOnDismissListener(dialog -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onSplitFinished();
            }
        });

        new Thread(() -> {
            // Posts 30 steps about 30 ms apart, roughly 900 ms in total. An interrupt ends the
            // loop early.
            for (int i = 0; i < 30; i++) {
                try {
                    if (binding.redPacketLayout != null) {
                        handler.post(() -> binding.redPacketLayout.addAnimator(animWidth));
                        Thread.sleep(30);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and relies on binding still being set from onCreateView.
        binding.redPacketLayout.clearAnimation();
    }
}
