package com.zalveren.miaolive.callback;

/**
 * Told when an animation has played to its end.
 */
public interface AnimEndListener {

    void onAnimEnd();
}
