/*
 * Binds a room's anchors into tiles and tracks which anchor is being watched. watchAnchorId, set
 * in the constructor and changed by setWatchAnchorId or updateWatchAnchor, decides both each
 * tile's alpha in convert and whether a tap is passed on. The click handlers are attached once per
 * holder and look up their anchor by the holder's position at the moment of the click.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.base.BaseAdapter;
import com.zalveren.miaolive.databinding.ItemVideoAnchorViewBinding;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.multiwater.R;

import java.util.List;

/**
 * The room's anchors beside the video: head and sex icon per anchor, the watched one fully shown
 * and the others dimmed. A tap switches to that anchor; a long press asks the room owner's
 * vice-owner request for that anchor.
 */
public class PrivatePlayerAdapter extends BaseAdapter<RoomUser, ItemVideoAnchorViewBinding> {

    private final Context context;
    private final RoomViewModel viewModel;
    /**
     * Compared with RoomUser.getIdx to find the watched tile.
     */
    private int watchAnchorId;
    private OnAnchorClickListener anchorClickListener;
    private OnViceOwnerClickListener viceOwnerClickListener;

    public PrivatePlayerAdapter(Context context, List<RoomUser> anchors, int watchAnchorId, RoomViewModel viewModel) {
        super(anchors, R.layout.item_video_anchor_view);
        this.context = context;
        this.watchAnchorId = watchAnchorId;
        this.viewModel = viewModel;
    }

    public void setOnAnchorClickListener(OnAnchorClickListener listener) {
        this.anchorClickListener = listener;
    }

    public void setOnViceOwnerClickListener(OnViceOwnerClickListener listener) {
        this.viceOwnerClickListener = listener;
    }

    /**
     * Always redraws every row; updateWatchAnchor can store the id without redrawing.
     */
    public void setWatchAnchorId(int watchAnchorId) {
        this.watchAnchorId = watchAnchorId;
        notifyDataSetChanged();
    }

    /**
     * Moves the highlight to watchAnchorId; with refresh false only the id is kept for the next
     * redraw.
     */
    public void updateWatchAnchor(int watchAnchorId, boolean refresh) {
        this.watchAnchorId = watchAnchorId;
        if (refresh) {
            notifyDataSetChanged();
        }
    }

    @Override
    protected void onViewHolderCreated(ViewGroup parent, RecyclerView.ViewHolder holder) {
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the click happens, not at bind time, so a handler stays
            // correct after rows move.
            RoomUser anchor = anchorAt(holder.getAdapterPosition());
            // The watched anchor is already on screen, so tapping it again does nothing.
            if (anchor != null && anchorClickListener != null && anchor.getIdx() != watchAnchorId) {
                anchorClickListener.onAnchorClick(anchor);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            RoomUser anchor = anchorAt(holder.getAdapterPosition());
            // Only the live room's owner names a vice owner.
            if (anchor == null || viceOwnerClickListener == null || !viewModel.isLive()) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
            viceOwnerClickListener.onViceOwnerClick(anchor);
            return true;
        });
    }

    private RoomUser anchorAt(int position) {
        // NO_POSITION comes from a holder being removed or not yet laid out; the size check covers
        // a list that has shrunk. Either way the handlers get null and do nothing.
        if (position == RecyclerView.NO_POSITION || position >= getItemCount()) {
            return null;
        }
        return (RoomUser) dataList.get(position);
    }

    @Override
    protected void convert(ItemVideoAnchorViewBinding binding, RoomUser anchor, int position) {
        binding.ivUserHead.setImage(anchor.getPhoto());
        // Sex 1 shows the boy icon and any other value shows the girl icon.
        binding.ivSex.setImageResource(anchor.getSex() == 1 ? R.drawable.boy : R.drawable.girl);
        // An anchor who is not online stays in the list, dimmed like the unwatched ones.
        boolean watched = anchor.getIdx() == watchAnchorId;
        // The watched anchor draws at 1, another online anchor at 0.7, and an offline one at 0.4.
        binding.getRoot().setAlpha(watched ? 1f : anchor.getOnline() != 0 ? 0.7f : 0.4f);
        // The nickname is given to accessibility services as the tile's description.
        binding.getRoot().setContentDescription(anchor.getNickname());
    }

    public interface OnAnchorClickListener {
        void onAnchorClick(RoomUser anchor);
    }

    public interface OnViceOwnerClickListener {
        void onViceOwnerClick(RoomUser anchor);
    }
}
