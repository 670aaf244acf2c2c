package com.zalveren.miaolive.model.event;

/**
 * The outcome of a share: the platform it went to and whether it succeeded, was cancelled or
 * failed.
 */
public class EventShare {

    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_CANCEL = 2;
    public static final int RESULT_FAIL = 3;

    public enum ShareType {
        WEIBO,
        QQ_SESSION,
        QQ_ZONE,
        FACEBOOK
    }

    private ShareType type;
    private int result;

    public ShareType getType() {
        return type;
    }

    public void setType(ShareType type) {
        this.type = type;
    }

    public int getResult() {
        return result;
    }

    public boolean isSuccess() {
        return result == RESULT_SUCCESS;
    }

    public void setSuccess() {
        result = RESULT_SUCCESS;
    }

    public void setCancel() {
        result = RESULT_CANCEL;
    }

    public void setFail() {
        result = RESULT_FAIL;
    }
}
