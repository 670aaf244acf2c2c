/*
 * A bottom dialog that lists the members of one user's fans group and lets the current user join
 * it. newInstance puts the user index and nickname into arguments. onViewCreated reads them, sets
 * the title and loads members into a list shared with FansMemberAdapter. Joining picks the room id
 * based on RoomViewModel's room type, and a non-null success message triggers a member reload.
 * Load errors are ignored, while join errors appear as a toast.
 */
package com.zalveren.miaolive.ui.fansgroup;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rxjava.rxlife.RxLife;
import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.databinding.FragmentFansGroupMemberBinding;
import com.zalveren.miaolive.model.FansGroupBean;
import com.zalveren.miaolive.model.FansGroupList;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.miaolive.util.TextFormat;
import com.zalveren.multiwater.R;

import java.util.List;

import kotlin.collections.ArrayDeque;

public class FansGroupMemberDF extends BaseDialogFragment implements View.OnClickListener {

    private FragmentFansGroupMemberBinding binding;
    private int userIdx;
    private FansMemberAdapter memberAdapter;
    private List<FansGroupBean> members;
    private RoomViewModel roomViewModel;

    public static FansGroupMemberDF newInstance(int userIdx, String nickName) {

        Bundle args = new Bundle();
        // These keys must match the ones read in onViewCreated, or the dialog opens with no title
        // and no data.
        args.putInt("param_user_idx", userIdx);
        args.putString("param_nick_name", nickName);
        FansGroupMemberDF fragment = new FansGroupMemberDF();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fans_group_member, container, false);
        binding.setClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        roomViewModel = getViewModel(RoomViewModel.class);
        // Kotlin's ArrayDeque implements MutableList, so it works as the java List that the
        // adapter shares. Later loads refill this same instance.
        members = new ArrayDeque<>();
        memberAdapter = new FansMemberAdapter(getContext(), members);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(memberAdapter);

        Bundle args = getArguments();
        // Without arguments, userIdx stays 0, the title is left unset and no members are loaded.
        if (args != null) {
            userIdx = args.getInt("param_user_idx");
            String nickName = TextFormat.truncateText(args.getString("param_nick_name"), 4);
            // The title is the shortened nickname followed by a fixed suffix.
            String title = nickName + "的粉丝团";
            binding.title.setText(title);
            loadMembers();
        }
    }

    private void loadMembers() {
        LiveApi.getFansGroupUsers(userIdx, 1, 1000)
                .to(RxLife.toMain(this))
                .subscribe(this::onMembersLoaded, FansGroupMemberDF::ignoreError);
    }

    private static boolean ignoreError(Throwable throwable) {
        return false;
    }

    /**
     * Error handler shared through FansGroupMemberDFErrorPredicate: the same as ignoreError.
     */
    static boolean onMembersError(Throwable e) {
        return ignoreError(e);
    }

    private void onMembersLoaded(FansGroupList fansGroupList) throws Throwable {
        // A null or empty list only reveals the empty views. Earlier members and the count text
        // are left as they were.
        if (fansGroupList.getList() != null && fansGroupList.getList().size() > 0) {
            binding.emptyLayout.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.GONE);

            // For 12 entries the count text embeds "12" between the fixed prefix and suffix.
            String memberInfo = "粉丝团成员" + fansGroupList.getList().size() + "人";
            binding.memberCount.setText(memberInfo);

            // Cleared and refilled in place so the adapter, which holds this same list, sees the
            // new rows.
            members.clear();
            members.addAll(fansGroupList.getList());
            memberAdapter.notifyDataSetChanged();
        } else {
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Anchors the window to the bottom with the default width and a height of 500 dp converted
        // to pixels.
        applyWindowParams(Gravity.BOTTOM, defaultSize, DeviceUtil2.dpToPx(500.0F));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_join_fans_group:

                joinFansGroup();
                break;
            case R.id.iv_member_back:
                dismissAllowingStateLoss();
                break;
        }
    }

    private void joinFansGroup() {
        // Room type 0 takes the room id from the anchor; any other type uses the view model's own
        // room id. The type itself is also sent to the join request.
        int roomId = roomViewModel.roomType == 0 ? roomViewModel.getAnchor().getRoomId() : roomViewModel.getRoomId();
        LiveApi.joinFansGroup(User.get().getIdx(), userIdx, roomId, roomViewModel.roomType)
                .to(RxLife.toMain(this))
                .subscribe(this::onJoinSuccess, FansGroupMemberDF::onJoinError);
    }

    private void onJoinSuccess(String message) throws Throwable {
        // A null message means no toast and no reload.
        if (message != null) {
            ToastUtils.showToast(message);
            loadMembers();
        }
    }

    private static void onJoinError(Throwable throwable) throws Throwable {
        // Join failures show the throwable's message as a toast.
        ToastUtils.showToast(throwable.getMessage());
    }
}
