/*
 * Drives the message tab. The data-bound layout supplies the entry rows and a RecyclerView whose
 * rows come from users, which refreshConversations rebuilds from ChatManager's helper user and
 * RedDotManager's stored conversations. Rebuilds happen on resume, on being shown and on
 * refreshUnread, but only while the fragment is visible and its binding exists. Guard avatars load
 * once per view through LiveApi, and onClick routes the read-all, lottery, guard and system
 * entries.
 */
package com.zalveren.miaolive.im.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.ui.fragment.BaseFragment;
import com.rxjava.rxlife.RxLife;
import com.tg.base.common.ToastUtils;
import com.tg.base.net.callback.OnError;
import com.zalveren.miaolive.databinding.FragmentImHomeMessageBinding;
import com.zalveren.miaolive.im.ChatManager;
import com.zalveren.miaolive.im.activity.MessageContentActivity;
import com.zalveren.miaolive.im.adapter.MessageRecyclerAdapter;
import com.zalveren.miaolive.model.Guard;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.reddot.RedDotManager;
import com.zalveren.miaolive.ui.activity.LotteryCenterActivity;
import com.zalveren.miaolive.ui.activity.MeGuardActivity;
import com.zalveren.miaolive.ui.activity.MessageActivity;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.multiwater.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息tab：系统消息入口、彩票消息入口、守护头像和私聊会话列表
 */
public class MessageHomeFragment extends BaseFragment implements View.OnClickListener {

    private FragmentImHomeMessageBinding binding;
    private MessageRecyclerAdapter adapter;
    /**
     * 会话列表，猫助手固定在第一行
     */
    private final List<RoomUser> users = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_im_home_message, container, false);
        // Hands this listener to the layout's binding variable; the read-all and lottery views
        // also get it directly.
        binding.setClickListener(this);
        binding.tvTotalRead.setOnClickListener(this);
        binding.rlMessageTypeLottery.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lottery entry appears only when nLotteryMode is 1, as on the system message screen.
        binding.rlMessageTypeLottery.setVisibility(User.get().getnLotteryMode() != 1 ? View.GONE : View.VISIBLE);
        binding.ivTitleHead.setImage(User.get().getPhoto());
        // Every refresh edits users and then notifies this adapter.
        adapter = new MessageRecyclerAdapter(getContext(), users, null);
        binding.rcListMessage.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rcListMessage.setAdapter(adapter);
        adapter.setItemActionListener(new MessageRecyclerAdapter.ItemActionListener() {
            @Override
            public void onItemClick(View view, RoomUser roomUser) {
                MessageContentActivity.actionStart(getActivity(), roomUser);
            }

            @Override
            public void onDeleteClick(RoomUser roomUser) {
                // Removed from the store as well as the local list, so the row stays gone after
                // the next rebuild from RedDotManager.
                RedDotManager.getInstance(getContext()).removeUser(roomUser.getIdx());
                users.remove(roomUser);
                adapter.notifyDataSetChanged();
            }
        });
        // Requested only here, so guard avatars load once per created view and not on every
        // resume.
        loadGuards();
    }

    @Override
    public void onResume() {
        super.onResume();
        // While hidden the list is refreshed by onHiddenChanged when the tab is shown again.
        if (!isHidden()) {
            refreshConversations();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshConversations();
        }
    }

    /**
     * A new private message arrived: the rows and their unread counts are rebuilt now if the list
     * shows, otherwise when it is shown again.
     */
    public void refreshUnread() {
        if (!isHidden()) {
            refreshConversations();
        }
    }

    /**
     * Rebuilds the rows from the stored conversations, with the cat helper pinned first.
     */
    private void refreshConversations() {
        // binding is null before onCreateView and after onDestroyView, so calls made then, such as
        // refreshUnread from outside, do nothing.
        if (binding == null) {
            return;
        }
        // Rebuilt from scratch each time, so the helper row never appears twice.
        users.clear();
        // The helper row is a fresh RoomUser with idx 0 and the localized name. ChatManager's
        // helper user only lends it the last content, chat time and unread count; when that user
        // is null the row shows just the name.
        RoomUser helperUser = new RoomUser();
        helperUser.setNickname(getString(R.string.cat_helper));
        helperUser.setIdx(0);  //猫助手
        RoomUser publicUser = ChatManager.getInstance().getHelperUser();
        if (publicUser != null) {
            helperUser.setRecentContent(publicUser.getRecentContent());
            helperUser.setChatTime(publicUser.getChatTime());
            helperUser.setUnreadCount(publicUser.getUnreadCount());
        }
        users.add(helperUser);
        // A null result from the store leaves only the helper row; otherwise the stored
        // conversations follow it in the order the store returns them.
        List<RoomUser> stored = RedDotManager.getInstance(getContext()).getUserList();
        if (stored != null) {
            users.addAll(stored);
        }
        adapter.notifyDataSetChanged();
        // The lottery dot is visible only while "message_lottery_read" is stored as true.
        ImageView lotteryDot = binding.getRoot().findViewById(R.id.iv_unread_lottery);
        if (lotteryDot != null) {
            lotteryDot.setVisibility(KvStore.getBoolean("message_lottery_read", false) ? View.VISIBLE : View.GONE);
        }
    }

    private void loadGuards() {
        // Disposables go to the base fragment's set. RxLife.toMain ties the call to this fragment
        // and delivers the results on the main thread.
        addDisposables(LiveApi.getGuards(User.get().getIdx())
                .to(RxLife.toMain(this))
                .subscribe(this::showGuards, (OnError) MessageHomeFragment::onGuardError));
    }

    /**
     * Up to three guard avatars; slots without a guard stay hidden.
     */
    private void showGuards(List<Guard> guards) {
        ImageView[] slots = {binding.ivFirst, binding.ivSecond, binding.ivThird};
        for (int i = 0; i < slots.length; i++) {
            // Example: two guards fill ivFirst and ivSecond and hide ivThird; an empty list hides
            // all three.
            if (i < guards.size()) {
                com.tg.base.view.ImageLoader.setImage(guards.get(i).getSmallPic(), slots[i]);
                slots[i].setVisibility(View.VISIBLE);
            } else {
                slots[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * The guard strip is optional, so a failed load is handled here without a toast.
     */
    static boolean onGuardError(Throwable throwable) {
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_total_read) {
            // Read state is cleared in RedDotManager and the local counts are zeroed, so the list
            // repaints without a reload.
            ToastUtils.showToast(R.string.ignore_message_tip);
            RedDotManager.getInstance(getContext()).markAllRead();
            RedDotManager.getInstance(getContext()).clearRedDot();
            for (RoomUser roomUser : users) {
                // Every row, the helper row included, is zeroed in place.
                roomUser.setUnreadCount(0);
            }
            adapter.notifyDataSetChanged();
        } else if (id == R.id.rl_messagetype_lottery) {
            startActivity(new Intent(getActivity(), LotteryCenterActivity.class));
            // Cleared when the lottery page opens, so the rebuild that follows hides the lottery
            // dot at once.
            KvStore.putBoolean("message_lottery_read", false);
            refreshConversations();
        } else if (id == R.id.iv_first) {
            // Only the first guard slot opens the guard page.
            startActivity(new Intent(getActivity(), MeGuardActivity.class));
        } else {
            // The included system message row carries the same listener.
            startActivity(new Intent(getActivity(), MessageActivity.class));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped with the view, so later refresh calls stop at the binding check instead of
        // touching views that no longer exist.
        binding = null;
    }
}
