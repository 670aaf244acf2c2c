/*
 * Shows two switches for the user's hide states and fills them from User. On each change, the
 * matching User field is updated and socket message 1081 is sent with the user's idx and both
 * current switch states.
 */
package com.zalveren.miaolive.ui.activity

import android.os.Bundle
import android.widget.CompoundButton
import com.zalveren.miaolive.databinding.ActivityUserHideSettingBinding
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.multiwater.R

class UserHideSettingActivity : BaseActivity() {

    private lateinit var mBingding: ActivityUserHideSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBingding =
            bindingInflate<ActivityUserHideSettingBinding>(R.layout.activity_user_hide_setting)
        // The switches are set before listeners are attached, so the initial state sends no
        // message. roomSwitch shows enterHideState and enterSwitch shows roomHideState, the same
        // fields their listeners write.
        mBingding.roomSwitch.isChecked = User.get().enterHideState != 0
        mBingding.enterSwitch.isChecked = User.get().roomHideState != 0
        setTitle(R.string.hide_setting)
        mBingding.enterSwitch.setOnCheckedChangeListener { compoundButton: CompoundButton?, b: Boolean ->
            otherRoomHide(
                b
            )
        }
        mBingding.roomSwitch.setOnCheckedChangeListener { compoundButton: CompoundButton?, b: Boolean ->
            enterHide(
                b
            )
        }
    }

    private fun otherRoomHide(state: Boolean) {
        User.get().roomHideState = if (state) 1 else 0
        // Argument order is idx, enterSwitch state, roomSwitch state; the changed value comes from
        // the listener and the other is read from the other switch.
        BaseSocket.getInstance().sendMsg(
            1081,
            User.get().idx,
            if (state) 1 else 0,
            if (mBingding.roomSwitch.isChecked) 1 else 0
        )
    }

    private fun enterHide(state: Boolean) {
        User.get().enterHideState = if (state) 1 else 0
        // Same order as otherRoomHide, but here the changed value is the last argument.
        BaseSocket.getInstance().sendMsg(
            1081,
            User.get().idx,
            if (mBingding.enterSwitch.isChecked) 1 else 0,
            if (state) 1 else 0
        )
    }
}
