/*
 * A caller supplies only onAnimEnd and can pass the result straight to an SVGA player as its
 * callback; the default methods fill in the rest of SVGACallback.
 */
package com.zalveren.miaolive.callback;

import com.opensource.svgaplayer.SVGACallback;

/**
 * Told when an animation has played to its end. As an SVGA player's callback, only the end
 * (onFinished) is passed on; pause, repeat and step are of no interest to it.
 */
public interface AnimEndListener extends SVGACallback {

    void onAnimEnd();

    @Override
    default void onFinished() {
        // This is the only SVGACallback event that is forwarded.
        onAnimEnd();
    }

    @Override
    default void onPause() {
    }

    @Override
    default void onRepeat() {
    }

    @Override
    default void onStep(int frame, double percentage) {
    }
}
