/*
 * Builds Agora LiveTranscoding settings that merge PK streams into one picture. The canvas is a
 * fixed 540×960, bitrate, latency and frame rate come from the current user, and the background is
 * a PK image. buildTranscodingUsers lays out the broadcaster and the other users side by side on
 * that canvas.
 */
package com.zalveren.miaolive.live;

import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.fragment.agora.BasePkFragment;
import com.zalveren.miaolive.util.DeviceUtil2;

import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.video.AgoraImage;

import java.util.ArrayList;
import java.util.List;

public abstract class PkLiveBaseFragment extends BasePkFragment {

    protected LiveTranscoding transcoding;
    protected List<Integer> uidList = new ArrayList<>();

    /**
     * The result is also kept in the transcoding field for subclasses.
     */
    protected LiveTranscoding createTranscoding() {
        //主播尺寸，逻辑分辨率 合流使用 像素 is 540*960
        int mTranscodingVideoWidth = 540;
        int mTranscodingVideoHeight = 960;

        transcoding = new LiveTranscoding();
        transcoding.width = mTranscodingVideoWidth;
        transcoding.height = mTranscodingVideoHeight;
        User user = User.get();
        transcoding.videoBitrate = user.getVideoBitrate();
        // Any nonzero user setting turns low latency on.
        transcoding.lowLatency = user.getLowLatency() != 0;
        transcoding.videoFramerate = user.getVideoFramerate();

        AgoraImage agoraImage = new AgoraImage();
        agoraImage.url = user.getPkImgUrl();
        agoraImage.x = 0;
        agoraImage.y = 0;
        // The background image is sized in device screen pixels, not in the 540×960 canvas units.
        agoraImage.width = DeviceUtil2.getScreenWidth(getActivity());
        agoraImage.height = DeviceUtil2.getRealScreenHeight(getActivity());
        transcoding.backgroundImage = agoraImage;

        return transcoding;
    }

    /**
     * The broadcaster sits on the left at x=10 and every other uid on the right at x=275, all
     * 255×408 at y=210. On the 540-wide canvas this leaves a 10 px gap between them (10+255=265)
     * and a 10 px right edge (275+255=530). zOrder is increased before it is assigned, so the
     * first other user gets 2.
     */
    protected ArrayList<LiveTranscoding.TranscodingUser> buildTranscodingUsers(int uid, List<Integer> uidList) {
        ArrayList<LiveTranscoding.TranscodingUser> list = new ArrayList<>(uidList.size());


        LiveTranscoding.TranscodingUser broadcaster = new LiveTranscoding.TranscodingUser();
        broadcaster.uid = uid;
        broadcaster.alpha = 1f;
        broadcaster.zOrder = 0;
        broadcaster.x = 10;
        broadcaster.y = 210;
        broadcaster.width = 255;
        broadcaster.height = 408;
        list.add(broadcaster);

        int zOder = 1;
        for (Integer temp : uidList) {
            // The Integer is unboxed for this comparison, and the broadcaster's own uid is skipped
            // because it was already placed.
            if (temp == uid) {
                continue;
            }
            final LiveTranscoding.TranscodingUser user = new LiveTranscoding.TranscodingUser();
            user.uid = temp;
            user.x = 275;
            user.y = 210;
            user.width = 255;
            user.height = 408;
            zOder++;
            user.zOrder = zOder;
            user.alpha = 1f;
            list.add(user);
        }
        return list;
    }
}
