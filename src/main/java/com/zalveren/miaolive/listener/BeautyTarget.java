package com.zalveren.miaolive.listener;

import com.zalveren.miaolive.callback.BeautyApplier;

/**
 * A pusher whose picture the beauty panel adjusts: the beauty settings (BeautyApplier) applied to
 * a live or PK stream.
 */
public interface BeautyTarget extends BeautyApplier {
}
