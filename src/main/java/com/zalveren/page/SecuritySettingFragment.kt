/*
 * Shows a privacy settings page for the app name passed to newInstance, with rows for camera,
 * photo storage, microphone, location and notifications. onViewCreated binds each row, puts that
 * name into the titles, and sets each status label to an "open" or "setting" string from a runtime
 * permission or notification check. Clicks go through onClick to a SecuritySettingListener, which
 * setListener must supply before the user taps anything. A recommendation switch is read from and
 * written to the "mb_data" preferences under "recommend_switch".
 */
package com.zalveren.page

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.tg.page.R
import com.zalveren.page.base.BaseFragment
import kotlin.jvm.internal.Ref

class SecuritySettingFragment : BaseFragment(), View.OnClickListener {

    private var cameraSetting: TextView? = null
    private var photoSetting: TextView? = null
    private var micSetting: TextView? = null
    private var positionSetting: TextView? = null
    private var cameraLink: TextView? = null
    private var photoLink: TextView? = null
    private var micLink: TextView? = null
    private var positionLink: TextView? = null
    private var cameraTitle: TextView? = null
    private var photoTitle: TextView? = null
    private var micTitle: TextView? = null
    private var positionTitle: TextView? = null
    private var pushSetting: TextView? = null
    private var pushTitle: TextView? = null
    /**
     * Set only through setListener; because it is lateinit, a click before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mListener: SecuritySettingListener

    private var switchOpen: SwitchCompat? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_security_setting
    }

    companion object {

        /**
         * 创建SecuritySettingFragment
         */
        @JvmStatic
        fun newInstance(name: String): SecuritySettingFragment {
            // The name is kept in the arguments Bundle so it survives fragment recreation and can
            // be read back in onViewCreated.
            val fragment = SecuritySettingFragment()
            fragment.arguments = Bundle()
            fragment.arguments?.putString("name", name)
            return fragment
        }

