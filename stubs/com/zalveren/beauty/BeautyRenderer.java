// Stand-in for the beauty module's BeautyRenderer (com.zalveren.beauty, not in this tree): the
// camera preview drawn through the beauty filter into a GLSurfaceView, each frame handed on as a
// texture. This build has no camera or GL beauty engine: no frame is drawn or reported, and the
// renderer keeps the state the callers set (running, paused, camera side, beauty values).
package com.zalveren.beauty;

import android.app.Activity;
import android.opengl.GLSurfaceView;

import java.util.HashMap;
import java.util.Map;

public class BeautyRenderer {

    /** Told of each drawn frame's texture id. */
    public interface OnTextureListener {
        void onTexture(int textureId);
    }

    private final Activity activity;
    private final GLSurfaceView surfaceView;
    private final int captureWidth;
    private final int captureHeight;
    private final int maxRate;
    private final int frameRate;

    private OnTextureListener textureListener;
    private String config;
    private boolean running;
    private boolean paused;
    private boolean frontCamera = true;
    private final Map<Integer, Float> beautyParams = new HashMap<>();
    private float filterValue;
    private String filterMode;

    public BeautyRenderer(Activity activity, GLSurfaceView surfaceView, int captureWidth, int captureHeight,
                          int maxRate, int frameRate) {
        this.activity = activity;
        this.surfaceView = surfaceView;
        this.captureWidth = captureWidth;
        this.captureHeight = captureHeight;
        this.maxRate = maxRate;
        this.frameRate = frameRate;
    }

    public void setOnTextureListener(OnTextureListener listener) {
        this.textureListener = listener;
    }

    public void setConfig(String config) {
        this.config = config;
    }

    public void start() {
        running = true;
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /** Starts the preview again on the same surface. */
    public void restart() {
        running = true;
        paused = false;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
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
}
