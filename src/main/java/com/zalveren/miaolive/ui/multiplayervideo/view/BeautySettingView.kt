/*
 * Runs the slide-up panel for one seat. It shows the seat's GL video surface, offers mute,
 * video/voice model and up/down-mic actions, and hosts a beauty panel whose values are loaded from
 * KvStore JSON and passed to a BeautyApplier after each change. Mute and model changes are sent
 * through BaseSocket with the seat position, while seat-up and model changes also go to a
 * VideoModelSelectListener. show and hide slide the panel by animating its bottom margin between
 * minus 460 dp and zero.
 */
package com.zalveren.miaolive.ui.multiplayervideo.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.zalveren.miaolive.callback.BeautyApplier
import com.zalveren.miaolive.callback.BeautyParamCallback
import com.zalveren.miaolive.databinding.FragmentFilterSettingBinding
import com.zalveren.miaolive.model.AnchorBeautyType
import com.zalveren.miaolive.model.RoomUser
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.util.DeviceUtil2
import com.zalveren.miaolive.util.JsonUtil
import com.zalveren.miaolive.util.KvStore
import com.zalveren.miaolive.util.toPixels
import com.zalveren.multiwater.R

class BeautySettingView @JvmOverloads constructor(
  context: Context,
  attr: AttributeSet? = null,
  defStyleAttr: Int = 0
) : RelativeLayout(context, attr, defStyleAttr), View.OnClickListener,
    BeautyParamCallback {
    var position: Int = 0
    var roomUser: RoomUser? = null
    private var videoModel = true
    /**
     * Set when the show animation starts and cleared only when the hide animation ends, so it
     * stays true while hiding.
     */
    private var showing = false
    private var selectListener: VideoModelSelectListener? = null
    private var beautyInfoCallBack: BeautyApplier? = null
    private var beautyType: AnchorBeautyType? = null

    private val binding: FragmentFilterSettingBinding

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.fragment_filter_setting,
            this,
            true
        )
        initBeauty()
        bindMuteClick()
    }

    private fun bindMuteClick() {
        binding.tvMute.setOnClickListener {
            // 30020: switch the seat's voice on or off
            when (roomUser?.isAudioOn) {
                true -> {
                    BaseSocket.getInstance().sendMsg(30020, position, 0)
                }
                false -> {
                    BaseSocket.getInstance().sendMsg(30020, position, 1)
                }
                else -> {
                }
            }
        }
    }

    private fun initBeauty() {
        val beautyParam = KvStore.getString("beauty_params", "")
        // Falls back to a default AnchorBeautyType when the stored JSON yields null.
        beautyType = JsonUtil.fromJson(beautyParam, AnchorBeautyType::class.java) ?: AnchorBeautyType()
        // setBeautyInfoCallBack can only run after construction, so the callback is still null
        // here and the applier first receives values on the next panel change.
        notifyBeautyInfo()
        binding.beautyPanel.setSenceBeautyCallBack(this)
        binding.beautyPanel.show()

        binding.tvUp.setOnClickListener(this)


        // The switch is set before its listener is attached, so this starting value sends no 30029
        // message.
        binding.switchVideoModel.isChecked = videoModel
        setVideoModelView(videoModel)
        binding.switchVideoModel.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            videoModel = isChecked
            selectListener?.onModelChanged(isChecked)
            setVideoModel(isChecked)
        }
    }

    fun setVideoModelView(check: Boolean) {
        // Only the surface container toggles; the head image stays visible in both models.
        if (check) {
            binding.surfaceviewContainer.visibility = VISIBLE
            binding.ivHead.visibility = VISIBLE
        } else {
            binding.surfaceviewContainer.visibility = GONE
            binding.ivHead.visibility = VISIBLE
        }
    }

    private fun setVideoModel(check: Boolean) {
        setVideoModelView(check)
        // Only a seat whose user idx is above zero is told the new model; otherwise only the view
        // changes.
        if (roomUser != null && roomUser!!.idx > 0) {
            // 30029: switch the seat between video and voice model
            BaseSocket.getInstance().sendMsg(30029, position, if (check) 1 else 0)
        }
    }

    fun setBeautyInfoCallBack(callBack: BeautyApplier) {
        this.beautyInfoCallBack = callBack
    }


    fun show(position: Int, roomUser: RoomUser, view: GLSurfaceView, wh: Array<Int>? = null) {
        // Clears any earlier surface so the container holds just the one passed in.
        if (binding.surfaceviewContainer.childCount > 0) {
            binding.surfaceviewContainer.removeAllViews()
        }
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        )
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        // Without wh, or with equal sides, the surface fills the container through its parent
        // constraints. Otherwise one side is fixed at P = 230.toPixels(): wh 640x480 gives width P
        // and height 1.33P, and 480x640 gives height P and width 1.33P.
        if (wh != null && wh[0] != wh[1]) {
            val ratio = wh[0].toFloat() / wh[1].toFloat()
            if (wh[0] > wh[1]) {
                params.width = 230.toPixels()
                params.height = (params.width * ratio).toInt()
            } else {
                params.height = 230.toPixels()
                params.width = (params.height * (wh[1].toFloat() / wh[0].toFloat())).toInt()
            }
        }

        view.layoutParams = params
        binding.surfaceviewContainer.addView(view)
        view.setZOrderMediaOverlay(true)
        show(position, roomUser)
    }

    fun show(position: Int, roomUser: RoomUser) {
        updateUser(position, roomUser)
        // Slides in by animating the bottom margin from minus 460 dp to 0 over 200 ms, making the
        // panel visible as the animation starts.
        val animator = ValueAnimator.ofInt(-DeviceUtil2.dpToPx(460f), 0)
        animator.duration = 200
        animator.addUpdateListener { animation: ValueAnimator ->
            setBottomMargin(
                animation.animatedValue as Int
            )
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                visibility = VISIBLE
                showing = true
            }
        })
        animator.start()
    }

    private fun updateUser(position: Int, roomUser: RoomUser?) {
        this.position = position
        this.roomUser = roomUser
        roomUser?.let {
            // Shows up_mic only for a seat idx of 0 or below that differs from the current user's
            // idx. For example, idx 0 with the current user at 5 gives up_mic, and any idx above
            // zero gives down_mic.
            if (it.idx != User.get().idx && it.idx <= 0) {
                binding.tvUp.text = resources.getString(R.string.up_mic)
            } else {
                binding.tvUp.text = resources.getString(R.string.down_mic)
            }
            // Mute is hidden for every seat idx of 0 or below.
            if (it.idx <= 0) {
                binding.tvMute.visibility = GONE
            } else {
                binding.tvMute.visibility = VISIBLE
            }
        }

        // The head image always shows the current user's photo, not the seat user's.
        binding.ivHead.setImage(User.get().photo)
    }

    fun hide() {
        // Reverse of show: the margin runs from 0 to minus 460 dp, and the panel becomes GONE only
        // when the animation ends.
        val animator = ValueAnimator.ofInt(0, -DeviceUtil2.dpToPx(460f))
        animator.duration = 200
        animator.addUpdateListener { animation: ValueAnimator ->
            setBottomMargin(
                animation.animatedValue as Int
            )
        }
        animator.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator) {
                visibility = GONE
                showing = false
            }
        })
        animator.start()
    }

    private fun setBottomMargin(bottomMargin: Int) {
        // The parent must supply MarginLayoutParams or this cast throws; reassigning layoutParams
        // triggers a new layout pass.
        val params: MarginLayoutParams = layoutParams as MarginLayoutParams
        params.bottomMargin = bottomMargin
        layoutParams = params
    }

    fun isShowing(): Boolean {
        return showing
    }

    override fun onClick(v: View?) {
        // Only tv_up is registered with this listener, and the panel hides even when no roomUser
        // is set.
        if (v?.id == R.id.tv_up) {
            roomUser?.let {
                selectListener?.onSeatUp(videoModel, it)
            }
            hide()
        }

    }

    fun removeView() {
        if (binding.surfaceviewContainer.childCount > 0) {
            binding.surfaceviewContainer.removeAllViews()
        }
    }

    fun surfaceviewContainerSize(): Int {
        return binding.surfaceviewContainer.childCount
    }

    fun setVodieModelSelectListerner(listerner: VideoModelSelectListener) {
        selectListener = listerner
    }

    /**
     * Changes only the mute button's label and background; it sends nothing and leaves roomUser
     * untouched.
     */
    fun setStatue(isOn: Boolean) {
        if (isOn) {
            binding.tvMute.text = resources.getString(R.string.mute_voice)
            binding.tvMute.background = resources.getDrawable(
                R.drawable.shape_bg_ff6341_20
            )
        } else {
            binding.tvMute.text = resources.getString(R.string.close_mute)
            binding.tvMute.background = resources.getDrawable(
                R.drawable.shape_color_bababa_radius_20
            )
        }
    }

    fun getViewType(): Boolean {
        return videoModel
    }

    private fun notifyBeautyInfo() {
        beautyInfoCallBack?.onBeautyInfoChanged(beautyType)
    }

    /**
     * Each beauty change edits beautyType in memory and hands it to the applier; nothing in this
     * view writes it back to beauty_params.
     */
    override fun setFilterStyle(name: String?, path: String?) {
        beautyType?.apply {
            filterMode = path
            filterName = name
        }

        notifyBeautyInfo()
    }

    override fun setFilterStrength(value: Float) {
        beautyType?.filterValue = value
        notifyBeautyInfo()
    }

    override fun setBeautyParam(index: Int, value: Float) {
        // Does nothing when beautyArray is null; otherwise stores the value under index.
        beautyType?.beautyArray?.put(index, value)
        notifyBeautyInfo()
    }


    interface VideoModelSelectListener {
        fun onModelChanged(isVideoModel: Boolean)
        fun onSeatUp(isVideoModel: Boolean, roomUser: RoomUser)
    }
}
