/*
 * Lets the user edit their nickname: the view shows the cached nickname capped at 15 characters,
 * and the Save menu item checks the text and sends it over the socket. The menu only appears
 * because setHasOptionsMenu(true) is called while the view is created. After sending, the fragment
 * pops itself with a back press.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.util.KeyboardUtil;
import com.zalveren.miaolive.util.TextFormat;
import com.zalveren.multiwater.R;

/**
 * <p>
 * 昵称编辑页面
 *
 */
public class EditNickFragment extends Fragment {

    private AppCompatEditText nickEditor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_edit_nick, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        nickEditor = view.findViewById(R.id.nick_editor);
        nickEditor.setText(User.get().getNickname());
        // LengthFilter stops typing past 15 characters, but it does not shorten the cached
        // nickname already set on the line above.
        nickEditor.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.edit_profile, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.save) {
            String nick = nickEditor.getText().toString();
            // Text made only of spaces is rejected, but a nickname with outer spaces passes and is
            // trimmed later by TextFormat.trimWhitespace.
            if ("".equals(nickEditor.getText().toString().trim())) {
                ToastUtils.showToast(R.string.nick_empty);
                return true;
            }
            char[] array = nick.toCharArray();
            boolean illegalChar = false;
            // reject bidirectional override characters
            for (char c : array) {
                // Every character is scanned, so one such code point anywhere in the nickname
                // rejects it.
                if (c == 8238 || c == 8237) {
                    illegalChar = true;
                }
            }
            if (illegalChar) {
                ToastUtils.showToast(R.string.nick_invalid);
                return true;
            }
            KeyboardUtil.hideKeyboardActivity(getActivity());
            // getBytes() with no argument uses the platform default charset, which is UTF-8 on
            // Android. The sent text is re-read from the editor and trimmed, not the local nick.
            BaseSocket.getInstance().modifyNickName(TextFormat.trimWhitespace(nickEditor.getText().toString()).getBytes());
            getActivity().onBackPressed();

        }
        // Returns true for every item, so menu selections are always marked as handled here.
        return true;
    }

}
