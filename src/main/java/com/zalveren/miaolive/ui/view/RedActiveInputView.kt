/*
 * A red-packet input box whose labels and valid range depend on a mode set by initView. A text
 * watcher is added at construction and checks every edit against that mode. It rewrites the tip
 * line and reports validity to iInputChange. getValue hands back the raw text. Detaching the view
 * clears the field, which runs the watcher once more.
 */
package com.zalveren.miaolive.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.zalveren.miaolive.databinding.ViewRedActiveInputBinding
import com.zalveren.miaolive.util.CommonUtils
import com.zalveren.multiwater.R

class RedActiveInputView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attr, defStyleAttr
) {

    /**
     * Inflated with attachToRoot true, so the layout's children become children of this view; it
     * must be declared above the init block so etInput exists when the watcher is added.
     */
    private val binding: ViewRedActiveInputBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.view_red_active_input, this, true
    )
    /**
     * Defaults to 0, so before initView is called the input is checked against the type-0 range.
     */
    private var inputType = 0

    /**
     * 0 ：虚拟红包类型
     * 1 ：豪礼红包类型
     */
    fun initView(type: Int) {
        // Any other type leaves the labels untouched but is still stored; for such a type the
        // watcher sends no callback for non-empty text, since neither branch below matches.
        when (type) {
            0 -> {
                binding.tvTitle.text = context.getString(R.string.red_active_red_gold)
                binding.tvUnit.text = context.getString(R.string.user_cash)
                binding.tvTip.text = context.getString(R.string.red_active_count_normal)
            }
            1 -> {
                binding.tvTitle.text = context.getString(R.string.red_active_red_num)
                binding.tvUnit.text = context.getString(R.string.unit_ge)
                binding.tvTip.text = context.getString(R.string.red_active_draw_rule)
            }
        }
        inputType = type
    }

    /**
     * 监听输入，校验数值范围，更新提示文字并通知输入是否合法
     */
    private fun addInputWatcher() {
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Reads etInput.text rather than s, so the check always uses the field's current
            // content.
            override fun afterTextChanged(s: Editable?) {
                var isValid = false
                // Empty input always reports invalid and leaves the tip text as it was.
                if (CommonUtils.isNotEmpty(binding.etInput.text)) {
                    // Text that is not a decimal integer within Int range, such as "3000000000",
                    // is treated as Int.MAX_VALUE and so reported as too large.
                    val value = binding.etInput.text.toString().toIntOrNull() ?: Int.MAX_VALUE
                    if (inputType == 0) {
                        // Valid range is 10000..5000000 inclusive: 9999 shows error_1, 10000 is
                        // valid with the normal tip, 5000001 shows error_2.
                        if (value < 10000) {
                            binding.tvTip.text = context.getString(R.string.red_active_error_1)
                        } else if (value > 5000000) {
                            binding.tvTip.text = context.getString(R.string.red_active_error_2)
                        } else {
                            isValid = true
                            // Valid values from 500000 up get the count hint instead of the normal
                            // tip, e.g. 499999 shows the normal tip and 500000 the hint.
                            if (value in 500000..5000000) {
                                binding.tvTip.text = context.getString(R.string.red_active_count_hint)
                            } else {
                                binding.tvTip.text = context.getString(R.string.red_active_count_normal)
                            }
                        }
                        // Fires after every edit of non-empty text, even when validity has not
                        // changed.
                        iInputChange?.onValidChange(isValid)
                    }
                    if (inputType == 1) {
                        // Valid range is 10..50 inclusive: 9 shows the small error, 51 the big
                        // error.
                        if (value < 10) {
                            binding.tvTip.text = context.getString(R.string.red_active_error_small)
                        } else if (value > 50) {
                            binding.tvTip.text = context.getString(R.string.red_active_error_big)
                        } else {
                            isValid = true
                            binding.tvTip.text = context.getString(R.string.red_active_draw_rule)
                        }
                        iInputChange?.onValidChange(isValid)
                    }
                } else {
                    iInputChange?.onValidChange(false)
                }
            }

        })
    }

    init {
        addInputWatcher()
    }

    /**
     * Returns the text unchecked, so it may be empty or out of range; callers rely on
     * onValidChange to know if it is usable.
     */
    fun getValue(): String {
        return binding.etInput.text.toString()
    }

    @SuppressLint("SetTextI18n")
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing the field triggers the watcher, which reports invalid to a listener that is
        // still set.
        binding.etInput.setText("")
    }

    /**
     * Null means validity results are dropped.
     */
    var iInputChange: InputChangeListener? = null

    interface InputChangeListener {
        fun onValidChange(isValid: Boolean)
    }

}
