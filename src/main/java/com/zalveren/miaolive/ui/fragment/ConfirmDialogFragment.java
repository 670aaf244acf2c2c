/*
 * Centered confirmation dialog with a message and two buttons. newInstance stores the three texts
 * in the arguments, onCreate reads them back, and onViewCreated writes them to the bound views, so
 * the texts survive recreation. The listener lives only in a field and must be set again on a
 * recreated instance. Button clicks go to the ConfirmListener, and the Listener interface is
 * adapted onto it.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zalveren.miaolive.databinding.FragmentConfirmDialogBinding;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.multiwater.R;

public class ConfirmDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private FragmentConfirmDialogBinding binding;
    private ConfirmListener listener;

    private String message;
    private String negativeText;
    private String positiveText;

    public static ConfirmDialogFragment newInstance(@NonNull String message, @NonNull String negativeText, @NonNull String positiveText) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putString("negativeButton", negativeText);
        args.putString("positiveButton", positiveText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // Null when built without newInstance; the fields then stay null and the views show empty
        // text.
        if (arguments != null) {
            this.message = arguments.getString("message");
            this.negativeText = arguments.getString("negativeButton");
            this.positiveText = arguments.getString("positiveButton");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_confirm_dialog, container, false);
        binding.setClickListener(this);
        // The layout's click handler is this fragment, so both buttons arrive in onClick.
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        refreshViews();
    }

    /**
     * Needs the binding, so it works only after onCreateView.
     */
    public void refreshViews() {
        binding.tvHint.setText(message);
        binding.firstButton.setText(negativeText);
        binding.secondButton.setText(positiveText);
    }

    @Override
    public void onStart() {
        super.onStart();
        applyWindowParams(Gravity.CENTER, DeviceUtil2.dpToPx(270.0F), DeviceUtil2.dpToPx(180.0F));
    }

    public interface ConfirmListener {
        void onPositive();

        void onNegative();
    }

    /** A confirm/cancel listener: confirm is the positive button, cancel the negative one. */
    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    public void setListener(final Listener listener) {
        // A null listener clears the confirm listener; otherwise onPositive maps to onConfirm and
        // onNegative to onCancel.
        setConfirmListener(listener == null ? null : new ConfirmListener() {
            @Override
            public void onPositive() {
                listener.onConfirm();
            }

            @Override
            public void onNegative() {
                listener.onCancel();
            }
        });
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /** The same, under the name the room screens use for it. */
    public void addDismissListener(ConfirmListener listener) {
        // Replaces the confirm listener instead of appending, unlike the base class's
        // addDismissListener, which takes a DialogDismissListener for dismissal.
        setConfirmListener(listener);
    }

    @Override
    public void onClick(View v) {
        // Neither branch dismisses the dialog, and with no listener set a click does nothing.
        switch (v.getId()) {
            case R.id.first_button:
                if (listener != null) {
                    listener.onPositive();
                }
                break;

            case R.id.second_button:
                if (listener != null) {
                    listener.onNegative();
                }
                break;

            default:
                break;
        }
    }
}
