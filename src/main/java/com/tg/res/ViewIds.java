/*
 * Re-exports kid-mode layout and view ids from com.tg.base.R under ViewIds.Layout and ViewIds.Id,
 * so callers reach them through one class. The private constructor keeps ViewIds from being
 * instantiated.
 */
package com.tg.res;

import com.tg.base.R;

/**
 * Resource ids of the kid-mode pages and dialogs.
 */
public final class ViewIds {

    private ViewIds() {
    }

    /**
     * Each constant holds the same value as the R.layout field it copies.
     */
    public static final class Layout {
        public static final int fragment_kid_is_protected = R.layout.fragment_kid_is_protected;
        public static final int fragment_kid_pwd = R.layout.fragment_kid_pwd;
        public static final int kid_tip_df = R.layout.kid_tip_df;
        public static final int kid_user_df = R.layout.kid_user_df;
    }

    /**
     * Each constant equals its R.id field. The names keep the resource names as they stand, mixed
     * styles included.
     */
    public static final class Id {
        public static final int btn_next = R.id.btn_next;
        public static final int etPwd = R.id.etPwd;
        public static final int tvContent = R.id.tvContent;
        public static final int tv_1 = R.id.tv_1;
        public static final int tv_2 = R.id.tv_2;
        public static final int tv_change_pwd = R.id.tv_change_pwd;
        public static final int tv_desc = R.id.tv_desc;
        public static final int tv_enter_kid = R.id.tv_enter_kid;
        public static final int tv_find_pwd = R.id.tv_find_pwd;
        public static final int tv_ok = R.id.tv_ok;
        public static final int tv_tip = R.id.tv_tip;
    }
}
