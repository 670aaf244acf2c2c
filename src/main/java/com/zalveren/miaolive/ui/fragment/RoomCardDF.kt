/*
 * Shows a centered dialog card for the current room with its cover, name, ID, fan and coin counts,
 * a follow button, a horizontal admin list and a horizontal picture strip. Room details come from
 * the activity-scoped RoomViewModel's roomFollowInfo, refreshed by getFollowState. Pictures come
 * from a RoomPictursVM that is asked to load once the view exists. Both adapters read the
 * fragment's own lists, so each update clears and refills a list and then notifies its adapter.
 * Tapping an admin dismisses the dialog and passes the admin to the OnAdminClickListener the host
 * has set.
 */
package com.zalveren.miaolive.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalveren.album.OnItemClickListener
import com.zalveren.miaolive.databinding.RoomCardDfBinding
import com.zalveren.miaolive.model.ChatRoomFollowInfo.RoomAdminBean
import com.zalveren.miaolive.model.RoomPicuterInfo
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.ui.adapter.RoomCardPicturesAdapter
import com.zalveren.miaolive.ui.vm.RoomPictursVM
import com.zalveren.miaolive.ui.voiceroom.adapter.ShowRoomManagerAdapter
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel
import com.zalveren.miaolive.util.CommonUtils
import com.zalveren.miaolive.util.DeviceUtil2
import com.zalveren.miaolive.util.SpanText
import com.zalveren.miaolive.util.TextFormat
import com.zalveren.miaolive.util.setVisible
import com.zalveren.miaolive.util.toPixels
import com.zalveren.multiwater.R
import java.lang.ref.WeakReference

/**
 * 房间信息
 *
 */
class RoomCardDF : BaseDialogFragment(), OnItemClickListener<RoomAdminBean> {

    private var mActivity: Activity?=null
    /**
     * Scoped to the host activity, not this dialog, so the room state it holds outlives the
     * dialog.
     */
    private val roomViewModel: RoomViewModel by activityViewModels ()
    /**
     * Backing list shared with ShowRoomManagerAdapter and refilled from roomAdmin on every
     * roomFollowInfo emission.
     */
    private val adminList : MutableList<RoomAdminBean?> = ArrayList()

    private lateinit var binding: RoomCardDfBinding
    private lateinit var pictureViewModel : RoomPictursVM
    private lateinit var picAdapter : RoomCardPicturesAdapter

    /**
     * Backing list for picAdapter and the list handed to PicturePreviewDF; it is replaced only
     * when a non-empty result arrives.
     */
    private val pictureList = arrayListOf<RoomPicuterInfo>()

    /**
     * Set by the host through setItemClickListener; while it is null, tapping an admin only
     * dismisses the dialog.
     */
    private var itemClickListener : OnAdminClickListener?= null

    companion object {
        @JvmStatic
        fun create() = RoomCardDF()
    }

