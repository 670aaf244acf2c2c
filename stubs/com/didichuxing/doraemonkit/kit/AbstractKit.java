// Stand-in for DoKit's AbstractKit: one entry of the DoKit tool panel.
package com.didichuxing.doraemonkit.kit;

import android.content.Context;

public abstract class AbstractKit {

    /** Called once when DoraemonKit.install runs. */
    public abstract void onAppInit(Context context);

    /** Called when the entry is tapped in the panel. */
    public abstract void onClick(Context context);

    /** Drawable resource of the entry's icon. */
    public abstract int getIcon();

    /** String resource of the entry's name. */
    public abstract int getName();
}
