/*
 * Runs the Agora engine for a voice room without any view. onCreate reads the channel, uid, video
 * flag and mic state from the arguments, and builds an AgoraEventHandler that also forwards volume
 * reports and mute changes to audioVolumeListener. It then registers itself on that handler,
 * creates the AgoraWorker and joins at once. setUpMic switches the client role and the mute
 * methods go straight to the engine, but each does nothing once release has cleared the worker;
 * onDestroy also calls release.
 */
package com.zalveren.miaolive.ui.fragment.agora;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.agora.listener.AudioVolumeListener;
import com.zalveren.miaolive.AppHolder;

import io.agora.rtc.RtcEngine;

/**
 * The voice room's Agora side, without a view: it joins the room's channel, talks while the user
 * is up on a mic and only listens otherwise, and reports speakers' volumes, joins and mutes to its
 * AudioVolumeListener.
 */
public class AgoraVoiceRoomFragment extends BaseFragment implements AgoraEventListener {

    private String channelId;
    private int uid;
    private boolean videoEnabled;
    private boolean upMic;

    /**
     * Created in onCreate and kept after release; only the worker is cleared.
     */
    private AgoraEventHandler eventHandler;
    /**
     * Null before onCreate and after release, and every public control checks it.
     */
    private AgoraWorker worker;
    /**
     * Can be set before or after onCreate, because the handler reads this field at each event.
     */
    private AudioVolumeListener audioVolumeListener;

    /**
     * @param channelId the room's channel
     * @param uid       the local user's id in the channel
     * @param videoEnabled whether the engine sends and receives video too (voice rooms: false)
     * @param upMic     whether the user is on a mic at the start (speaks) or only listens
     */
    public static AgoraVoiceRoomFragment newInstance(String channelId, int uid, boolean videoEnabled, boolean upMic) {
        AgoraVoiceRoomFragment fragment = new AgoraVoiceRoomFragment();
        Bundle args = new Bundle();
        args.putString("channelId", channelId);
        args.putInt("uid", uid);
        args.putBoolean("videoEnabled", videoEnabled);
        args.putBoolean("upMic", upMic);
        fragment.setArguments(args);
        return fragment;
    }

    public void setAudioVolumeListener(AudioVolumeListener listener) {
        this.audioVolumeListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            channelId = args.getString("channelId");
            uid = args.getInt("uid");
            videoEnabled = args.getBoolean("videoEnabled");
            upMic = args.getBoolean("upMic");
        }
        eventHandler = new AgoraEventHandler() {
            @Override
            public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
                super.onAudioVolumeIndication(speakers, totalVolume);
                // Read once into a local, so clearing the listener concurrently cannot cause a
                // call on null between the check and the call.
                AudioVolumeListener listener = audioVolumeListener;
                if (listener != null) {
                    // A null report becomes an empty array, so the listener never receives null.
                    listener.onAudioVolume(speakers == null ? new AudioVolumeInfo[0] : speakers);
                }
            }

            @Override
            public void onUserMuteAudio(int uid, boolean muted) {
                AudioVolumeListener listener = audioVolumeListener;
                if (listener != null) {
                    listener.onUserMuteChanged(uid, muted);
                }
            }
        };
        // Registered before the worker exists and the join starts, so events from the join reach
        // this fragment.
        eventHandler.addEventHandler(this);
        // The worker is given eventHandler, so every engine event passes through it.
        worker = new AgoraWorker(AppHolder.getInstance(), eventHandler);
        joinChannel();
    }

    private void joinChannel() {
        RtcEngine engine = worker.getRtcEngine();
        // Video is switched on or off before the role is set and the channel is joined.
        if (videoEnabled) {
            engine.enableVideo();
        } else {
            engine.disableVideo();
        }
        // Mic up means broadcaster, which sends audio; mic down means audience, which only
        // receives.
        worker.configEngine(upMic ? AgoraWorker.CLIENT_ROLE_BROADCASTER : AgoraWorker.CLIENT_ROLE_AUDIENCE);
        worker.joinChannel(channelId, uid);
    }

    @Override
    public void onUserJoined(int uid) {
        AudioVolumeListener listener = audioVolumeListener;
        if (listener != null) {
            listener.onUserJoined(uid);
        }
    }

    /**
     * Up on a mic the user speaks (broadcaster); down, the user only listens (audience).
     */
    public void setUpMic(boolean up) {
        // The field is always updated, but only joinChannel in onCreate reads it.
        upMic = up;
        if (worker != null) {
            worker.configEngine(up ? AgoraWorker.CLIENT_ROLE_BROADCASTER : AgoraWorker.CLIENT_ROLE_AUDIENCE);
        }
    }

    public void muteRemoteAudio(int uid, boolean mute) {
        if (worker != null) {
            worker.getRtcEngine().muteRemoteAudioStream(uid, mute);
        }
    }

    public void muteLocalAudio(boolean mute) {
        if (worker != null) {
            worker.getRtcEngine().muteLocalAudioStream(mute);
        }
    }

    public void muteAllRemoteAudio(boolean mute) {
        if (worker != null) {
            worker.getRtcEngine().muteAllRemoteAudioStreams(mute);
        }
    }

    public void enableLocalAudio(boolean enabled) {
        if (worker != null) {
            worker.getRtcEngine().enableLocalAudio(enabled);
        }
    }

    /**
     * Leaves the channel and destroys the engine; a later call does nothing.
     */
    public void release() {
        // Unregisters first, so no listener callback reaches this fragment while the worker shuts
        // down.
        if (eventHandler != null) {
            eventHandler.removeEventHandler(this);
        }
        if (worker != null) {
            worker.release();
            worker = null;
        }
    }

    @Override
    public void onDestroy() {
        // The engine is released before the fragment's own teardown runs.
        release();
        super.onDestroy();
    }
}
