/*
 * Plays gift animations in SVGA format over a video chat room, one after another, and removes
 * itself when the queue runs dry. A ChatRoomGift from the arguments or from enqueueGift goes to
 * playCurrentGift, which adds a new SVGAImageView and picks how to load the animation by gift
 * type. When its single loop ends, startGift either shrinks it onto a video seat or fades it out,
 * and both paths end in onGiftFinished, which takes the next pending gift. The isPlaying flag and
 * the pendingGifts list decide whether a new gift starts at once or waits.
 */
package com.zalveren.miaolive.ui.multiplayervideo.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.zalveren.miaolive.databinding.SvgaAnimFragmentVideoChatBinding
import com.zalveren.miaolive.model.Chat
import com.zalveren.miaolive.model.Gift
import com.zalveren.miaolive.model.SVGAGift
import com.zalveren.miaolive.ui.fragment.SVGABaseAniFragment
import com.zalveren.miaolive.ui.multiplayervideo.model.ChatRoomGift
import com.zalveren.miaolive.ui.multiplayervideo.model.LuckyBag
import com.zalveren.miaolive.ui.multiplayervideo.model.MrJoinHands
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo
import com.zalveren.multiwater.R
import java.net.MalformedURLException
import java.net.URL

class SVGAAnimVideoChatFragment : SVGABaseAniFragment() {


    companion object {
        @JvmStatic
        fun newInstance(
            gift: Gift?, bag: LuckyBag?, isVideoSeat: Boolean, videoChatSeatInfo: VideoChatSeatInfo?,
            mrJoinHands: MrJoinHands?
        ) = SVGAAnimVideoChatFragment().apply {
            // The gift, bag and join-hands data are wrapped in one parcelable ChatRoomGift stored
            // under the class's simple name, the same key onCreate reads it back with.
            arguments = bundleOf(
                ChatRoomGift::class.java.simpleName to ChatRoomGift(
                    toSvgaGift(
                        gift,
                        isVideoSeat,
                        videoChatSeatInfo
                    ), bag, mrJoinHands
                )
            )
        }

        /**
         * Returns null when gift is null, so a ChatRoomGift built for a lucky bag or join-hands
         * carries no SVGAGift; otherwise the seat flag and seat info are set on the new SVGAGift
         * for startGift to read later.
         */
        private fun toSvgaGift(gift: Gift?, isVideoSeat: Boolean, videoChatSeatInfo: VideoChatSeatInfo?) =
            gift?.let {
                SVGAGift(it).apply {
                    setVideoSeat(isVideoSeat)
                    setVideoChatSeatInfo(videoChatSeatInfo)
                }
            }
    }

