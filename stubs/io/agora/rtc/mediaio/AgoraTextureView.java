// Stand-in for Agora's AgoraTextureView, the view a remote user's video is drawn in. There is no
// Agora engine in this build, so no frame ever arrives and the view stays empty; it keeps the
// buffer type and pixel format it would render.
package io.agora.rtc.mediaio;

import android.content.Context;
import android.view.TextureView;

public class AgoraTextureView extends TextureView implements IVideoSink {

    private MediaIO.BufferType bufferType = MediaIO.BufferType.BYTE_ARRAY;
    private MediaIO.PixelFormat pixelFormat = MediaIO.PixelFormat.I420;

    public AgoraTextureView(Context context) {
        super(context);
    }

    public void setBufferType(MediaIO.BufferType bufferType) {
        this.bufferType = bufferType;
    }

    public void setPixelFormat(MediaIO.PixelFormat pixelFormat) {
        this.pixelFormat = pixelFormat;
    }
}
