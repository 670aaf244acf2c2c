/*
 * Binds the recharge activity's avatar, coin-count and banner views from source into the
 * activity's fields. unbind clears those fields and may run only once.
 */
package com.zalveren.miaolive.googleRecharge;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalveren.miaolive.ui.view.CircleImageView;
import com.zalveren.miaolive.ui.view.viewpager2banner.ViewPager2Banner;
import com.zalveren.multiwater.R;

public class GoogleRechargeActivity_ViewBinding implements Unbinder {
    private GoogleRechargeActivity target;

    public GoogleRechargeActivity_ViewBinding(GoogleRechargeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field description if source lacks the id or
        // the view is not of the given class.
        target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", CircleImageView.class);
        target.coinNum = Utils.findRequiredViewAsType(source, R.id.coin_num, "field 'coinNum'", TextView.class);
        target.rechargeBanner = Utils.findRequiredViewAsType(source, R.id.rechargeBanner, "field 'rechargeBanner'", ViewPager2Banner.class);
    }

    @Override
    public void unbind() {
        GoogleRechargeActivity target = this.target;
        // A repeat call fails here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userHead = null;
        target.coinNum = null;
        target.rechargeBanner = null;
    }
}
