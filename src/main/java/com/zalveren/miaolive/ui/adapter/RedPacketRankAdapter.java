/*
 * Fills a list of red-packet ranking rows for an Android list view. getView inflates a row or
 * reuses a recycled one and keeps its child views in a ViewHolder stored as the row's tag. It then
 * writes the rank, highlight colours, avatar, nickname and cash text from the list entry at that
 * position. The list is kept by reference, so changes made by the caller show up only after the
 * adapter is told the data changed.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tg.base.view.CircleImageView;
import com.zalveren.miaolive.model.RedPacketRank;
import com.zalveren.miaolive.util.CommonUtils;
import com.zalveren.miaolive.util.TextFormat;
import com.zalveren.multiwater.R;

import java.util.List;

public class RedPacketRankAdapter extends BaseAdapter {

    private Context context;
    private List<RedPacketRank> redPacketRanks;

    public RedPacketRankAdapter(Context context, List<RedPacketRank> redPacketRanks) {
        this.context = context;
        this.redPacketRanks = redPacketRanks;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list shows nothing instead of throwing from
        // getCount.
        return redPacketRanks == null ? 0 : redPacketRanks.size();
    }

    @Override
    public Object getItem(int position) {
        return redPacketRanks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position, so ids change whenever entries are reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled view that has no tag has no holder to cast, so it is treated like a missing
        // view and inflated again.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_red_packet_rank, null);
            viewHolder = createViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Ranks are shown 1-based: position 0 displays "1" and position 9 displays "10".
        viewHolder.rankNum.setText(String.valueOf(position + 1));
        // Positions 0 to 2 (ranks 1 to 3) get the background image and the accent colours. The
        // else branch resets both, because a recycled row may still carry a top-three look.
        if (position < 3) {
            viewHolder.rankBackground.setVisibility(View.VISIBLE);
            viewHolder.rankNum.setTextColor(context.getResources().getColor(R.color.packet_word));
            viewHolder.userName.setTextColor(context.getResources().getColor(R.color.vip_name));
        } else {
            viewHolder.rankBackground.setVisibility(View.GONE);
            viewHolder.rankNum.setTextColor(Color.WHITE);
            viewHolder.userName.setTextColor(Color.WHITE);
        }

        String userHead = redPacketRanks.get(position).getPhoto();
        // An empty photo string falls back to the bundled default head instead of loading an
        // image.
        if (CommonUtils.isEmpty(userHead)) {
            viewHolder.userHead.setImageResource(R.drawable.default_head);
        } else {
            viewHolder.userHead.setImage(userHead);
        }
        viewHolder.userName.setText(redPacketRanks.get(position).getNickname());
        viewHolder.userName.setSelected(true);
        String cash = context.getString(R.string.coin_num, redPacketRanks.get(position).getCash());
        // The formatted cash string is split at cash.length() - 2, so its last two characters are
        // styled apart from the rest. For a 6-character string the split index is 4.
        TextFormat.setTwoPartText(viewHolder.cashNum, cash, cash.length() - 2, 16, Color.WHITE, 12, context.getResources().getColor(R.color.vip_name_60));
        return convertView;
    }

    /**
     * Looks up each child view once per inflated row, so later binds of that row skip
     * findViewById.
     */
    private ViewHolder createViewHolder(View itemView) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.rankBackground = itemView.findViewById(R.id.bg_rank);
        viewHolder.rankNum = itemView.findViewById(R.id.rank_num);
        viewHolder.userHead = itemView.findViewById(R.id.user_head);
        viewHolder.userName = itemView.findViewById(R.id.user_name);
        viewHolder.cashNum = itemView.findViewById(R.id.cash_num);
        return viewHolder;
    }

    /**
     * Holds the five child views of one row and is kept as that row's tag.
     */
    static class ViewHolder {
        private ImageView rankBackground;
        private TextView rankNum;
        private CircleImageView userHead;
        private TextView userName;
        private TextView cashNum;
    }
}