    private lateinit var mSVGAImageView: SVGAImageView
    /**
     * True from the start of a gift until onGiftFinished; enqueueGift reads it to decide whether a
     * new gift must wait.
     */
    private var isPlaying = false
    /**
     * The gift now playing, replaced from pendingGifts each time the queue advances.
     */
    private var chatRoomGift: ChatRoomGift? = null
    private lateinit var mBinding: SvgaAnimFragmentVideoChatBinding
    var luckyBagCallback: ((LuckyBag) -> Unit)? = null
    /**
     * White text at 22 pixels, used to draw the two nicknames into the join-hands animation.
     */
    private val paint: TextPaint by lazy {
        TextPaint().apply {
            color = Color.parseColor("#FFFFFF")
            textSize = 22f
        }
    }
    /**
     * First-in, first-out queue: enqueueGift appends, and the next gift is always taken from index
     * 0.
     */
    private val pendingGifts: MutableList<ChatRoomGift> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the first gift arrives through arguments; later ones come in through enqueueGift.
        arguments?.let {
            chatRoomGift = it.getParcelable(ChatRoomGift::class.java.simpleName)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.svga_anim_fragment_video_chat,
            container,
            false
        )
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Playback starts only once the view exists, because playCurrentGift adds a view to the
        // binding's container.
        playCurrentGift()
    }

    private fun playCurrentGift() {
        isPlaying = true
        // Each call builds a new SVGAImageView and adds it to the container.
        mSVGAImageView = SVGAImageView(requireContext()).apply {
            // Plays once, so onFinished fires after the single pass and drives startGift;
            // clearsAfterStop false keeps the last frame on screen for the exit animation to move
            // or fade.
            loops = 1
            clearsAfterStop = false
            // -1 is MATCH_PARENT, so the view fills the container, and showVideoSeatGift later
            // uses its size as the parent size.
            layoutParams = ConstraintLayout.LayoutParams(-1, -1)
            callback = object : SVGACallback {
                override fun onPause() {}
                override fun onStep(frame: Int, percentage: Double) {}
                override fun onFinished() {
                    startGift()
                }

                override fun onRepeat() {}
            }
        }
        mBinding.svgaContainer.addView(mSVGAImageView)
        try {
            // A null gift or an unknown type skips straight to onGiftFinished, which plays the
            // next queued gift or removes the fragment.
            when (chatRoomGift?.type) {
                ChatRoomGift.TYPE.GIFT -> {
                    chatRoomGift?.svgaGift?.let { gift ->
                        val dynamicEntity = SVGADynamicEntity()
                        playSvga(gift.url, dynamicEntity)
                        mBinding.giftLayout.bigGiftView.showBigGift(gift)
                    }
                }
                ChatRoomGift.TYPE.LUCK_BAG -> {
                    chatRoomGift?.luckyBag?.let { luckyBag ->
                        val dynamicEntity = SVGADynamicEntity()
                        luckyBag.openGift.giftCartoon.let {
                            // Only a cartoon URL starting with http is set as the image for the
                            // "gift" key; otherwise no image is set for that key.
                            if (!TextUtils.isEmpty(it) && it.startsWith("http")) {
                                dynamicEntity.setDynamicImage(it, "gift")
                            }
                        }
                        // The animation played is the sending gift's cartoon, while the opened
                        // gift's cartoon fills the "gift" slot; passing the bag makes playSvga
                        // report it through luckyBagCallback.
                        playSvga(luckyBag.sendGift.giftCartoon, dynamicEntity, luckyBag = luckyBag)
                    }
                }
                ChatRoomGift.TYPE.JOIN_HANDS -> {
                    chatRoomGift?.mrJoinHands?.let { mrJoinHands ->
                        playJoinHands(mrJoinHands)
                    }
                }
                else -> {
                    onGiftFinished()
                }
            }
        } catch (e: MalformedURLException) {
            // URL() throws this for a malformed address; notifyLuckyBag is called with no bag
            // here, so the callback is skipped and only the queue advances.
            e.printStackTrace()
            notifyLuckyBag()
            onGiftFinished()
        }
    }

    private fun playJoinHands(mrJoinHands: MrJoinHands) {
        // The block's first two results go to buildDynamicEntity in order, and the two nicknames
        // joined by " & " are drawn with the white paint under the key "word".
        loadHeads(mrJoinHands.anchorPhoto, mrJoinHands.photo) {
            val entity = buildDynamicEntity(it[0], it[1])
            entity.setDynamicText("${mrJoinHands.anchorNickName} & ${mrJoinHands.nickName}", paint, "word")
            playSvga(mrJoinHands.svgaUrl, entity)
        }
    }

    /**
     * Parses the SVGA file at url and starts it once ready; a null url or a parse error reports
     * the bag and advances the queue without playing anything.
     */
    private fun playSvga(url: String?, entity: SVGADynamicEntity, luckyBag: LuckyBag? = null) {
        if (url == null) {
            notifyLuckyBag(luckyBag)
            onGiftFinished()
            return
        }
        url.let {
            getSvgaParser().parse(URL(it), object : SVGAParser.ParseCompletion {
                override fun onError() {
                    notifyLuckyBag(luckyBag)
                    onGiftFinished()
                }

                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // If the fragment is no longer attached when parsing ends, nothing is drawn
                    // and onGiftFinished is not called from here.
                    if (isAdded) {
                        val drawable = SVGADrawable(videoItem, entity)
                        mSVGAImageView.setImageDrawable(drawable)
                        mSVGAImageView.startAnimation()
                        notifyLuckyBag(luckyBag)
                    }
                }
            })
        }
    }

    /**
     * Invokes luckyBagCallback only when a bag is passed; calls without one leave the callback
     * uncalled.
     */
    private fun notifyLuckyBag(luckyBag: LuckyBag? = null) {
        chatRoomGift?.svgaGift?.let { svgaGift ->
            Chat(svgaGift).apply {
                setToUserIdx(svgaGift.toIdx)
                setGiftCount(svgaGift.count)
            }
        }
        luckyBag?.let { luckyBagCallback?.invoke(it) }
    }

    /**
     * Adds a gift to the queue and starts it at once only when nothing is playing. Example: with
     * one gift playing, two calls leave two entries, played in call order as each earlier one
     * finishes.
     */
    fun enqueueGift(
        gift: Gift?,
        bag: LuckyBag?,
        isVideoSeat: Boolean,
        videoChatSeatInfo: VideoChatSeatInfo?,
        mrJoinHands: MrJoinHands?
    ) {
        pendingGifts.add(ChatRoomGift(toSvgaGift(gift, isVideoSeat, videoChatSeatInfo), bag, mrJoinHands))
        if (!isPlaying) {
            chatRoomGift = pendingGifts.removeAt(0)
            playCurrentGift()
        }
    }

    private fun onGiftFinished() {
        // Clears isPlaying first; when the fragment is detached it stops there and leaves
        // pendingGifts untouched.
        isPlaying = false
        if (!isAdded) return
        if (pendingGifts.isNotEmpty()) {
            chatRoomGift = pendingGifts.removeAt(0)
            playCurrentGift()
        } else {
            // With nothing left, the fragment removes itself; commitAllowingStateLoss lets the
            // commit run even after the host's state has been saved.
            parentFragmentManager.beginTransaction()
                .remove(this).commitAllowingStateLoss()
        }
    }

    /**
     * Runs when the single SVGA loop finishes. Only a GIFT whose SVGAGift has the video-seat flag
     * moves to its seat; lucky bags, join-hands and other gifts fade out in place.
     */
    private fun startGift() {
        isPlaying = true
        try {
            if (chatRoomGift?.type == ChatRoomGift.TYPE.GIFT && chatRoomGift!!.svgaGift!!.isVideoSeat ) {
                val svgaGift = chatRoomGift?.svgaGift ?: return
                // runWhenReady is used because showVideoSeatGift needs the view's laid-out width
                // and height.
                runWhenReady { showVideoSeatGift(svgaGift) }
            } else {
                fadeOut()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Runs the block right away if the view is laid out, otherwise after layout.
    private fun runWhenReady(block: () -> Unit) {
        if (mSVGAImageView.width > 0f) {
            block()
        } else {
            mSVGAImageView.post(block)
        }
    }

    // Shrinks the animation onto the seat that received the gift, then fades it out.
    private fun showVideoSeatGift(gift: SVGAGift) {
        val svgaImageView = this@SVGAAnimVideoChatFragment.mSVGAImageView
        val parentWidth = svgaImageView.width.toFloat()
        val parentHeight = svgaImageView.height.toFloat()
        val videoChatSeatInfo = gift.videoChatSeatInfo

        val giftWidth = videoChatSeatInfo.width
        val giftHeight = videoChatSeatInfo.height
        // Distance from the view's centre to the seat's centre. Example: a 1080x1920 view and a
        // 360x360 seat at (0, 200) give unionX 540 - 180 = 360 and unionY 960 - 380 = 580, so the
        // view moves by -360 and -580.
        val unionX = parentWidth / 2 - (videoChatSeatInfo.xLocation + giftWidth / 2)
        val unionY = parentHeight / 2 - (videoChatSeatInfo.yLocation + giftHeight / 2)

        val animatorX = ObjectAnimator.ofFloat(svgaImageView, "translationX", 0f, -unionX)
        val animatorY = ObjectAnimator.ofFloat(svgaImageView, "translationY", 0f, -unionY)
        // Both axes scale by the width ratio, so with the numbers above the view ends at 360/1080,
        // one third of its size, with its aspect ratio kept and the default centre pivot left on
        // the seat.
        val animatorSX =
            ObjectAnimator.ofFloat(svgaImageView, "scaleX", 1f, giftWidth / parentWidth)
        val animatorSY =
            ObjectAnimator.ofFloat(svgaImageView, "scaleY", 1f, giftWidth / parentWidth)
        val animatorA = ObjectAnimator.ofFloat(svgaImageView, "alpha", 1f, 0f).apply {
            duration = 800L
        }

        AnimatorSet().apply {
            // The set's duration overrides each child's, so every animator runs 800 ms: move and
            // scale together, then the fade, about 1.6 s in all.
            duration = 800L
            play(animatorX).with(animatorY).with(animatorSX).with(animatorSY).before(animatorA)
            start()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {}

                override fun onAnimationEnd(animator: Animator) {
                    // The old view is removed before onGiftFinished, so the container is empty
                    // when the next gift adds its own view.
                    this@SVGAAnimVideoChatFragment.mBinding.svgaContainer.removeAllViews()
                    onGiftFinished()
                }

                override fun onAnimationCancel(animator: Animator) {}

                override fun onAnimationStart(animator: Animator) {}

            })
        }
    }

    /**
     * Fades the view over 500 ms, then clears the container and advances the queue the same way
     * the seat animation does.
     */
    private fun fadeOut() {
        val svgaImageView = this.mSVGAImageView
        val animator = ObjectAnimator.ofFloat(svgaImageView, "alpha", 1f, 0f).apply {
            duration = 500L
        }
        animator.start()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {}

            override fun onAnimationEnd(animator: Animator) {
                this@SVGAAnimVideoChatFragment.mBinding.svgaContainer.removeAllViews()
                onGiftFinished()
            }

            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationStart(animator: Animator) {}
        })
    }

}
