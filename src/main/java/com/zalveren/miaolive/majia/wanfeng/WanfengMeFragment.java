package com.zalveren.miaolive.majia.wanfeng;

import com.zalveren.miaolive.model.TgHTTPUserCharge;
import com.zalveren.miaolive.model.TouristLoginSuccess;
import com.zalveren.miaolive.ui.fragment.MeFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The wanfeng skin's profile tab: the shared profile page (MeFragment), under the skin's own name.
 * Its handlers are declared here as well, because the EventBus index looks each subscriber's
 * handlers up on the class itself.
 */
public class WanfengMeFragment extends MeFragment {

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(TgHTTPUserCharge tgHTTPUserCharge) {
        super.onEvent(tgHTTPUserCharge);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TouristLoginSuccess touristLoginSuccess) {
        super.onEvent(touristLoginSuccess);
    }
}
