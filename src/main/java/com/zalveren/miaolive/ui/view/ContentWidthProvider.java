/*
 * A single-method contract; implementers report their current content width as a float.
 */
package com.zalveren.miaolive.ui.view;

/**
 * A barrage item that tells how wide its content is, so the barrage lane knows how far it has to
 * travel before it is off screen.
 */
public interface ContentWidthProvider {

    float getContentWidth();
}
