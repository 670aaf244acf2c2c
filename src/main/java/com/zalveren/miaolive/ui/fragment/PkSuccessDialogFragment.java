/*
 * Shows the result of a PK from a PkVictor passed in as a serializable "pkVictor" argument, which
 * is read in onCreate and bound to the views in onViewCreated. The victor's status and state
 * choose the title and the button label. The OK button dismisses the dialog and calls the
 * registered PkSuccessListener only when the status is true, AppHolder reports an ongoing PK and
 * this side won.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.databinding.PkSuccessBinding;
import com.zalveren.miaolive.model.PkVictor;
import com.zalveren.miaolive.util.ClickUtil;
import com.zalveren.miaolive.util.TextFormat;
import com.zalveren.miaolive.ui.view.CircleImageView;
import com.zalveren.multiwater.R;

public class PkSuccessDialogFragment extends BaseDialogFragment {

    private PkSuccessBinding binding;
    private PkSuccessListener listener;
    private boolean statusOk;
    private boolean isWinner;
    /**
     * Null when the fragment was built without a victor; bindVictor then leaves the layout's
     * default contents in place.
     */
    private PkVictor victor;//结果

    /**
     * Views bound by PkSuccessDialogFragment_ViewBinding.
     */
    CircleImageView anchorHead;
    TextView anchorNime, pkTitle, pkMl, pkTotal, pkWin;
    AppCompatButton okBtn;

    public static PkSuccessDialogFragment newInstance(PkVictor victor) {
        PkSuccessDialogFragment pkSuccessDialogFragment = new PkSuccessDialogFragment();
        // No arguments are set for a null victor, so onCreate finds no bundle and victor stays
        // null.
        if(victor == null)
            return pkSuccessDialogFragment;
        Bundle bundle = new Bundle();
        bundle.putSerializable("pkVictor", victor);
        pkSuccessDialogFragment.setArguments(bundle);
        return pkSuccessDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null) {
            victor = (PkVictor) bundle.getSerializable("pkVictor");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.pk_success, container, false);
        binding.setClickListener(this::onViewClick);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        bindVictor();
    }

    private void bindVictor() {
        if(victor == null)
            return;
        // Both flags are kept in fields because onViewClick reads them later to decide whether to
        // call the listener.
        statusOk = victor.getStatus();
        // Only state 1 counts as a win; states 0 and any other value do not.
        isWinner = victor.getState() == 1;
        if(statusOk) {
            // State 0 picks the punished title, 1 the success title, and any other value the
            // failed title.
            binding.titleView.setText(victor.getState() == 0 ? R.string.pk_punished_title : (victor.getState() == 1 ?
                    R.string.pk_success_title : R.string.pk_failed_title));
            if(AppHolder.getInstance().isPK()) {
                // During a PK the winner's button reads as going to the punishment, and the other
                // sides just get OK.
                binding.okButton.setText(victor.getState() == 1 ? R.string.go_punish : R.string.ok);
            } else {
                binding.okButton.setText(R.string.ok);
            }
        } else {
            binding.titleView.setText(R.string.pk_exception_title);
            binding.okButton.setText(R.string.ok);
        }
        binding.avatarView.setImage(victor.getPortrait());
        binding.nicknameView.setText(victor.getNickName());
        binding.coinView.setText(getString(R.string.pk_get_ml, TextFormat.formatWanCount(victor.getnCoin())));
        binding.totalView.setText(getString(R.string.pk_total, String.valueOf(victor.getSessionCount())));
        // The cast to float avoids integer division; for example, 3 wins in 4 sessions gives 0.75
        // × 100 = 75, shown as "75%".
        String probability = TextFormat.formatInteger((float)victor.getVictorCount() / victor.getSessionCount() * 100.0F);
        binding.probabilityView.setText(getString(R.string.pk_winning_probability, TextUtils.concat(probability, "%")));
    }

    /**
     * Click target of PkSuccessDialogFragment_ViewBinding; the same handling as onViewClick.
     */
    public void onClick(View view) {
        onViewClick(view);
    }

    public void onViewClick(View view) {
        if (ClickUtil.isFastClick())
            return;

        if (view.getId() == R.id.bt_ok) {
            // The dialog is dismissed before the listener runs, so anything the listener opens is
            // not stacked under this dialog.
            dismissAllowingStateLoss();
            if(statusOk && AppHolder.getInstance().isPK()) {
                if(isWinner) {
                    if(listener != null)
                        listener.pkSuccess();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Keeps a single listener, and a later call replaces the earlier one; it must be set before
     * the OK tap for pkSuccess to fire.
     */
    public void addDismissListener(PkSuccessListener listener) {
        this.listener = listener;
    }

    /**PK胜利监听*/
    public interface PkSuccessListener {
        void pkSuccess();
    }

}
