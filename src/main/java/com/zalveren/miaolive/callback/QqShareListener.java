/*
 * Bridges the QQ SDK's IUiListener to EventBus. Each final answer builds a fresh EventShare,
 * stamped with the type given at construction, and posts it to the default bus. Subscribers learn
 * the outcome without holding this listener.
 */
package com.zalveren.miaolive.callback;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.zalveren.miaolive.model.event.EventShare;

import org.greenrobot.eventbus.EventBus;

/**
 * Turns the QQ SDK's answer to a share into an EventShare of the given type (QQ chat or Qzone):
 * success, cancel or failure.
 */
public class QqShareListener implements IUiListener {

    /**
     * Fixed for the listener's life, so one instance reports for one share target only.
     */
    private final int type;

    public QqShareListener(int type) {
        this.type = type;
    }

    @Override
    public void onComplete(Object response) {
        // The response itself is not read; subscribers see only that the share succeeded.
        EventShare eventShare = new EventShare();
        eventShare.setType(type);
        eventShare.setSuccess();
        EventBus.getDefault().post(eventShare);
    }

    @Override
    public void onError(UiError error) {
        // The UiError details are not copied, so subscribers see only a failure.
        EventShare eventShare = new EventShare();
        eventShare.setType(type);
        eventShare.setFail();
        EventBus.getDefault().post(eventShare);
    }

    @Override
    public void onCancel() {
        EventShare eventShare = new EventShare();
        eventShare.setType(type);
        eventShare.setCancel();
        EventBus.getDefault().post(eventShare);
    }

    @Override
    public void onWarning(int code) {
        // A warning is no answer to the share; the final answer still follows.
    }
}
