/*
 * Shows a single fixed, centred text with 24 dp padding as the whole view, telling the user the
 * deletion request is under review. AccountLogoutFragment swaps it in after a successful
 * submission, and it offers no actions.
 */
package com.zalveren.miaolive.ui.fragment.accountLogout;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.ui.fragment.BaseFragment;

/**
 * 注销申请审核中：申请已提交，审核期间只显示说明。
 */
public class LogoutCheckingFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView tip = new TextView(requireContext());
        // 24 dp converted to pixels; for example, 72 px at density 3.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        tip.setPadding(padding, padding, padding, padding);
        tip.setGravity(Gravity.CENTER);
        tip.setText("您的注销申请已提交，正在审核中，请耐心等待。");
        return tip;
    }
}
