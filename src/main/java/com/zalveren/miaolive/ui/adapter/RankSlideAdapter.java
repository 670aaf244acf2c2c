/*
 * Binds ranking menu entries as rows showing a title and an icon. One selected row is highlighted
 * with a tinted background and white text, and every other row gets a transparent background and
 * black text. The shape of the highlight depends on where the selected row sits: the first and
 * last rows get rounded-corner drawables and middle rows get a flat color.
 */
package com.zalveren.miaolive.ui.adapter;

import android.graphics.Color;

import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.RankSlideItemBinding;
import com.zalveren.miaolive.model.RankingMenu;
import com.zalveren.multiwater.R;

import java.util.List;

public class RankSlideAdapter extends BaseAdapter<RankingMenu, RankSlideItemBinding> {

    private List<RankingMenu> menus;

    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until
     * setSelectedPosition is called.
     */
    private int selectedPosition;


    public RankSlideAdapter(List<RankingMenu> list) {
        super(list, R.layout.rank_slide_item);
        // Kept so that convert can spot the last row from the list's current size.
        menus = list;
    }

    @Override
    protected void convert(RankSlideItemBinding binding, RankingMenu item, int position) {
        binding.title.setText(item.getTitle());
        binding.icon.setImage(item.getIcon());
        if (position == selectedPosition) {

            // With a single row, position 0 is checked first, so that row gets the top-rounded
            // shape.
            if (position == 0) {
                binding.layout.setBackgroundResource(R.drawable.shape_color_ffb0a5_radius_right_top_5);
            } else if (position == menus.size() - 1) {
                binding.layout.setBackgroundResource(R.drawable.shape_color_ffb0a5_radius_right_bottom_5);
            } else {
                binding.layout.setBackgroundResource(R.color.color_ffb0a5);
            }
            binding.title.setTextColor(Color.WHITE);
        } else {
            binding.layout.setBackgroundColor(Color.TRANSPARENT);
            binding.title.setTextColor(Color.BLACK);
        }
    }


    /**
     * Only stores the index. Rows already on screen keep their old look until the adapter binds
     * them again.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
