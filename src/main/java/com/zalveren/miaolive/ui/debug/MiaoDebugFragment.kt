/*
 * Builds the debug settings screen and holds the stored flags it edits. The switches and the
 * test-server dialog write directly to KvStore, and the companion getters read the same keys back.
 * Other code therefore sees a change on its next read, with no listener needed. Read-only rows
 * show diagnostic values as their summaries.
 */
package com.zalveren.miaolive.ui.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import com.tencent.bugly.beta.tinker.TinkerManager
import com.zalveren.miaolive.AppHolder
import com.zalveren.miaolive.util.ChannelUtil
import com.zalveren.miaolive.util.KvStore
import com.zalveren.multiwater.R

class MiaoDebugFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.debug_setting)
        // The development-device switch loads its stored value but is greyed out when
        // TinkerManager reports that it is not installed.
        val isTinkerManagerInstalled = TinkerManager.isTinkerManagerInstalled()
        bindSwitchPreference(KEY_DEV_DEVICE) {
            it.isEnabled = isTinkerManagerInstalled
        }
        bindSwitchPreference(KEY_SUPPORT_PIP)
        findPreference<Preference>("channel")?.summary = ChannelUtil.getChannel()
        findPreference<Preference>("app_check")?.summary =
            AppHolder.getInstance().isChecking.toString()
        findPreference<Preference>("support_toutiao")?.summary =
            ChannelUtil.supportsToutiao().toString()
        findPreference<Preference>("tinker_id")?.summary =
            if (isTinkerManagerInstalled) TinkerManager.getTinkerId() else "tinker未安装"
        findPreference<Preference>("build_time")?.summary = "2021-09-23 16:10:31"
        findPreference<Preference>("jenkins_info")?.summary = "0"
        val preferenceOpenTest: Preference? = findPreference("preference_open_test")
        preferenceOpenTest?.summary =
            if (isOpenTest) "测试/${getTestIp()}/${getTestPort()}" else "正式"
        preferenceOpenTest?.setOnPreferenceClickListener {
            showOpenTestDialog()
            // Returning false reports the click as unhandled; the dialog is already showing.
            false
        }
    }

    /**
     * Loads the switch state stored under the switch's own key and writes each toggle back under
     * that key. It then runs the optional extra setup. If the key is missing from the screen, it
     * returns null and does nothing.
     */
    private fun bindSwitchPreference(
        key: String,
        lambda: (SwitchPreference) -> Unit = {}
    ): SwitchPreference? {
        return (findPreference<SwitchPreference>(key))?.apply {
            isChecked = KvStore.getBoolean2(key, false)
            setOnPreferenceChangeListener { preference, newValue ->
                KvStore.putBoolean2(key, newValue as? Boolean ?: false)
                true
            }
            lambda.invoke(this)
        }
    }

    private fun showOpenTestDialog() {
        val view = LayoutInflater.from(context).inflate(R.layout.open_test, null)
        val etTestIP: EditText = view.findViewById(R.id.et_test_ip)
        val etTestPort: EditText = view.findViewById(R.id.et_test_Port)
        val swTest: SwitchCompat = view.findViewById(R.id.sw_test)
        etTestIP.setText(getTestIp())
        etTestPort.setText(getTestPort().toString())
        swTest.isChecked = isOpenTest
        // The dialog is skipped once the fragment is detached, because requireContext would throw.
        if (isAdded) {
            AlertDialog.Builder(requireContext()).setTitle("设置IP和Port")
                .setView(view)
                .apply {
                    // The negative button carries the save action; closing the dialog any other
                    // way discards the edits.
                    setNegativeButton(R.string.ok) { dialog, which ->
                        KvStore.putString2(KEY_TEST_IP, etTestIP.text.toString())
                        // A port that does not parse keeps the current one: "80a" gives null, so
                        // getTestPort() is written back unchanged.
                        KvStore.putInt2(KEY_TEST_PORT, etTestPort.text.toString().toIntOrNull() ?: getTestPort())
                        KvStore.putBoolean2(KEY_IS_OPEN_TEST, swTest.isChecked)
                        // The summary is rebuilt after the writes so it matches what was saved.
                        findPreference<Preference>("preference_open_test")?.summary =
                            if (isOpenTest) "测试/${getTestIp()}/${getTestPort()}" else "正式"
                    }
                }
                .create().show()
        }
    }


    companion object {
        fun newInstance(): MiaoDebugFragment {

            val args = Bundle()

            val fragment = MiaoDebugFragment()
            fragment.arguments = args
            return fragment
        }

        private const val KEY_SUPPORT_PIP = "support_pip"
        private const val KEY_DEV_DEVICE = "development_device"
        private const val KEY_TEST_IP = "test_ip"
        private const val KEY_TEST_PORT = "test_port"
        private const val KEY_IS_OPEN_TEST = "open_test"

        /**
         * Each property read goes to KvStore, so a saved dialog change takes effect on the next
         * access.
         */
        @JvmStatic
        val isOpenTest: Boolean
            get() = KvStore.getBoolean2(KEY_IS_OPEN_TEST, false)

        @JvmStatic
        fun getTestIp(): String {
            return KvStore.getString2(KEY_TEST_IP, "203.0.113.75")!!
        }

        @JvmStatic
        fun getTestPort(): Int {
            return KvStore.getInt2(KEY_TEST_PORT, 7800)
        }

        /**
         * These flags mirror the switches bound in onCreatePreferences and read the same keys,
         * defaulting to false.
         */
        @JvmStatic
        val isSupportPip: Boolean
            get() = KvStore.getBoolean2(KEY_SUPPORT_PIP, false)

        @JvmStatic
        val isDevelopmentDevice: Boolean
            get() = KvStore.getBoolean2(KEY_DEV_DEVICE, false)

    }
}
