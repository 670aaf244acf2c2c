/*
 * Callback for reacting to a tapped AnchorPush item and its position.
 */
package com.zalveren.miaolive.ui.adapter

import com.zalveren.miaolive.model.AnchorPush

interface AnchorPushClickListener {
    fun onItemClick(anchorPush: AnchorPush?, position: Int)
}
