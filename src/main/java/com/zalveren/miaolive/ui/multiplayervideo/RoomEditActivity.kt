/*
 * Edits one room field chosen by the "type" extra: a room name, a 4-digit numeric password, a room
 * notice, or a voice-room notice with a title. setupForType sets hints, input type and length
 * caps, and prefills from the "title" and "content" extras. The save menu item runs submit, which
 * validates by type and returns type, title and content to the caller as an OK result before
 * finishing.
 */
package com.zalveren.miaolive.ui.multiplayervideo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import com.tg.base.common.ToastUtils
import com.zalveren.miaolive.databinding.ActivityRoomEditBinding
import com.zalveren.miaolive.ui.activity.BaseActivity
import com.zalveren.multiwater.R

class RoomEditActivity : BaseActivity() {

    /**
     * Values for the "type" extra. The same value is sent back in the result.
     */
    companion object {
        // 编辑类型
        const val typeRoomName = 0 //房间名
        const val typeRoomNotice = 1 //房间公告
        const val typeRoomPassword = 2 //房间密码
        const val typeVoiceRoomNotice = 3 //语音房间公告
    }

    private var roomType = 0
    private lateinit var mBinding: ActivityRoomEditBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = bindingInflate(R.layout.activity_room_edit)
        setupForType()
    }

    private fun setupForType() {
        // A missing extra falls back to room-name editing.
        roomType = intent.getIntExtra("type", typeRoomName)
        val title = intent.getStringExtra("title")
        val content = intent.getStringExtra("content")

        mBinding.roomType = roomType

        when (roomType) {
            typeRoomName -> {
                setTitle(getString(R.string.room_name))
                mBinding.etTitle.hint = getString(R.string.change_room_name)
                limitLength(mBinding.etTitle, 12)
                mBinding.etTitle.setText(title)
            }

            // Nothing is prefilled, so the password field starts empty. The 4-character cap means
            // submit only has to reject lengths 1 to 3.
            typeRoomPassword -> {
                setTitle(getString(R.string.password))
                mBinding.etTitle.hint = getString(R.string.number_pwd_4)
                mBinding.etTitle.inputType = InputType.TYPE_CLASS_NUMBER
                limitLength(mBinding.etTitle, 4)
            }

            typeRoomNotice -> {
                setTitle(getString(R.string.room_notice))
                // The title field is hidden, so the submitted title is whatever it still holds,
                // normally empty.
                mBinding.etTitle.visibility = View.GONE
                limitLength(mBinding.etContent, 100)
                mBinding.etContent.setText(content)
                mBinding.tvLength.text = getString(R.string.room_edit_notice_content_length, 100)
            }

            typeVoiceRoomNotice -> {
                setTitle(getString(R.string.room_notice))
                mBinding.etTitle.hint = getString(R.string.room_title)
                limitLength(mBinding.etTitle, 20)
                mBinding.etTitle.setText(title)

                limitLength(mBinding.etContent, 2000)
                mBinding.etContent.setText(content)
                mBinding.tvLength.text = getString(R.string.room_edit_notice_content_length, 2000)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.action_room_edit, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_eidt_save) {
            submit()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun submit() {
        // Every space is stripped from the title, for example " my room " becomes "myroom". The
        // content is kept as typed.
        val title = mBinding.etTitle.text.toString().replace(" ", "")
        val content = mBinding.etContent.text.toString()

        // A room name must have 1 to 12 characters after the spaces are removed. A voice-room
        // notice needs both title and content to be non-empty.
        if (roomType == typeRoomName && (title.isEmpty() || title.length > 12)) {
            ToastUtils.showToast("房间名称1—12个字")
        } else if (roomType == typeVoiceRoomNotice && (title.isEmpty() || content.isEmpty())) {
            ToastUtils.showToast("请编辑公告")
        } else {
            if (roomType == typeRoomPassword) {
                //如果有输入，但是没输到4就提交了，会提示这个
                val length = title.length
                // An empty password passes this check, so the result then carries an empty title.
                if (length in 1..3) {
                    ToastUtils.showToast("密码长度必须为4位数")
                    return
                }
            }
            val intent = Intent()
            intent.putExtra("type", roomType)
            intent.putExtra("title", title)
            intent.putExtra("content", content)
            // The caller reads type, title and content from this OK result. For the password type,
            // title holds the password.
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun limitLength(text: EditText, length: Int) {
        // Replaces any filters already on the field with a single length cap.
        text.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(length))
    }
}
