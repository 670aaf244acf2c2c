/*
 * Shows a bottom dialog where the anchor picks a gift, a quantity and, except in CHANGE_GIFT mode,
 * a duration for a gift-locked room, then applies the choice by the Type passed in the arguments.
 * onViewCreated reads the Type, wires the submit and close handlers, and subscribes to the gift
 * and time lists from GiftManager. bindData preselects indices from the view model's current
 * lockRoom or from defaults, then builds the gift grid and the time spinner. The selection fields
 * are shared by the adapter's convert, selectGiftItem and the submit handler, which stores a
 * LockRoom in the shared RoomViewModel, sends it over the socket, or sends a gift-change message.
 */
package com.zalveren.miaolive.ui.fragment.giftroom

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.AdapterView
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rxjava.rxlife.lifeOnMain
import com.tg.base.common.ToastUtils
import com.tg.base.view.PhotoView
import com.zalveren.miaolive.base.BaseAdapter
import com.zalveren.miaolive.databinding.DfGiftRoomAnchorSelectBinding
import com.zalveren.miaolive.databinding.ItemGiftBinding
import com.zalveren.miaolive.manager.GiftManager
import com.zalveren.miaolive.model.Gift
import com.zalveren.miaolive.model.LockRoom
import com.zalveren.miaolive.model.TimeNum
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel
import com.zalveren.miaolive.util.CommonUtils
import com.zalveren.miaolive.util.DeviceUtil2
import com.zalveren.miaolive.util.parseIntOr
import com.zalveren.miaolive.util.toBytes
import com.zalveren.miaolive.util.toPixels
import com.zalveren.multiwater.R

class GiftRoomAnchorDF : BaseDialogFragment() {

    // Parcelled by name (the build runs no parcelize plugin).
    enum class Type : Parcelable {
        FIRST_SET_GIFT, HALFWAY_SET_GIFT, CHANGE_GIFT;

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

        companion object CREATOR : Parcelable.Creator<Type> {
            // valueOf throws IllegalArgumentException for a name that matches no constant, and the
            // !! throws on a null string.
            override fun createFromParcel(source: Parcel) = valueOf(source.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<Type>(size)
        }
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun newInstance(type: Type = Type.FIRST_SET_GIFT) = GiftRoomAnchorDF().apply {
            arguments = bundleOf("type" to type)
        }
    }


    /**
     * The grid cell shown enlarged, kept so selectGiftItem can shrink it back when another cell is
     * tapped.
     */
    private var selectedView: View? = null
    private var selectedGift: Gift? = null
    /**
     * Minutes, set only by the spinner listener; buildLockRoom uses 10 while it is null.
     */
    private var selectedTime: Int? = null
    /**
     * Read by the adapter to decide which cell binds as selected and by the spinner's
     * setSelection.
     */
    private var selectedGiftIndex = 0
    private var selectedTimeIndex = 0


    /**
     * Invoked only on a FIRST_SET_GIFT submit, just before dismissing.
     */
    var callback: (() -> Unit)? = null

