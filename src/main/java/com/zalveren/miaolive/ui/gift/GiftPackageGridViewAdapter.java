/*
 * Binds one page of a gift package grid, up to eight gifts per adapter chosen by page number,
 * showing each gift's stock count and a larger icon for the selected gift. getItemId maps a
 * position on the page to a list index, which convert uses to read the gift, and getItemCount
 * keeps the page size between zero and eight. updateGifts replaces the whole list and refreshes
 * the view. Each time a selected row is bound it passes its root view to an
 * OnSelectChangeListener, and clicks go to the base adapter's itemClickListener.
 */
package com.zalveren.miaolive.ui.gift;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.ItemGiftPackageBinding;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.util.CommonUtils;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.multiwater.R;

import java.util.ArrayList;
import java.util.List;

public class GiftPackageGridViewAdapter extends BaseAdapter<Gift, ItemGiftPackageBinding> {

    private List<Gift> gifts;
    /**
     * Scratch copy used only inside updateGifts.
     */
    private List<Gift> selectedGifts = new ArrayList<>();

    private Context context;
    private int page;
    private int totalCount;
    private OnSelectChangeListener selectListener;
    /**
     * Icon size for unselected rows, 55dp converted once to pixels.
     */
    private int defaultIconSize;

    public GiftPackageGridViewAdapter(Context context, List<Gift> list, int page) {
        super(list, R.layout.item_gift_package);
        this.gifts = list;
        this.page = page;
        totalCount = list.size();
        this.context = context;
        defaultIconSize = DeviceUtil2.dpToPx(55f);
    }


    public void updateGifts(List<Gift> gifts) {
        // The input is copied into selectedGifts before this.gifts is cleared, so passing this
        // adapter's own list still keeps its contents.
        selectedGifts.clear();
        selectedGifts.addAll(gifts);
        this.gifts.clear();
        this.gifts.addAll(selectedGifts);
        totalCount = this.gifts.size();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ItemGiftPackageBinding binding, Gift item, int position) {
        Gift gift = gifts.get((int)getItemId(position));
        binding.nameText.setText(gift.getName());
        if (gift.getGiftType() == 5) {
            binding.priceText.setCompoundDrawables(null, null, null, null);
            binding.priceText.setText(gift.getName());
        } else {
            // The stock text has a two-character prefix, so the digits run from index 2 to 2 +
            // len; for a count of 15 the text is "库存15件" and the fixed color covers indices 2 to
            // 4.
            String str = "库存" + gift.getNum() + "件";
            int len = String.valueOf(gift.getNum()).length();
            SpannableString sString = new SpannableString(str);
            sString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFD21E")), 2, 2 + len, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.priceText.setText(sString);
        }

        // Only a selected gift whose id is not 99 gets the 70dp icon, visible stock text and a
        // listener callback; every other row is reset to the default look, since views are reused.
        if (gift.isSelect() && gift.getGiftId() != 99) {
            binding.priceText.setVisibility(View.VISIBLE);
            PhotoView heart = binding.photoImage;
            if (CommonUtils.isNotEmpty(gift.getWebpIcon())) {
                binding.photoImage.setImage(gift.getHotIcon());
            }
            ViewGroup.LayoutParams params = heart.getLayoutParams();
            params.width = DeviceUtil2.dpToPx(70f);
            params.height = DeviceUtil2.dpToPx(70f);
            heart.setLayoutParams(params);
            // Fires on every bind of a selected row, not only when the selection changes.
            if (selectListener != null) {
                selectListener.onChange(binding.getRoot());
            }
        } else {
            binding.priceText.setVisibility(View.GONE);
            binding.selectImage.setVisibility(View.INVISIBLE);

            binding.numText.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = binding.photoImage.getLayoutParams();
            params.width = defaultIconSize;
            params.height = defaultIconSize;
            binding.photoImage.setLayoutParams(params);
            binding.photoImage.setImage(gift.getHotIcon());
        }

        binding.getRoot().setOnClickListener(v -> onItemClick(position, v));

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.getRoot().getLayoutParams();
        // Same overlap rule as the plain gift grid: positions above 3 move up 10dp, and the others
        // are reset to 0.
        if (position > 3) {
            layoutParams.topMargin = -DeviceUtil2.dpToPx(10f);
        } else {
            layoutParams.topMargin = 0;
        }
        binding.getRoot().setLayoutParams(layoutParams);

        // Cleared after clicking so later binds of this gift do not click again.
        if (gift.isAutoSelect()) {
            binding.getRoot().performClick();
            gift.setAutoSelect(false);
        }
    }

    private void onItemClick(int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onClick(view, position);
        }
    }

    @Override
    public int getItemCount() {
        // Clamped at zero: 10 gifts on page 2 gives −6, so 0 rows; 20 gifts on page 1 gives 12,
        // which is capped at 8.
        return totalCount - page * 8 < 8 ? Math.max(totalCount - page * 8, 0) : 8;
    }


    public interface OnSelectChangeListener {
        void onChange(View view);
    }

    public void setOnSelectChangeListener(OnSelectChangeListener selectChangeListener) {
        this.selectListener = selectChangeListener;
    }

    @Override
    public long getItemId(int position) {
        return position + page * 8;
    }
}
