/*
 * Builds the account-deletion request page in code: a warning, an error line, a reason field and a
 * submit button, stacked vertically with 16 dp padding. The error message in the arguments decides
 * the mode: when it is non-empty, it is shown, the input is hidden and the button is disabled.
 * submit trims the reason, rejects an empty one with a toast, disables the button and sends
 * LiveApi.checkLogOut(2, reason). Success swaps this fragment for LogoutCheckingFragment in
 * R.id.edit_content_layout, and failure enables the button again.
 */
package com.zalveren.miaolive.ui.fragment.accountLogout;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.ui.fragment.BaseFragment;
import com.rxjava.rxlife.RxLife;
import com.tg.base.common.ToastUtils;
import com.tg.base.net.callback.OnError;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.multiwater.R;

/**
 * 注销账号申请页：说明注销后果，填写原因后提交申请。检查未通过时（errorMessage 非空）只显示原因，不能提交。
 * 提交成功后换成 LogoutCheckingFragment（审核中）。
 */
public class AccountLogoutFragment extends BaseFragment {

    private static final String KEY_ERROR = "error_message";

    private EditText reasonInput;
    private Button submitButton;

    public static AccountLogoutFragment newInstance(String errorMessage) {
        AccountLogoutFragment fragment = new AccountLogoutFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ERROR, errorMessage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels and truncated by the int cast; for example, 32 px at density
        // 2.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        root.setPadding(padding, padding, padding, padding);

        TextView notice = new TextView(requireContext());
        notice.setText("注销账号后，账号内的资料、余额和记录将无法找回，请谨慎操作。");
        root.addView(notice);

        TextView errorView = new TextView(requireContext());
        errorView.setTextColor(0xFFFF4444);
        errorView.setPadding(0, padding, 0, 0);
        root.addView(errorView);

        reasonInput = new EditText(requireContext());
        reasonInput.setHint("请填写注销原因");
        root.addView(reasonInput);

        submitButton = new Button(requireContext());
        submitButton.setText(R.string.account_logout);
        submitButton.setOnClickListener(v -> submit());
        root.addView(submitButton);

        String errorMessage = requireArguments().getString(KEY_ERROR);
        // A failed check leaves only its reason on the page.
        if (!TextUtils.isEmpty(errorMessage)) {
            errorView.setText(errorMessage);
            reasonInput.setVisibility(View.GONE);
            submitButton.setEnabled(false);
        } else {
            errorView.setVisibility(View.GONE);
        }
        return root;
    }

    private void submit() {
        // The reason is trimmed first, so a reason of only spaces counts as empty.
        String reason = reasonInput.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.showToast("请填写注销原因");
            return;
        }
        // Disabled before the request so repeated taps send only one application; onSubmitError
        // enables it again.
        submitButton.setEnabled(false);
        // Type 2 submits the application; type 1 (on opening) only checks it.
        addDisposables(LiveApi.checkLogOut(2, reason)
                .to(RxLife.toMain(this))
                .subscribe(s -> onSubmitted(), (OnError) this::onSubmitError));
    }

    private void onSubmitted() {
        // Uses the parent's manager, so the host must hold this fragment in
        // R.id.edit_content_layout. Allowing state loss lets the swap happen even if the result
        // arrives after the host saved its state.
        getParentFragmentManager().beginTransaction()
                .replace(R.id.edit_content_layout, new LogoutCheckingFragment(), LogoutCheckingFragment.class.getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * Enables submit again so the user can retry; the false result is returned to the OnError
     * handler.
     */
    private boolean onSubmitError(Throwable e) {
        submitButton.setEnabled(true);
        return false;
    }
}
