/*
 * Lists chat conversations in a RecyclerView, one RoomUser per row, where each row is a
 * SlidingButtonView with a swipe-out delete action. bindItem fills each row in one of three ways.
 * The signed-in user's own entry at position 0 gets a go-chat button and no swiping. Entries with
 * idx 0 get a fixed icon chosen by nickname and no swiping. Ordinary peers show photo, sex and
 * level. The adapter tracks one open swipe menu in openedMenuView, set through the
 * SlidingButtonListener callbacks each row registers, so a tap or a touch on another row closes it
 * first. Taps and deletes are passed on to the ItemActionListener.
 */
package com.zalveren.miaolive.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tg.base.view.CircleImageView;
import com.tg.base.view.GradeLevelView;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.ui.view.RecyclerviewItemTouch.SlidingButtonView;
import com.zalveren.miaolive.util.DateFormatter;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.miaolive.util.TextFormat;
import com.zalveren.multiwater.R;

import java.util.List;

/**
 * 聊天会话列表适配器
 */

public class MessageRecyclerAdapter extends RecyclerView.Adapter implements SlidingButtonView.SlidingButtonListener {

    private ItemActionListener actionListener;
    private List<RoomUser> users;
    public Context context;
    /**
     * The row most recently bound. It is reassigned on every bindItem call and used only within
     * it.
     */
    private SlidingButtonView boundItemView;
    /**
     * The single row whose delete menu is currently slid open, or null when none is open.
     */
    private SlidingButtonView openedMenuView = null;
    /**
     * Width in dp subtracted from the screen width when sizing each row's content. It stays 0
     * here.
     */
    private int reservedWidth = 0;
    private RoomUser selfUser;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public MessageRecyclerAdapter(Context context, List<RoomUser> users, RoomUser selfUser) {
        this.users = users;
        this.context = context;
        this.selfUser = selfUser;
    }

