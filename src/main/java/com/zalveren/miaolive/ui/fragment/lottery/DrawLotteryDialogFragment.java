/*
 * Centered dialog that shows lottery draw results for up to two draw types, keyed 1 and 2 in a
 * serialized map passed as the "data" argument. showResult draws each result in one of three
 * states: waiting, invalid, or a lucky or unlucky outcome together with the list of drawn users.
 * The tabs switch between the two results, and the active tab is disabled so it cannot be clicked
 * again. onStart sets the window to full width minus a side margin and gives it a popup animation.
 */
package com.zalveren.miaolive.ui.fragment.lottery;

import android.app.Dialog;
import android.graphics.Color;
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

import com.zalveren.miaolive.databinding.FragmentLotteryDrawBinding;
import com.zalveren.miaolive.model.DrawLotteryResultModel;
import com.zalveren.miaolive.model.LotteryDrawModel;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.multiwater.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DrawLotteryDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Keys 1 and 2 select the two tabs; any other key is ignored.
     */
    HashMap<Integer, DrawLotteryResultModel> resultMap;
    FragmentLotteryDrawBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_lottery_draw, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindClickListeners();

        // The arguments must hold a HashMap under "data"; a missing bundle or map throws a
        // NullPointerException here.
        Bundle arguments = getArguments();
        //noinspection unchecked
        resultMap = (HashMap<Integer, DrawLotteryResultModel>) arguments.getSerializable("data");
        Set<Map.Entry<Integer, DrawLotteryResultModel>> entries = resultMap.entrySet();
        // Each matching key shows its own tab, hides the other and renders its result, so when
        // both keys exist the one visited last decides what is visible.
        for (Map.Entry<Integer, DrawLotteryResultModel> entry : entries) {
            if (entry.getKey() == 2) {
                binding.typeTwoTab.setVisibility(View.VISIBLE);
                binding.typeOneTab.setVisibility(View.GONE);
                binding.typeTwoTab.setEnabled(false);
                showResult(resultMap.get(2));
            } else if (entry.getKey() == 1) {
                binding.typeOneTab.setVisibility(View.VISIBLE);
                binding.typeTwoTab.setVisibility(View.GONE);
                showResult(resultMap.get(1));
                binding.typeOneTab.setEnabled(false);
            }
        }

        binding.closeButton.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void bindClickListeners() {
        binding.typeTwoTab.setOnClickListener(this);
        binding.typeOneTab.setOnClickListener(this);
    }

    private void showResult(DrawLotteryResultModel resultModel) {
        // Waiting is checked before validity, so a result that is both waiting and invalid shows
        // the waiting layout. Exactly one of the three layouts is left visible.
        if (resultModel.isWait()) {
            binding.invalidLayout.setVisibility(View.GONE);
            binding.waitLayout.setVisibility(View.VISIBLE);
            binding.resultLayout.setVisibility(View.GONE);
        } else if (!resultModel.isValid()) {
            binding.invalidLayout.setVisibility(View.VISIBLE);
            binding.waitLayout.setVisibility(View.GONE);
            binding.resultLayout.setVisibility(View.GONE);
        } else {
            binding.invalidLayout.setVisibility(View.GONE);
            binding.waitLayout.setVisibility(View.GONE);
            binding.resultLayout.setVisibility(View.VISIBLE);

            boolean lucky = resultModel.isLucky();

            if (lucky) {
                binding.resultTitle.setEnabled(true);
                binding.resultTitle.setText("恭喜你中奖啦！");
                binding.resultHint.setText("赶快领取你的幸运吧~");
                binding.resultImage.setImageResource(R.drawable.ic_lucky_person);

                LotteryDrawModel drawModel = resultModel.getModel();
                if (drawModel != null) {
                    // Reward types 1 and 2 replace the generic hint with the amount and its unit;
                    // any other type, or a null model, keeps the generic hint.
                    switch (drawModel.getRewardType()) {
                        case 1:
                            binding.resultHint.setText("赶快领取" + drawModel.getRewardAmount() + "喵币吧~");
                            break;
                        case 2:
                            binding.resultHint.setText("赶快领取" + drawModel.getRewardAmount() + "现金吧~");
                            break;
                    }
                }
            } else {
                binding.resultTitle.setEnabled(false);
                binding.resultTitle.setText("很遗憾，没有中奖");
                binding.resultHint.setText("人品积攒中，只待爆发啦");
                binding.resultImage.setImageResource(R.drawable.ic_bloned);
            }
            // A new layout manager and adapter are created on every call, so switching tabs
            // rebuilds the list for that result.
            binding.luckyUserList.setLayoutManager(new LinearLayoutManager(getActivity()));
            LotteryUserAdapter adapter = new LotteryUserAdapter(resultModel.getLotteryUsers());
            binding.luckyUserList.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View v) {
        // Re-renders the chosen result, disables its tab and enables the other, so only the
        // inactive tab stays clickable.
        if (v == binding.typeOneTab) {
            showResult(resultMap.get(1));
            binding.typeOneTab.setEnabled(false);
            binding.typeTwoTab.setEnabled(true);
        } else if (v == binding.typeTwoTab) {
            showResult(resultMap.get(2));
            binding.typeOneTab.setEnabled(true);
            binding.typeTwoTab.setEnabled(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Returns early when the dialog or its window is not yet available, leaving the default
        // window attributes in place.
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // horizontalMargin is a fraction of the container width, so the 40 dp margin is converted
        // to pixels and divided by the screen width. For example, if dpToPx gives 120 on a
        // 1080-pixel-wide screen, the margin is 120 / 1080 ≈ 0.11.
        params.horizontalMargin = DeviceUtil2.dpToPx(40.0F) / (float) getResources().getDisplayMetrics().widthPixels;
        params.windowAnimations = R.style.PopupWindowAnimStyle;
        window.setAttributes(params);
    }

    /**
     * Displays the drawn users for one result; it keeps the list reference given by showResult
     * rather than copying it.
     */
    private class LotteryUserAdapter extends RecyclerView.Adapter {
        private List<DrawLotteryResultModel.LotteryUser> users;

        public LotteryUserAdapter(List<DrawLotteryResultModel.LotteryUser> users) {
            this.users = users;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

            View view = inflater.inflate(R.layout.item_lottery_luck_person, viewGroup, false);

            return new LotteryUserViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            LotteryUserViewHolder holder = (LotteryUserViewHolder) viewHolder;
            DrawLotteryResultModel.LotteryUser user = users.get(i);
            // Both branches set colors because holders are recycled; lucky users get one highlight
            // color for id and name, and the rest get a dark default.
            if (user.isLuck()) {
                holder.idxView.setTextColor(Color.parseColor("#FFFF5B44"));
                holder.nameView.setTextColor(Color.parseColor("#FFFF5B44"));
            } else {
                holder.idxView.setTextColor(Color.parseColor("#FF333333"));
                holder.nameView.setTextColor(Color.parseColor("#FF333333"));
            }
            // The numeric id goes through String.valueOf so setText receives text rather than an
            // int, which it would treat as a resource id.
            holder.idxView.setText(String.valueOf(user.getIdx()));
            holder.nameView.setText(user.getName());
        }

        @Override
        public int getItemCount() {
            return users.size();
        }

        class LotteryUserViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            TextView idxView;

            public LotteryUserViewHolder(@NonNull View itemView) {
                super(itemView);
                // Views are looked up once per holder and reused on each bind.
                nameView = itemView.findViewById(R.id.name);
                idxView = itemView.findViewById(R.id.idx);
            }
        }
    }

}
