package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tg.base.view.CircleImageView;
import com.tg.base.view.GradeLevelView;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.ui.view.RecyclerviewItemTouch.SlidingButtonView;
import com.zalveren.miaolive.util.DateFormatter;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.multiwater.R;

import java.util.List;

/**
 * List of private chat partners. Each row is a swipe-to-reveal SlidingButtonView. The adapter
 * tracks the one opened row so that touching or tapping elsewhere closes it first.
 */
public class PrivateChatRecyclerAdapter extends RecyclerView.Adapter<PrivateChatRecyclerAdapter.ViewHolder> implements SlidingButtonView.SlidingButtonListener {

    public Context context;
    private List<RoomUser> users;

    private RoomUser currentUser;
    private SlidingButtonView currentSlidingButton;
    private SlidingButtonView openedSlidingButton;

    private OnItemActionListener listener;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView headImage;
        TextView nameText;
        ImageView sexIcon;
        GradeLevelView levelView;
        TextView messageText, timeText, countText, deleteText;
        ConstraintLayout contentLayout;
        TextView chatText;
        View divider;

        /**
         * The root of item_friend must be a SlidingButtonView, or the cast below fails. Every row
         * reports its menu events back to this adapter.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            headImage = (CircleImageView) itemView.findViewById(R.id.iv_friend_head);
            nameText = (TextView) itemView.findViewById(R.id.tv_friend_name);
            sexIcon = (ImageView) itemView.findViewById(R.id.user_sex);
            levelView = (GradeLevelView) itemView.findViewById(R.id.iv_star);
            messageText = (TextView) itemView.findViewById(R.id.tv_message);
            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            countText = (TextView) itemView.findViewById(R.id.tv_count);
            deleteText = (TextView) itemView.findViewById(R.id.tv_delete);
            contentLayout = (ConstraintLayout) itemView.findViewById(R.id.cl_content);
            chatText = (TextView) itemView.findViewById(R.id.tv_gochat);
            divider = itemView.findViewById(R.id.line);
            ((SlidingButtonView) itemView).setSlidingButtonListener(PrivateChatRecyclerAdapter.this);
        }
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend, parent, false);
        return new ViewHolder(view);
    }


    public void bindItemViewHolder(ViewHolder holder, int position) {
        currentSlidingButton = (SlidingButtonView) holder.itemView;
        // Swiping is re-enabled on every bind because recycled views may carry the disabled state
        // of the pinned row.
        currentSlidingButton.setCanTouch(true);

        // content width is fixed to the screen width
        ViewGroup.LayoutParams params = holder.contentLayout.getLayoutParams();
        params.width = DeviceUtil2.getScreenWidth(context);
        holder.contentLayout.setLayoutParams(params);

        RoomUser user = users.get(position);

        // With a single row, the divider is hidden.
        holder.divider.setVisibility(getItemCount() == 1 ? View.GONE : View.VISIBLE);

        // When position 0 is the current chat partner, that row shows the chat button instead of a
        // time and cannot be swiped.
        if (currentUser != null && (position == 0) && user.getIdx() == currentUser.getIdx()) {

            holder.timeText.setVisibility(View.GONE);
            holder.chatText.setVisibility(View.VISIBLE);
            currentSlidingButton.setCanTouch(false);
        } else {
            holder.timeText.setVisibility(View.VISIBLE);
            holder.chatText.setVisibility(View.GONE);
            if (user.getChatTime() != null) {
                holder.timeText.setText(DateFormatter.formatRelativeDay(context, user.getChatTime().getTime()));
            }
        }


        // Idx 0 is the system account. It shows the system name and launcher icon, with no sex or
        // level.
        if (user.getIdx() == 0) {
            holder.nameText.setText(context.getString(R.string.system_name));
            holder.sexIcon.setVisibility(View.GONE);
            holder.levelView.setVisibility(View.GONE);
            holder.headImage.setImageResource(R.mipmap.ic_launcher);
        } else {
            holder.headImage.setImage(user.getPhoto());
            holder.nameText.setText(user.getNickname());
            holder.sexIcon.setImageResource(user.getSex() == 1 ? R.drawable.boy : R.drawable.girl);
            holder.levelView.initLevelRes(user.getLevel(), user.getGrandLevel());
        }

        holder.messageText.setText(user.getRecentContent());

        // The badge is hidden at zero unread, though the text is still set.
        holder.countText.setVisibility(user.getUnreadCount() == 0 ? View.GONE : View.VISIBLE);

        holder.countText.setText(String.valueOf(user.getUnreadCount()));

        if (listener != null) {
            holder.contentLayout.setOnClickListener(v -> handleItemClick(holder, user, v));
        }

        holder.chatText.setOnClickListener(v -> handleChatClick(holder, user, v));

        holder.deleteText.setOnClickListener(v -> handleDeleteClick(user, v));

    }

    /**
     * While a menu is open, the first tap on any row only closes it and does not open the chat.
     */
    private void handleItemClick(ViewHolder holder, RoomUser user, View v) {
        if (hasOpenedMenu()) {
            closeOpenedMenu();
        } else {
            listener.onItemClick(holder.itemView, user);
        }
    }

    private void handleChatClick(ViewHolder holder, RoomUser user, View v) {
        listener.onItemClick(holder.itemView, user);
    }

    /**
     * The listener removes the user first. The menu is then closed and the whole list is rebound,
     * since positions shift.
     */
    private void handleDeleteClick(RoomUser user, View v) {
        listener.onDeleteUser(user);
        closeOpenedMenu();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (users == null) return 0;
        return users.size();
    }


    @Override
    public void onMenuOpened(View view) {
        // Only one opened row is remembered. Opening a new one replaces the reference.
        openedSlidingButton = (SlidingButtonView) view;
    }

    @Override
    public void onOtherItemTouched(SlidingButtonView view) {
        if (hasOpenedMenu() && openedSlidingButton != view) {//滑动其他item
            closeOpenedMenu();
        }
    }

    /**
     * Clears the reference after closing so that hasOpenedMenu turns false.
     */
    private void closeOpenedMenu() {
        openedSlidingButton.closeMenu();
        openedSlidingButton = null;
    }

    private Boolean hasOpenedMenu() {
        return openedSlidingButton != null;
    }

    public interface OnItemActionListener {
        void onItemClick(View v, RoomUser user);

        void onDeleteUser(RoomUser user);
    }
}