    private lateinit var mBinding: DfGiftRoomAnchorSelectBinding
    /**
     * Scoped to the host activity, so lockRoom outlives this dialog and is read back in bindData.
     */
    private val viewModel: RoomViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.df_gift_room_anchor_select, container, false
        )
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument falls back to first-set mode.
        val type: Type = arguments?.getParcelable("type") ?: Type.FIRST_SET_GIFT
        // Only CHANGE_GIFT hides time, and its branch never reads selectedTime.
        mBinding.showTime = type != Type.CHANGE_GIFT
        mBinding.setOnButtonClick {
            when (it.id) {
                // Nothing happens without a selected gift; non-numeric input parses to 0 and fails
                // the check. Example: price 500 with 20 gives 10000 and passes, while 19 gives
                // 9500 and shows the toast.
                R.id.btn_submit -> selectedGift?.let { gift ->
                    val number = mBinding.etGiftNum.text.toString().parseIntOr(0)
                    // the total price of the required gifts has to reach 10000
                    if (number * gift.price < 10000) ToastUtils.showToast(R.string.gift_room_count_10000) else {
                        when (type) {
                            Type.FIRST_SET_GIFT -> {
                                // First set passes count 0 and the halfway set passes 1, stored as
                                // LockRoom.count.
                                val room = buildLockRoom(gift, number, 0)
                                viewModel.lockRoom = room
                                // lockRoomTime mirrors the duration in seconds.
                                viewModel.lockRoomTime = room.duration
                                callback?.invoke()
                                dismiss()
                            }
                            Type.HALFWAY_SET_GIFT -> {
                                val room = buildLockRoom(gift, number, 1)
                                // Message 21000 carries the serialized LockRoom; the view model is
                                // not updated on this path.
                                BaseSocket.getInstance().sendMsg(21000, room.toBytes())
                                dismiss()
                            }
                            Type.CHANGE_GIFT -> {
                                // Once the gift has already been changed, a GiftRoomCancelDF
                                // appears first, and the gift is sent and this dialog closed only
                                // from its dismiss listener.
                                if (viewModel.changeLockRoomGiftCount >= 1) {
                                    GiftRoomCancelDF.create().apply {
                                        addDismissListener {
                                            sendGift(gift, number)
                                            this@GiftRoomAnchorDF.dismiss()
                                        }
                                    }.show2(parentFragmentManager)
                                } else {
                                    sendGift(gift, number)
                                    dismiss()
                                }
                            }
                        }
                    }
                }
                R.id.iv_close -> dismiss()
            }
        }
        // lifeOnMain ties the subscription to this fragment and delivers on the main thread; an
        // error shows its message as a toast.
        GiftManager.getGiftManager().pwdRoomGiftTime.lifeOnMain(this).subscribe(
            { bindData(it.pwdGiftList, it.timeNumList) }, { ToastUtils.showToast(it.message) }
        )
    }

    private fun sendGift(gift: Gift, giftNumber: Int) {
        // Message 21005 carries the user index, gift id and quantity.
        BaseSocket.getInstance().sendMsg(
            21005,
            User.get().idx, gift.giftId, giftNumber
        )
    }

    private fun buildLockRoom(gift: Gift, giftNumber: Int, count: Int) = LockRoom().apply {
        giftId = gift.giftId
        this.giftNumber = giftNumber
        userIdx = User.get().idx
        // Seconds: choosing 30 minutes gives 1800, and no choice gives 600.
        duration = (selectedTime ?: 10) * 60
        this.count = count
    }

    private fun bindData(giftList: List<Gift>, timeNumList: List<TimeNum>) {
        // Restores the existing lock room. Example: duration 1200 matches the entry whose
        // timeNumber is 20; an unmatched time or gift gives -1, coerced to 0 (the first entry).
        viewModel.lockRoom?.run {
            mBinding.etGiftNum.setText(giftNumber.toString())
            selectedTimeIndex = timeNumList.indexOfFirst { it.timeNumber * 60 == duration }.coerceAtLeast(0)
            selectedGiftIndex = giftList.indexOfFirst { giftId == it.giftId }.coerceAtLeast(0)
        } ?: run {
            selectedGiftIndex = 0
            // Without a lock room, the first gift and the time entry whose defaultId is 1 are
            // preselected.
            selectedTimeIndex = timeNumList.indexOfFirst { it.defaultId == 1 }.coerceAtLeast(0)
        }

        mBinding.rvGift.layoutManager = GridLayoutManager(requireContext(), 4, RecyclerView.VERTICAL, false)
        // selectedGift is set only when the cell at selectedGiftIndex binds in convert, so submit
        // does nothing until then.
        mBinding.rvGift.adapter = GiftAdapter(giftList).apply {
            setItemClickListener { _, view, t, i -> selectGiftItem(view, t, i) }
        }
        mBinding.rvGift.scrollToPosition(selectedGiftIndex)
        setupTimeSpinner(timeNumList)
    }

    private fun setupTimeSpinner(timeList: List<TimeNum>) {
        // Returns without a spinner when the fragment is detached.
        val ctx = context ?: return
        mBinding.spTime.adapter = object : SelectGiftRoomAdapter(ctx, timeList) {
            override fun getItemText(position: Int): String =
                getString(R.string.card_time_d, timeList[position].timeNumber)
        }
        mBinding.spTime.dropDownVerticalOffset = 34.toPixels()
        mBinding.spTime.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedTime = timeList[position].timeNumber
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // selectedTime changes only through the listener above, not through this call directly.
        mBinding.spTime.setSelection(selectedTimeIndex)
    }

    private fun selectGiftItem(view: View, gift: Gift, position: Int) {
        // Resets the previous cell: hides count and tick, shrinks its image to 55dp and restores
        // the static icon. This must run before selectedGift is reassigned below, because it still
        // names the previous gift.
        selectedView?.takeIf { it != view }?.run {
            findViewById<View>(R.id.tv_giftNum).visibility = View.INVISIBLE
            findViewById<View>(R.id.iv_select).visibility = View.INVISIBLE
            findViewById<PhotoView>(R.id.grid_item_img)?.apply {
                layoutParams?.let {
                    it.width = DeviceUtil2.dpToPx(55f)
                    it.height = DeviceUtil2.dpToPx(55f)
                }
                // Reassigning layoutParams makes the view apply the new size.
                layoutParams = layoutParams
                setImage(selectedGift?.icon)
            }
            findViewById<View>(R.id.tv_gift_name).visibility = View.GONE
        }

        // Tapping the selected gift again skips enlarging but still replays the tick animation.
        if (selectedGift != gift) {
            selectedGift = gift
            view.findViewById<PhotoView>(R.id.grid_item_img).apply {
                // Without a webp icon, the current image is kept.
                if (CommonUtils.isNotEmpty(selectedGift?.webpIcon)) setImage(selectedGift?.webpIcon)
                layoutParams.run {
                    width = DeviceUtil2.dpToPx(70f)
                    height = DeviceUtil2.dpToPx(70f)
                }
                layoutParams = layoutParams
            }
        }
        view.findViewById<ImageView>(R.id.iv_select).run {
            visibility = View.VISIBLE
            startAnimation(AnimationUtils.loadAnimation(this@GiftRoomAnchorDF.context, R.anim.scale_big))
        }
        selectedView = view
        selectedGiftIndex = position
    }

    inner class GiftAdapter(data: List<Gift>) :
        BaseAdapter<Gift, ItemGiftBinding>(data, R.layout.item_gift) {

        override fun convert(binding: ItemGiftBinding, item: Gift, position: Int) {
            // setCompoundDrawables draws nothing without bounds, so the coin is sized to 12dp
            // first.
            val coin = ContextCompat.getDrawable(requireContext(), R.drawable.coin)
            coin?.setBounds(0, 0, DeviceUtil2.dpToPx(12f), DeviceUtil2.dpToPx(12f))
            binding.priceText.setCompoundDrawables(coin, null, null, null)
            binding.priceText.text = item.price.toString()
            val param = binding.photoImage.layoutParams
            // Both branches set size, image and tick, so a recycled cell never keeps the look of
            // its previous position.
            if (position == selectedGiftIndex) {
                if (CommonUtils.isNotEmpty(item.webpIcon)) {
                    binding.photoImage.setImage(item.webpIcon)
                } else {
                    binding.photoImage.setImage(item.icon)
                }
                param.width = DeviceUtil2.dpToPx(70f)
                param.height = DeviceUtil2.dpToPx(70f)

                binding.selectImage.visibility = View.VISIBLE

                selectedView = binding.root
                selectedGift = item
            } else {
                binding.photoImage.setImage(item.icon)
                param.width = DeviceUtil2.dpToPx(55f)
                param.height = DeviceUtil2.dpToPx(55f)

                binding.selectImage.visibility = View.INVISIBLE
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog is anchored to the bottom, with its height set to the screen height minus 75
        // converted to pixels.
        applyWindowParams(Gravity.BOTTOM, windowWidth, DeviceUtil2.getScreenHeight(requireContext()) - 75.toPixels())
    }
}
