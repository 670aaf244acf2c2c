/*
 * Dialog that shows a swipeable set of room pictures, starting at a chosen one. newInstance packs
 * the list and start index into arguments under the keys that onViewCreated reads back, so the two
 * must stay in step. onViewCreated then configures the pager view, hands it the list and jumps to
 * the index. onStart centres the window, using windowSize for both width and height.
 */
package com.zalveren.miaolive.ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.zalveren.miaolive.databinding.DialogPicturePreviewBinding
import com.zalveren.miaolive.model.RoomPicuterInfo
import com.zalveren.miaolive.ui.adapter.PicturePreviewAdapter
import com.zalveren.miaolive.util.CommonUtils
import com.zalveren.multiwater.R

class PicturePreviewDF : BaseDialogFragment() {
    private lateinit var binding: DialogPicturePreviewBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.dialog_picture_preview,
            container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            val picList: List<RoomPicuterInfo>? = it.getParcelableArrayList("picList")
            // A missing or empty list skips all setup, leaving the pager unconfigured and the
            // dialog open until it is dismissed another way.
            if (CommonUtils.isListNotEmpty(picList)) {
                val pictureAdapter = PicturePreviewAdapter()
                with(binding.recyclerPictures) {
                    // The builder chain must finish with create(picList) before setCurrentItem,
                    // since a position only applies once the pages exist. Tapping any page closes
                    // the dialog.
                    setAutoPlay(false)
                        .setLifecycleRegistry(lifecycle)
                        .setPageStyle(0)
                        .setIndicatorStyle(0)
                        .setIndicatorSliderGap(resources.getDimensionPixelOffset(R.dimen.dp_4))
                        .setIndicatorSliderWidth(
                            resources.getDimensionPixelOffset(R.dimen.dp_4),
                            resources.getDimensionPixelOffset(R.dimen.dp_4)
                        )
                        .setIndicatorSliderColor(
                            ContextCompat.getColor(requireActivity(), R.color.white_50),
                            ContextCompat.getColor(requireActivity(), R.color.grey_26)
                        )
                        .setOrientation(0)
                        .setOnPageClickListener { _, _ -> dismiss() }
                        .setAdapter(pictureAdapter).create(picList)
                    // Falls back to the first picture when no position was stored; for example,
                    // newInstance(list, 2) opens on the third picture.
                    setCurrentItem(it.getInt("position", 0))
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        applyWindowParams(
            Gravity.CENTER,
            windowSize,
            windowSize
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(picList: ArrayList<RoomPicuterInfo>, position: Int): PicturePreviewDF {
            return PicturePreviewDF().apply {
                arguments = Bundle().apply {
                    this.putParcelableArrayList("picList", picList)
                    this.putInt("position", position)
                }
            }
        }
    }
}
