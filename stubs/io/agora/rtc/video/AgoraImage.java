// Stand-in for Agora's AgoraImage: an image placed on a transcoded (mixed) stream (see
// io.agora.rtc.RtcEngine: there is no Agora engine in this build).
package io.agora.rtc.video;

public class AgoraImage {

    public String url;
    public int x;
    public int y;
    public int width;
    public int height;
}
