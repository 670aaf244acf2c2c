/*
 * Lists the guards of the logged-in user in a vertical list. The list loads once, when the view is
 * created, and only if the user's star anchor exists with a star level above zero; otherwise the
 * empty title is shown. The binding's hasData flag switches between the list and the empty view,
 * and it is recomputed from guardList after each load or failure. The adapter holds the same
 * guardList, so loaded items are appended to it and the adapter is notified. Tapping a row opens
 * that guard's user center, and the copy button copies the guard's contact.
 */
package com.zalveren.miaolive.ui.fragment.guard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.ui.fragment.BaseFragment;
import com.rxjava.rxlife.RxLife;
import com.tg.base.common.ToastUtils;
import com.zalveren.album.OnItemClickListener;
import com.zalveren.miaolive.base.ItemClickListener;
import com.zalveren.miaolive.databinding.FragmentGuardMeBinding;
import com.zalveren.miaolive.model.GuardBean;
import com.zalveren.miaolive.model.GuardListInfo;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.UserCenterActivity;
import com.zalveren.miaolive.ui.adapter.GuardMeAdapter;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.multiwater.R;

import java.util.ArrayList;
import java.util.List;

public class GuardMeFragment extends BaseFragment implements OnItemClickListener, ItemClickListener {

    private GuardMeAdapter adapter;
    /**
     * This is the same list instance the adapter reads. It must be changed in place; replacing it
     * would leave the adapter showing the old list.
     */
    private List<GuardBean> guardList;
    private FragmentGuardMeBinding binding;

    @Override
    public void onItemClick(ViewGroup parent, View itemView, Object data, int dataPos) {
        openUserCenter(parent, itemView, (GuardBean) data, dataPos);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_guard_me, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // Users without a star anchor, or with a star level of zero or less, get no network call
        // and see the empty title straight away.
        if (User.get().getStarAnchor() != null && User.get().getStarAnchor().getStarLevel() > 0) {
            loadGuardList();
        } else {
            showEmptyView();
        }
    }

    private void initViews() {
        guardList = new ArrayList<>();
        // Set to true up front so the list area shows while the request runs. The load callbacks
        // later set it from the list size.
        binding.setHasData(true);
        adapter = new GuardMeAdapter(getActivity(), guardList);
        adapter.setItemClickListener((OnItemClickListener) this);
        // Row taps reach onItemClick, and taps on child views inside a row reach onClick.
        adapter.setChildClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
    }

    private void showEmptyView() {
        binding.setHasData(false);
        binding.tvEmpty.setText(getString(R.string.guard_me_empty_title));
    }

    private void loadGuardList() {
        // RxLife.toMain ties the request to this fragment and delivers results on the main thread.
        // On failure, onLoadError returns false without showing anything, and updateEmptyState
        // then shows the empty view if nothing was loaded.
        LiveApi.getGuardList(User.get().getIdx(), 2)
                .to(RxLife.toMain(this))
                .subscribe(this::onGuardListLoaded, error -> {
                    onLoadError(error);
                    updateEmptyState();
                });
    }

    private void updateEmptyState() throws Throwable {
        binding.setHasData(guardList.size() > 0);
    }

    private void onGuardListLoaded(GuardListInfo data) throws Throwable {
        // Results are appended, not replaced. This works because initViews creates a fresh list
        // each time the view is created, before the only load.
        guardList.addAll(data.getResult());
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    public void openUserCenter(ViewGroup parent, View itemView, GuardBean bean, int dataPos) {
        startActivity(UserCenterActivity.getIntent(getActivity(), bean.getUseridx()));
    }

    @Override
    public void onClick(View v, int position) {
        // Only the copy button is handled. The position indexes guardList directly, so it must
        // match the adapter position.
        if (v.getId() == R.id.tv_copy_weixin) {
            String weixin = guardList.get(position).getContact();
            // The success toast appears only when the clipboard copy reports true.
            if (DeviceUtil2.copyToClipboard(getActivity(), weixin)) {
                ToastUtils.showToast("微信号复制成功");
            }
        }
    }

    private static boolean onLoadError(Throwable error) {
        return false;
    }

    /**
     * Error handler shared through GuardMeErrorHandler: the same as onLoadError.
     */
    static boolean handleError(Throwable throwable) {
        return onLoadError(throwable);
    }

}
