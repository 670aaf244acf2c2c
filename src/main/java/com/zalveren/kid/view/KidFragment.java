/*
 * Builds in code a centered column holding a status line and a KidButton, for the home page while
 * kid mode is on. Tapping the button calls KidManager.openKidPage, which starts the host activity
 * registered at login, where the password page runs.
 */
package com.zalveren.kid.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zalveren.kid.KidManager;

/**
 * Home content while kid mode is on, in place of the live lists: it says that kid mode is on and
 * opens the kid page, where the guardian can turn it off.
 */
public class KidFragment extends Fragment {

    public static KidFragment newInstance() {
        return new KidFragment();
    }

    /**
     * The page has nothing to load, so it takes no lazy load.
     */
    public boolean isLazyLoadEnabled() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 24 dp converted to pixels, for example 48 px at density 2; it is used for the padding
        // and for the gap above the button.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);

        TextView tip = new TextView(requireContext());
        tip.setGravity(Gravity.CENTER);
        tip.setText("青少年模式已开启");
        tip.setTextSize(16);
        layout.addView(tip);

        KidButton button = new KidButton(requireContext());
        button.setText("关闭青少年模式");
        // Before any login hostClass is null, so the tap does nothing.
        button.setOnClickListener(v -> KidManager.openKidPage(requireContext()));
        // Wrap-content params keep the button at its text width instead of stretching across the
        // column.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = padding;
        layout.addView(button, lp);
        return layout;
    }
}
