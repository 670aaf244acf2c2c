/*
 * Shows an incoming PK invitation as a fixed-size, centered dialog that the user must answer.
 * newInstance stores the PkInvite in the arguments, onCreate reads it back, and onViewCreated
 * binds the views and fills in the sender's nickname and portrait. Tapping accept or refuse sends
 * a response over BaseSocket and then dismisses the dialog. The repeat-invite call is used when
 * the invite's flag is 1. Touching outside the dialog or pressing back does nothing.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalveren.miaolive.model.PkInvite;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.view.CircleImageView;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.FastClickGuard;
import com.zalveren.multiwater.R;

public class PkInviteDialogFragment extends BaseDialogFragment {

    private Unbinder unbinder;
    private PkInvite invite;

    @BindView(R.id.tv_nickname)
    TextView anchorNime;
    @BindView(R.id.sd_head)
    CircleImageView anchorHead;

    /**
     * When invite is null, no arguments are set at all, so onCreate finds no bundle and the dialog
     * opens with the layout's default texts.
     */
    public static PkInviteDialogFragment newInstance(PkInvite invite) {

        Bundle args = new Bundle();
        PkInviteDialogFragment fragment = new PkInviteDialogFragment();
        if (invite != null) {
            args.putSerializable("pkInvite", invite);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Both outside touches and the back key are blocked, which leaves the two buttons as the
        // only way to close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(false);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            invite = (PkInvite) bundle.getSerializable("pkInvite");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pk_invite, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);

        bindInviteInfo();
    }

    private void bindInviteInfo() {

        // This also covers arguments that were never set. The views then keep whatever text the
        // layout gives them.
        if (invite == null) {
            return;
        }

        String nickName = invite.getnFromNickName();
        String portrait = invite.getnFromPortrait();

        // TextUtils.isEmpty treats null and "" alike, so a null nickname is shown as an empty
        // string instead of being passed to setText.
        anchorNime.setText(TextUtils.isEmpty(nickName) ? "" : nickName);
        anchorHead.setImage(TextUtils.isEmpty(portrait) ? "" : portrait);
    }

    @OnClick({R.id.accept_pk_bt, R.id.iv_refuse_pk})
    public void onClick(View view) {
        // A tap that FastClickGuard reports as too fast returns before any response is sent and
        // leaves the dialog open.
        if (FastClickGuard.isFastClick()) {
            return;
        }

        // 1 accepts the invite, 2 refuses it
        int respond = 0;
        switch (view.getId()) {
            case R.id.accept_pk_bt:
                respond = 1;
                break;
            case R.id.iv_refuse_pk:
                respond = 2;
                break;
        }

        // respond stays 0 only for an id other than the two bound ones. In that case, or when
        // invite is null, nothing is sent, but the dialog still closes below.
        if (respond != 0 && invite != null) {
            if (invite.getFlag() == 1) {
                BaseSocket.getInstance().pkRepeatInviteRespond(invite.getnFromUserIdx(), invite.getnFromRoomId(), respond, invite.getnFromNickName(), "", "", invite.getnFromPortrait(), invite.getOrderId(), invite.getnFromServerId());
            } else {
                BaseSocket.getInstance().pkInviteRespond(invite.getnFromUserIdx(), invite.getnFromRoomId(), respond, invite.getnFromNickName(), "", "", invite.getnFromPortrait(), invite.getOrderId(), invite.getnFromServerId());
            }
        }

        // dismissAllowingStateLoss is used so that closing does not throw if the click arrives
        // after the fragment's state has been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        // Size and gravity are set here because the dialog and its window exist by onStart. The
        // 220 by 186 dp size is converted to pixels through DensityUtil, and the animation style
        // goes into the same attributes before setAttributes applies them.
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = DensityUtil.dp2px(220.0F);
        params.height = DensityUtil.dp2px(186.0F);
        params.windowAnimations = R.style.PopupWindowAnimStyle;
        window.setAttributes(params);
    }
}
