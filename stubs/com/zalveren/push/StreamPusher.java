// Stand-in for the push module's StreamPusher (com.zalveren.push, not in this tree): camera
// capture, beauty filter and RTMP push. This build has no camera or stream encoder: the preview
// reports the missing camera through StreamListener.onDeviceError (code 1; 2 would be the
// microphone), nothing is drawn, no frame is sent (getFps is 0), and the pusher keeps the state the
// callers set (URLs, pause, mute, beauty values) as a pusher without a device would.
package com.zalveren.push;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StreamPusher {

    /** onDeviceError code for the camera. */
    private static final int DEVICE_CAMERA = 1;

    /** Status and device events of the pusher. */
    public interface StreamListener {
        void onStatus(int status);

        void onDeviceError(int code);
    }

    private final Activity activity;
    private final ViewGroup container;
    private final int captureWidth;
    private final int captureHeight;
    private final int maxRate;
    private final int frameRate;

    private StreamListener listener;
    private String config;
    private final List<String> pushUrls = new ArrayList<>();
    private boolean pushing;
    private boolean paused;
    private boolean muted;
    private boolean frontCamera = true;
    private boolean lightOn;
    private boolean released;
    private final Map<Integer, Float> beautyParams = new HashMap<>();
    private float filterValue;
    private String filterMode;
    private int userIdx;
    private String channel;

    public StreamPusher(Activity activity, ViewGroup container, int captureWidth, int captureHeight,
                        int maxRate, int frameRate) {
        this.activity = activity;
        this.container = container;
        this.captureWidth = captureWidth;
        this.captureHeight = captureHeight;
        this.maxRate = maxRate;
        this.frameRate = frameRate;
    }

    public void setUserInfo(int userIdx, String nickname, String avatar, int platform, String channel) {
        this.userIdx = userIdx;
        this.channel = channel;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public void setStreamListener(StreamListener listener) {
        this.listener = listener;
    }

    /** There is no camera to open: the listener hears of it at once. */
    public void startPreview() {
        if (listener != null) {
            listener.onDeviceError(DEVICE_CAMERA);
        }
    }

    public void stopPreview() {
        paused = false;
    }

    public void pushToUrl(String url) {
        pushUrls.clear();
        if (url != null) {
            pushUrls.add(url);
        }
        pushing = !pushUrls.isEmpty();
    }

    /** Each entry is a push address; the pusher tries them in order. */
    public void pushToUrls(List<?> urls) {
        pushUrls.clear();
        if (urls != null) {
            for (Object url : urls) {
                if (url != null) {
                    pushUrls.add(url.toString());
                }
            }
        }
        pushing = !pushUrls.isEmpty();
    }

    public void stopPush() {
        pushing = false;
        pushUrls.clear();
    }

    public boolean isStopped() {
        return !pushing;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void setMute(boolean mute) {
        this.muted = mute;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    /** The camera's torch; with no camera only the state is kept. */
    public void switchLight(boolean on) {
        this.lightOn = on;
    }

    /** Frames sent per second; with no camera, none. */
    public int getFps() {
        return 0;
    }

    public void setBeautyParam(int key, float value) {
        beautyParams.put(key, value);
    }

    public void setFilterValue(float value) {
        this.filterValue = value;
    }

    public void setFilterMode(String mode) {
        this.filterMode = mode;
    }

    public void release() {
        stopPush();
        released = true;
    }
}
