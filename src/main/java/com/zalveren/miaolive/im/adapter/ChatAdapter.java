/*
 * Renders chat records as ListView rows from the list the caller passes in. The adapter keeps a
 * reference to that list rather than a copy, so callers add items and then call
 * notifyDataSetChanged. Each row uses one layout that shows either the own-message side or the
 * peer side, chosen by comparing the sender idx with the signed-in user. Row views are reused
 * through a ChatViewHolder stored as the view tag. Head-image clicks go through a per-position
 * listener to the HeadClickListener the host registers.
 */
package com.zalveren.miaolive.im.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tg.base.view.CircleImageView;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.view.HtmlTextView;
import com.zalveren.miaolive.util.DateFormatter;
import com.zalveren.multiwater.R;

import java.util.List;

/**
 *
 * 聊天adapter
 */
public class ChatAdapter extends BaseAdapter {

    private LayoutInflater inflater ;
    /**
     * The same list object the host owns. Nothing in this adapter adds to it or removes from it.
     */
    private List<Chat> chatList;

    private HeadClickListener headClickListener;
    private ChatListener chatListener;
    private Context context;

    public ChatAdapter(Context context, List<Chat> chatList){
        this.inflater = LayoutInflater.from(context) ;
        this.chatList=chatList;
        this.context=context;
    }


    @Override
    public int getCount() {
        return chatList.size();
    }

    @Override
    public Object getItem(int position) {
        return chatList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift when older messages are inserted at the
        // front.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Chat chat = (Chat) getItem(position);
        ChatViewHolder holder;
        // Inflates a new row only when the ListView offers no recycled view. The holder is kept in
        // the tag so later calls skip findViewById.
        if (convertView == null) {
            // Inflated with a null parent, so layout params on the row's root element are not
            // applied.
            convertView = inflater.inflate(R.layout.item_im_list_chat, null);
            holder = new ChatViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChatViewHolder) convertView.getTag();
            holder.remindText.setTag(chat);
        }
        if (chat != null) {
            // Rows sent by the signed-in user use the self views. Each branch sets the visibility
            // of every toggled view, because a recycled row may still carry the other side's
            // state.
            if (chat.getFromUserIdx() == User.get().getIdx()) {//自己发的
                holder.remindText.setVisibility(View.GONE);
                holder.noSendIcon.setVisibility(View.GONE);
                holder.otherHeadView.setVisibility(View.GONE);
                holder.selfHeadView.setVisibility(View.VISIBLE);
                holder.chatHeText.setVisibility(View.GONE);
                holder.chatMeText.setVisibility(View.VISIBLE);
                holder.chatMeText.setText(chat.getContent());
                if(chat.getFromHead()!=null){
                    holder.selfHeadView.setImageURI(Uri.parse(chat.getFromHead()));
                }
            } else {
                holder.remindText.setVisibility(View.GONE);
                holder.noSendIcon.setVisibility(View.GONE);
                holder.otherHeadView.setVisibility(View.VISIBLE);
                holder.selfHeadView.setVisibility(View.GONE);
                holder.chatMeText.setVisibility(View.GONE);
                holder.chatHeText.setVisibility(View.VISIBLE);
                // Content from sender idx 0 is rendered as HTML. All other senders get plain text.
                if (chat.getFromUserIdx()==0){
                    holder.chatHeText.setHtmlText(chat.getContent());
                }else {
                    holder.chatHeText.setText(chat.getContent());
                }
                if (chat.getFromHead() != null) {
                    holder.otherHeadView.setImage(chat.getFromHead());
                }else {
                    // Without a head URL, only sender idx 0 gets the handler drawable.
                    if (chat.getFromUserIdx()==0) holder.otherHeadView.setImageResource(R.drawable.ic_message_handler);
                }
            }
            // The time line is visible only when tab_time is 1. Its text is still set whenever a
            // time exists.
            holder.timeText.setVisibility(chat.getTab_time()== 1?View.VISIBLE:View.GONE);
            if (chat.getTime()!=null){
                holder.timeText.setText(DateFormatter.formatRelativeDay(context,chat.getTime().getTime()));
            }
        }

        // A new listener is made on each bind and captures the current position. A recycled view's
        // head images therefore report the sender at its new position.
        PositionClickListener clickListener = new PositionClickListener(position);

        holder.otherHeadView.setOnClickListener(clickListener);
        holder.selfHeadView.setOnClickListener(clickListener);
        return convertView;
    }

    public void setHeadClickListener(HeadClickListener headClickListener) {
        this.headClickListener = headClickListener;
    }

    public void setChatListener(ChatListener chatListener) {
        this.chatListener = chatListener;
    }

    /**
     * Caches a row's child views. remindText and noSendIcon are hidden for every bound chat.
     */
    private class ChatViewHolder {
        private CircleImageView otherHeadView;
        private CircleImageView selfHeadView;
        private HtmlTextView chatHeText;
        private TextView chatMeText;
        private TextView noSendIcon;
        private TextView remindText;
        private TextView timeText;

        public ChatViewHolder(View convertView) {
            chatMeText = (TextView) convertView.findViewById(R.id.tv_chatMe);
            chatHeText = (HtmlTextView) convertView.findViewById(R.id.tv_chatHe);
            noSendIcon = (TextView) convertView.findViewById(R.id.tv_noSend);
            remindText = (TextView) convertView.findViewById(R.id.tv_remind);
            otherHeadView = (CircleImageView) convertView.findViewById(R.id.iv_otherHead);
            selfHeadView = (CircleImageView) convertView.findViewById(R.id.iv_selfHead);
            timeText = (TextView) convertView.findViewById(R.id.tv_time);
        }
    }



    public class PositionClickListener implements View.OnClickListener {

        public int position;

        public PositionClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (headClickListener != null) {
                // Looks up the sender at click time. For example, clicking row 4 passes
                // chatList.get(4).getFromUserIdx() to the host.
                headClickListener.onHeadClick(chatList.get(position).getFromUserIdx());
            }
        }
    }


    public interface HeadClickListener {
        void onHeadClick(int userIdx);
    }

    public interface ChatListener{
    }


}
