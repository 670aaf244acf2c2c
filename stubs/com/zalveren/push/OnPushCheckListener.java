// Stand-in for the push module's hook (com.zalveren.push, not in this tree) through which the
// camera controller hands its video source to the stream engine.
package com.zalveren.push;

import io.agora.rtc.mediaio.IVideoSource;

public interface OnPushCheckListener {

    void setVideoSource(IVideoSource source);
}
