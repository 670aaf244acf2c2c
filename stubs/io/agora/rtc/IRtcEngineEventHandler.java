// Stand-in for Agora RTC's event handler (live video and voice SDK). This build has no Agora
// engine, so no event is ever raised; the callbacks the app overrides are here with the SDK's
// empty defaults, beside the speaker-volume record.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    /** The volume of one speaker in a volume report. */
    public static class AudioVolumeInfo {
        /**
         * Only uid and volume are kept here; Agora's record also carries fields such as vad and
         * channelId.
         */
        public int uid;
        public int volume;
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onUserMuteAudio(int uid, boolean muted) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onError(int err) {
    }
}