    interface OnAdminClickListener {
        fun itemClick(t: RoomAdminBean)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = WeakReference(activity).get()
        // Created in onCreate so it already exists when onViewCreated observes it and calls
        // loadPictures.
        pictureViewModel = getViewModel(RoomPictursVM::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit, so it must be assigned here before initViews and the observers read
        // it.
        binding = DataBindingUtil.inflate(inflater, R.layout.room_card_df, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the picture observer below, because that callback uses the lateinit
        // picAdapter created in initViews.
        initViews()

        // Triggers a refresh of roomFollowInfo, whose observer was registered in initViews.
        roomViewModel.getFollowState()

        val date = pictureViewModel.pictureList
        date.observe(this){
            // An empty result is ignored, so earlier pictures stay and the picture row keeps its
            // layout visibility.
            if (CommonUtils.isListNotEmpty(it)) {
                pictureList.clear()
                pictureList.addAll(it)
                picAdapter.notifyDataSetChanged()

                setVisible(binding.rvPicturs, true)
                setVisible(binding.tvPictures, true)
            }
        }

        // Example: a user whose led is 100 in a room of type 2 calls loadPictures(2, roomId, 1),
        // and any other user in a room of another type calls loadPictures(1, roomId, 2).
        pictureViewModel.loadPictures(if (User.get().led == 100) 2 else 1, roomViewModel.roomId, if(roomViewModel.roomType == 2) 1 else 2)
    }

    private fun initViews() {
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.tvRoomFollow.setOnClickListener {
            roomViewModel.followChatRoom()
        }

        //管理员列表
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.rvManager.layoutManager = layoutManager
        // The same isRoomVoiceFive check later hides the follow button.
        val adapter = ShowRoomManagerAdapter(adminList, roomViewModel.isRoomVoiceFive())
        binding.rvManager.adapter = adapter
        adapter.setItemClickListener(this)

        val picnLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.rvPicturs.layoutManager = picnLayoutManager
        picAdapter = RoomCardPicturesAdapter(pictureList)
        binding.rvPicturs.adapter = picAdapter
        // The tapped index i opens the preview at that picture over the whole list, using
        // childFragmentManager so the preview belongs to this dialog.
        picAdapter.setItemClickListener{ _, _, _, i ->
            PicturePreviewDF.newInstance(pictureList, i).show2(childFragmentManager)
        }

        // Each emission rebuilds the whole card and the admin list from the latest follow info.
        roomViewModel.roomFollowInfo.observe(viewLifecycleOwner) {
            binding.ivRoomPic.setImage(it.roomPic)
            binding.tvRoomName.text = it.roomName
            binding.tvRoomId.text = "IDX:" + it.roomid

            val fansStr = getString(R.string.fans_number, it.fansNum)
            val coinStr = getString(R.string.miao_cash2 , TextFormat.formatCountWithActivity(activity, it.coinSum.toLong()))
            // Styling starts at index 2, so the first two characters keep the default style and
            // the rest are drawn at 12dp in #333333.
            val fansSpanText = SpanText.sizeAndColorSpan(fansStr, 2, fansStr.length, "#333333", DeviceUtil2.dpToPx(12f))
            val coinSpanText = SpanText.sizeAndColorSpan(coinStr, 2, coinStr.length, "#333333", DeviceUtil2.dpToPx(12f))
            binding.tvFans.text = fansSpanText
            binding.tvCoin.text = coinSpanText

            // Clearing before adding keeps admins from piling up across repeated emissions,
            // because the adapter holds this same list.
            adminList.clear()
            adminList.addAll(it.roomAdmin)
            adapter.notifyDataSetChanged()

            // followState 1 shows the unfollow label and background; any other value shows follow.
            if (it.followState == 1) {
                binding.tvRoomFollow.setText(R.string.user_dialog_unfollow)
                binding.tvRoomFollow.setBackgroundResource(R.drawable.bg_room_head_unfollow)
            } else {
                binding.tvRoomFollow.setText(R.string.user_dialog_follow)
                binding.tvRoomFollow.setBackgroundResource(R.drawable.bg_room_head_follow)
            }

            // This only hides the button and never shows it again, so it stays hidden for the life
            // of this view.
            if (roomViewModel.isRoomVoiceFive()) {
                setVisible(binding.tvRoomFollow, false)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog window exists by then; the width is 300 converted by
        // toPixels and the height is the base class's windowHeight.
        applyWindowParams(Gravity.CENTER, 300.toPixels(), windowHeight)
    }

    /**
     * Dismisses first, then forwards the admin; null data only dismisses.
     */
    override fun onItemClick(adapter: ViewGroup?, view: View?, data: RoomAdminBean?, position: Int) {
        dismiss()
        data?.let {
            itemClickListener?.itemClick(it)
        }
    }

    fun getItemClickListener() : OnAdminClickListener? {
         return itemClickListener
    }

    fun setItemClickListener(itemClickListener : OnAdminClickListener?){
        this.itemClickListener = itemClickListener
    }
}
