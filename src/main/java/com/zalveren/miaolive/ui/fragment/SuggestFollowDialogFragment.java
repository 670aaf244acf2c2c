/*
 * Shows a grid of suggested anchors under a title; tapping an anchor toggles its selection, and
 * one button follows every selected anchor. newInstance copies the list into anchors, which both
 * the adapter and the button read. followSelected starts one request per selected anchor and sets
 * pending to their count. Both success and error call onFollowDone, which counts down and closes
 * the dialog after the last request ends.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rxjava.rxlife.RxLife;
import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.model.SuggestFollowBean;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.adapter.SuggestFollowAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐关注：首页为新用户推荐的一组主播，默认全选；点选切换，"一键关注"关注所有选中的主播。
 */
public class SuggestFollowDialogFragment extends BaseDialogFragment {

    /**
     * Shared with the adapter; a tap changes the bean in place, so followSelected sees the
     * selection.
     */
    private final List<SuggestFollowBean> anchors = new ArrayList<>();
    private SuggestFollowAdapter adapter;
    /**
     * Follow requests still running; the dialog closes when the last one ends.
     */
    private int pending;

    public static SuggestFollowDialogFragment newInstance(List<SuggestFollowBean> list) {
        SuggestFollowDialogFragment fragment = new SuggestFollowDialogFragment();
        if (list != null) {
            fragment.anchors.addAll(list);
        }
        return fragment;
    }

    /**
     * Use this instead of show: with an empty list it returns without adding the fragment.
     */
    public void showDialog(FragmentManager manager) {
        // Nothing to suggest, nothing to show.
        if (anchors.isEmpty()) {
            return;
        }
        show(manager, SuggestFollowDialogFragment.class.getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 16 dp in pixels, for example 48 at a density of 3.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(0xFFFFFFFF);

        TextView title = new TextView(requireContext());
        title.setText("为你推荐");
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        adapter = new SuggestFollowAdapter(anchors);
        adapter.setOnItemClickListener((parent, view, item, position) -> {
            // Only the tapped item is redrawn.
            item.setSelect(!item.isSelect());
            adapter.notifyItemChanged(position);
        });
        recyclerView.setAdapter(adapter);
        root.addView(recyclerView);

        Button followButton = new Button(requireContext());
        followButton.setText("一键关注");
        followButton.setOnClickListener(v -> followSelected());
        root.addView(followButton);
        return root;
    }

    private void followSelected() {
        List<SuggestFollowBean> selected = new ArrayList<>();
        for (SuggestFollowBean bean : anchors) {
            if (bean.isSelect()) {
                selected.add(bean);
            }
        }
        if (selected.isEmpty()) {
            ToastUtils.showToast("请选择要关注的主播");
            return;
        }
        // Set before the loop starts any request: with 3 anchors selected, pending starts at 3 and
        // the third finished request closes the dialog.
        pending = selected.size();
        for (SuggestFollowBean bean : selected) {
            // Type 1 follows.
            addDisposable(LiveApi.setFollowing(bean.getUserIdx(), 1)
                    .to(RxLife.toMain(this))
                    .subscribe(code -> onFollowDone(), new SuggestFollowDialogFragmentErrorPredicate(this)));
        }
    }

    private void onFollowDone() {
        pending--;
        // The count can reach zero after the dialog has already closed, so isAdded guards dismiss.
        if (pending <= 0 && isAdded()) {
            dismiss();
        }
    }

    /**
     * A failed follow counts as done, so the dialog still closes; false lets the error's message
     * show as a toast.
     */
    static boolean onFollowError(SuggestFollowDialogFragment fragment, Throwable e) {
        fragment.onFollowDone();
        return false;
    }
}
