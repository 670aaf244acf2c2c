/*
 * Shows a bottom dialog that lists the user's tasks grouped under header rows, above a sign-in
 * layout, and keeps both current from EventBus events. The flattened task list is built once from
 * TaskManager when the view is created and is shared with TaskAdapter. Reward, sign, prop and
 * phone-binding events update task states, the sign layout or toasts. The sign layout calls back
 * through ValueListener to resend sign data over the socket or to claim a day's reward. Adapter
 * actions are forwarded to an optional TaskActionListener, and each one closes the dialog.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tg.base.common.RxHttpFactory;
import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.stats.StatsReporter;
import com.zalveren.miaolive.callback.TaskActionListener;
import com.zalveren.miaolive.callback.ValueListener;
import com.zalveren.miaolive.manager.AppConfigManager;
import com.zalveren.miaolive.manager.TaskManager;
import com.zalveren.miaolive.model.BaseConfig;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.model.UpdatePropTask;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventBindPhone;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.model.mytask.MyTask;
import com.zalveren.miaolive.model.mytask.Reward;
import com.zalveren.miaolive.model.mytask.SignInfo;
import com.zalveren.miaolive.model.mytask.TaskType;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.adapter.TaskAdapter;
import com.zalveren.miaolive.ui.view.TaskSignLayout;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.CommonUtils;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.multiwater.R;
import com.zalveren.struct.ByteField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomTaskDialogFragment extends BaseDialogFragment implements ValueListener {

    private TaskAdapter taskAdapter;
    private TaskSignLayout signLayout;

    /**
     * Holds header rows and task rows in a single list that the adapter renders in order.
     */
    private List<MyTask.EveryDayTask> taskList = new ArrayList<>();

    private TaskActionListener taskListener;
    private View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate so the @Subscribe methods below receive events even before the
        // view exists.
        registerEventBus();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.room_task_layout, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Builds the list before signLayout is assigned, which is why the sign event handler
        // checks signLayout for null.
        setupTaskList();
        signLayout = view.findViewById(R.id.layout_sign);
        signLayout.setCallBack(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied in onStart, once the dialog window exists: bottom gravity, the inherited
        // windowWidth, and a height of 500dp converted to pixels.
        applyWindowParams(Gravity.BOTTOM, windowWidth, DeviceUtil2.dpToPx(500.0F));
    }

    private void setupTaskList() {
        setupTaskEntry();
        MyTask myTask = TaskManager.getInstance().getTask();

        // Any task type with type 4 is skipped. Every other type adds a header row built from its
        // title, then that title's tasks from the task map, sorted by status.
        List<TaskType> types = TaskManager.getInstance().getTask().getTaskType();
        if (types != null && types.size() > 0) {
            for (TaskType type : types) {
                if (type.getType() == 4) {
                    continue;
                }
                taskList.add(new MyTask.EveryDayTask(type.getTitle()));

                List<MyTask.EveryDayTask> tasks = myTask.getTaskMap().get(type.getTitle());
                if (CommonUtils.isListNotEmpty(tasks)) {
                    sortTasks(tasks);
                    taskList.addAll(tasks);
                }
            }
        }
        RecyclerView recyclerView = rootView.findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        taskAdapter = new TaskAdapter(getActivity(), taskList);
        recyclerView.setAdapter(taskAdapter);

        // Each go-action forwards to taskListener when one is set, then closes with
        // dismissAllowingStateLoss, so closing does not throw after the host has saved its state.
        taskAdapter.setListener(new TaskActionListener() {
            @Override
            public void onCloseRequest() {
                dismissAllowingStateLoss();
            }

            @Override
            public void onGoSendGift() {
                if (taskListener != null) {
                    taskListener.onGoSendGift();
                }
                dismissAllowingStateLoss();
            }

            @Override
            public void onGoShare() {
                if (taskListener != null) {
                    taskListener.onGoShare();
                }
                dismissAllowingStateLoss();
            }

            @Override
            public void onGoChat() {
                if (taskListener != null) {
                    taskListener.onGoChat();
                }
                dismissAllowingStateLoss();
            }

            @Override
            public void onGoFollow() {
                if (taskListener != null) {
                    taskListener.onGoFollow();
                }
                dismissAllowingStateLoss();
            }

            @Override
            public void onGoRecharge() {
                if (taskListener != null) {
                    taskListener.onGoRecharge();
                }
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * The entry image is shown and made clickable only in rooms of type 2 when the GJJ_ACTIVE
     * config data equals "1"; otherwise it keeps its layout visibility.
     */
    private void setupTaskEntry() {
        RoomViewModel roomViewModel = getViewModel(RoomViewModel.class);
        ImageView taskImg = rootView.findViewById(R.id.image_task);
        BaseConfig config = AppConfigManager.getInstance().getBaseConfig(SwitchId.GJJ_ACTIVE);
        if (roomViewModel.roomType == 2 && config != null && TextUtils.equals("1", config.getData())) {
            taskImg.setVisibility(View.VISIBLE);
            taskImg.setOnClickListener(v -> openTaskWebView(roomViewModel, v));
        }
    }

    private void openTaskWebView(RoomViewModel roomViewModel, View view) {
        if (roomViewModel != null) {
            // Builds a GET URL that carries the user idx, room id, socket token and area id, and
            // shows it in the child fragment manager, so it closes together with this dialog.
            WebBottomDialogFragment.newInstance(RxHttpFactory.createGetRequest(UrlConfig.getLiveUrl("/H5/User/RoomTaskView"))
                .addParam("useridx", User.get().getIdx())
                .addParam("roomid", roomViewModel.getRoomId())
                .addParam("token", BaseSocket.getInstance().getToken())
                .addParam("areaid", AppHolder.getInstance().getAreaId())
                .buildUrl(), 3, 510)
                .show(getChildFragmentManager());
        }
    }

    /**
     * Sorts in place by ascending task status. Collections.sort is stable, so equal statuses keep
     * their order; statuses 2, 0, 1 become 0, 1, 2.
     */
    private void sortTasks(List<MyTask.EveryDayTask> tasks) {
        if (CommonUtils.isListNotEmpty(tasks)) {
            Collections.sort(tasks, (o1, o2) -> {
                int key1 = o1.getTaskStatus();
                int key2 = o2.getTaskStatus();
                return key1 - key2;
            });
        }
    }

    /**
     * Sets status 2 on every task whose id matches the reward. It then sorts the whole flattened
     * list, header rows included, by status and redraws it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Reward reward) {
        for (MyTask.EveryDayTask everyDayTask : taskList) {
            if (everyDayTask.getId() == reward.getTaskId()) {
                everyDayTask.setTaskStatus(2);
            }
        }

        if (CommonUtils.isNotEmpty(reward.getDescribe())) {
            ToastUtils.showToast(reward.getDescribe());
        }

        sortTasks(taskList);
        taskAdapter.notifyDataSetChanged();
        // Only reward types 0, 3 and 6 are reported to StatsReporter; other types are not
        // reported.
        switch (reward.getType()) {
            case 0:
                StatsReporter.reportReward();
                break;
            case 3:
                StatsReporter.reportRewardOfTypeThree();
                break;
            case 6:
                StatsReporter.reportRewardOfTypeSix();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SignInfo signInfo) {
        if (null == signInfo) {
            return;
        }
        // The default label comes first but still matches only when no case does, so every update
        // type except 1 shows the content toast and updates the sign button.
        switch (signInfo.getUpdateType()) {
            default:
                if (CommonUtils.isNotEmpty(signInfo.getContent())) {
                    ToastUtils.showToast(signInfo.getContent());
                }
                if (signLayout != null) {
                    signLayout.changeSignButtonState(signInfo);
                }
                break;
            case 1:
                if (signLayout != null) {
                    signLayout.changeSignGiftState(signInfo);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatePropTask updatePropTask) {
        // Assumes the view was created, since taskAdapter is only assigned in setupTaskList.
        taskAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBindPhone event) {
        // A message containing the localized wx_public_number string is passed on as an
        // EventRoomMessage with code 10000. Any other message is shown as a toast.
        if (event.getMessageTip().contains(AppHolder.getInstance().getString(R.string.wx_public_number))) {
            EventBus.getDefault().post(new EventRoomMessage(10000, null));
        } else {
            ToastUtils.showToast(event.getMessageTip());
        }
    }

    public void setTaskListener(TaskActionListener l) {
        this.taskListener = l;
    }

    @Override
    public void onReset() {
        // Sends nothing when TaskManager has no current sign. Otherwise it sends socket command
        // 3039 with the sign day, max coin, sign state, the user's old idx and a ByteField of
        // length 128.
        SignInfo signInfo = TaskManager.getInstance().getTask().getCurrentSign();
        if (signInfo != null) {
            BaseSocket.getInstance().sendMsg(3039, signInfo.getSignDay(),
                signInfo.getMaxCoin(), signInfo.getSignState(), User.get().getOldIdx(), new ByteField("", 128));
        }
    }

    @Override
    public void onIndexChanged(int position) {
        // The server index is one-based and the layout position is zero-based, so position 0
        // claims reward 1. On success, the matching SignInfo is marked with spState 2 and
        // updateType 1 and posted, which routes it to onEvent(SignInfo) case 1. A web dialog then
        // opens at the returned path.
        LiveApi.receiveRewards(position + 1).subscribe(s -> {
            List<SignInfo> signInfos = TaskManager.getInstance().getTask().getSignInfos();
            if (CommonUtils.isListNotEmpty(signInfos)) {
                SignInfo info = signInfos.get(position);
                if (info != null) {
                    info.setSpState(2);
                    info.setUpdateType(1);
                    EventBus.getDefault().post(info);
                }
            }
            WebDialogFragment.newInstance(UrlConfig.getLiveUrl(s), -1).show(getChildFragmentManager());
        }, RoomTaskDialogFragment::showError);
    }

    /**
     * Shows the throwable's message as a toast; that message may be null.
     */
    private static void showError(Throwable throwable) throws Throwable {
        ToastUtils.showToast(throwable.getMessage());
    }
}
