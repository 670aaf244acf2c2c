package com.zalveren.miaolive.majia.grape;

import com.zalveren.miaolive.model.TgHTTPUserCharge;
import com.zalveren.miaolive.ui.fragment.MeFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The grape skin's profile tab: the shared profile page (MeFragment), under the skin's own name.
 * The charge event is declared here as well, because the EventBus index looks each subscriber's
 * handler up on the class itself.
 */
public class GrapeMeFragment extends MeFragment {

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(TgHTTPUserCharge tgHTTPUserCharge) {
        super.onEvent(tgHTTPUserCharge);
    }
}
