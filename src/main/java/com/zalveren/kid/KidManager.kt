/*
 * Keeps kid mode for the signed-in user: an on/off flag stored per user id in shared preferences,
 * cached in memory, and announced to registered listeners on each change. onLogin must run first,
 * because it sets the user and the host activity class that openKidPage starts. The host then
 * calls attach to put the right page in its container. Login and logout also start and stop
 * KidService, and checkAndShow offers the kid-mode tip at most once a day.
 */
package com.zalveren.kid

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.text.format.DateFormat
import android.util.Log
import androidx.fragment.app.FragmentManager
import com.tg.base.base.BaseApplication
import com.zalveren.kid.view.KidDialogHost
import com.zalveren.kid.view.KidIsProtectedFragment
import com.zalveren.kid.view.KidPwdFragment
import com.zalveren.kid.view.KidTipDF
import java.util.Date

/**
 * Youth (kid) mode. The signed-in user (onLogin) and the host activity of the kid pages are
 * registered at login; the mode flag is kept per user in the "kid_mode" preferences, and listeners
 * hear every change of it. The kid pages run in the host, which implements KidDialogHost.
 */
object KidManager {

    private const val TAG = "kid"
    /**
     * One preferences file holds both the per-user mode keys and the shared tip_day entry used by
     * checkAndShow.
     */
    private const val PREFS = "kid_mode"

    @JvmField
    val minorModeChecker = MinorModeChecker

    @JvmStatic
    val instance: KidManager
        get() = this

    /**
     * Colour resource for the tip dialog's confirm text; null keeps the layout's colour.
     */
    private var tipTextColor: Int? = null

    /**
     * Null until onLogin; while it is null, openKidPage and every method that calls it start
     * nothing.
     */
    private var hostClass: Class<out Activity>? = null
    private var containerId = 0

    fun getTipTextColor(): Int? = tipTextColor

    fun getKidUser(): KidUser? = MinorModeChecker.getUser()

    /**
     * Opens the kid page, where the guardian sets the password that turns kid mode on.
     */
    fun enterKidMode(activity: Activity) {
        openKidPage(activity)
    }

    @JvmStatic
    fun currentUser(): KidUser? = MinorModeChecker.getUser()

    @JvmStatic
    fun isMinorMode(): Boolean = MinorModeChecker.isMinorMode()

    /**
     * Id of the host's container that the kid pages replace one another in.
     */
    @JvmStatic
    fun getContainerId(): Int = containerId

