/*
 * Shows a blind box as a bottom sheet: it asks the shared BlindBoxVM to load the box, and each
 * value the view model posts rebuilds the gift list, the card count and the expiry text. The three
 * draw buttons send the card id and a count of 1, 10 or 100 over the socket. The result comes back
 * as a BlindBoxDraw event that updates the held card count. A help mode swaps the box layout for a
 * web page, and the back button leaves that mode before it closes the dialog.
 */
package com.zalveren.miaolive.ui.fragment.blindbox

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalveren.miaolive.databinding.DialogBlindBoxBinding
import com.zalveren.miaolive.model.BlindBox
import com.zalveren.miaolive.model.BlindBoxDraw
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment
import com.zalveren.miaolive.util.UrlConfig
import com.zalveren.miaolive.util.setVisible
import com.zalveren.miaolive.util.toPixels
import com.zalveren.multiwater.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BlindBoxDF : BaseDialogFragment(), View.OnClickListener {

    private lateinit var binding: DialogBlindBoxBinding
    private lateinit var adapter: BlindBoxAdapter
    private var blindBox: BlindBox? = null
    /**
     * Scoped to the activity, so other fragments of the same activity see the same loaded box.
     */
    private val viewModel by activityViewModels<BlindBoxVM>()
    /**
     * False while the help page is shown, so the back button returns to the box instead of
     * dismissing the dialog.
     */
    private var dismissable = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_blind_box, container, false)
        binding.setClickListener(this)
        registerEventBus()
        viewModel.loadBlindBox()
        //绑定数据
        viewModel.getBlindBoxData()
            .observe(viewLifecycleOwner) { updateBox(it) }
        binding.webviewHelp.loadUrl(UrlConfig.getLiveUrl("/Pages/blindboxExplain/index.html"));
        return binding.root
    }

    private fun updateBox(it: BlindBox) {
        blindBox = it
        adapter = BlindBoxAdapter(blindBox?.gift)
        binding.rvGift.adapter = adapter
        // With no cards left, this line shows a hint instead of an expiry time.
        binding.tvCardTime.text = if (blindBox!!.cardInfo.cardNum > 0) {
            "${blindBox!!.cardInfo.updateTime}到期"
        } else {
            "送盲盒礼物获取喵喵卡"
        }
        binding.tvCardNum.text = "X ${blindBox!!.cardInfo.cardNum}"
    }

    /**
     * A draw's answer: the box shows the cards it left.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(draw: BlindBoxDraw) {
        // Ignored until a box has loaded; after that only the card count changes, and the whole
        // view is redrawn.
        blindBox?.let {
            it.cardInfo.cardNum = draw.cardNum
            updateBox(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.rvGift.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)
    }

    private fun sendBlindBox(count: Int) {
        val cardId = blindBox?.cardInfo?.cardId
        // cardId is null if no box has loaded yet.
        BaseSocket.getInstance().sendMsg(1090, cardId, count)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_button_1 -> sendBlindBox(1)
            R.id.iv_button_2 -> sendBlindBox(10)
            R.id.iv_button_3 -> sendBlindBox(100)
            R.id.iv_back -> {
                if (dismissable) {
                    dismissAllowingStateLoss()
                } else {
                    binding.tvTitle.text = "疯狂盲盒"
                    binding.ivHelp.setVisible(true)
                    binding.layoutBox.setVisible(true)
                    binding.webviewHelp.setVisible(false);
                    dismissable = true
                }
            }
            R.id.iv_help -> {
                dismissable = false
                binding.tvTitle.text = "疯狂盲盒规则"
                binding.ivHelp.setVisible(false)
                binding.layoutBox.setVisible(false)
                binding.webviewHelp.setVisible(true);
            }
        }
    }

    override fun onStart() {
        super.onStart()
        applyWindowParams(Gravity.BOTTOM, WindowManager.LayoutParams.MATCH_PARENT, 362.toPixels())
    }
}
