/*
 * Ties an AgoraWorker and an AgoraEventHandler to the fragment's lifecycle. Both are made in
 * onCreate, initRtc runs once the view is built, releaseRtc runs as the view goes, and the engine
 * is destroyed in onDestroy. The local video comes from a BeautyCameraController, which hands its
 * video source to the engine through setLocalVideoSource. The camera is therefore only sent after
 * startBeautyPreview runs. localVideoShown remembers whether the user hid the camera, so a resume
 * does not restart a camera the user turned off.
 */
package com.zalveren.miaolive.ui.fragment.agora;

import android.app.Application;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.View;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.ui.chat.BeautyCameraController;

import io.agora.rtc.mediaio.IVideoSource;

/**
 * Base of the fragments that send the beautified camera over Agora and draw the remote users.
 * It owns the fragment's engine worker and event handler; subclasses join in initRtc (called
 * once the view exists) and leave in releaseRtc (when the view goes).
 */
public abstract class BaseCameraVideoRendererFragment extends BaseFragment implements AgoraEventListener {

    private AgoraEventHandler eventHandler;
    private AgoraWorker worker;

    /**
     * The beauty camera that feeds the local video; created by startBeautyPreview.
     */
    protected BeautyCameraController mFuPanelCtrl;

    /**
     * Cleared by hideVideo and set by showVideo. onResume reads it before it restarts the camera.
     */
    private boolean localVideoShown = true;

    /**
     * The application the engine is created with.
     */
    public abstract Application provideApplication();

    /**
     * Capture width and height of the local camera, in pixels.
     */
    protected abstract int[] getVideoSize();

    /**
     * Registers with the event handler and joins the channel.
     */
    protected abstract void initRtc();

    /**
     * Leaves the channel and unregisters from the event handler.
     */
    protected abstract void releaseRtc();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventHandler = new AgoraEventHandler();
        // The worker creates the engine lazily, so no engine exists until a subclass or the
        // camera's source callback asks for it.
        worker = new AgoraWorker(provideApplication(), eventHandler);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initRtc runs after super's own onViewCreated. A subclass that adds views and starts the
        // preview before it calls super (as BasePkFragment does) therefore joins with those views
        // in place.
        initRtc();
    }

    public AgoraWorker getWorker() {
        return worker;
    }

    public AgoraEventHandler getEventHandler() {
        return eventHandler;
    }

    /**
     * Starts the beauty camera into view and hands its frames to the engine as the local video
     * source. A second call keeps the running camera.
     */
    protected void startBeautyPreview(GLSurfaceView view) {
        // With no activity attached there is nothing to open the camera on, so the call does
        // nothing and can be made again later.
        if (mFuPanelCtrl != null || getActivity() == null) {
            return;
        }
        // The controller calls setLocalVideoSource with its IVideoSource. That call creates the
        // engine through the worker if it does not exist yet.
        mFuPanelCtrl = new BeautyCameraController(getActivity(), this::setLocalVideoSource);
        int[] size = getVideoSize();
        // getVideoSize must return at least two elements, width first and height second.
        mFuPanelCtrl.setCaptureSize(size[0], size[1]);
        mFuPanelCtrl.setPreviewView(view);
        mFuPanelCtrl.resume();
    }

    private void setLocalVideoSource(IVideoSource source) {
        if (worker != null) {
            worker.getRtcEngine().setVideoSource(source);
        }
    }

    /**
     * Sends the local camera again.
     */
    protected void showVideo() {
        localVideoShown = true;
        if (mFuPanelCtrl != null) {
            mFuPanelCtrl.resume();
        }
        // showVideo resumes the camera and then unmutes, the reverse of hideVideo, which mutes and
        // then pauses.
        worker.getRtcEngine().muteLocalVideoStream(false);
    }

    /**
     * Stops sending the local camera; the user stays in the channel with audio only.
     */
    protected void hideVideo() {
        localVideoShown = false;
        worker.getRtcEngine().muteLocalVideoStream(true);
        if (mFuPanelCtrl != null) {
            mFuPanelCtrl.pause();
        }
    }

    protected boolean isLocalVideoShown() {
        return localVideoShown;
    }

    /**
     * Turns the local microphone on or off (off: nothing is captured or sent).
     */
    protected void enableLocalAudio(boolean enabled) {
        worker.getRtcEngine().enableLocalAudio(enabled);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mFuPanelCtrl != null) {
            mFuPanelCtrl.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera restarts only if the user had not hidden the video. Returning to the app
        // keeps a hidden camera paused.
        if (mFuPanelCtrl != null && localVideoShown) {
            mFuPanelCtrl.resume();
        }
    }

    @Override
    public void onDestroyView() {
        // releaseRtc runs first, while the worker and handler still exist. The controller is then
        // nulled, so a rebuilt view gets a new camera from startBeautyPreview.
        releaseRtc();
        if (mFuPanelCtrl != null) {
            mFuPanelCtrl.pause();
            mFuPanelCtrl = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (worker != null) {
            // release leaves any channel still joined and destroys the engine. In the usual order
            // releaseRtc has already left the channel in onDestroyView.
            worker.release();
        }
    }
}
