/*
 * Base for fragments that render an Agora video channel. A subclass sets channelName and calls
 * setVideoProfileAndJoin, which sets a 480 by 480 profile and then joins through initRtc. Each
 * user who joins gets a texture view, built on the UI thread and handed to setRemoteView.
 * releaseRtc leaves the channel and unregisters the handler, and onDestroyView clears the shared
 * disposable.
 */
package com.zalveren.miaolive.ui.multiplayervideo.fragment;

import android.app.Application;
import android.os.Bundle;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.ui.fragment.agora.BaseCameraVideoRendererFragment;

import io.agora.rtc.mediaio.AgoraTextureView;
import io.agora.rtc.mediaio.MediaIO;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

public abstract class BaseChatVideoFragment extends BaseCameraVideoRendererFragment {

    protected String channelName;
    protected CompositeDisposable disposable;

    @Override
    public Application provideApplication() {
        return AppHolder.getInstance();
    }

    @Override
    protected int[] getVideoSize() {
        // This 320 by 240 renderer size is separate from the 480 by 480 engine profile set in
        // setVideoProfileAndJoin.
        return new int[]{320, 240};
    }

    protected void setVideoProfileAndJoin(int frameRate, int bitrate) {
        // Runs before initRtc, so the profile is already set when the channel is joined.
        getWorker().getRtcEngine().setVideoProfile(480, 480, frameRate, bitrate);
        initRtc();
    }

    @Override
    protected void initRtc() {
        // The handler is registered even when the join below is skipped, and releaseRtc removes it
        // again.
        getEventHandler().addEventHandler(this);

        Bundle args = getArguments();
        // Joins only when the fragment has arguments and channelName was set beforehand. The
        // channel is joined with the "uid" argument, which defaults to 0 when it is absent.
        if (args != null && channelName != null) {
            int anchorId = args.getInt("uid");
            getWorker().configEngine(2);
            getWorker().joinChannel(channelName, anchorId);
        }
    }

    @Override
    protected void releaseRtc() {
        getWorker().leaveChannel(channelName);
        getEventHandler().removeEventHandler(this);
    }

    void setVideoVisible(boolean visible) {
        if (visible) {
            showVideo();
        } else {
            hideVideo();
        }
    }

    @Override
    public void onAudioVolume(int uid, int volume) {
    }

    @Override
    public void onRemoteUserChanged(int uid, int num) {

    }

    @Override
    public void onUserJoined(final int uid) {
        getActivity().runOnUiThread(() -> addRemoteView(uid));
    }

    private void addRemoteView(int uid) {
        if (getWorker() != null) {
            AgoraTextureView textureView = new AgoraTextureView(getActivity());
            // Remote frames are received as byte arrays in I420 pixel format.
            textureView.setBufferType(MediaIO.BufferType.BYTE_ARRAY);
            textureView.setPixelFormat(MediaIO.PixelFormat.I420);
            setRemoteView(textureView, uid);
        }
    }

    protected abstract void setRemoteView(AgoraTextureView textureView, int uid);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The disposable is null unless a subclass creates it.
        if (disposable != null) {
            disposable.clear();
        }
    }
}
