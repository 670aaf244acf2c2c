/*
 * Overlay for a guide screen that punches a transparent hole over a target view. setTargetView
 * stores the view and a status bar height. Each onDraw reads the view's screen position, moves it
 * up by that height and clears a rounded rectangle there. The cleared area lets what lies beneath
 * this layout show through. With no target view set, nothing is cleared.
 */
package com.zalveren.miaolive.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class InnerGuideFrameLayout @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attr, defStyleAttr) {

    var view: View? = null
    var statuHeight: Int = 0


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    fun setTargetView(view: View, statuHeight: Int) {
        this.view = view
        this.statuHeight = statuHeight
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        val paint = Paint()
        paint.flags = Paint.ANTI_ALIAS_FLAG
        // Clear a hole over the target view
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

        var rect: RectF? = null

        view?.let { view ->
            val location = IntArray(2)
            view.getLocationOnScreen(location)

            val x = location[0].toFloat()
            // Moving the screen y up by statuHeight: a target at screen (40, 300) with statuHeight
            // 60 gives a hole from (40, 240) to (40 + width, 240 + height).
            val y = location[1] - statuHeight.toFloat()

            rect = RectF(x, y, x + view.width, y + view.height)

            // The corner radii are the target's own width and height.
            canvas?.drawRoundRect(rect!!, view.width.toFloat(), view.height.toFloat(), paint)
        }
    }

    override fun dispatchDraw(canvas: Canvas?) {
        super.dispatchDraw(canvas)
    }


}
