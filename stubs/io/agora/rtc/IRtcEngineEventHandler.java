// Stand-in for Agora RTC's event handler (live video and voice SDK). This build has no Agora
// engine, so no event is ever raised; the app uses only its speaker-volume record.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    /** The volume of one speaker in a volume report. */
    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
    }
}
