/*
 * Shows a single-line text input dialog at the bottom of the screen, configured from arguments:
 * top title, title, hint, starting text and a maximum length. A counter shows "current/max" as the
 * user types, and OK hands the text to an OnConfirmListener before dismissing. The listener is
 * found in onAttach, preferring the parent fragment over the host context.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zalveren.miaolive.callback.SimpleTextWatcher;
import com.zalveren.miaolive.databinding.LayoutInputBinding;
import com.zalveren.miaolive.util.KeyboardUtil;
import com.zalveren.multiwater.R;

import java.util.Locale;

public class InputDF extends BaseDialogFragment {

    private LayoutInputBinding binding;
    /**
     * Default limit used when no "content_length" argument is given; bindArguments replaces it
     * otherwise.
     */
    private int maxLength = 15;
    private OnConfirmListener listener;

    /**
     * Views bound by InputDF_ViewBinding.
     */
    EditText etInput;
    TextView tvTip, mtvTitle, mTvTopTitle;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_input, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are bound first so the delayed keyboard and the cursor placement act on the
        // loaded text; setSelection puts the cursor after its last character.
        bindArguments();
        KeyboardUtil.showKeyboardDelayed(binding.etInput, 50);
        binding.etInput.setSelection(binding.etInput.length());
    }

    private void bindArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            binding.tvTopTitle.setText(arguments.getString("topTitle"));
            binding.tvTitle.setText(arguments.getString("title"));
            binding.etInput.setHint(arguments.getString("hintContent"));
            // Starting text is cut by hand because the length filter is installed only after
            // setText; for example a 20-character text with a limit of 15 keeps its first 15
            // characters and the counter reads "15/15".
            String content = arguments.getString("content", "");
            maxLength = arguments.getInt("content_length", 15);
            if (content.length() > maxLength) {
                content = content.substring(0, maxLength);
            }
            binding.etInput.setText(content);
            binding.etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            binding.tvTip.setText(String.format(Locale.getDefault(), "%d/%d", content.length(), maxLength));
        }
        // Added even without arguments, in which case the counter is measured against the default
        // limit of 15.
        binding.etInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                binding.tvTip.setText(String.format(Locale.getDefault(), "%d/%d", s.length(), maxLength));
            }
        });
        binding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A dialog with no listener still closes on OK, so the typed text is simply
                // dropped.
                if (listener != null) {
                    listener.onConfirm(binding.etInput.getText().toString());
                }
                dismiss();
            }
        });
    }

    /**
     * Text-change target of InputDF_ViewBinding: shows the new length against maxLength.
     */
    void textChanged(CharSequence s) {
        binding.tvTip.setText(String.format(Locale.getDefault(), "%d/%d", s.length(), maxLength));
    }

    /**
     * OK-button target of InputDF_ViewBinding: hands the text to the listener, if any, and closes.
     */
    void onViewClicked() {
        if (listener != null) {
            listener.onConfirm(binding.etInput.getText().toString());
        }
        dismiss();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A parent fragment that implements OnConfirmListener wins over the host; if neither
        // implements it, listener stays null.
        if (getParentFragment() instanceof OnConfirmListener) {
            listener = (OnConfirmListener) getParentFragment();
        } else if (context instanceof OnConfirmListener) {
            listener = (OnConfirmListener) context;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // showAtBottom is called in onStart, when the dialog window is about to be shown.
        showAtBottom();
    }

    public interface OnConfirmListener {
        void onConfirm(String content);
    }

}
