/*
 * Backs the horizontal anchor list and tracks one selected position, starting at 0. convert draws
 * the selected row highlighted and the others plain. The owning dialog changes the selection
 * through setSelectedPosition and refreshes the items itself. getSelectedAnchor reads the anchor
 * at that position from the same list passed to the base adapter.
 */
package com.zalveren.miaolive.ui.fansgroup;

import android.content.Context;
import android.view.View;

import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.ItemVoiceStarAnchorBinding;
import com.zalveren.miaolive.model.VoiceStarAnchorList;
import com.zalveren.miaolive.model.VoiceStarAnchorList.VoiceStarAnchor;
import com.zalveren.multiwater.R;

import java.util.List;

public class VoiceStarAnchorAdapter extends BaseAdapter<VoiceStarAnchorList.VoiceStarAnchor, ItemVoiceStarAnchorBinding> {

    /**
     * Not bounds-checked against the list; callers pass positions from item clicks.
     */
    private int selectedPosition;
    /**
     * The same list handed to the base adapter, kept so getSelectedAnchor can index it.
     */
    private List<VoiceStarAnchorList.VoiceStarAnchor> anchors;
    private Context context;

    public VoiceStarAnchorAdapter(Context context, List<VoiceStarAnchor> anchors) {
        super(anchors, R.layout.item_voice_star_anchor);
        selectedPosition = 0;
        this.anchors = anchors;
        this.context = context;
    }

    @Override
    protected void convert(ItemVoiceStarAnchorBinding binding, VoiceStarAnchorList.VoiceStarAnchor voiceStarAnchor, int position) {
        // The selection lives only here, so clearing the old highlight needs a rebind of that row
        // as well; the dialog uses a full refresh.
        if (position == selectedPosition) {
            binding.rootLayout.setBackgroundResource(R.drawable.bg_item_voice_star);
            binding.starBg.setVisibility(View.GONE);
            binding.selectDot.setBackgroundResource(R.drawable.shape_circle_fff583);
            binding.starName.setSelected(true);
        } else {
            binding.rootLayout.setBackgroundResource(R.color.colorWhite);
            binding.starBg.setVisibility(View.VISIBLE);
            binding.selectDot.setBackgroundResource(R.drawable.shape_circle_dcebf5);
            binding.starName.setSelected(false);
        }

        binding.starHead.setImage(voiceStarAnchor.getSmallPic());
        binding.starName.setText(voiceStarAnchor.getNickName());
    }

    /**
     * Does not redraw; the caller must notify the adapter afterwards.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public VoiceStarAnchor getSelectedAnchor() {
        // With an empty list this throws IndexOutOfBoundsException, even at the default position
        // 0.
        return anchors.get(selectedPosition);
    }
}
