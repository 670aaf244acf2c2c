// Stand-in for DoKit (DoraemonKit), the debug tool panel. There is no floating panel here: install
// keeps the app's own kits and runs their onAppInit, as DoKit does at install time.
package com.didichuxing.doraemonkit;

import android.app.Application;

import com.didichuxing.doraemonkit.kit.AbstractKit;

import java.util.ArrayList;
import java.util.List;

public class DoraemonKit {

    private static final List<AbstractKit> kits = new ArrayList<>();

    private DoraemonKit() {
    }

    public static void install(Application app, List<AbstractKit> selfKits, String productId) {
        kits.clear();
        if (selfKits != null) {
            kits.addAll(selfKits);
        }
        for (AbstractKit kit : kits) {
            kit.onAppInit(app);
        }
    }
}
