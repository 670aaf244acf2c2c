// Stand-in for Agora's video frame consumer: where a custom video source hands its frames (see
// io.agora.rtc.RtcEngine: no Agora engine here).
package io.agora.rtc.mediaio;

public interface IVideoFrameConsumer {

    /**
     * Only the texture path is here; Agora's consumer also takes byte-array and byte-buffer
     * frames.
     */
    void consumeTextureFrame(int textureId, int format, int width, int height, int rotation,
                             long timestampMs, float[] matrix);
}
