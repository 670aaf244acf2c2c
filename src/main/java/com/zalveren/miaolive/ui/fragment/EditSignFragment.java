/*
 * Lets the user edit their signature: the view shows the cached signature with a live count of the
 * characters left out of 30, and the Save menu item sends the text over the socket. A text watcher
 * keeps the counter in step with every edit. Pressing Enter is consumed so it cannot add a line
 * break.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.callback.SimpleTextWatcher;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.util.KeyboardUtil;
import com.zalveren.multiwater.R;

/**
 * <p>
 * 签名编辑页面
 *
 */
public class EditSignFragment extends Fragment {

    private TextInputEditText signEditor;
    private TextView leftNumView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_edit_sign, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        signEditor = view.findViewById(R.id.sign_editor);
        leftNumView = view.findViewById(R.id.left_num);

        String sign = User.get().getSign();

        signEditor.setText(sign);
        // The counter starts at 30 minus the current length. For example, a 12-character signature
        // shows 18.
        leftNumView.setText(String.valueOf(30 - sign.length()));
        // Filters run in array order, so the space filter sees the input before the 30-character
        // length cap does.
        signEditor.setFilters(new InputFilter[]{new SpaceInputFilter(), new InputFilter.LengthFilter(30)});

        signEditor.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                leftNumView.setText(String.valueOf(30 - signEditor.getText().length()));
            }
        });
        signEditor.setOnEditorActionListener((v, actionId, event) -> isEnterKey(v, actionId, event));
    }

    private static boolean isEnterKey(TextView v, int actionId, KeyEvent event) {
        // Returning true marks any Enter key event as handled. Other editor actions return false
        // and keep their default behaviour.
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.edit_profile, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.save) {
            if ("".equals(signEditor.getText().toString().trim())) {
                ToastUtils.showToast(R.string.sign_empty);
                return true;
            }
            KeyboardUtil.hideKeyboardActivity(getActivity());
            // Unlike the nickname, the signature is sent untrimmed, with outer spaces kept. It is
            // encoded with the default charset.
            BaseSocket.getInstance().modifySignature(signEditor.getText().toString().getBytes());
            getActivity().onBackPressed();
        }
        return true;

    }

    class SpaceInputFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // A source of exactly one space is returned as one space. Any other input gets null,
            // which keeps it unchanged.
            if (" ".equals(source)) {
                return " ";
            }
            return null;
        }
    }

}
