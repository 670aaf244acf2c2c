/*
 * Shows a non-cancellable bottom dialog with a horizontal row of fixed punishment labels taken
 * from the punishments array. onCreateView inflates the binding and sends its clicks to
 * onViewClick, onViewCreated attaches the inner adapter, and onStart pins the window to the bottom
 * at full width. The adapter and its holder are inner classes that read the outer array and
 * activity directly.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.databinding.PkPunishBinding;
import com.zalveren.miaolive.util.ClickUtil;
import com.zalveren.miaolive.util.CommonUtils;
import com.zalveren.multiwater.R;

public class PkPunishmentDialogFragment extends BaseDialogFragment {

    private PkPunishBinding binding;
    /**
     * This array is both the data and the item count; entry i is shown at list position i.
     */
    private String[] punishments = new String[]{"脸上涂鸦", "摆臀画字", "10个俯卧撑", "空手喝水", "10个蛙跳", "猩猩捶胸", "一口吞食"};
    private PunishmentAdapter punishAdapter;

    /**
     * View bound by PkPunishmentDialogFragment_ViewBinding.
     */
    RecyclerView mRecyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.pk_punish, container, false);
        binding.setClickListener(this::onViewClick);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setupList();
    }

    private void setupList() {
        // The list scrolls horizontally, so the labels sit in one row.
        binding.punishList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        punishAdapter = new PunishmentAdapter();
        binding.punishList.setAdapter(punishAdapter);
    }


    /**
     * Click target of PkPunishmentDialogFragment_ViewBinding; the same handling as onViewClick.
     */
    public void onClick(View view) {
        onViewClick(view);
    }

    public void onViewClick(View view) {
        if (ClickUtil.isFastClick())
            return;
        // The close icon is the only way out, because onCreateDialog turns off both back-press and
        // outside-touch cancelling.
        if (view.getId() == R.id.close_punish_iv) {
            dismissAllowingStateLoss();
            return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (null == dialog){
            return;
        }

        Window window = dialog.getWindow();
        if (null == window){
            return;
        }

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.windowAnimations = R.style.PopupWindowAnimStyle;
        // The height wraps the content, so the dialog is only as tall as the single row of labels.
        layoutParams.height =  ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Both calls are needed: the first ignores taps outside the dialog and the second also
        // blocks the back key.
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(false);
        return dialog;
    }

    private class PunishmentAdapter extends RecyclerView.Adapter<PunishItemHolder> {

        @Override
        public PunishItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent for layout params but not attached, as RecyclerView
            // attaches holders itself.
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.pk_punish_item_layout, parent, false);

            return new PunishItemHolder(itemView);
        }
        @Override
        public void onBindViewHolder(PunishItemHolder holder, int position) {
            String punishment = punishments[position];
            holder.titleView.setText(punishment);
        }

        @Override
        public int getItemCount() {
            // Returns zero when CommonUtils.isAllEmpty reports the array as empty, and otherwise
            // its length, which is 7 for this array.
            return CommonUtils.isAllEmpty(punishments) ? 0 : punishments.length;
        }
    }

    class PunishItemHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        public PunishItemHolder(@NonNull View itemView) {
            super(itemView);
            // The label view is looked up once per holder, so onBindViewHolder only sets text on
            // it.
            titleView = itemView.findViewById(R.id.tv_punish_title);
        }
    }
}
