package com.zalveren.miaolive.majia.water;

import com.zalveren.miaolive.ui.fragment.HotAnchorFragment;

/**
 * The water skin's hot tab: the shared hot list (banner, recommended anchors and the paged anchor
 * list), under the skin's own name, which its home page finds the tab by.
 */
public class WaterHotAnchorFragment extends HotAnchorFragment {
}
