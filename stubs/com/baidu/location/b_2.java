// Stand-in for Baidu location's listener under its obfuscated name (b, onReceiveLocation = a),
// which some callers write; it is the same listener as BDAbstractLocationListener.
package com.baidu.location;

public abstract class b_2 extends BDAbstractLocationListener {

    /** onReceiveLocation */
    public abstract void a(BDLocation location);

    @Override
    public final void onReceiveLocation(BDLocation location) {
        a(location);
    }
}
