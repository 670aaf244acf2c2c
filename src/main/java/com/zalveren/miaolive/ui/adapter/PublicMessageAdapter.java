/*
 * Draws each public chat as one TextView built in code. onCreateViewHolder sets the fixed margins,
 * padding and text color. onBindViewHolder applies the current font size, the spanned text from
 * buildText and a new rounded background whose color depends on the addressee. appendColored adds
 * each name as its own colored span.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.album.OnItemClickAdapter;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.util.DeviceUtil2;

import java.util.List;

/**
 * The room's public messages, newest at position 0. Each row is one bubble: the sender's name
 * (and the addressee's, for a message to someone), then the text; a message to the current user
 * has its bubble highlighted. setFontSize changes the text size of every row.
 */
public class PublicMessageAdapter extends OnItemClickAdapter<Chat> {

    /** Text size in sp when none has been chosen in the font settings. */
    private static final int DEFAULT_FONT_SIZE = 14;
    /**
     * Colors for names, message text and the two bubble backgrounds.
     */
    private static final int NAME_COLOR = Color.parseColor("#FFD86E");
    private static final int TEXT_COLOR = Color.WHITE;
    private static final int BUBBLE_COLOR = Color.parseColor("#4D000000");
    private static final int BUBBLE_TO_ME_COLOR = Color.parseColor("#80FA6E6E");

    private final Context context;
    /**
     * Read only at bind time. setFontSize does not notify the adapter, so rows already on screen
     * keep the old size until they are bound again.
     */
    private int fontSize = DEFAULT_FONT_SIZE;

    public PublicMessageAdapter(Context context, List<Chat> chats) {
        super(chats);
        this.context = context;
    }

    /**
     * @param fontSize text size in sp
     */
    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = DeviceUtil2.dpToPx(3);
        params.bottomMargin = DeviceUtil2.dpToPx(3);
        textView.setLayoutParams(params);
        int padH = DeviceUtil2.dpToPx(8);
        int padV = DeviceUtil2.dpToPx(4);
        textView.setPadding(padH, padV, padH, padV);
        textView.setTextColor(TEXT_COLOR);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(textView) {
        };
        // Hands each holder built in code to the base class's per-holder setup, as the other
        // OnItemClickAdapter subclasses here do.
        onViewHolderCreated(parent, holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Chat chat = dataList.get(position);
        TextView textView = (TextView) holder.itemView;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        textView.setText(buildText(chat));
        // A toUserIdx of 0 means no addressee, so such a message is never highlighted even when
        // the user's idx is also 0.
        boolean toMe = chat.getToUserIdx() != 0 && chat.getToUserIdx() == User.get().getIdx();
        // A new drawable on every bind stops rows from sharing one background whose color change
        // would show in all of them.
        GradientDrawable bubble = new GradientDrawable();
        bubble.setCornerRadius(DeviceUtil2.dpToPx(12));
        bubble.setColor(toMe ? BUBBLE_TO_ME_COLOR : BUBBLE_COLOR);
        textView.setBackground(bubble);
    }

    private CharSequence buildText(Chat chat) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String from = chat.getFromUserName();
        // With no sender name the row shows only the content, with no colon.
        if (!TextUtils.isEmpty(from)) {
            appendColored(builder, from, NAME_COLOR);
            String to = chat.getToUserName();
            // "@name" needs both a name and a nonzero idx. For example, from "A" to "B" with
            // content "hi" gives "A @B: hi", with both names colored.
            if (!TextUtils.isEmpty(to) && chat.getToUserIdx() != 0) {
                builder.append(" @");
                appendColored(builder, to, NAME_COLOR);
            }
            builder.append(": ");
        }
        if (!TextUtils.isEmpty(chat.getContent())) {
            // A room notice's content is markup (its title and text joined by <br>).
            builder.append(chat.getType() == Chat.CHAT_ROOM_NOTICE
                    ? Html.fromHtml(chat.getContent(), Html.FROM_HTML_MODE_LEGACY) : chat.getContent());
        }
        return builder;
    }

    private static void appendColored(SpannableStringBuilder builder, String text, int color) {
        int start = builder.length();
        builder.append(text);
        // EXCLUSIVE_EXCLUSIVE covers exactly the name, so " @" and ": " appended later stay white.
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
