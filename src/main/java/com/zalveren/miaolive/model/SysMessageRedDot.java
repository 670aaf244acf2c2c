/*
 * An immutable snapshot of three int flags, fixed once by the constructor. hasRedDot folds them
 * into a single yes or no.
 */
package com.zalveren.miaolive.model;

/**
 * The three message red dots: system, comment and praise.
 */
public class SysMessageRedDot {

    private int sysFlag;
    private int commentFlag;
    private int praiseFlag;

    public SysMessageRedDot(int sysFlag, int commentFlag, int praiseFlag) {
        this.sysFlag = sysFlag;
        this.commentFlag = commentFlag;
        this.praiseFlag = praiseFlag;
    }

    public int getSysFlag() {
        return sysFlag;
    }

    public int getCommentFlag() {
        return commentFlag;
    }

    public int getPraiseFlag() {
        return praiseFlag;
    }

    /** True while any of the three kinds of message is unread. */
    public boolean hasRedDot() {
        // Only a positive value counts as unread. For example (0, 3, 0) gives true, while (0, 0,
        // -1) and (0, 0, 0) give false.
        return sysFlag > 0 || commentFlag > 0 || praiseFlag > 0;
    }
}
