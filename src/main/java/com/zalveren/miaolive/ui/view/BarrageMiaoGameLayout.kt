/*
 * A ConstraintLayout that serves as a ContentWidthProvider, reporting its content width as a
 * Float, and that can be passed a possibly null Barrage through updateInfo.
 */
package com.zalveren.miaolive.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalveren.miaolive.model.Barrage

class BarrageMiaoGameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr), ContentWidthProvider {

    override fun getContentWidth(): Float {
        return 0f
    }

    fun updateInfo(barrage: Barrage?) {

    }
}
