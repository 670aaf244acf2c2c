/*
 * Mutable share outcome: the platform is set through setType with a ShareType number, and the
 * result through setSuccess, setCancel or setFail, each storing one RESULT constant.
 */
package com.zalveren.miaolive.model.event;

/**
 * The outcome of a share: the platform it went to and whether it succeeded, was cancelled or
 * failed.
 */
public class EventShare {

    /**
     * A fresh instance has result 0, which matches none of these constants, so isSuccess is false
     * until one of the result setters runs.
     */
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_CANCEL = 2;
    public static final int RESULT_FAIL = 3;

    /**
     * The platforms a share goes to; the type is reported with the share's outcome as a number.
     */
    public static final class ShareType {
        public static final int WEIBO = 1;
        public static final int QQ_SESSION = 2;
        public static final int QQ_ZONE = 3;
        public static final int FACEBOOK = 4;

        private ShareType() {
        }
    }

    private int type;
    private int result;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getResult() {
        return result;
    }

    /**
     * True only for RESULT_SUCCESS; a cancel, a failure and the unset 0 all give false.
     */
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
