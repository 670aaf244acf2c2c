/*
 * Lets the user pick one login effect: the VIP effect, the guard effect, or none. The choice is
 * read from KvStore under login_effect_set when the screen opens. While the user taps, it is kept
 * in three flags, of which at most one is true. It is saved and sent over the socket as message
 * 10042 each time the activity stops. maxGuardRank comes from the launching intent and picks the
 * guard icon.
 */
package com.zalveren.miaolive.ui.activity

import android.os.Bundle
import android.view.View
import com.tg.base.common.LevelResources
import com.zalveren.miaolive.databinding.ActivityEffectSettingBinding
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.net.BaseSocket
import com.zalveren.miaolive.util.EffectResUtils
import com.zalveren.miaolive.util.KvStore
import com.zalveren.multiwater.R

class EffectSettingActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: ActivityEffectSettingBinding

    private var vipSelected = true
    private var guardSelected = false
    private var unableSelected = false
    /**
     * Stays 1 when the intent has no max_guard_rank extra.
     */
    private var maxGuardRank: Int = 1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = bindingInflate(R.layout.activity_effect_setting)
        setTitle(R.string.effect_setting)
        if (intent != null) {
            maxGuardRank = intent.getIntExtra("max_guard_rank", 1)
        }

        initView()
    }

    override fun onStop() {
        // 1 = effects off, 2 = vip effect, 3 = guard effect
        var openSetting = if (guardSelected) 3 else 2
        // If no flag is set, for example when a stored value of 5 matched none of them in
        // initView, this saves 2, the VIP effect.
        openSetting = if (unableSelected) 1 else openSetting
        KvStore.putInt2("login_effect_set", openSetting)
        // This is sent on every stop, even when the choice did not change.
        BaseSocket.getInstance().sendMsg(10042, User.get().idx, openSetting)
        super.onStop()
    }

    fun initView() {
        binding.setClickListener(this@EffectSettingActivity)
        // Defaults to the VIP effect (2) when nothing has been stored yet.
        val openSetting = KvStore.getInt2("login_effect_set", 2)
        vipSelected = openSetting == 2
        guardSelected =  openSetting == 3
        unableSelected =  openSetting == 1
        refreshEffectViews()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.vip_layout -> {
                // Tapping VIP while it is already the only choice does nothing. Otherwise
                // vipSelected was false, so the toggle always ends with VIP selected.
                if (!guardSelected && !unableSelected && vipSelected) return
                vipSelected = !vipSelected
                guardSelected = false
                unableSelected = false
                binding.linearLayout.visibility = View.VISIBLE
                binding.imageThree.setImageResource(LevelResources.getVipCheckResource(User.get().level))
                refreshEffectViews()
            }
            R.id.guard_layout -> {
                if (guardSelected && !unableSelected && !vipSelected) return
                binding.linearLayout.visibility = View.VISIBLE
                unableSelected = false
                vipSelected = false
                guardSelected = !guardSelected
                binding.imageThree.setImageResource(EffectResUtils.getGuardRankIcon(maxGuardRank))
                refreshEffectViews()
            }
            R.id.unable_layout -> {
                // This runs unless "none" is already the only choice, so each tap selects "none".
                // linearLayout is hidden because no effect icon applies.
                if (guardSelected || !unableSelected || vipSelected) {
                    unableSelected = !unableSelected
                    guardSelected = false
                    vipSelected = false
                    binding.linearLayout.visibility = View.GONE
                    refreshEffectViews()
                }
            }
        }

    }

    /**
     * imageThree is only changed when VIP or guard is selected. With "none" it keeps its last icon
     * while its layout is hidden.
     */
    private fun refreshEffectViews() {
        binding.imageFour.isSelected = vipSelected
        binding.imageTwo.isSelected = guardSelected
        binding.imageOne.isSelected = unableSelected
        if (vipSelected)
            binding.imageThree.setImageResource(LevelResources.getVipCheckResource(User.get().level))

        if (guardSelected)
            binding.imageThree.setImageResource(EffectResUtils.getGuardRankIcon(maxGuardRank))
    }

}
