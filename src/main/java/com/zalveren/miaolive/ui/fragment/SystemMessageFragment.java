/*
 * Lists the system messages held by RedDotManager. They are loaded when the view is created and
 * again on each pull-to-refresh, and each load tells an optional listener to clear its red dot.
 * Each row shows the time, the title and HTML content. A tap dispatches on the message content
 * type to open a web page, a live room, an image dialog or the recharge page.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.app.ui.adapter.ViewHolder;
import com.app.ui.fragment.RecyclerFragment;
import com.tg.base.model.Anchor;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.manager.RedDotManager;
import com.zalveren.miaolive.model.MessageInfo;
import com.zalveren.miaolive.ui.activity.RechargeH5Activity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.view.HtmlTextView;
import com.zalveren.miaolive.util.WebUtils;
import com.zalveren.multiwater.R;

import java.util.List;

public class SystemMessageFragment extends RecyclerFragment {

    /**
     * Must be set through setListener before onViewCreated to receive the first dismissal.
     */
    private RedDotListener listener;

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_systemmessage;
    }

    @Override
    protected View createEmptyView() {
        return View.inflate(getActivity(), R.layout.system_nodata_item, null);
    }

    @Override
    protected void convert(ViewHolder holder, Object t, int position) {
        bindMessageHolder(holder, (MessageInfo) t, position);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<MessageInfo> messageList = RedDotManager.getInstance(AppHolder.getInstance()).getSystemMessages();
        // No clear is needed here because items is filled once when the view is created; onRefresh
        // clears it first so rows are not duplicated.
        items.addAll(messageList);
        refreshView();

        if(listener != null){
            listener.onDismissRedDot(0);//清除显示的小红点
        }
    }

    /**
     * The content goes through HtmlTextView, so markup in the message body is rendered instead of
     * shown as raw text.
     */
    protected void bindMessageHolder(ViewHolder holder, MessageInfo messageInfo, int position) {

        holder.setText2(R.id.tv_time, messageInfo.getTime());

        holder.setText2(R.id.tv_title, messageInfo.getTitle());

        HtmlTextView tvContent = holder.getView(R.id.tv_content);
        tvContent.setHtmlText(messageInfo.getContent());
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The reload is synchronous, so the refresh indicator can be stopped right after the list
        // is refilled.
        items.clear();
        List<MessageInfo> messageList = RedDotManager.getInstance(AppHolder.getInstance()).getSystemMessages();
        items.addAll(messageList);
        refreshView();
        if(listener != null){
            listener.onDismissRedDot(0);
        }
        setRefreshing(false);
    }

    /**
     * Types 1 and 5 both open the message URL. Type 2 opens the room only when the built Anchor
     * passes isLegal. Type 3 shows the image dialog only while the fragment is added, because it
     * needs the child fragment manager. Type 4 opens the recharge page, and any other type does
     * nothing.
     */
    public void handleMessageClick(ViewGroup parent, View view, MessageInfo info, int position) {
        super.onItemClick(parent, view, info, position);
        switch (info.getContentType()) {
            case 1:
                WebUtils.openUrl(getActivity(), info.getUrl());
                break;
            case 2:
                Anchor anchor = new Anchor();
                anchor.setRoomId(info.getRoomId());
                anchor.setServerId(info.getServerId());
                anchor.setUserIdx(info.getUserIdx());
                if (!anchor.isLegal()) {
                    return;
                }

                startActivity(RoomActivity.getIntent(getActivity(), anchor));
                break;
            case 3:
                if (isAdded()) {
                    ImageDialogFragment dialog = ImageDialogFragment.newInstance(info.getImgurl());
                    dialog.show2(getChildFragmentManager());
                }
                break;
            case 4:
                startActivity(RechargeH5Activity.getIntent(getActivity()));
                break;
            case 5:
                WebUtils.openUrl(getActivity(), info.getUrl());
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, Object t, int position) {
        MessageInfo messageInfo = (MessageInfo) t;
        handleMessageClick(parent, view, messageInfo, position);
    }

    public void setListener(RedDotListener listener) {
        this.listener = listener;
    }

    /**
     * This fragment always passes 0.
     */
    public interface RedDotListener {
        void onDismissRedDot(int too);
    }
}
