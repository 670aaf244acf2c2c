/*
 * Builds the VIP seat dialog in code: a title with the total count and a fixed-height list of the
 * users passed in the arguments. A row tap goes through onUserClick, which hands the user to the
 * ChatEventListener and closes the dialog. The window is docked at the bottom in onStart.
 */
package com.zalveren.miaolive.ui.fragment.seat;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.callback.ChatEventListener;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's VIP seats (贵宾席): the VIP users of the room from "room_vip_user_list", under a
 * title with the "totalNum" argument. Tapping a user asks the room for that user's card.
 */
public class VipSeatDialogFragment extends BaseDialogFragment {
    /**
     * Set by either setCallback or setListener, and the later call wins. It may stay null, in
     * which case taps only close the dialog.
     */
    private ChatEventListener callback;

    /**
     * The bundle should carry "room_vip_user_list" and "totalNum". Both fall back to empty values
     * when missing.
     */
    public static VipSeatDialogFragment newInstance(Bundle bundle) {
        VipSeatDialogFragment fragment = new VipSeatDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setCallback(ChatEventListener callback) {
        this.callback = callback;
    }

    public void setListener(ChatEventListener listener) {
        this.callback = listener;
    }

    /**
     * Shown under the class's simple name, at most once per manager (see show2).
     */
    public void show(@NonNull FragmentManager manager) {
        show2(manager);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        ArrayList<RoomUser> vipUsers = arguments != null ? arguments.getParcelableArrayList("room_vip_user_list") : null;
        // A missing list becomes empty, so the adapter never holds null.
        if (vipUsers == null) vipUsers = new ArrayList<>();
        // The title's count comes from this argument, not from the list. For example, totalNum 50
        // with 10 users gives "贵宾席(50)" over 10 rows.
        int totalNum = arguments != null ? arguments.getInt("totalNum") : 0;
        int padding = (int) (12 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(inflater.getContext());
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        title.setText("贵宾席(" + totalNum + ")");
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(new VipUserAdapter(vipUsers));
        // The list has a fixed 300dp height and scrolls when the rows need more room.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (300 * getResources().getDisplayMetrics().density)));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied in onStart, once the dialog's window exists, so the bottom gravity and full
        // width take effect.
        applyWindowParams(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void onUserClick(RoomUser user) {
        if (callback != null) {
            // The second argument is always 0 from this dialog.
            callback.onUserCardRequested(user, 0);
        }
        // The dialog closes whether or not a callback was set.
        dismiss();
    }

    private class VipUserAdapter extends RecyclerView.Adapter<VipUserAdapter.Holder> {
        /**
         * The list passed in is used as it is, without a copy.
         */
        private final List<RoomUser> users;

        VipUserAdapter(List<RoomUser> users) {
            this.users = users;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row is built in code: a 40dp avatar, then the name after 10dp of padding, with
            // 6dp above and below.
            float density = parent.getResources().getDisplayMetrics().density;
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(0, (int) (6 * density), 0, (int) (6 * density));
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            PhotoView photo = new PhotoView(parent.getContext());
            int size = (int) (40 * density);
            row.addView(photo, new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(parent.getContext());
            name.setTextColor(Color.BLACK);
            name.setPadding((int) (10 * density), 0, 0, 0);
            row.addView(name);
            return new Holder(row, photo, name);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            RoomUser user = users.get(position);
            holder.photo.setImage(user.getPhoto());
            holder.name.setText(user.getNickname());
            // The click listener is set on every bind, so a recycled row always opens the user it
            // now shows.
            holder.itemView.setOnClickListener(v -> onUserClick(user));
        }

        @Override
        public int getItemCount() {
            return users.size();
        }

        /**
         * Keeps the avatar and name views so binding needs no lookups.
         */
        class Holder extends RecyclerView.ViewHolder {
            final PhotoView photo;
            final TextView name;

            Holder(View itemView, PhotoView photo, TextView name) {
                super(itemView);
                this.photo = photo;
                this.name = name;
            }
        }
    }
}
