/*
 * Runs the anchor's camera preview and RTMP push through one StreamPusher, created with the view
 * and released on destroy. A push URL is first resolved by LiveApi into a list of URLs, which is
 * pushed after an optional delay. The unresolved URL is kept in the static RTMPDeliver.pushUrl,
 * which restarts, reconnects and node switches read back. Network loss and onStop pause the push
 * unless the user stopped it, and a device error blocks every later start. Beauty settings
 * round-trip through KvStore as JSON, and each push start samples the frame rate, warning at most
 * once if it stays low.
 */
package com.zalveren.miaolive.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.app.ui.fragment.BaseFragment;
import com.rxjava.rxlife.RxLife;
import com.zalveren.push.StreamPusher;
import com.zalveren.deliver.RTMPDeliver;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.callback.BeautyApplier;
import com.zalveren.miaolive.listener.BeautyTarget;
import com.zalveren.miaolive.manager.AppConfigManager;
import com.zalveren.miaolive.model.AnchorBeautyType;
import com.zalveren.miaolive.model.LiveParameter;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.miaolive.util.JsonUtil;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.miaolive.util.LogUtil;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.multiwater.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LiveFragment extends BaseFragment implements BeautyApplier, BeautyTarget {

    private FrameLayout container = null;
    private StreamPusher streamPusher = null;
    /**
     * Set once a push has actually begun; until then pausePushing and resumePushing leave the
     * stream alone.
     */
    private boolean streamStarted = false;
    /**
     * Set by stopStreaming. After that, onStop no longer pauses the push and reconnects no longer
     * restart it.
     */
    private boolean stoppedByUser = false;
    /**
     * Set from outside through setPaused; when true, onStop skips its own pause.
     */
    private boolean paused;
    /** Flipped by each press of the sound button (updateAudio). */
    private boolean muted;
    private AnchorBeautyType beautyType;
    /**
     * Cleared for good by onDeviceError, after which startStreamIfReady and switchStreamServer
     * push nothing.
     */
    private boolean streamReady = true;
    /**
     * Highest fps seen by checkFrameRate. It is never reset, so a rate reached on one push also
     * counts for later checks.
     */
    private int maxFrameRate;
    /**
     * Set only when the low-rate dialog is actually shown, so the warning appears at most once per
     * fragment.
     */
    private boolean frameWarningShown;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.live_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        container = view.findViewById(R.id.live_root);
        LiveParameter parameter = LiveParameter.getInstance();
        // A frame setting of 0 falls back to 20 fps.
        streamPusher = new StreamPusher(getActivity(), container, parameter.getCaptureWidth(),
                parameter.getCaptureHeight(), parameter.getMaxRate(),
                parameter.getFrame() == 0 ? 20 : parameter.getFrame()
        );
        streamPusher.setUserInfo(User.get().getIdx(), "", "",
                3, ChannelUtil.getChannel());
        streamPusher.setConfig(AppConfigManager.getInstance().getCachedString());
        streamPusher.setStreamListener(new StreamPusher.StreamListener() {

            @Override
            public void onStatus(int i) {
                // 6: the push server asks for a new IP
                if (i == 6) {
                    LogUtil.logInfo(AppConfigManager.getInstance().getIp() + ":RTMP_CONNECT_NEED_REQUEST_IP");
                    // Re-resolves and restarts the push to the URL held in RTMPDeliver.pushUrl.
                    startStream(RTMPDeliver.pushUrl);
                }
            }

            @Override
            public void onDeviceError(int code) {
                // Cleared before the activity check so later starts stay blocked even when no
                // dialog can be shown.
                streamReady = false;
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(() -> showPermissionDialog(code));
            }
        });
        streamPusher.startPreview();

        // The saved settings are applied 500 ms later. A default AnchorBeautyType is used when
        // this yields null, and applyBeauty then stores the result back.
        beautyType = JsonUtil.fromJson(KvStore.getString2("beauty_params", ""), AnchorBeautyType.class);
        container.postDelayed(()-> {
            if (beautyType == null) {
                beautyType = new AnchorBeautyType();
            }
            applyBeauty(beautyType);
        }, 500);

        // Tied to the view lifecycle: true calls resumePushing, false calls pausePushing.
        AppHolder.getInstance().getConnectionLiveData().observe(getViewLifecycleOwner(), this::onConnectionChanged);
    }


    private void onConnectionChanged(Boolean connected) {
        if (connected) {
            resumePushing();
        } else {
            pausePushing();
        }
    }

    public void showPermissionDialog(int code) {
        // The dialog can't be cancelled by back or an outside touch, so OK is the only way out,
        // and it asks LiveBroadcastFragment to exit. Code 2 selects the no_tape_jurisdiction
        // message, any other code the camera one.
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setMessage(getString(code == 2 ? R.string.no_tape_jurisdiction : R.string.no_camera_jurisdiction))
                .setPositiveButton(R.string.ok, (dialog1, which) -> {
                    LiveBroadcastFragment liveBroadcastFragment = (LiveBroadcastFragment)
                            getParentFragmentManager().findFragmentByTag(LiveBroadcastFragment.class.getSimpleName());
                    if (liveBroadcastFragment != null) {
                        liveBroadcastFragment.onExit();
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the push when the fragment stops and tells the server through pauseLive, unless
        // the user already stopped it or the paused flag is set.
        if (!stoppedByUser && !paused) {
            pausePushing();
            BaseSocket.getInstance().pauseLive();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        streamPusher.release();
    }

    public void pauseStreaming() {
        if (streamPusher != null) {
            streamPusher.pause();
        }
    }

    public boolean isStreamStopped() {
        // A missing pusher counts as stopped.
        return streamPusher == null || streamPusher.isStopped();
    }

    public void resumeStreaming() {
        if (streamPusher != null) {
            streamPusher.resume();
        }
    }

    public void setMute(boolean mute){
        if (streamPusher != null) {
            streamPusher.setMute(mute);
        }
    }

    /**
     * Frees the pusher before this fragment is removed. With stopByUser the push is stopped as the
     * user's own stop, so the following onStop neither pauses it nor tells the server of a pause.
     */
    public void release(boolean stopByUser) {
        if (stopByUser) {
            stopStreaming();
        }
        if (streamPusher != null) {
            streamPusher.release();
        }
    }

    public void stopStreaming() {
        stoppedByUser = true;
        if (streamPusher != null) {
            streamPusher.stopPreview();
            streamPusher.stopPush();
        }
    }

    public void switchCamera() {
        if (streamPusher != null) {
            streamPusher.switchCamera();
        }
    }

    /** The camera light follows the anchor's toggle. */
    public void switchLight(boolean on) {
        if (streamPusher != null) {
            streamPusher.switchLight(on);
        }
    }

    /**
     * The sound button was pressed: each press flips the push between muted and sending sound,
     * as the button's own state flips.
     */
    public void updateAudio() {
        muted = !muted;
        setMute(muted);
    }

    /**
     * Returns false without starting anything once a device error has cleared streamReady.
     */
    public boolean startStream(String streamUrl) {
        return startStreamIfReady(streamUrl, 0);
    }

    public void startStreamDelayed(String streamUrl) {
        startStreamIfReady(streamUrl, 2000);
    }

    public boolean startStreamIfReady(String streamUrl, int delay) {
        if (!streamReady) {
            return false;
        }
        connectStream(streamUrl, delay);
        return true;
    }

    /**
     * Stops any running push first and records the URL in RTMPDeliver.pushUrl for later restarts.
     * It then resolves the URL into a list of push URLs and handles the result on the main thread,
     * bound to this fragment through RxLife.
     */
    public void connectStream(String streamUrl, int delay) {
        streamPusher.stopPush();
        RTMPDeliver.pushUrl = streamUrl;
        LiveApi.resolveBsPushUrls(streamUrl).observeOn(AndroidSchedulers.mainThread())
                .to(RxLife.toMain(this))
                .subscribe(strings -> scheduleStreamIps(delay, strings));
    }

    /**
     * Waits delay ms (0 or 2000 from the start methods) before pushing, still bound to this
     * fragment.
     */
    private void scheduleStreamIps(int delay, List strings) throws Throwable {
        Observable.timer(delay, TimeUnit.MILLISECONDS)
                .to(RxLife.toMain(this))
                .subscribe(aLong -> applyStreamIps(strings, aLong));
    }

    private void applyStreamIps(List strings, Long aLong) throws Throwable {
        // Marks the push as started so network loss and reconnect now act on it; the list is
        // logged only when it holds more than one URL.
        streamStarted = true;
        if (strings.size() > 1) {
            LogUtil.logInfo(JsonUtil.toJson(strings));
        }
        streamPusher.pushToUrls(strings);
        checkFrameRate(0);
    }

    public void switchStreamServer(String ip) {
        String streamUrl = RTMPDeliver.pushUrl;
        String serverHost;
        if (streamUrl.startsWith(UrlConfig.rtmpPushUrl)) {
            serverHost = streamUrl.replace(UrlConfig.pushHost, ip + "/" + UrlConfig.pushHost)
                    + "?useridx=" + User.get().getIdx() + "&token=" + BaseSocket.getInstance().getToken();
        } else if (streamUrl.startsWith(UrlConfig.rtmpPublishUrl)) {
            serverHost = streamUrl.replace(UrlConfig.piliPublishHost, ip)
                    + "?useridx=" + User.get().getIdx()
                    + "&token=" + BaseSocket.getInstance().getToken()
                    + "&domain=" + UrlConfig.piliPublishHost;
        } else {
            serverHost = null;
        }
        // The URL is built before this check, but after a device error nothing is stopped or
        // pushed.
        if (!streamReady) {
            return;
        }
        streamPusher.stopPush();
        Observable.timer(2000L, TimeUnit.MILLISECONDS)
                .to(RxLife.toMain(this))
                .subscribe(aLong -> applyStreamUrl(serverHost, aLong));
    }

    private void applyStreamUrl(String streamUrl, Long aLong) throws Throwable {
        streamPusher.pushToUrl(streamUrl);
        checkFrameRate(0);
        streamStarted = true;
    }

    private void pausePushing() {
        // Only stops the push; streamStarted stays true so resumePushing can restart it.
        if (streamStarted && streamPusher != null) {
            streamPusher.stopPush();
        }
    }

    private void resumePushing() {
        // A user stop blocks both the restart and the server resume; before any push has started,
        // only the server is told to resume.
        if (!stoppedByUser) {
            if (streamStarted) {
                startStream(RTMPDeliver.pushUrl);
            }
            BaseSocket.getInstance().resumeLive();
        }
    }

    // The room fragment's names for the streaming calls above.

    public void stopPush() {
        stopStreaming();
    }

    public void resumePush() {
        resumeStreaming();
    }

    public boolean startPush(String streamUrl) {
        return startStream(streamUrl);
    }

    public boolean isPushing() {
        return !isStreamStopped();
    }

    /** Pushes to a new URL at once. */
    public void changePushUrl(String streamUrl) {
        connectStream(streamUrl, 0);
    }

    /** Pushes the current URL through another server node. */
    public void changePushNode(String ip) {
        switchStreamServer(ip);
    }

    /**
     * Read by onStop to skip its automatic pause.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    // Samples the frame rate five times, 100 ms apart, and warns once if it never reached 15
    private void checkFrameRate(int attempts) {
        if (frameWarningShown) return;
        if (attempts >= 5) {
            // If the activity is gone at the fifth sample, no dialog appears and the flag stays
            // clear, so a later push checks again.
            if (maxFrameRate < 15 && getActivity() != null) {
                frameWarningShown = true;
                new AlertDialog.Builder(getActivity())
                        .setMessage(R.string.fps_low)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        } else if (streamPusher != null) {
            int fps = streamPusher.getFps();
            if (fps > maxFrameRate) {
                maxFrameRate = fps;
            }
            container.postDelayed(() -> checkFrameRate(attempts + 1), 100);
        }
    }

    @Override
    public void applyBeauty(AnchorBeautyType beauty) {
        if (streamPusher == null) return;
        HashMap<Integer, Float> beautyArray = beauty.getBeautyArray();
        for (Integer integer : beautyArray.keySet()) {
            streamPusher.setBeautyParam(integer, beautyArray.get(integer));
        }
        streamPusher.setFilterValue(beauty.getFilterValue());
        streamPusher.setFilterMode(beauty.getFilterMode());

        beautyType = beauty;

        KvStore.putString2("beauty_params", JsonUtil.toJson(beauty));
    }



}
