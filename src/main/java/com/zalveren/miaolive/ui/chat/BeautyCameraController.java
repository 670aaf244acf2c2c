/*
 * Runs a beauty-filtered camera preview on a GLSurfaceView and forwards the rendered textures to
 * the Agora engine as a custom video source. setPreviewView must come first, because it creates
 * and starts the BeautyRenderer from LiveParameter, schedules the saved beauty settings, and hands
 * the video source to the push listener. The engine drives that source, which sets the consumer
 * and the capturing flag that decide whether each texture is forwarded. Beauty settings are stored
 * as JSON under beauty_params in KvStore: they are read when the preview starts and rewritten on
 * every applyBeauty.
 */
package com.zalveren.miaolive.ui.chat;

import android.opengl.GLSurfaceView;

import androidx.fragment.app.FragmentActivity;

import com.zalveren.beauty.BeautyRenderer;
import com.zalveren.push.OnPushCheckListener;
import com.zalveren.miaolive.listener.BeautyTarget;
import com.zalveren.miaolive.manager.AppConfigManager;
import com.zalveren.miaolive.model.AnchorBeautyType;
import com.zalveren.miaolive.model.LiveParameter;
import com.zalveren.miaolive.util.JsonUtil;
import com.zalveren.miaolive.util.KvStore;

import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.mediaio.MediaIO;

import java.util.HashMap;

public class BeautyCameraController implements BeautyTarget {

    /**
     * These fields are static, so setCaptureSize changes what getCaptureSize reports for every
     * instance. The frames sent in onFrameTexture use fixed literal sizes rather than these
     * fields.
     */
    private static int defaultWidth = 1280;
    private static int defaultHeight = 720;

    private final FragmentActivity activity;
    private final OnPushCheckListener listener;

    private BeautyRenderer beautyRenderer;
    private GLSurfaceView glSurfaceView;

    /**
     * Starts true, so restartPreview does nothing until resume has run once.
     */
    private boolean paused = true;

    private IVideoFrameConsumer frameConsumer;
    private boolean capturing = false;

    private AnchorBeautyType beautyType;

    private final boolean supported;

    public BeautyCameraController(FragmentActivity activity, OnPushCheckListener listener) {
        this.supported = true;
        this.activity = activity;
        this.listener = listener;
    }

    public void setPreviewView(GLSurfaceView view) {
        glSurfaceView = view;

        startBeautyPreview();
    }

    private void startBeautyPreview() {
        LiveParameter parameter = LiveParameter.getInstance();
        // A frame setting of 0 falls back to 20.
        int defaultFrame = parameter.getFrame() == 0 ? 20 : parameter.getFrame();
        beautyRenderer = new BeautyRenderer(
                activity,
                glSurfaceView,
                parameter.getCaptureWidth(),
                parameter.getCaptureHeight(),
                parameter.getMaxRate(),
                defaultFrame
        );
        // Identity transform passed along with every texture frame.
        final float[] frameTransform = {1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1f};
        beautyRenderer.setOnTextureListener(textureId -> onFrameTexture(frameTransform, textureId));
        beautyRenderer.setConfig(AppConfigManager.getInstance().getCachedString());
        beautyRenderer.start();

        beautyType = JsonUtil.fromJson(KvStore.getString2("beauty_params", ""), AnchorBeautyType.class);
        // The saved settings are applied 500 ms later on the view's thread, not right after start.
        // If nothing parsed from storage, applyDefaultBeauty uses a fresh AnchorBeautyType.
        glSurfaceView.postDelayed(this::applyDefaultBeauty, 500);

        registerVideoSource();
    }

    private void onFrameTexture(float[] matrix, int textureId) {
        // Textures rendered before the engine has initialized and started the source, or after it
        // has stopped it, are dropped.
        if (capturing && frameConsumer != null) {
            frameConsumer.consumeTextureFrame(
                    textureId,
                    MediaIO.PixelFormat.TEXTURE_2D.intValue(),
                    720,
                    1280,
                    180,
                    System.currentTimeMillis(),
                    matrix
            );
        }
    }

    private void applyDefaultBeauty() {
        if (beautyType == null) {
            beautyType = new AnchorBeautyType();
        }
        applyBeauty(beautyType);
    }

    public void pause() {
        if (beautyRenderer != null) {
            beautyRenderer.pause();
        }
        paused = true;
    }

    public void resume() {
        if (beautyRenderer != null) {
            beautyRenderer.resume();
        }
        paused = false;
    }

    public void switchCamera() {
        if (beautyRenderer != null) {
            beautyRenderer.switchCamera();
        }
    }

    public void restartPreview() {
        if (paused) {
            return;
        }
        beautyRenderer.restart();
    }

    public void setCaptureSize(int width, int height) {
        defaultWidth = width;
        defaultHeight = height;
    }

    public Integer[] getCaptureSize() {
        return new Integer[]{defaultWidth, defaultHeight};
    }

    private void registerVideoSource() {
        // The engine's callbacks only update frameConsumer and capturing, the two fields that
        // onFrameTexture checks. Buffer type TEXTURE matches the consumeTextureFrame calls.
        IVideoSource source = new IVideoSource() {
            @Override
            public boolean onInitialize(IVideoFrameConsumer consumer) {
                frameConsumer = consumer;
                return true;
            }

            @Override
            public boolean onStart() {
                capturing = true;
                return true;
            }

            @Override
            public void onStop() {
                capturing = false;
            }

            @Override
            public void onDispose() {
                frameConsumer = null;
            }

            @Override
            public int getBufferType() {
                return MediaIO.BufferType.TEXTURE.intValue();
            }

            @Override
            public int getCaptureType() {
                return 0;
            }

            @Override
            public int getContentHint() {
                return 0;
            }
        };

        // Without a listener, the source is built but never handed on, so no frame is forwarded.
        if (listener != null) {
            listener.setVideoSource(source);
        }
    }

    @Override
    public void applyBeauty(AnchorBeautyType type) {
        HashMap<Integer, Float> beautyMap = type.getBeautyArray();
        // Each map entry is pushed as a separate parameter, so an empty map changes only the
        // filter value and mode.
        for (Integer key : beautyMap.keySet()) {
            beautyRenderer.setBeautyParam(key, beautyMap.get(key));
        }
        beautyRenderer.setFilterValue(type.getFilterValue());
        beautyRenderer.setFilterMode(type.getFilterMode());
        // The applied settings replace the stored ones, so the next startBeautyPreview restores
        // them.
        beautyType = type;
        KvStore.putString2("beauty_params", JsonUtil.toJson(beautyType));
    }

    public boolean isSupported() {
        return true;
    }
}
