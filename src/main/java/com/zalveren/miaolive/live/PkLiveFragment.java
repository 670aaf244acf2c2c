/*
 * Runs one side of a PK session on top of PkLiveBaseFragment. newInstance packs the invite and uid
 * into arguments, and onViewCreated reads the invite back. The join, add and exit callbacks hop
 * onto the UI thread before they touch uidList, pkUserId or the transcoding, so that shared state
 * is only changed there. Each list change rebuilds the transcoding layout and hands it to the
 * deliver. An exit of a tracked uid sends the end request and tells the parent broadcast fragment.
 * stopPk removes the CDN push and resets the AppHolder PK flags.
 */
package com.zalveren.miaolive.live;

import android.os.Bundle;
import android.view.View;

import com.tg.base.common.ToastUtils;
import com.zalveren.deliver.RTMPDeliver;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.model.PkInvite;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;
import com.zalveren.multiwater.R;

import io.agora.rtc.live.LiveTranscoding;

public class PkLiveFragment extends PkLiveBaseFragment {
    /**
     * Stays 0 until onPkUserJoin records the joined uid; onPkUserExit compares against it to pick
     * which exit toast to show.
     */
    private int pkUserId = 0;
    /**
     * Built lazily by the first updateTranscoding call and reused after that; each later call only
     * replaces its users and count.
     */
    private LiveTranscoding liveTranscoding;
    /**
     * Read from arguments in onViewCreated; endPkRequest takes the peer and room ids from it.
     */
    private PkInvite pkInvite;

    /**
     * The invite must be non-null, because its channel id is read here; the same object is also
     * stored whole under "pkInvite".
     */
    public static PkLiveFragment newInstance(PkInvite pkInvite, int uid) {
        PkLiveFragment pkLiveFragment = new PkLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelId", pkInvite.getPkChannelId());
        bundle.putInt("uid", uid);
        bundle.putSerializable("pkInvite", pkInvite);
        pkLiveFragment.setArguments(bundle);
        return pkLiveFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView.setBackgroundResource(R.drawable.pk_bg);
        Bundle bundle = getArguments();
        if (bundle != null) {
            pkInvite = (PkInvite) bundle.getSerializable("pkInvite");
        }
    }

    @Override
    public void onPkUserJoin(String channel, int uid, int elapsed) {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(() -> {
            // pkUserId and the list are updated before updateTranscoding, so the rebuilt layout
            // already includes the joined user.
            this.pkUserId = uid;
            uidList.add(uid);
            updateTranscoding();
            // Only the join path starts the CDN push; onPkUserAdd changes the layout without
            // adding a stream.
            addPublishStream();
        });
    }

    @Override
    public void onPkUserAdd(int uid, int pkTAg) {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(() -> {
            // Caps the list at two entries, so a third add is ignored; a uid already in the list
            // is not checked for.
            if (uidList.size() < 2) {
                uidList.add(uid);
                updateTranscoding();
            }
        });
    }

    @Override
    public void onPkUserExit(int uid, int pkTAG) {
        if (getActivity() == null) {
            return;
        }

        getActivity().runOnUiThread(() -> {
            // An exit with tag 0 returns before any toast or teardown.
            if (pkTAG == 0) {
                return;
            }

            ToastUtils.showToast(pkUserId == uid ? R.string.self_anchor_exit_pk : R.string.other_anchor_exit_pk);
            // Teardown runs only for a tracked uid. The end request is sent first, then the uid is
            // removed (by value, via Integer.valueOf), then the parent is told the PK ended with
            // code 20618.
            if (uidList.contains(uid)) {
                endPkRequest();
                uidList.remove(Integer.valueOf(uid));
                LiveBroadcastFragment liveBroadcastFragment = (LiveBroadcastFragment) getParentFragmentManager().findFragmentByTag(LiveBroadcastFragment.class.getSimpleName());
                liveBroadcastFragment.onPkEnd(20618, null);
            }
        });
    }

    /** Plays the other anchor's voice in the PK again (play) or mutes it; uid is their idx. */
    public void toggleVoice(int uid, boolean play) {
        getDeliver().muteRemoteAudioStream(uid, !play);
    }

    public void updateTranscoding() {

        // If createTranscoding gives null, nothing is sent to the deliver on this call.
        if (liveTranscoding == null) {
            liveTranscoding = createTranscoding();
        }

        if (liveTranscoding != null) {
            liveTranscoding.setUsers(buildTranscodingUsers(pkUserId, uidList));
            // The count mirrors the list, so two tracked uids give userCount 2.
            liveTranscoding.userCount = uidList.size();
            getDeliver().setLiveTranscoding(liveTranscoding);
        }
    }

    @Override
    public void onCountdown(int countDown) {

    }

    //挂断
    public void stopPk() {
        // Stops the CDN push and clears the list and flags; it sends no end request and does not
        // rebuild the transcoding.
        removePublishStream();
        uidList.clear();
        AppHolder.getInstance().setPK(false);
        AppHolder.getInstance().setClickPkRandomJoin(false);
        AppHolder.getInstance().setAnchorRoomIsPK(false);
        AppHolder.getInstance().setMajorAnchor(false);
    }

    private void addPublishStream() {
        // The same RTMPDeliver.pushUrl is used here and in removePublishStream, so the add and the
        // remove target one URL.
        String cdnUrl = RTMPDeliver.pushUrl;
        getDeliver().addPublishStreamUrl(cdnUrl, true);
    }

    private void removePublishStream() {
        String cdnUrl = RTMPDeliver.pushUrl;
        getDeliver().removePublishStreamUrl(cdnUrl);
    }

    private void endPkRequest() {
        boolean isMajorAnchor = AppHolder.getInstance().isMajorAnchor();
        // A major anchor ends the PK against the invite's "to" user and room; otherwise against
        // the "from" side. The literal 2 and the order id are passed through unchanged.
        BaseSocket.getInstance().endPk(User.get().getIdx(),
                isMajorAnchor ? pkInvite.getnToUserIdx() : pkInvite.getnFromUserIdx(),
                isMajorAnchor ? pkInvite.getnToRoomId() : pkInvite.getnFromRoomId(),
                2
                , pkInvite.getOrderId());

    }
}
