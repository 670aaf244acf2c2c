/*
 * Builds the launch intent for the discounted recharge page and reuses the parent's payment and
 * event handling once that page is open. It signs the request with the same uid, salt and
 * timestamp scheme as the parent. Unlike the parent, it never switches to the Google activity by
 * channel, adds no device fields and takes no VIP values.
 */
package com.zalveren.miaolive.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.tg.base.common.RxHttpFactory;
import com.tg.base.crypto.CryptoUtils;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.miaolive.util.UrlConfig;

import rxhttp.wrapper.h.w;

public class RechargeH5DiscountActivity extends RechargeH5Activity {

    public static Intent getIntent(Context context) {

        int id = User.get().getIdx();
        long time = System.currentTimeMillis();
        String publicKey = "CHK_SALT_PLACEHOLDER";
        String token = CryptoUtils.encrypt(id + "|" + publicKey + "|" + time);

        String url = UrlConfig.getPayUrl("/Pay/Alipay5dollars.aspx");

        // The live channel swaps in the live pay host for the same page path.
        url = ChannelUtil.isMoreInLive() ? UrlConfig.getLivePayUrl("/Pay/Alipay5dollars.aspx") : url;

        w request = RxHttpFactory.createGetRequest(url)
                .b("menuType", 0)
                .b("uid", id)
                .b("timestamp", time)
                .b("ver", 445)
                .b("introducer", "com.zalveren.multiwater")
                .b("chk", token)
                .b("areaid", AppHolder.getInstance().getAreaId())
                .b("channel", ChannelUtil.getChannel());


        Intent intent = new Intent(context, RechargeH5DiscountActivity.class);
        intent.putExtra("web_type", "web_recharge");
        String webUrl = request.e();
        intent.putExtra("web_url", webUrl);

        return intent;
    }

}
