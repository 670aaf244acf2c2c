/*
 * Full-screen dialog that cannot be cancelled and shows a bundled HTML page in a WebView for the
 * user to sign. Tapping OK opens a thank-you alert and at the same moment sends a GET request with
 * the user's details. Once that request returns a result, a second request confirms the signing
 * for the user's idx. Both requests are observed on the main thread and bound to this fragment's
 * lifecycle through RxLife. Their response bodies are not read.
 */
package com.zalveren.miaolive.ui.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.rxjava.rxlife.RxLife;
import com.tg.base.common.RxHttpFactory;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.multiwater.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class SignatureDialogFragment extends BaseDialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps cannot close the dialog; the only exit is the alert's
        // button.
        setCancelable(false);
        // Style 0 is the normal style, combined with a black full-screen theme without a title
        // bar.
        setStyle(0, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_signature, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        WebView webView = view.findViewById(R.id.webView);
        webView.loadUrl("file:///android_asset/signing/index.html");
        view.findViewById(R.id.tv_ok).setOnClickListener(this::showThankDialog);
    }

    private void showThankDialog(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.thank_support).setPositiveButton(R.string.i_know, (dialog, which) -> dismissDialog(dialog, which))
                .setCancelable(false)
                .show();
        // The submission starts while the alert is showing, not after the user acknowledges it.
        submitSignature();
    }

    /**
     * Dismisses this fragment, not only the alert, which ends the whole signing screen.
     */
    private void dismissDialog(DialogInterface dialog, int which) {
        dismiss();
    }

    public void submitSignature() {
        User user = User.get();
        RxHttpFactory.createGetRequest("http://203.0.113.10/YBQnew/file")
                .b("username", user.getRealNameAuth().getRealName())
                .b("Idx", String.valueOf(user.getIdx()))
                .b("Froms", getString(com.zalveren.multiwater.R.string.app_name))
                .b(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.toMain(this))
                .subscribe(this::onSubmitResult);
    }

    /**
     * Any successful response, whatever its content, leads to the confirmation request.
     */
    private void onSubmitResult(String result) throws Throwable {
        checkSigningStatus();
    }

    public void checkSigningStatus() {
        RxHttpFactory.createParamRequest(UrlConfig.getLiveUrl("/UserInfo/SigningConfirm"))
                .b("useridx", Integer.valueOf(User.get().getIdx()))
                .b(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.toMain(this))
                .subscribe(SignatureDialogFragment::onSigningConfirmed, SignatureDialogFragment::shouldIgnoreError);
    }

    private static void onSigningConfirmed(String result) throws Throwable {
    }

    /**
     * Serves as the error callback of the confirmation request; the boolean it returns is
     * discarded.
     */
    private static boolean shouldIgnoreError(Throwable error) throws Exception {
        return false;
    }
}
