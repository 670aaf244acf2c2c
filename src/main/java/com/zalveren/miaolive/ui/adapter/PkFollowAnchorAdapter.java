/*
 * Lists followed anchors as avatar-and-name rows and forwards a tap on a row to a registered
 * listener. A tap passes two checks in order, a network check that shows an error toast and a
 * fast-click filter, before the listener, if one is set, receives the anchor.
 */
package com.zalveren.miaolive.ui.adapter;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tg.base.common.NetworkUtils;
import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.PkFollowAnchorItemLayoutBinding;
import com.zalveren.miaolive.model.PkFollowAnchor;
import com.zalveren.miaolive.util.ClickUtil;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.multiwater.R;

import java.util.List;

public class PkFollowAnchorAdapter extends BaseAdapter<PkFollowAnchor, PkFollowAnchorItemLayoutBinding> {

    private OnAnchorClickListener listener = null;

    /**
     * Avatar decode size: 33dp, converted to pixels once in the constructor.
     */
    private int imageSize;

    private FragmentActivity activity;

    public PkFollowAnchorAdapter(FragmentActivity activity, List<PkFollowAnchor> data) {
        super(data, R.layout.pk_follow_anchor_item_layout);
        this.activity = activity;
        this.imageSize = DeviceUtil2.dpToPx(33.0F);
    }

    public void setOnAnchorClickListener(OnAnchorClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(PkFollowAnchorItemLayoutBinding binding, PkFollowAnchor item, int position) {
        binding.avatarView.setImage(item.getSmallPic(), imageSize, imageSize);
        binding.nameView.setText(item.getAnchorName());
        // A TextView's marquee only scrolls while the view is selected, so this takes effect when
        // the layout enables marquee.
        binding.nameView.setSelected(true);
        // A new listener is set on every bind, so the captured item matches the row's current
        // data.
        binding.getRoot().setOnClickListener(v -> handleAnchorClick(item, v));
    }

    private void handleAnchorClick(PkFollowAnchor item, View v) {
        if (checkNetwork()) return;
        if (ClickUtil.isFastClick()) return;
        if (listener != null) listener.onAnchorClick(item);
    }

    /**
     * Returns true when the network is unavailable, after showing a toast, so callers stop when it
     * returns true.
     */
    public boolean checkNetwork() {
        boolean isError = !NetworkUtils.isNetworkAvailable(activity);
        if (isError) ToastUtils.showToast(R.string.network_error);
        return isError;
    }

    public interface OnAnchorClickListener {
        void onAnchorClick(PkFollowAnchor anchor);
    }
}
