/*
 * Lets the user choose the chat font size with a live preview. FontAdjustView reports each change
 * to onFontChange, which stores the size under "font_size_new" and applies it to both the message
 * adapter and the recycler. The preview shows three fixed sample messages. On start, a stored size
 * is applied to the adapter, the slider view and the recycler before the adapter is attached, so
 * the first layout already uses it.
 */
package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.ui.activity.TitleConfig;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.adapter.PublicMessageAdapter;
import com.zalveren.miaolive.ui.view.FontAdjustView;
import com.zalveren.miaolive.ui.view.PublicMessageRecyclerView;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.multiwater.R;

import java.util.ArrayList;
import java.util.List;

public class FontAdjustActivity extends BaseActivity implements FontAdjustView.FontAdjustListener {

    private PublicMessageAdapter messageAdapter;
    private PublicMessageRecyclerView messageRecycler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_font_adjust);
        FontAdjustView fontAdjust = (FontAdjustView) findViewById(R.id.font_adjust);
        fontAdjust.setOnFontChangeListener(this);

        messageRecycler = (PublicMessageRecyclerView) findViewById(R.id.recycler_message);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        messageRecycler.setLayoutManager(layoutManager);
        messageAdapter = new PublicMessageAdapter(this, buildDemoMessages());
        // -1 is the default for a missing value, and in that case the adapter, the slider view and
        // the recycler keep their own default sizes.
        int fontSize = KvStore.getInt2("font_size_new", -1);
        if (fontSize != -1) {
            messageAdapter.setFontSize(fontSize);
            fontAdjust.setFontSize(fontSize);
            messageRecycler.setFontSize(fontSize);
        }
        // The adapter is attached after the stored size is applied, so rows are first bound at
        // that size.
        messageRecycler.setAdapter(messageAdapter);
    }

    @Override
    public TitleConfig initTitle() {
        return new TitleConfig(R.string.font_size);
    }

    /**
     * Builds three type-272 chats with fixed levels and resource texts; only the third sets a
     * recipient, the current user's idx.
     */
    private List<Chat> buildDemoMessages() {
        ArrayList<Chat> chats = new ArrayList<>();
        Chat chat;

        chat = new Chat(272);
        chat.setFromLevel(34);
        chat.setFromGrandLevel(66);
        chat.setFromUserName(getString(R.string.font_adjust_hint1));
        chat.setContent(getString(R.string.font_adjust_hint2));
        chats.add(chat);

        chat = new Chat(272);
        chat.setFromUserName(getString(R.string.font_adjust_hint3));
        chat.setFromLevel(11);
        chat.setFromGrandLevel(66);
        chat.setContent(getString(R.string.font_adjust_hint4));
        chats.add(chat);

        chat = new Chat(272);
        chat.setFromUserName(getString(R.string.font_adjust_hint5));
        chat.setFromGrandLevel(66);
        chat.setFromLevel(30);
        chat.setToUserIdx(User.get().getIdx());
        chat.setContent(getString(R.string.font_adjust_hint6));
        chats.add(chat);

        return chats;
    }

    @Override
    public void onFontChange(int fontSize) {
        // The size is saved first so it persists even if the preview update fails.
        // notifyDataSetChanged then rebinds the rows already on screen with the new size.
        KvStore.putInt2("font_size_new", fontSize);
        messageAdapter.setFontSize(fontSize);
        messageAdapter.notifyDataSetChanged();
        messageRecycler.setFontSize(fontSize);
    }
}
