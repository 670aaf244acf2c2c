/*
 * Base activity that gives subclasses shared helpers: a translucent status bar, fragment lookup
 * and removal by tag, a lazily created CompositeDisposable and ViewModelProvider, and EventBus
 * registration. onDestroy disposes every collected subscription and unregisters from EventBus, so
 * subclasses only need to add subscriptions and register. startActivity is overridden so that a
 * launch is dropped with a toast when no network is available.
 */
package com.app.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.app.ui.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import org.greenrobot.eventbus.EventBus

open class MobileActivity : AppCompatActivity() {
    protected var mCompositeDisposable: CompositeDisposable? = null

    protected var mViewModelProvider: ViewModelProvider? = null

    protected lateinit var mActivity: FragmentActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mActivity = this
    }

    protected fun setTranslucentStatus(window: Window?) {
        if (window == null) {
            return
        }
        // From Lollipop, the layout flags let content draw behind the status bar, and the
        // draw-backgrounds flag is what lets the transparent status bar color take effect. KitKat
        // only has the translucent flag, and older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val decorView = window.decorView!!
            decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            //5.0及以上版本
            window.statusBarColor = Color.TRANSPARENT
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    fun <T : Fragment> findFragmentByTag(tag: String?): T? {
        // The cast is unchecked, so a wrong T only fails where the caller uses the result.
        return supportFragmentManager.findFragmentByTag(tag) as T?
    }

    protected fun removeFragment(vararg clazzList: Class<*>) {
        val fm = supportFragmentManager
        clazzList.forEach {
            // Each class's simple name is used as the tag, so fragments must have been added under
            // that tag. Classes with no match are skipped, and each removal commits its own
            // transaction even after state is saved.
            val fragment = fm.findFragmentByTag(it.simpleName) ?: return@forEach
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }

    // Unless the intent opts out with "intercept" = false, only start when a network is available
    override fun startActivity(intent: Intent?) {
        // An intent without the extra defaults to true and gets the network check, and a null
        // intent also falls through to that check.
        if (intent != null && !intent.getBooleanExtra("intercept", true)) {
            super.startActivity(intent)
            return
        }
        val cm = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (cm.activeNetworkInfo != null) {
            with(cm.activeNetworkInfo) {
                if (this.isAvailable) {
                    super.startActivity(intent)
                    return
                }
            }
        }
        // Reached when there is no active network or it is unavailable, and the intent is not
        // started.
        Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Once disposed, the container also disposes anything passed to addDisposable later, and
        // that call then returns false.
        mCompositeDisposable?.dispose()

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    fun addDisposable(d: Disposable): Boolean {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposable()
        }
        return mCompositeDisposable!!.add(d)
    }

    protected fun eventBusRegister() {
        EventBus.getDefault().register(this)
    }

    protected fun <T : ViewModel> getVM(modelClass: Class<T>): T {
        return viewModelProvider().get(modelClass)
    }

    protected fun viewModelProvider(): ViewModelProvider {
        if (mViewModelProvider == null) {
            mViewModelProvider = ViewModelProvider(this)
        }
        return mViewModelProvider!!
    }
}
