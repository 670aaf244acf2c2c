/*
 * Kotlin extension helpers shared across the app: dp and pixel conversion through DeviceUtil2,
 * showing or hiding views, launching coroutines that catch their exceptions, loading images
 * through ImageLoader with a default placeholder, serializing objects with BeanSerializer and
 * parsing numbers with a fallback. The plain top-level functions with @JvmName only forward to the
 * matching extensions.
 */
package com.zalveren.miaolive.util

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.request.RequestOptions
import com.tg.base.common.ToastUtils
import com.tg.base.view.ImageLoader
import com.zalveren.multiwater.R
import com.zalveren.struct.BeanSerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Treats the number as dp and converts it to Float first, so both 3 and 1.5 are accepted.
 */
fun Number.toPixels(): Int {
    return DeviceUtil2.dpToPx(toFloat())
}

/** The same as value.toPixels(), for callers that pass the dp value as an argument. */
@JvmName("toPixelsOf")
fun toPixels(value: Number): Int {
    return value.toPixels()
}

/**
 * The reverse of toPixels: treats the number as pixels and returns dp.
 */
fun Number.toDip(): Int {
    return DeviceUtil2.pxToDp(toFloat())
}

fun View.setVisible(visible: Boolean) {
    // false uses GONE rather than INVISIBLE, so the hidden view also gives up its layout space.
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** The same as view.setVisible(visible), for callers that name the view first. */
@JvmName("setViewVisible")
fun setVisible(view: View, visible: Boolean) {
    view.setVisible(visible)
}

fun ViewModel.launchSafely(
    toastException: Boolean = true,
    @StringRes message: Int? = null,
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
) {
    // Runs in viewModelScope, so the job is cancelled when the ViewModel is cleared.
    viewModelScope.launchSafely(toastException, message, context, start, block)
}

fun CoroutineScope.launchSafely(
    toastException: Boolean = true,
    @StringRes message: Int? = null,
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
) {
    launch(context, start) {
        try {
            block()
        } catch (e: CancellationException) {
            e.printStackTrace()
        } catch (e: Exception) {
            // A given string resource is shown instead of the exception's own message; with
            // toastException false the error is only printed.
            if (toastException) {
                message?.let {
                    ToastUtils.showToast(it)
                } ?: ToastUtils.showToast(e.message)
            } else {
                e.printStackTrace()
            }
        }
    }
}

fun ImageView.loadImage(
    url: String,
    needPlaceHolder: Boolean = true,
    @DrawableRes placeHolder: Int = R.drawable.default_head,
    option: RequestOptions.() -> Unit = {}
) {
    val options =
        if (needPlaceHolder) ImageLoader.defaultOptions().placeholder(placeHolder) else RequestOptions()
    // The option block runs after the placeholder is set, so it can add to or replace those
    // settings.
    options.option()
    ImageLoader.setImageWithOptions(url, this, options)
}

fun Any.toBytes(): ByteArray = BeanSerializer.bean2Bytes(this)

fun String?.parseIntOr(default: Int): Int {
    // Null, empty or non-numeric text all give default: "42" gives 42, and "4a" gives default.
    if (isNullOrEmpty()) return default
    return runCatching { this.toInt() }.getOrDefault(default)
}
