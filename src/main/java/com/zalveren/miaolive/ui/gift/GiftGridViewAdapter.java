/*
 * Binds one page of a gift grid: each adapter instance shows at most eight gifts from a shared
 * list, offset by its page number. toGiftIndex maps a row position on the page to an index in the
 * list, and getItemCount limits the rows to what is left for that page. Binding fills in the name,
 * the price with a coin icon and the image, then forwards clicks, sets a vertical overlap margin
 * and runs a one-time automatic click.
 */
package com.zalveren.miaolive.ui.gift;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.ItemGiftBinding;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.multiwater.R;

import java.util.List;

public class GiftGridViewAdapter extends BaseAdapter<Gift, ItemGiftBinding> {

    private List<Gift> gifts;

    private Context context;
    private int totalCount;
    private int page;

    public GiftGridViewAdapter(Context context, List<Gift> list, int page) {
        super(list, R.layout.item_gift);
        this.gifts = list;
        this.page = page;
        totalCount = list.size();
        this.context = context;
    }

    @Override
    protected void convert(ItemGiftBinding binding, Gift item, int position) {
        // The gift is looked up by the paged index rather than taken from item; on page 2,
        // position 3 reads list index 19.
        Gift gift = gifts.get((int) toGiftIndex(position));
        binding.nameText.setText(gift.getName());
        // setCompoundDrawables draws with the drawable's own bounds, so the 12dp square must be
        // set first or the icon would not show.
        Drawable dw = ContextCompat.getDrawable(context, R.drawable.coin);
        dw.setBounds(0, 0, DeviceUtil2.dpToPx(12f), DeviceUtil2.dpToPx(12f));
        // Type 5 gifts show their name in place of a price and drop the coin icon.
        if (gift.getGiftType() == 5) {
            binding.priceText.setCompoundDrawables(null, null, null, null);
            binding.priceText.setText(gift.getName());
        } else {
            binding.priceText.setCompoundDrawables(dw, null, null, null);
            binding.priceText.setText(String.valueOf(gift.getPrice()));
        }

        binding.photoImage.setImage(gift.getHotIcon());

        binding.getRoot().setOnClickListener(v -> onItemClick(position, v));

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.getRoot().getLayoutParams();
        // Positions 4 and above are pulled up by 10dp; lower positions are reset to 0 so a reused
        // view does not keep an earlier margin.
        if (position > 3) {
            layoutParams.topMargin = -DeviceUtil2.dpToPx(10f);
        } else {
            layoutParams.topMargin = 0;
        }
        binding.getRoot().setLayoutParams(layoutParams);

        // The flag is cleared after the click so binding the same gift again does not click it a
        // second time.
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

    // each page holds up to 8 gifts
    private long toGiftIndex(int p) {
        return p + 8 * page;
    }


    @Override
    public int getItemCount() {
        // Returns the gifts left after earlier pages, capped at eight; 20 gifts on page 2 gives
        // min(4, 8) = 4.
        return Math.min(totalCount - page * 8, 8);
    }
}
