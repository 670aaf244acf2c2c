package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.io.Closeable

/*
 * Stand-in for RxLife-Coroutine's RxLifeScope and its androidx.lifecycle.rxLifeScope extension
 * (JitPack only): a coroutine scope on the main thread, cancelled when the ViewModel is cleared;
 * launch(block, onError) hands any failure other than cancellation to onError.
 */
class RxLifeScope : Closeable {

    private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = launch(block, null)

    fun launch(
        block: suspend CoroutineScope.() -> Unit,
        onError: ((Throwable) -> Unit)?,
        onStart: (() -> Unit)? = null,
        onFinally: (() -> Unit)? = null
    ): Job = coroutineScope.launch {
        try {
            onStart?.invoke()
            block()
        } catch (e: Throwable) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            if (onError != null) onError(e) else e.printStackTrace()
        } finally {
            onFinally?.invoke()
        }
    }

    override fun close() {
        coroutineScope.cancel()
    }
}

private const val JOB_KEY = "androidx.lifecycle.RxLifeScope.JOB_KEY"

/** One scope per ViewModel, closed (cancelled) when the ViewModel is cleared. */
val ViewModel.rxLifeScope: RxLifeScope
    get() {
        val existing: RxLifeScope? = getTag(JOB_KEY)
        if (existing != null) return existing
        return setTagIfAbsent(JOB_KEY, RxLifeScope())
    }
