/*
 * Shows saved login accounts as rows with a name and a delete icon, and passes row taps and delete
 * taps, by position, to a single ItemClickListener.
 */
package com.zalveren.miaolive.ui.adapter;

import android.view.View;

import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.callback.ItemClickListener;
import com.zalveren.miaolive.databinding.ItemTextImageBinding;
import com.zalveren.miaolive.model.AddUserInfo;
import com.zalveren.multiwater.R;

import java.util.List;

public class LoginUserListAdapter extends BaseAdapter<AddUserInfo, ItemTextImageBinding> {
    private ItemClickListener listener;

    public LoginUserListAdapter(List<AddUserInfo> list) {
        super(list, R.layout.item_text_image);
    }

    @Override
    protected void convert(ItemTextImageBinding binding, AddUserInfo item, int position) {
        binding.tvUserName.setText(item.getUser());

        // Both click handlers capture the position from this bind; while no listener is set, taps
        // do nothing.
        binding.ivDelete.setOnClickListener(v -> {
            onDeleteClick(position, v);
        });

        binding.getRoot().setOnClickListener(v -> {
            onItemClick(position, v);
        });

    }

    private void onDeleteClick(int position, View view) {
        if (listener != null) {
            listener.onDeleteClick(position);
        }
    }

    private void onItemClick(int position, View view) {
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

}
