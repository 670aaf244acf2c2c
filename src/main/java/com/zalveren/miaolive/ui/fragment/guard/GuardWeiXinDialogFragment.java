/*
 * Bottom dialog where the user enters a WeChat ID for a guard relation with another user, then
 * sends it to /guard/updateWeChat. onCreate reads the stored value and the target user id from the
 * arguments, and the stored value pre-fills the input. Submit checks the input and posts the
 * trimmed text. On success, the OnWeiXinSavedListener receives the value and the dialog closes; on
 * failure the error message is shown as a toast.
 */
package com.zalveren.miaolive.ui.fragment.guard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.rxjava.rxlife.RxLife;
import com.tg.base.common.RxHttpFactory;
import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.multiwater.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 * 保存微信弹窗.
 */

public class GuardWeiXinDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private int toUserIdx;
    private String weixin;

    private EditText inputEditText;
    private OnWeiXinSavedListener saveListener;

    public static GuardWeiXinDialogFragment newInstance(Bundle bundle) {
        GuardWeiXinDialogFragment fragment = new GuardWeiXinDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Defaults to the empty string when the key is missing, so the pre-fill below is
            // skipped.
            weixin = bundle.getString("room_guard_weixin", "");
            toUserIdx = bundle.getInt("to_useridx");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_guard_weixin, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inputEditText = view.findViewById(R.id.et_weixin_input);
        TextView tvSubmit = view.findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(this);
        if (!TextUtils.isEmpty(weixin)) {
            inputEditText.setText(weixin);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pins the window to the bottom at defaultWidth and 120 dp high. This happens in onStart,
        // once the window exists.
        applyWindowParams(Gravity.BOTTOM, defaultWidth, DeviceUtil2.dpToPx(120));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_submit) {
            // The prompt toast appears only when both the stored value and the trimmed input are
            // empty. With a stored value present, submission goes ahead whatever the input holds.
            if (TextUtils.isEmpty(weixin) && TextUtils.isEmpty(inputEditText.getText().toString().trim())) {
                ToastUtils.showToast(R.string.guard_input_wx);
            } else {
                submitWeChat();
            }
        }
    }

    public void submitWeChat() {
        // Posts the current user id, the target id and the trimmed input. RxLife ties the request
        // to this fragment, and callbacks run on the main thread.
        RxHttpFactory.createCustomRequest(UrlConfig.getLiveUrl("/guard/updateWeChat"))
                .b("useridx", User.get().getIdx())
                .b("toUseridx", toUserIdx)
                .b("wechat", inputEditText.getText().toString().trim())
                .b(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.toMain(this))
                .subscribe(this::onSubmitSuccess, error -> showError(error));
    }

    private void onSubmitSuccess(String responseText) throws Throwable {
        // Without a saveListener, success shows nothing and the dialog stays open. With one, the
        // listener receives the trimmed input text before the dialog closes and the toast shows.
        if (saveListener != null) {
            saveListener.success(inputEditText.getText().toString().trim());
            dismiss();
            ToastUtils.showToast(R.string.guard_update_wx_success);
        }
    }

    private static void showError(Throwable error) throws Throwable {
        ToastUtils.showToast(error.getMessage());
    }

    /**
     * Must be set before a submit succeeds, because onSubmitSuccess does nothing visible without
     * it.
     */
    public void setSaveListener(OnWeiXinSavedListener saveListener) {
        this.saveListener = saveListener;
    }

    public interface OnWeiXinSavedListener {
        void success(String weixin);
    }

}