    /**
     * Starts the host activity registered at login; does nothing before login.
     */
    @JvmStatic
    fun openKidPage(context: Context) {
        val cls = hostClass ?: return
        val intent = Intent(context, cls)
        // Starting an activity from a non-activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * Called by the host once its layout is set: shows the intro page while kid mode is on, or
     * the set-password page while it is off.
     */
    @JvmStatic
    fun attach(intent: Intent, host: KidDialogHost) {
        containerId = host.kidFragmentLayout
        host.showTitle(true)
        host.titleChange("青少年模式")
        val manager = host.kidFragmentManager
        // After a recreate, the fragment manager has already restored the page in the container,
        // so adding another here would stack a duplicate on top of it.
        if (manager.findFragmentById(containerId) != null) {
            return
        }
        val fragment = if (MinorModeChecker.isMinorMode()) {
            KidIsProtectedFragment.createInstance()
        } else {
            KidPwdFragment.createInstance(0, null, null)
        }
        // commitAllowingStateLoss lets this run even after the host has saved its state, at the
        // cost that the change may be lost if that state is restored.
        manager.beginTransaction()
            .replace(containerId, fragment, fragment.javaClass.simpleName)
            .commitAllowingStateLoss()
    }

    /**
     * Whether the host may run its default back handling (pop a password step or close): not while
     * kid mode is on, so the kid page is left only by turning it off with the password.
     */
    @JvmStatic
    fun handleBack(intent: Intent): Boolean = !MinorModeChecker.isMinorMode()

    /**
     * Uses the given context or else the application instance, always through its application
     * context. It returns null only when neither exists, and callers then skip the read or write.
     */
    private fun prefs(context: Context? = null): SharedPreferences? {
        val ctx = context ?: BaseApplication.getInstance() ?: return null
        return ctx.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    }

    object MinorModeChecker {

        private val listeners = ArrayList<(Boolean) -> Unit>()
        private var user: KidUser? = null
        /**
         * Cache of the stored mode: null means it has not been read yet for the current user, and
         * every change of user resets it.
         */
        private var minorMode: Boolean? = null

        /**
         * One key per user id, so each account keeps its own mode; with no user the key is the
         * prefix alone.
         */
        private fun modeKey(): String = "minor_mode_" + (user?.userId ?: "")

        @JvmStatic
        fun isMinorMode(): Boolean {
            // Reads preferences only on the first call after a reset, for example after onLogin
            // for user 7 it reads minor_mode_7 and then serves the cache.
            if (minorMode == null) {
                minorMode = prefs()?.getBoolean(modeKey(), false) ?: false
            }
            return minorMode == true
        }

        @JvmStatic
        fun isKidModeOn(): Boolean = isMinorMode()

        @JvmStatic
        fun isMinor(): Boolean = isMinorMode()

        /**
         * Stores the mode for the current user and tells every listener.
         */
        @JvmStatic
        fun setMinorMode(on: Boolean) {
            // The cache is set before the asynchronous apply, so isMinorMode returns the new value
            // at once even if the write has not reached disk yet.
            minorMode = on
            prefs()?.edit()?.putBoolean(modeKey(), on)?.apply()
            // Iterates a copy, so a listener can unregister itself or register another inside its
            // callback without disturbing the loop.
            for (listener in ArrayList(listeners)) {
                listener(on)
            }
        }

        @JvmStatic
        fun register(listener: (Boolean) -> Unit) {
            if (!listeners.contains(listener)) {
                listeners.add(listener)
            }
        }

        @JvmStatic
        fun unregister(listener: (Boolean) -> Unit) {
            listeners.remove(listener)
        }

        @JvmStatic
        fun addListener(listener: (Boolean) -> Unit) = register(listener)

        @JvmStatic
        fun removeListener(listener: (Boolean) -> Unit) = unregister(listener)

        /**
         * Registers the signed-in user and the activity that hosts the kid pages, and restarts
         * the periodic check when the user left kid mode on.
         */
        @JvmStatic
        fun onLogin(platform: Int, platformName: String, userId: String, email: String, host: Class<out Activity>) {
            user = KidUser(platform, platformName, userId, email)
            hostClass = host
            // Cleared after user is set, so the next isMinorMode reads the new user's key rather
            // than the previous one.
            minorMode = null
            if (isMinorMode()) {
                BaseApplication.getInstance()?.let {
                    it.startService(Intent(it, KidService::class.java))
                }
            }
        }

        /**
         * Forgets the user and stops the periodic check; the user's stored mode is kept for the
         * next login.
         */
        @JvmStatic
        fun onLogout(activity: Activity?) {
            val context: Context? = activity ?: BaseApplication.getInstance()
            if (context != null) {
                KidService.stopKidService(context)
            }
            user = null
            minorMode = null
        }

        @JvmStatic
        fun openMinorMode(activity: Activity) {
            openKidPage(activity)
        }

        /**
         * Shows the kid-mode tip at most once a day, and only while kid mode is off and a user is
         * signed in. Returns whether it was shown; listener runs when it is dismissed.
         */
        @JvmStatic
        fun checkAndShow(activity: Activity, manager: FragmentManager, listener: DismissListener): Boolean {
            if (user == null || isMinorMode() || activity.isFinishing) {
                return false
            }
            // Today as eight digits (year, month, day), compared as a plain string with the stored
            // value.
            val today = DateFormat.format("yyyyMMdd", Date()).toString()
            val prefs = prefs(activity) ?: return false
            // tip_day has no user id in its key, so one showing per day counts for every account
            // on the device.
            if (today == prefs.getString("tip_day", null)) {
                return false
            }
            // Stored before the dialog is shown, so the day is used up even if showing fails.
            prefs.edit().putString("tip_day", today).apply()
            val dialog = KidTipDF.create()
            dialog.setDismissListener(listener)
            dialog.show(manager)
            return true
        }

        @JvmStatic
        fun getUser(): KidUser? = user

        /**
         * Updates the current user with what the server sent, when it sent anything.
         */
        @JvmStatic
        fun saveUser(context: Context, data: KidUser?) {
            if (data != null) {
                // Replacing the user and clearing the cache makes the next isMinorMode re-read the
                // mode under data.userId.
                user = data
                minorMode = null
                if (isLogEnabled()) {
                    Log.d(TAG, "kid user saved: ${data.userId}")
                }
            }
        }

        /**
         * Kid-mode logging; on in debuggable builds.
         */
        @JvmStatic
        fun isLogEnabled(): Boolean {
            val app = BaseApplication.getInstance() ?: return false
            return app.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE != 0
        }

        /**
         * Short check interval (10 s instead of 5 min), for debuggable builds.
         */
        @JvmStatic
        fun isShortInterval(): Boolean = isLogEnabled()
    }
}
