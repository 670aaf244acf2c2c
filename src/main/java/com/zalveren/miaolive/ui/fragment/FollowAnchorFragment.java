/*
 * Shows the user's followed anchors in a two-column grid and opens the room for a tapped anchor.
 * The list refreshes on pull-to-refresh or when the host asks. Data flows from FollowAnchorVM's
 * follow LiveData into renderFollowList, which fills the shared anchors list that both the adapter
 * and the span lookup read. The first load goes through loadData: with fine location granted it
 * starts LocationUtil, otherwise it asks for the permission first. Either way the list is then
 * reloaded, and coordinates reach the view model only when a location arrived. The view model is
 * created in onCreate so that onViewCreated can subscribe to it.
 */
package com.zalveren.miaolive.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.tg.base.model.Anchor;
import com.tg.base.model.VoiceItem;
import com.zalveren.album.OnItemClickListener;
import com.zalveren.miaolive.databinding.FollowAnchorFragmentBinding;
import com.zalveren.miaolive.model.FollowAnchorData;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.adapter.FollowAnchorAdapter;
import com.zalveren.miaolive.ui.vm.FollowAnchorVM;
import com.zalveren.miaolive.util.LocationUtil;
import com.zalveren.multiwater.R;

import java.util.ArrayList;
import java.util.List;

public class FollowAnchorFragment extends BaseFollowFragment implements View.OnClickListener, OnItemClickListener {

