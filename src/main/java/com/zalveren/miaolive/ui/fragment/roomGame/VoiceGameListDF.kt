/*
 * Lists the room's available games in a three-column grid, in a dialog shown at the bottom. Games
 * come from the shared RoomViewModel's voiceGamesObservable, which is subscribed on the main
 * thread and bound to this fragment's lifecycle. Each emission is appended to gameList, which the
 * adapter holds by reference, and the adapter is then told to redraw. Tapping a game sends socket
 * message 31031 with the game id and the user idx. A load error shows its message as a toast and
 * closes the dialog.
 */
package com.zalveren.miaolive.ui.fragment.roomGame

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.rxjava.rxlife.lifeOnMain
import com.tg.base.common.ToastUtils
import com.zalveren.miaolive.base.BaseAdapter
import com.zalveren.miaolive.databinding.DfVoiceRoomGameBinding
import com.zalveren.miaolive.databinding.ItemVoiceRoomGameBinding
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.model.VoiceGame
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel
import com.zalveren.multiwater.R

/**
 * 语音房游戏列表弹窗
 */
class VoiceGameListDF : BaseDialogFragment() {

  companion object {
    @JvmStatic
    fun newInstance(): VoiceGameListDF {
      return VoiceGameListDF().apply {
        bundleOf()
      }
    }
  }

  private lateinit var binding: DfVoiceRoomGameBinding

  /**
   * The adapter is given this same list, so adding to it here changes what the grid shows.
   */
  private val gameList: MutableList<VoiceGame> = ArrayList()

  private val viewModel: RoomViewModel by activityViewModels()

  override fun onStart() {
    super.onStart()
    // Runs on every start, so the dialog is placed at the bottom again after each return to the
    // foreground.
    showAtBottom()
  }

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    binding = DataBindingUtil.inflate(inflater, R.layout.df_voice_room_game, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
    val adapter = GameAdapter(gameList)
    adapter.setItemClickListener(this::onGameClick)
    binding.recyclerView.adapter = adapter

    viewModel.voiceGamesObservable.lifeOnMain(this).subscribe(
        { loadGames(adapter, it) }, { onLoadError(it) }
    )
  }

  private fun onGameClick(group: ViewGroup, view: View, game: VoiceGame, i: Int) {
    // A tap only sends the request. The dialog stays open.
    BaseSocket.getInstance().sendMsg(31031, game.id, User.get().idx)
  }

  private fun loadGames(adapter: GameAdapter, list: List<VoiceGame>) {
    // Each emission is appended rather than replacing the list, so games from earlier emissions
    // stay in it.
    gameList.addAll(list)
    adapter.notifyDataSetChanged()
  }

  private fun onLoadError(e: Throwable) {
    ToastUtils.showToast(e.message)
    dismiss()
  }

  class GameAdapter(gameList: List<VoiceGame>) :
      BaseAdapter<VoiceGame, ItemVoiceRoomGameBinding>(gameList, R.layout.item_voice_room_game) {
    override fun convert(binding: ItemVoiceRoomGameBinding, game: VoiceGame, position: Int) {
      binding.game = game
      // This applies the new game at once, so a recycled cell does not briefly show its previous
      // game.
      binding.executePendingBindings()
    }
  }
}
