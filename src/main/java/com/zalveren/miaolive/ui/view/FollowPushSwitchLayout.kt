/*
 * Prompt that offers to turn on push notifications for an anchor. setName must run first so that
 * the anchor id is stored. Switching on then sends the request through LiveApi. One second later
 * it hides the layout and deactivates FansManager. Both streams are tied to this view's lifecycle
 * on the main thread.
 */
package com.zalveren.miaolive.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.rxjava.rxlife.lifeOnMain
import com.zalveren.miaolive.manager.FansManager
import com.zalveren.miaolive.net.LiveApi
import com.zalveren.miaolive.util.setVisible
import com.zalveren.multiwater.R
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

class FollowPushSwitchLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private lateinit var nameView: TextView
    lateinit var switchCompat: SwitchCompat

    private var anchorId: Int = 0

    override fun onFinishInflate() {
        super.onFinishInflate()
        nameView = findViewById(R.id.tv_name)
        switchCompat = findViewById(R.id.switch_push)
        // Only switching on does anything; switching off sends no request and leaves the layout
        // showing.
        switchCompat.setOnCheckedChangeListener { switch, isChecked ->
            if (isChecked) {
                // Hide the layout shortly after push is enabled
                Observable.timer(1, TimeUnit.SECONDS)
                    .lifeOnMain(this)
                    .subscribe {
                        setVisible(this, false)
                        FansManager.getInstance().setActive(false)
                    }
                LiveApi.setFollowPushAnchor(anchorId, 1)
                    .lifeOnMain(this)
                    .subscribe()
            }
        }
    }

    fun setName(anchorName: String?, idx: Int?) {
        // Throws if idx is null. A switch turned on before this call sends anchor id 0.
        this.anchorId = idx!!
        nameView.text = context.getString(R.string.follow_success_anchor, anchorName)
    }

}