    private FollowAnchorFragmentBinding binding;
    private FollowAnchorVM viewModel;
    /**
     * Backing list owned by this fragment. The adapter is built on this same instance, so it must
     * be changed in place with clear and addAll, never replaced, or the adapter and the span
     * lookup would read different lists.
     */
    private ArrayList<Anchor> anchors = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取 VM
        viewModel = getVM(FollowAnchorVM.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 基础设置
        binding = DataBindingUtil.inflate(inflater, R.layout.follow_anchor_fragment, container, false);
        binding.setClickListener(this);
        // Starts as having data so the empty state is not shown before the first result;
        // renderFollowList sets the real value.
        binding.setHasData(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // 布局设置
        FollowAnchorFragmentBinding b = binding;

        // 列表设置: 类型 5、6 占满整行，其余占一列
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        b.recyclerView.setLayoutManager(layoutManager);
        // Runs per position against the anchors list, so that list must hold exactly what the
        // adapter shows. With 2 spans, item types 5 and 6 take 2 (a full row) and all others take
        // 1. For example, types [0, 0, 5, 1] lay out as two cells, then one full row, then one
        // cell.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Anchor anchor = anchors.get(position);
                int itemType = anchor.getItemType();
                if (itemType == 5 || itemType == 6) {
                    return 2;
                }
                return 1;
            }
        });

        // 刷新设置
        b.refreshLayout.setColorSchemeResources(R.color.color_primary);
        // Pull-to-refresh asks the view model to refresh; the spinner is stopped in
        // renderFollowList when the new data is delivered.
        b.refreshLayout.setOnRefreshListener(() -> this.refreshAnchors());

        // 观察数据
        viewModel.getFollowData().observe(getViewLifecycleOwner(), data -> this.renderFollowList(data));

    }

    private void refreshAnchors() {
        viewModel.refresh();
    }

    private void renderFollowList(FollowAnchorData data) {
        // 变更刷新与异常状态 UI
        FollowAnchorFragmentBinding b = binding;
        // Every delivery ends the spinner started by pull-to-refresh or reloadFollowList, even
        // when the result is empty.
        b.refreshLayout.setRefreshing(false);
        b.setHasData(data.getFollowList().size() > 0);

        // 无数据: 如数据为空，不做其他更新，交回刷新 UI
        if (data.isEmpty()) {
            // On an empty result the anchors list and adapter keep their previous rows; only the
            // spinner and the hasData flag change.
            return;
        }

        // 加载数据
        RecyclerView.Adapter adapter = b.recyclerView.getAdapter();
        // The first non-empty result creates the adapter over the anchors list and sends item
        // clicks to this fragment. Later results replace the list contents in place and notify a
        // full data change.
        if (adapter == null) {
            anchors.addAll(data.getFollowList());
            FollowAnchorAdapter followAnchorAdapter = new FollowAnchorAdapter(anchors);
            followAnchorAdapter.setOnItemClickListener(this);
            b.recyclerView.setAdapter(followAnchorAdapter);
        } else {
            anchors.clear();
            anchors.addAll(data.getFollowList());
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onLazyLoad() {
        // The binding exists only once onCreateView has run; without it there is nothing to
        // scroll.
        if (binding == null || binding.recyclerView == null) {
            return;
        }
        scrollToTop(binding.recyclerView);
    }

    @Override
    public void loadData2() {
        // Called by FollowFragment when it decides on resume that the page should reload.
        viewModel.refresh();
    }

    @Override
    public void onClick(View v) {
        // Handles clicks from the layout's click listener by switching the host to its "home" tab.
        // The cast assumes the host is a HomeActivity; when the fragment is detached,
        // getActivity() is null and nothing happens.
        HomeActivity activity = (HomeActivity) getActivity();
        if (activity != null) {
            activity.toggleTab("home");
        }
    }

    @Override
    public void onItemClick(ViewGroup parent, View itemView, Object item, int position) {
        enterRoom(parent, itemView, (Anchor) item, position);
    }

    /**
     * Chooses the room screen by item type. Type 0 opens a room for the anchor, type 1 does the
     * same with the extra argument 1, and type 2 opens a voice room from the anchor's VoiceItem
     * and user idx. Each passes the view model's anchors from the tapped position as the
     * "follow_list" extra. Any other type, such as the full-row types 5 and 6, opens nothing.
     */
    public void enterRoom(ViewGroup parent, final View view, Anchor anchor, int position) {
        switch (anchor.getItemType()) {
            case 0:
                Intent intent = RoomActivity.getIntent(getActivity(), anchor);
                intent.putParcelableArrayListExtra("follow_list", viewModel.getAnchorsFrom(position));
                startActivity(intent);
                break;
            case 1:
                intent = RoomActivity.getIntent(getActivity(), anchor, 1);
                intent.putParcelableArrayListExtra("follow_list", viewModel.getAnchorsFrom(position));
                startActivity(intent);
                break;
            case 2:
                VoiceItem voiceItem = anchor.getVoiceItem();
                intent = RoomActivity.getVoiceIntent(getActivity(), voiceItem.getRoomId(), voiceItem.getServerId(), voiceItem.getRoomName(), voiceItem.getRoomPic(), anchor.getUserIdx());
                intent.putParcelableArrayListExtra("follow_list", viewModel.getAnchorsFrom(position));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void loadData() {
        // Location is optional. With ACCESS_FINE_LOCATION already granted the fix is requested
        // directly; otherwise the PermissionX flow runs and handlePermissionResult continues from
        // there.
        if (PermissionX.isGranted(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestLocation();
        } else {
            requestLocationPermission();
        }
    }

    private void requestLocation() {
        if (getActivity() == null) {
            return;
        }
        // The listener's callback reloads the list on both success and failure, so the first load
        // waits until location has either arrived or failed.
        LocationUtil.start(getActivity());
        LocationUtil.setListener(new com.baidu.location.b_2() {
            @Override
            public void a(BDLocation bdLocation) {
                // The user may have left the screen before the fix arrived.
                if (getActivity() == null) {
                    return;
                }
                if (LocationUtil.getLocation() != null) {
                    // The follow-up work is posted to the UI thread because it touches the view
                    // model and the refresh spinner.
                    getActivity().runOnUiThread(() -> onLocationReady());
                } else {
                    getActivity().runOnUiThread(() -> onLocationFailed());
                }
            }

            private void onLocationReady() {
                LocationUtil.LocationInfo location = LocationUtil.getLocation();
                // The location is read again inside the posted run; a null falls back to 0 for
                // both coordinates.
                double longitude = location == null ? 0 : location.getLongitude();
                double latitude = location == null ? 0 : location.getLatitude();
                viewModel.setLocation(latitude, longitude);

                reloadFollowList();
            }

            private void onLocationFailed() {
                // Without a fix the list is still loaded, just without new coordinates.
                reloadFollowList();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is cleared so a late location result does not hold or reach this fragment.
        LocationUtil.setListener(null);
    }

    /**
     * PermissionX shows the rationale dialog when the request is denied and the settings dialog
     * when the permission can only be granted in settings. The final result goes to
     * handlePermissionResult.
     */
    private void requestLocationPermission() {
        PermissionX.init(this)
                .permissions(Manifest.permission.ACCESS_FINE_LOCATION)
                .onExplainRequestReason((scope, permissions) -> FollowAnchorFragment.this.showRationale(scope, permissions))
                .onForwardToSettings((scope, permissions) -> FollowAnchorFragment.this.showSettingsDialog(scope, permissions))
                .request((allGranted, grantedList, deniedList) -> FollowAnchorFragment.this.handlePermissionResult(allGranted, grantedList, deniedList));
    }

    private void showRationale(ExplainScope scope, List<String> permissions) {
        scope.showRequestReasonDialog(permissions, getString(R.string.location_permission_explanation), getString(R.string.ok), getString(R.string.cancel));
    }

    private void showSettingsDialog(ForwardScope scope, List<String> permissions) {
        scope.showForwardToSettingsDialog(permissions, getString(R.string.permission_setting), getString(R.string.ok), getString(R.string.cancel));
    }

    private void handlePermissionResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
        if (allGranted) {
            requestLocation();
        } else {
            // A denial still loads the list, only without location.
            reloadFollowList();
        }
    }

    /**
     * Starts a full load through the view model and shows the spinner, which renderFollowList
     * hides when data arrives. It uses the binding, so it must run after onCreateView.
     */
    public void reloadFollowList() {
        viewModel.initData();
        binding.refreshLayout.setRefreshing(true);
    }


}
