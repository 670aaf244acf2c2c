/*
 * Base for a panel the user can drag downwards and let go. onTouchEvent tracks the gesture and
 * moves the view through translationY. On release it either snaps the view back or hands off to
 * the subclass's layoutAnimator. dispatchTouchEvent runs this tracking before normal dispatch, so
 * children still receive the same events.
 */
package com.zalveren.miaolive.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

abstract class BottomSheetView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attr, defStyleAttr) {

    private var startY = 0
    private var moveY = 0
    private var startX = 0
    private var moveX = 0

    var isShowing = false

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Asked on every event so that ancestors do not take over the drag.
        parent.requestDisallowInterceptTouchEvent(true)
        if (onTouchEvent(ev)) {
            ev?.action = MotionEvent.ACTION_CANCEL
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                startY = event.y.toInt()
                startX = event.x.toInt()

            }
            MotionEvent.ACTION_MOVE -> {
                // Offset from the down point: down at y=100 and a move to y=130 give moveY=30, so
                // translationY grows by 30.
                moveY = (event.y - startY).toInt()
                moveX = (event.x - startX).toInt()
                // Only allow dragging the sheet downwards
                if (translationY + moveY >= 0) {
                    translationY += moveY
                }

            }
            MotionEvent.ACTION_UP -> {
                // Under 50 px the sheet snaps back and counts as showing. From 50 px on,
                // layoutAnimator takes over. The two checks cannot both pass, because the first
                // one resets translationY to 0.
                if (translationY < 50) {
                    translationY = 0f
                    isShowing = true
                    visibility = VISIBLE
                }
                if (getTranslationY() >= 50) {
                    layoutAnimator()
                }
            }
        }
        return false
    }

    abstract fun layoutAnimator()
}
