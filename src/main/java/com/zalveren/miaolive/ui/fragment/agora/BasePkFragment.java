/*
 * Builds a two-pane horizontal layout in code and starts the beauty camera into a GLSurfaceView in
 * the left pane. Through the base class it then registers for engine events and joins the channel
 * named in the arguments as a broadcaster, with video settings from LiveParameter. Engine
 * callbacks may come off the UI thread. onUserJoined and onUserOffline therefore post the
 * right-pane view work to the UI thread and then forward to the abstract PK hooks. Only one peer
 * is drawn at a time, and a new joiner replaces whatever the right pane holds. The channel is left
 * in releaseRtc when the view is destroyed.
 */
package com.zalveren.miaolive.ui.fragment.agora;

import android.app.Application;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.model.LiveParameter;
import com.zalveren.miaolive.ui.chat.BeautyCameraController;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.mediaio.AgoraTextureView;
import io.agora.rtc.mediaio.MediaIO;

/**
 * Base of the PK screen: the anchor's beautified camera on the left half and the PK peer on the
 * right, both in the Agora channel named by the "channelId" argument, joined as "uid". The
 * engine (getDeliver) mixes the two and pushes the mix to the CDN; subclasses lay out the mix
 * from the PK events below.
 */
public abstract class BasePkFragment extends BaseCameraVideoRendererFragment {

    protected View rootView;
    /**
     * Null when the fragment has no arguments. joinChannel then does nothing, because it ignores
     * an empty name.
     */
    protected String channelId;
    /**
     * 0 when the argument is absent, since getInt defaults to 0.
     */
    protected int uid;
    private FrameLayout localContainer;
    private FrameLayout remoteContainer;

    /**
     * The local user joined the PK channel as uid.
     */
    public abstract void onPkUserJoin(String channel, int uid, int elapsed);

    /**
     * A PK peer joined the channel.
     */
    public abstract void onPkUserAdd(int uid, int pkTag);

    /**
     * A PK peer left; pkTag is the engine's reason (0 quit, 1 dropped, 2 became audience).
     */
    public abstract void onPkUserExit(int uid, int pkTAG);

    /**
     * Seconds left in the PK.
     */
    public abstract void onCountdown(int countDown);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            channelId = args.getString("channelId");
            uid = args.getInt("uid");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Two halves side by side: the local camera left, the peer right.
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        localContainer = new FrameLayout(inflater.getContext());
        remoteContainer = new FrameLayout(inflater.getContext());
        // A width of 0 with a weight of 1 for each pane splits the row evenly between them.
        root.addView(localContainer, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        root.addView(remoteContainer, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        rootView = root;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        GLSurfaceView preview = new GLSurfaceView(view.getContext());
        localContainer.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The preview is added and the camera started before super.onViewCreated, because the base
        // class calls initRtc from there. The camera therefore exists by the time the channel is
        // joined.
        startBeautyPreview(preview);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public Application provideApplication() {
        return AppHolder.getInstance();
    }

    @Override
    protected int[] getVideoSize() {
        LiveParameter parameter = LiveParameter.getInstance();
        return new int[]{parameter.getCaptureWidth(), parameter.getCaptureHeight()};
    }

    @Override
    protected void initRtc() {
        // The fragment registers before it joins, so the onJoinChannelSuccess callback reaches it.
        getEventHandler().addEventHandler(this);
        RtcEngine engine = getDeliver();
        LiveParameter parameter = LiveParameter.getInstance();
        // A frame setting of 0 falls back to 20, as for the normal push.
        engine.setVideoProfile(parameter.getCaptureWidth(), parameter.getCaptureHeight(),
                parameter.getFrame() == 0 ? 20 : parameter.getFrame(), parameter.getMaxRate());
        engine.enableVideo();
        // The role is set before joining, so the user enters the channel as a broadcaster.
        getWorker().configEngine(AgoraWorker.CLIENT_ROLE_BROADCASTER);
        getWorker().joinChannel(channelId, uid);
    }

    @Override
    protected void releaseRtc() {
        // The channel is left only if channelId is the joined one. After the handler is removed,
        // the fragment gets no further engine events.
        getWorker().leaveChannel(channelId);
        getEventHandler().removeEventHandler(this);
    }

    /**
     * The engine that mixes and pushes the PK stream.
     */
    public RtcEngine getDeliver() {
        return getWorker().getRtcEngine();
    }

    /**
     * The camera that feeds the PK stream; the beauty panel and the camera switch act on it.
     */
    public BeautyCameraController getPusher() {
        return mFuPanelCtrl;
    }

    /**
     * Sends the anchor's microphone or stops it.
     */
    public void setAudioEnabled(boolean enabled) {
        // Muting stops only publishing and keeps the microphone capturing, unlike enableLocalAudio
        // in the base class, which stops capture.
        getDeliver().muteLocalAudioStream(!enabled);
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        onPkUserJoin(channel, uid, elapsed);
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        if (getActivity() != null) {
            // If the fragment is detached, the pane update is skipped but the PK hook below is
            // still called.
            getActivity().runOnUiThread(() -> showPeer(uid));
        }
        onPkUserAdd(uid, elapsed);
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> removePeer(uid));
        }
        onPkUserExit(uid, reason);
    }

    private void showPeer(int peerUid) {
        // remoteContainer is only set in onCreateView, so events that arrive before the view
        // exists are skipped.
        if (remoteContainer == null) {
            return;
        }
        // Remote frames come in as I420 in byte arrays, as in the chat room.
        AgoraTextureView textureView = new AgoraTextureView(remoteContainer.getContext());
        textureView.setBufferType(MediaIO.BufferType.BYTE_ARRAY);
        textureView.setPixelFormat(MediaIO.PixelFormat.I420);
        // The tag is the uid boxed as an Integer. removePeer finds the view with findViewWithTag,
        // which matches by equals.
        textureView.setTag(peerUid);
        // Any earlier peer's view is dropped, so the pane always shows the latest joiner.
        remoteContainer.removeAllViews();
        remoteContainer.addView(textureView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        getDeliver().setRemoteVideoRenderer(peerUid, textureView);
    }

    private void removePeer(int peerUid) {
        if (remoteContainer == null) {
            return;
        }
        // Only the view tagged with this uid is removed. If a later peer already replaced it, the
        // pane is left as it is.
        View view = remoteContainer.findViewWithTag(peerUid);
        if (view != null) {
            remoteContainer.removeView(view);
        }
        // The renderer is unset for this uid even when no view was found.
        getDeliver().setRemoteVideoRenderer(peerUid, null);
    }
}
