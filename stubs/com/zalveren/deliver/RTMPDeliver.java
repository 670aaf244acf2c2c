// Stand-in for the RTMP push SDK's RTMPDeliver (live video push library, not served): it holds the
// address the live stream is pushed to, which the broadcast and PK fragments share.
package com.zalveren.deliver;

public class RTMPDeliver {

    /** The RTMP address the current live stream is pushed to; null before a live starts. */
    public static String pushUrl;
}
