/*
 * Hosts the room's running game as a web page inside a bottom dialog, building the game's GET
 * request from the shared RoomViewModel and the current user. onCreate dismisses at once if no
 * game is running; otherwise it marks the user as in a game and sets the request and height. While
 * viewModel.userIsInGame is true, a dismiss only hides the dialog. onGameClosed clears the flag,
 * and the userIsInGameLiveData observer dismisses when it reports false. Being taken off the mic
 * asks the page to run CloseGame through JavaScript.
 */
package com.zalveren.miaolive.ui.fragment.roomGame

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.tg.base.common.RxHttpFactory
import com.tg.base.crypto.CryptoUtils
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.ui.fragment.WebBottomDialogFragment
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel
import com.zalveren.miaolive.ui.voiceroom.model.UpMicType
import com.zalveren.miaolive.util.DeviceUtil2
import com.zalveren.miaolive.util.toDip

/**
 * 语音房游戏弹窗容器
 */
class VoiceGameDF : WebBottomDialogFragment() {

  companion object {
    @JvmStatic
    fun newInstance(): VoiceGameDF {
      return VoiceGameDF()
    }

  }

  private val viewModel: RoomViewModel by activityViewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val game = viewModel.roomRunningGame
    if (game == null) {
      dismiss()
      return
    }

    // Set before any dismiss can happen, so that onDismiss hides the dialog rather than tearing it
    // down.
    viewModel.userIsInGame = true

    val user = User.get()
    val loginType = user.loginType
    val userPwd = user.password
    // The token is the MD5 of the stored password when loginType is 0, and the stored value as is
    // for any other type. The roles parameter is 1 only when the user is the game's anchor.
    request = RxHttpFactory
        .createGetRequest(game.url)
        .add("useridx", User.get().idx)
        .add("token", if (loginType == 0) CryptoUtils.md5(userPwd) else userPwd)
        .add("roomidx", viewModel.roomId)
        .add("roles", if (game.anchorIdx != user.idx) 0 else 1)
        .build()

    // The height is 0.8 of the screen width, so a width of 1080 gives 864 before toDip converts
    // it.
    height = (DeviceUtil2.getScreenWidth(activity) * 0.8).toDip()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    viewModel.userIsInGameLiveData.observe(this) { onUserInGameChanged(it) }
    viewModel.userIsInPhoneList.observe(this) { onUpMicChanged(it) }
  }

  /**
   * 用户的游戏状态变化
   */
  private fun onUserInGameChanged(userInGame: Boolean) {
    if (!userInGame) {
      // 不在游戏中，关闭游戏窗
      dismiss()
    }
  }

  /**
   * 用户上下麦状态变化
   */
  private fun onUpMicChanged(type: UpMicType) {
    if (type == UpMicType.DOWN) {
      // 被下麦，通知游戏窗口关闭游戏
      try {
        webView.loadUrl("javascript:CloseGame()")
      } catch (e: Exception) {
        e.printStackTrace()
        // If the script call throws, the dialog is dismissed directly instead.
        dismiss()
      }
    }
  }

  override fun onGameClosed(index: Int) {
    val game = viewModel.roomRunningGame

    // Only the anchor of the game sends message 31032 with the game id and the user idx.
    if (game != null && game.anchorIdx == User.get().idx) {
      BaseSocket.getInstance().sendMsg(31032, game.id, User.get().idx)
    }

    // With the flag cleared, the next onDismiss takes the normal close path.
    viewModel.userIsInGame = false
  }

  override fun onDismiss(dialog: DialogInterface) {
    if (viewModel.userIsInGame) {
      // 跳过游戏窗自己的关闭逻辑，隐藏起来。
      this.dialog?.hide()
    } else {
      super.onDismiss(dialog)
    }
  }

  override fun onDestroyView() {
    // The page is asked to close only while the user still counts as in a running game.
    if (viewModel.userIsInGame && viewModel.roomRunningGame != null) {
      try {
        // dialog因为其他原因被dismiss。通知游戏窗口关闭
        webView.loadUrl("javascript:CloseGame()")
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }

    super.onDestroyView()
  }
}
