/*
 * Shows the current user's guard entries in a vertical list and lets each row open a profile, a
 * web payment dialog or a contact editor. onViewCreated builds the view and requests page 1. The
 * result is appended to guardList, which the adapter shares, so a notify call is enough to redraw.
 * A room message of type 20810, or a payment success reported by the web dialog, clears the list
 * and fetches it again. Event bus registration happens in onCreate, before the list exists.
 */
package com.zalveren.miaolive.ui.fragment.guard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.fragment.BaseFragment;
import com.rxjava.rxlife.RxLife;
import com.zalveren.album.OnItemClickListener;
import com.zalveren.miaolive.base.ItemClickListener;
import com.zalveren.miaolive.databinding.FragmentMeGuardBinding;
import com.zalveren.miaolive.model.GuardBean;
import com.zalveren.miaolive.model.GuardListInfo;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.UserCenterActivity;
import com.zalveren.miaolive.ui.adapter.MeGuardAdapter;
import com.zalveren.miaolive.util.Logger;
import com.zalveren.multiwater.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeGuardFragment extends BaseFragment implements OnItemClickListener, ItemClickListener {
    private String tag = getClass().getSimpleName();
    private MeGuardAdapter adapter;
    private FragmentMeGuardBinding binding;
    /**
     * The same instance is handed to the adapter, so changes here show after the matching notify
     * call; it stays null until initView runs.
     */
    private List<GuardBean> guardList;

    @Override
    public void onItemClick(ViewGroup parent, View view, Object item, int position) {
        openUserCenter(parent, view, (GuardBean) item, position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventBusRegister();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_me_guard, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        loadGuardList();
    }

    private void initView() {
        guardList = new ArrayList<>();
        // Assumes there is data while the first request is pending, so the empty state is not
        // shown before any response arrives.
        binding.setHasData(true);
        adapter = new MeGuardAdapter(getActivity(), guardList);
        adapter.setItemClickListener((ItemClickListener) this);
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRoomMessage message) {
        if (message != null) {
            // Events can arrive after onCreate but before the view exists; the null check skips
            // reloading then. Clearing first keeps the reload from appending a second copy of
            // every row.
            if (20810 == message.getMsgType() && guardList != null) {
                guardList.clear();
                loadGuardList();
            }
        }
    }


    private void loadGuardList() {

        // Requests page 1 for the current user; RxLife ties the call to this fragment's lifecycle
        // and delivers the result on the main thread.
        LiveApi.getGuardList(User.get().getIdx(), 1)
                .to(RxLife.toMain(this))
                .subscribe(this::onGuardListLoaded, this::onGuardListError);
    }

    private void onGuardListLoaded(GuardListInfo listInfo) throws Throwable {
        // Appends rather than replaces, so every caller that reloads must clear the list first.
        guardList.addAll(listInfo.getResult());
        adapter.notifyDataSetChanged();
        binding.setHasData(guardList.size() > 0);
    }

    private void onGuardListError(Throwable throwable) throws Throwable {
        // A failed load shows the empty state even if rows from an earlier load are still in the
        // list.
        binding.setHasData(false);
    }


    public void openUserCenter(ViewGroup parent, View view, GuardBean guardBean, int position) {
        startActivity(UserCenterActivity.getIntent(getActivity(), guardBean.getUseridx()));
    }


    @Override
    public void onClick(View v, int position) {

        switch (v.getId()) {
            case R.id.charge_action:

                // Builds arguments for the web payment dialog with a room id of 0; after a payment
                // success the whole list is cleared and reloaded.
                GuardBean bean = guardList.get(position);
                Bundle args = new Bundle();
                args.putInt("to_useridx", bean.getUseridx());
                args.putInt("room_id", 0);
                WebGuardDialogFragment dialogFragment = WebGuardDialogFragment.newInstance(args);
                dialogFragment.addDismissListener(new WebGuardDialogFragment.PaySuccessListener() {
                    @Override
                    public void onPaySuccess() {
                        Logger.d(tag, "充值成功");
                        guardList.clear();
                        loadGuardList();

                    }
                });

                dialogFragment.show2(getChildFragmentManager());

                break;
            case R.id.tv_weixin_btn:
                Bundle bundle = new Bundle();
                // The contact editor starts from the row's current contact; a saved value is
                // written back through updateContact at the same position.
                bundle.putInt("to_useridx", guardList.get(position).getUseridx());
                bundle.putString("room_guard_weixin", guardList.get(position).getContact());
                GuardWeiXinDialogFragment fragment = GuardWeiXinDialogFragment.newInstance(bundle);
                fragment.setSaveListener(contact -> updateContact(position, contact));
                fragment.show2(getChildFragmentManager());
                break;
            default:
                break;
        }
    }

    private void updateContact(int position, String contact) {
        // The bounds check covers a list that was cleared or reloaded while the editor was open;
        // only that one row is redrawn.
        if (position >= 0 && position < guardList.size()) {
            guardList.get(position).setContact(contact);
            adapter.notifyItemChanged(position);
        }
    }
}
