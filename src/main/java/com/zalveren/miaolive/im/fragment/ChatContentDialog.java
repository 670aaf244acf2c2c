/*
 * Builds in code a half-height dialog pinned to the bottom, holding the stored chats with one
 * RoomUser and an input row, and sends the typed text through ChatManager. The RoomUser travels in
 * the fragment arguments. onCreateDialog loads the history and clears the unread count through
 * RedDotManager, and each send appends the new Chat both to the store and to the list. IM ids come
 * from IMUserStatus events, which are received only between onStart and onStop; a send is dropped
 * until those ids are present.
 */
package com.zalveren.miaolive.im.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.zalveren.miaolive.data.RedDotManager;
import com.zalveren.miaolive.im.ChatManager;
import com.zalveren.miaolive.im.adapter.ChatAdapter;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.im.IMUserStatus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * A private conversation shown over the room, at the bottom: the stored lines with the user and an
 * input to send. Sending waits until the IM status of the peer has arrived (it carries their IM
 * id), as on the conversation page.
 */
public class ChatContentDialog extends DialogFragment {

    private static final String TAG = "ChatContentDialog";
    /**
     * Bundle key written by newInstance and read back in onCreateDialog; both must use the same
     * key, or user comes back null.
     */
    private static final String ARG_USER = "param_user";

    private RoomUser user;
    /**
     * Null until the first IMUserStatus event; the send handler refuses to send while it is null.
     */
    private IMUserStatus imStatus;
    /**
     * Backs the ChatAdapter: the history is added once in onCreateDialog, and each sent chat is
     * appended after it in the order sent.
     */
    private final List<Chat> chats = new ArrayList<>();
    private ChatAdapter adapter;
    private ListView listView;

    public static ChatContentDialog newInstance(RoomUser user) {
        ChatContentDialog dialog = new ChatContentDialog();
        Bundle args = new Bundle();
        // Kept in the arguments rather than a field, so a fragment recreated by the framework gets
        // the same user back.
        args.putParcelable(ARG_USER, user);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        user = requireArguments().getParcelable(ARG_USER);
        Dialog dialog = new Dialog(requireContext());
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(requireContext());
        // Height 0 with weight 1 lets the list take all the space left above the input row.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout inputRow = new LinearLayout(requireContext());
        EditText input = new EditText(requireContext());
        Button send = new Button(requireContext());
        send.setText(android.R.string.ok);
        inputRow.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        inputRow.addView(send);
        root.addView(inputRow);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full width and half the screen height; for example, a 2400 px tall display gives a
            // 1200 px dialog.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    requireContext().getResources().getDisplayMetrics().heightPixels / 2);
        }
        adapter = new ChatAdapter(requireContext(), chats);
        listView.setAdapter(adapter);
        if (user != null) {
            // History is queried up to the current time, and the conversation's unread count is
            // cleared on opening. With no user the list starts empty and the send handler returns
            // early.
            chats.addAll(RedDotManager.getInstance(requireContext()).queryChats(user, User.get(), System.currentTimeMillis()));
            RedDotManager.getInstance(requireContext()).clearUnread(user.getIdx());
        }
        send.setOnClickListener(v -> {
            // Trimmed, so "  hi " sends "hi", and input made only of whitespace is ignored.
            String text = input.getText().toString().trim();
            if (TextUtils.isEmpty(text) || user == null) {
                return;
            }
            // All three must be present: imStatus shows that an event arrived, receiveUserStatus
            // fills in the peer's IM id, and the current user's own IM id must exist. Otherwise
            // the tap is only logged and the text stays in the input.
            if (imStatus == null || user.getImId() == null || User.get().getImId() == null) {
                Log.d(TAG, "the peer's IM status has not arrived");
                return;
            }
            Chat chat = ChatManager.getInstance().sendMessage(text, user);
            // Stored before it is shown, so the chat is part of the history the next time the
            // dialog opens; the list then scrolls to the new last index, chats.size() - 1.
            RedDotManager.getInstance(requireContext()).insertChat(chat, user);
            chats.add(chat);
            adapter.notifyDataSetChanged();
            listView.setSelection(chats.size() - 1);
            input.setText("");
        });
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Events posted while the dialog is stopped are not delivered, and because the subscriber
        // is not sticky, a status posted before onStart is never seen.
        EventBus.getDefault().unregister(this);
    }

    /** Keeps the peer's IM id, which sending needs. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveUserStatus(IMUserStatus status) {
        imStatus = status;
        if (user != null) {
            // Writes into the same RoomUser that the send check reads, so each later status
            // replaces the peer's IM id.
            user.setImId(status.getUser_id());
        }
    }

    /** A failed follow from the dialog is only logged. */
    public static boolean onFollowError(Throwable throwable) {
        // The true result is passed back unchanged by ChatContentDialogErrorPredicate.
        Log.w(TAG, "follow failed", throwable);
        return true;
    }
}
