/*
 * TextView that renders an HTML string with clickable links. Each URLSpan from the HTML parse gets
 * a ClickableSpan laid over the same range. A click goes to the listener passed to setHtmlText or,
 * when none was given, to WebUtils.openUrl. LinkMovementMethod delivers taps to those spans.
 */
package com.zalveren.miaolive.ui.view

import android.content.Context
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import com.zalveren.miaolive.util.WebUtils

class HtmlTextView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    AppCompatTextView(context, attributeSet) {

    private var linkClickListener: ((url: String) -> Unit)? = null

    @JvmOverloads
    fun setHtmlText(@StringRes html: Int, listener: ((url: String) -> Unit)? = null) {
        setHtmlText(context.getString(html), listener)
    }

    @JvmOverloads
    fun setHtmlText(html: String, listener: ((url: String) -> Unit)? = null) {
        // Kept in a field that the click spans read at the moment of the click, not when they are
        // built.
        linkClickListener = listener
        autoLinkMask = Linkify.ALL
        text = buildLinkedText(html)
        movementMethod = LinkMovementMethod.getInstance()
    }

    private fun buildLinkedText(html: String): CharSequence {
        val spanned = Html.fromHtml(html)
        val builder = SpannableStringBuilder(spanned)
        // Empty when the HTML has no anchors, so the text then has no clickable spans.
        val urls = builder.getSpans(0, spanned.length, URLSpan::class.java)
        for (url in urls) {
            attachClickListener(builder, url)
        }
        return builder
    }

    private fun attachClickListener(builder: SpannableStringBuilder, urlSpan: URLSpan) {
        val start = builder.getSpanStart(urlSpan)
        val end = builder.getSpanEnd(urlSpan)
        // The click span copies the URLSpan's range and flags, so it covers exactly the linked
        // characters.
        val flags = builder.getSpanFlags(urlSpan)
        val clickable = object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (linkClickListener != null) {
                    // Passes the href exactly as the HTML parse stored it in the URLSpan.
                    linkClickListener?.invoke(urlSpan.url)
                } else {
                    WebUtils.openUrl(context, urlSpan.url)
                }
            }
        }
        builder.setSpan(clickable, start, end, flags)
    }

}
