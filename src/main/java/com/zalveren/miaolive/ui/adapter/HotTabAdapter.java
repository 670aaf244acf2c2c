/*
 * Binds home tabs into a row of tab images, adding a 10 dp outer margin to the first and last
 * items so the strip is padded at both ends.
 */
package com.zalveren.miaolive.ui.adapter;

import android.widget.LinearLayout;

import com.tg.base.model.HomeTab;
import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.HotTabListItemBinding;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.multiwater.R;

import java.util.List;

public class HotTabAdapter extends BaseAdapter<HomeTab, HotTabListItemBinding> {
    public HotTabAdapter(List<HomeTab> list) {
        super(list, R.layout.hot_tab_list_item);
    }

    @Override
    public void convert(HotTabListItemBinding binding, HomeTab item, int position) {
        final PhotoView imageView = binding.ivTab;
        binding.ivTab.setImage(item.getTabImgNew());

        // Position 0 gets a left margin and the last position a right margin, so a one-item list
        // gets both; the cast assumes the image's parent is a LinearLayout.
        if (position == 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            params.leftMargin = DeviceUtil2.dpToPx(10.0F);
            imageView.setLayoutParams(params);
        }

        if (position == dataList.size() - 1) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            params.rightMargin = DeviceUtil2.dpToPx(10.0F);
            imageView.setLayoutParams(params);
        }
    }
}
