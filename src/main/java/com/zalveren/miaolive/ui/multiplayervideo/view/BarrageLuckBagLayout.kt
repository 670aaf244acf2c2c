/*
 * Shows a one-line banner saying a user opened a lucky bag, with both names tinted. The banner
 * slides in from the right, rests near the centre, then slides out to the left. The text view is
 * found in onFinishInflate, so showBarrage works only after inflation from XML containing
 * tv_luck_bag_info.
 */
package com.zalveren.miaolive.ui.multiplayervideo.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zalveren.miaolive.ui.multiplayervideo.model.LuckyBag
import com.zalveren.miaolive.util.toPixels
import com.zalveren.multiwater.R

class BarrageLuckBagLayout @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  private lateinit var infoText: TextView

  override fun onFinishInflate() {
    super.onFinishInflate()
    infoText = findViewById(R.id.tv_luck_bag_info)
  }

  fun showBarrage(barrage: LuckyBag) {
    val message = context.getString(
        R.string.open_luck_bag, barrage.fromUser.name, barrage.openGift.name
    )
    val spannedMessage = SpannableString(message)
    val color = ContextCompat.getColor(context, R.color.color_primary_dark)
    // Tints the first name-length and last gift-name-length characters, which match the names only
    // if open_luck_bag starts with the sender's name and ends with the gift's name.
    spannedMessage.setSpan(
        ForegroundColorSpan(color), 0, barrage.fromUser.name.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    spannedMessage.setSpan(
        ForegroundColorSpan(color), message.length - barrage.openGift.name.length, message.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    infoText.text = spannedMessage
    // Adds 48.toPixels() of padding to the measured text, and left centres that width on screen.
    // For example, a 1080 px screen and a 744 px width give 168.
    val textWidth = infoText.paint.measureText(message) + 48.toPixels()
    val screenWidth = resources.displayMetrics.widthPixels.toFloat()
    val left = (screenWidth - textWidth) / 2

    val animator1 = ObjectAnimator.ofFloat(this, "translationX", screenWidth, left).apply {
      duration = 500
    }
    val animator2 = ObjectAnimator.ofFloat(this, "translationX", left, -screenWidth).apply {
      duration = 500
      // Inside the set this delay counts from the end of the slide-in, so the banner rests about
      // 2.2 s before leaving.
      startDelay = 2200
    }
    AnimatorSet().apply {
      play(animator1).before(animator2)
      start()
    }
  }
}
