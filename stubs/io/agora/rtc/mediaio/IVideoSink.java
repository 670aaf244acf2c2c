// Stand-in for Agora's custom video renderer (see io.agora.rtc.RtcEngine: no Agora engine here).
package io.agora.rtc.mediaio;

/**
 * Empty in this stub; Agora's sink declares lifecycle and buffer-format methods for the engine to
 * call.
 */
public interface IVideoSink {
}