        /**
         * Writes the switch state with commit, which blocks until the value is written; if no
         * preferences were obtained, the element is null and nothing is saved.
         */
        private fun saveRecommendSwitch(mySharedPreferences: Ref.ObjectRef<SharedPreferences?>, button: CompoundButton, boolean: Boolean) {
            val edit = mySharedPreferences.element?.edit()
            edit?.putBoolean("recommend_switch", boolean)
            edit?.commit()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the argument is absent this is null, and that null is passed into every formatted
        // title and the content string.
        val name = arguments?.getString("name")
        view.findViewById<TextView>(R.id.tv_content).text = getString(R.string.security_content, name)
        this.cameraSetting = view.findViewById(R.id.tv_set_camera)
        this.cameraLink = view.findViewById(R.id.tv_link_camera)
        this.cameraTitle = view.findViewById(R.id.tv_title_camera)
        this.cameraLink?.setOnClickListener(this)
        this.cameraSetting?.setOnClickListener(this)
        this.cameraTitle?.text = getString(R.string.security_camera, name)
        this.cameraLink?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG

        this.photoSetting = view.findViewById(R.id.tv_set_photo)
        this.photoLink = view.findViewById(R.id.tv_link_photo)
        this.photoTitle = view.findViewById(R.id.tv_title_photo)
        this.photoLink?.setOnClickListener(this)
        this.photoSetting?.setOnClickListener(this)
        this.photoTitle?.text = getString(R.string.security_photo, name)
        this.photoLink?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG

        this.micSetting = view.findViewById(R.id.tv_set_mic)
        this.micLink = view.findViewById(R.id.tv_link_mic)
        this.micTitle = view.findViewById(R.id.tv_title_mic)
        this.micLink?.setOnClickListener(this)
        this.micSetting?.setOnClickListener(this)
        this.micTitle?.text = getString(R.string.security_mic, name)
        this.micLink?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG

        this.positionSetting = view.findViewById(R.id.tv_set_position)
        this.positionLink = view.findViewById(R.id.tv_link_position)
        this.positionTitle = view.findViewById(R.id.tv_title_position)
        this.positionLink?.setOnClickListener(this)
        this.positionSetting?.setOnClickListener(this)
        this.positionTitle?.text = getString(R.string.security_position, name)
        this.positionLink?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG

        // The status labels are computed once, here. Photo access is judged by
        // WRITE_EXTERNAL_STORAGE and location by the fine-location permission.
        this.cameraSetting?.text = this.getPermissionStatus(Manifest.permission.CAMERA)
        this.photoSetting?.text = this.getPermissionStatus(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        this.micSetting?.text = this.getPermissionStatus(Manifest.permission.RECORD_AUDIO)
        this.positionSetting?.text = this.getPermissionStatus(Manifest.permission.ACCESS_FINE_LOCATION)

        this.pushTitle = view.findViewById(R.id.tv_title_push)
        this.pushSetting = view.findViewById(R.id.tv_set_push)
        this.pushTitle?.text = getString(R.string.security_push, name)
        this.pushSetting?.setOnClickListener(this)
        this.pushSetting?.text = this.getNotificationStatus()

        //保存推荐开关
        val mySharedPreferences = Ref.ObjectRef<SharedPreferences?>()
        // The switch listener below captures this holder, so every toggle writes to this same
        // preferences instance. If activity is null here, the element stays null.
        mySharedPreferences.element = this.activity?.getSharedPreferences("mb_data", Context.MODE_PRIVATE)
        switchOpen = view.findViewById<SwitchCompat>(R.id.switch_open)
        // A missing key counts as checked, so the switch shows on until the user first turns it
        // off.
        switchOpen?.setChecked(mySharedPreferences.element?.getBoolean("recommend_switch", true) == true)
        // The listener is attached after setChecked, so the initial state is not saved back as if
        // the user had changed it.
        switchOpen?.setOnCheckedChangeListener({ button, boolean ->
            saveRecommendSwitch(mySharedPreferences, button, boolean)
        })

    }

    override fun onClick(v: View?) {
        // Each link row reports a fixed index: camera 0, photo 1, mic 2, position 3. All four
        // status labels share one callback. Any other id, including a null view, is ignored.
        when (v?.id) {
            R.id.tv_link_camera -> this.mListener.onLinkClick(0)
            R.id.tv_link_photo -> this.mListener.onLinkClick(1)
            R.id.tv_link_mic -> this.mListener.onLinkClick(2)
            R.id.tv_link_position -> this.mListener.onLinkClick(3)
            R.id.tv_set_camera, R.id.tv_set_photo, R.id.tv_set_mic, R.id.tv_set_position -> this.mListener.onPermissionSettingClick()
            R.id.tv_set_push -> this.mListener.onPushSettingClick()
        }
    }

    fun setListener(listener: SecuritySettingListener) {
        this.mListener = listener
    }

    private fun getNotificationStatus(): String {
        // requireActivity throws if the fragment is detached, so this must run while it is
        // attached, as it is during onViewCreated.
        val inactiveRemindSetting = NotificationManagerCompat.from(this.requireActivity())
        when (inactiveRemindSetting.areNotificationsEnabled()) {
            true -> return getString(R.string.security_open)
            false -> return getString(R.string.security_setting)
        }
    }

    private fun getPermissionStatus(perm: String): String {
        // A null activity makes isPermissionGranted return false on API 23 and above, so the row
        // shows the setting string.
        when (isPermissionGranted(this.activity, perm)) {
            true -> return getString(R.string.security_open)
            false -> return getString(R.string.security_setting)
        }
    }

    fun isPermissionGranted(context: Context?, perm: String): Boolean {
        // Before API 23 permissions are granted at install time, so every permission is reported
        // as granted, even with a null context.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }
        return context != null
                && ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_GRANTED
    }

}