    public void setItemActionListener(ItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Inflates against the parent without attaching, so RecyclerView receives the row with the
     * parent's layout params.
     */
    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_im_message_chat, parent, false);
        return new ViewHolder(view);
    }

    public void bindItem(ViewHolder holder, int position) {
        boundItemView = (SlidingButtonView) holder.itemView;
        // Swiping is re-enabled on every bind, because a recycled view may have been locked by an
        // earlier self or idx 0 row.
        boundItemView.setCanTouch(true);

        ViewGroup.LayoutParams layoutParams = holder.contentLayout.getLayoutParams();
        // Content width is the screen width minus reservedWidth in dp. For example, a 1080 px wide
        // screen with reservedWidth 0 gives 1080 px of content.
        layoutParams.width = DeviceUtil2.getScreenWidth(context) - DeviceUtil2.dpToPx(reservedWidth);
        holder.contentLayout.setLayoutParams(layoutParams);

        RoomUser roomUser = users.get(position);

        // The divider is hidden when the list holds exactly one row.
        holder.lineView.setVisibility(getItemCount() == 1 ? View.GONE : View.VISIBLE);

        // Only a first row whose idx matches selfUser gets the go-chat button and is locked
        // against swiping.
        if (selfUser != null &&  position==0 && roomUser.getIdx() == selfUser.getIdx()){
            holder.timeText.setVisibility(View.GONE);
            holder.goChatText.setVisibility(View.VISIBLE);
            boundItemView.setCanTouch(false);
        }else {
            holder.timeText.setVisibility(View.VISIBLE);
            holder.goChatText.setVisibility(View.GONE);
        }

        //idx 为 0 的会话为“我的小助手”或者“活动中心”
        if (roomUser.getIdx() == 0){
            boundItemView.setCanTouch(false);
            holder.sexIcon.setVisibility(View.GONE);
            holder.levelView.setVisibility(View.GONE);
            holder.chatBgView.setVisibility(View.VISIBLE);

            // The nickname is compared with string resources to choose the entry. cat_helper gets
            // the handler icon and one background drawable, and active_center gets the activity
            // icon and another. Any other idx 0 name keeps the avatar the view already had.
            if (context.getResources().getString(R.string.cat_helper).equals(roomUser.getNickname())){
                holder.avatarView.setImageResource(R.drawable.ic_message_handler);
                holder.chatBgView.setBackgroundResource(R.drawable.shape_white_bg_10_bottom);
            }else {
                if (context.getResources().getString(R.string.active_center).equals(roomUser.getNickname())) {
                    holder.avatarView.setImageResource(R.drawable.ic_message_active);
                    holder.chatBgView.setBackgroundResource(R.drawable.shape_white_bg_10_top);
                }
            }

        }else {
            holder.sexIcon.setVisibility(View.VISIBLE);
            holder.levelView.setVisibility(View.VISIBLE);
            holder.chatBgView.setVisibility(View.GONE);
            holder.avatarView.setImage(roomUser.getPhoto());
            holder.sexIcon.setImageResource(roomUser.getSex() == 1 ? R.drawable.boy : R.drawable.girl);
            holder.levelView.initLevelRes(roomUser.getLevel(), roomUser.getGrandLevel());
            holder.rareIcon.setVisibility(roomUser.getRareIdx() == 1 ? View.VISIBLE : View.GONE);
        }


        // Unread messages override the self-row layout set above: the time shows and the go-chat
        // button hides. A self row with 3 unread displays "3" next to its time.
        if (roomUser.getUnreadCount() > 0) {
            holder.countText.setVisibility(View.VISIBLE);
            holder.timeText.setVisibility(View.VISIBLE);
            holder.goChatText.setVisibility(View.GONE);
            holder.countText.setText(String.valueOf(roomUser.getUnreadCount()));
        } else {
            holder.countText.setVisibility(View.GONE);
        }
        // The nickname is passed through TextFormat.truncateText with a limit of 8 before display.
        String nick = TextFormat.truncateText(roomUser.getNickname(), 8);
        holder.nameText.setText(nick);
        holder.messageText.setText(roomUser.getRecentContent());
        if (roomUser.getChatTime() != null) {
            holder.timeText.setText(DateFormatter.formatRelativeDay(context, roomUser.getChatTime().getTime()));
        }

        // Row taps are wired only when a listener exists. The go-chat and delete handlers below
        // call actionListener directly, so it must be set before those buttons are clicked.
        if (actionListener != null) {
            holder.contentLayout.setOnClickListener(v -> onItemClick(holder, roomUser, v));
        }
        holder.goChatText.setOnClickListener(v -> onGoChatClick(holder, roomUser, v));
        holder.deleteText.setOnClickListener(v -> onDeleteClick(roomUser, v));
    }


    private void onItemClick(ViewHolder holder, RoomUser roomUser, View view) {
        // A tap while a menu is open only closes that menu. The conversation opens only when no
        // menu is open.
        if (hasOpenMenu()) {
            closeMenu();
        } else {
            actionListener.onItemClick(holder.itemView, roomUser);
        }
    }

    private void onGoChatClick(ViewHolder holder, RoomUser roomUser, View view) {
        actionListener.onItemClick(holder.itemView, roomUser);
    }

    private void onDeleteClick(RoomUser roomUser, View view) {
        actionListener.onDeleteClick(roomUser);
        // Closing relies on openedMenuView having been set when this row's menu opened.
        // notifyDataSetChanged then rebinds all rows from the shared users list, so a removal made
        // by the listener appears.
        closeMenu();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public void onMenuOpened(View v) {
        // Called by a row when its menu slides open. That row becomes the one tracked open menu.
        openedMenuView = (SlidingButtonView) v;
    }

    @Override
    public void onOtherItemTouched(SlidingButtonView v) {
        // Touching a different row closes the open menu. Touching the open row itself leaves it
        // alone.
        if (hasOpenMenu() && openedMenuView != v) {
            closeMenu();
        }
    }

    private void closeMenu() {
        // Closes the tracked row's menu and clears the reference, so hasOpenMenu becomes false.
        openedMenuView.closeMenu();
        openedMenuView = null;
    }

    private Boolean hasOpenMenu() {
        return openedMenuView != null;
    }

    public interface ItemActionListener {
        void onItemClick(View view, RoomUser roomUser);

        void onDeleteClick(RoomUser roomUser);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView avatarView;
        TextView nameText;
        ImageView sexIcon;

        ImageView rareIcon;
        GradeLevelView levelView;
        TextView messageText;
        TextView timeText;
        TextView countText;
        TextView deleteText;
        ConstraintLayout contentLayout;
        TextView goChatText;
        View lineView;
        View chatBgView;


        public ViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.iv_friend_head);
            nameText = itemView.findViewById(R.id.tv_friend_name);
            sexIcon = itemView.findViewById(R.id.user_sex);
            rareIcon = itemView.findViewById(R.id.iv_rare_number);
            levelView = itemView.findViewById(R.id.iv_star);
            messageText = itemView.findViewById(R.id.tv_message);
            timeText = itemView.findViewById(R.id.tv_time);
            countText = itemView.findViewById(R.id.tv_count);
            deleteText = itemView.findViewById(R.id.tv_delete);
            contentLayout = itemView.findViewById(R.id.cl_content);
            goChatText = itemView.findViewById(R.id.tv_gochat);
            lineView = itemView.findViewById(R.id.line);
            chatBgView = itemView.findViewById(R.id.view_chat_bg);
            ((SlidingButtonView) itemView).setSlidingButtonListener(MessageRecyclerAdapter.this);
        }

    }
}
