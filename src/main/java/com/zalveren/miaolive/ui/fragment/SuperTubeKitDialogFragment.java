/*
 * Shows a diagnostic dialog for one user's live stream. The user index and stream URL come from
 * the fragment arguments. On every resume and on every refresh tap, refreshData fills the binding
 * and starts three kinds of work: an online-user request, three BaseSocket lookups and a branch on
 * the stream URL prefix. The socket lookups answer later as EventBus events, handled by the
 * onEvent overloads. URLs with the UrlConfig.piliHdlUrl prefix go through signed API requests for
 * bitrate, fps, client IP and play count, followed by an IP location lookup and a publish-IP
 * query. Other URLs go through a single stream-status query. Network results reach the views on
 * the main thread through RxLife, bound to this fragment.
 */
package com.zalveren.miaolive.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.rxjava.rxlife.RxLife;
import com.tg.base.common.RxHttpFactory;
import com.tg.base.common.ToastUtils;
import com.tg.base.crypto.CryptoUtils;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.databinding.ViewSupertubeKitBinding;
import com.zalveren.miaolive.model.IP;
import com.zalveren.miaolive.model.NetIp;
import com.zalveren.miaolive.model.Online;
import com.zalveren.miaolive.model.QiniuAnchorInfo;
import com.zalveren.miaolive.model.SuperGetAnchorPushInfo;
import com.zalveren.miaolive.model.SuperTubeKitInfo;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.qiniu.auth.QiniuAuth;
import com.zalveren.miaolive.qiniu.auth.UrlSafeBase64;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.multiwater.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import rxhttp.wrapper.h.w;

public class SuperTubeKitDialogFragment extends BaseDialogFragment {

    private ViewSupertubeKitBinding mBinding;
    /**
     * Read from the "dialog_idx" argument; passed to the socket lookups, to LiveApi.getOnlineUsers
     * and to ChangeCdnFragment.
     */
    private int userIdx;
    /**
     * Replaced in onCreate by the "liveFlv" argument. refreshData calls startsWith on it, so that
     * argument must be present.
     */
    private String streamUrl ="";

    private boolean isRtmpStream;
    /**
     * appendIps adds each returned item with a leading ";", and nothing in this class clears it,
     * so each refresh keeps appending to the earlier entries.
     */
    private String clientIpList = "";
    /**
     * Set only when a SuperGetAnchorPushInfo result has exactly nine comma-separated fields.
     */
    private String pushAddress = "";
    private final String extraText = "";
    private final String placeholderText = "";

    /**
     * Views bound by SuperTubeKitDialogFragment_ViewBinding.
     */
    TextView closeTv, refreshTv, currentPushNodeTv, streamNameTv, uploadedTrafficTv, currentCodeRateTv,
            anchorIpTv, ipAttributionTv, delayTv, onlinePopulationTv, frameLossRateTv, resolvingPowerTv,
            framesNumberTv, currentAppTv, currentVersionTv, liveDurationTv, availableTimeTv, shareTimesTv,
            roomIpTv, agentIpTv, changePushNodeTv, changeCdnTv, deviceNameTv;
    ScrollView scrollView;
    EditText inputIpNodeTv;
    RelativeLayout currentPushNodeRl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before onResume so that replies to the socket lookups started in
        // refreshData reach the onEvent handlers.
        registerEventBus();
        Bundle arguments = getArguments();
        // getArguments() must be non-null; callers supply "dialog_idx" and "liveFlv".
        userIdx = arguments.getInt("dialog_idx");
        streamUrl = arguments.getString("liveFlv");
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        // With no dialog there is no window to size or style.
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window != null) {
            // Fixed 300dp width; the height follows the content. This is done in onStart because
            // the dialog window exists by then.
            window.setLayout(DeviceUtil2.dpToPx(300.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_guide_follow_dialog));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the dialog framework attaches the returned root itself.
        // The click handler routes layout clicks to onViewClick.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.view_supertube_kit, container, false);
        mBinding.setClickHandler(this::onViewClick);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setupCopyListener();
    }

    private void setupCopyListener() {
        mBinding.streamUrlTv.setOnLongClickListener(this::copyText);
    }

    /**
     * Copies the URL text only when it is non-empty. Returning false leaves the long click
     * unconsumed.
     */
    private boolean copyText(View v) {
        if (!TextUtils.isEmpty(mBinding.streamUrlTv.getText().toString())) {
            DeviceUtil2.copyToClipboard(getActivity(), mBinding.streamUrlTv.getText()
                    .toString());
            ToastUtils.showToast(R.string.copy_success);
        }
        return false;
    }

    /**
     * Runs on every onResume and on each refresh tap. It first resets the counters to "0", then
     * starts all lookups. The socket calls do not return data; their answers arrive later through
     * onEvent.
     */
    private void refreshData() {
        mBinding.streamUrlTv.setText(streamUrl);
        mBinding.reconnectCountTv.setText("0");
        mBinding.dropFrameTv.setText("0");
        fetchOnlineStatus();
        BaseSocket.getInstance().lookupRTMPInfo(userIdx);
        BaseSocket.getInstance().getStarLiveInfo(userIdx);
        BaseSocket.getInstance().lookupServerIP(userIdx);
        mBinding.openNodeTv.setOnClickListener(this::openAddressInBrowser);
        // Example: a URL with the UrlConfig.piliHdlUrl prefix takes the signed API path and shows
        // the push node stored in AppHolder. Any other URL takes the stream-status query keyed by
        // the stream name.
        if (streamUrl.startsWith(UrlConfig.piliHdlUrl)) {
            isRtmpStream = true;
            fetchQiniuInfo(streamUrl);
            mBinding.pushNodeTv.setText(TextUtils.isEmpty(AppHolder.getInstance().getAnchorPushNode()) ? "" : AppHolder.getInstance().getAnchorPushNode());
        } else {
            fetchStreamStatus();
        }
    }

    /**
     * pushNodeTv holds either the status service's "deployaddress" or the AppHolder push node. Its
     * text is opened with ACTION_VIEW, and a toast is shown when it is empty.
     */
    private void openAddressInBrowser(View v) {
         if (!TextUtils.isEmpty(mBinding.pushNodeTv.getText().toString())) {
            Uri uri = Uri.parse("" + mBinding.pushNodeTv.getText().toString());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }else{
             ToastUtils.showToast("IP null");
         }
    }

    /**
     * The signature is CryptoUtils.encrypt applied to the current time in milliseconds, and that
     * same time value goes into the query. The channel is pushHost + "/live/" + stream name. The
     * response becomes the first status object, is shown on the main thread, and failures are only
     * logged.
     */
    private void fetchStreamStatus() {
        long time = System.currentTimeMillis();
        String sign = CryptoUtils.encrypt(time + "");
        // For an empty streamUrl, getStreamName returns null, and string concatenation writes it
        // as "null".
        String channel = UrlConfig.pushHost + "/live/" + getStreamName();
        String url = "http://qualiter.wscdns.com/api/streamStatusStatistic.jsp?n=9158&r=" + time + "" + UrlConfig.pushHost + "" + sign + "&channel=" + channel + "&d=push&g=10";
        addDisposable(RxHttpFactory.createGetRequest(url).b().map(SuperTubeKitDialogFragment::parseStreamStatus).to(RxLife.toMain(this)).subscribe(this::showStreamStatus, SuperTubeKitDialogFragment::logError));
    }

    /**
     * Converting "dataValue" to a string and parsing it again accepts both an embedded array and a
     * JSON-encoded string. An empty array makes getJSONObject(0) throw, and the error goes to
     * logError.
     */
    private static JSONObject parseStreamStatus(String string) throws Throwable {
        JSONObject object = new JSONObject(string);
        return new JSONArray(object.get("dataValue").toString()).getJSONObject(0);
    }

    /**
     * Only the message is logged; prepending "" turns a null message into "null".
     */
    private static void logError(Throwable t) throws Throwable {
        Log.i("log", "" + t.getMessage());
    }

    /**
     * optString returns "" for a missing key, so an absent field clears its view. The "inaddress"
     * value is also passed on for the location lookup.
     */
    private void showStreamStatus(JSONObject jsStatus) throws Throwable {
        mBinding.pushNodeTv.setText(jsStatus.optString("deployaddress"));
        mBinding.bandwidthTv.setText(jsStatus.optString("inbandwidth"));
        String inAddress = jsStatus.optString("inaddress");
        mBinding.clientIpTv.setText(inAddress);
        mBinding.delayTv.setText(jsStatus.optString("delay") + "");
        mBinding.hitsTv.setText(jsStatus.optString("hists"));
        mBinding.statusTv.setText(jsStatus.optString(""));
        mBinding.resolutionTv.setText(jsStatus.optString("resolution"));
        mBinding.fpsTv.setText(jsStatus.optString("fps"));
        fetchNetIp(inAddress);
    }

    /**
     * The location is shown from doOnNext. The request is not passed to addDisposable; only RxLife
     * ties its lifetime to this fragment.
     */
    public void fetchNetIp(String ip) {
        RxHttpFactory.createGetRequest(UrlConfig.whoisUrl).a(false).b("", ip).a(NetIp.class).doOnNext(this::showNetIp).to(RxLife.toMain(this)).subscribe();
    }

    private void showNetIp(NetIp netIp) throws Throwable {
        mBinding.ipLocationTv.setText(netIp.getAddr());
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SuperTubeKitInfo info) {
        if (info == null) return;
        int validDuration = info.getValidDuration();
        int totalDuration = info.getTotalDuration();

        mBinding.totalDurationTv.setText(totalDuration == 0 ? "0" : String.valueOf(totalDuration));
        mBinding.validDurationTv.setText(validDuration == 0 ? "0" : String.valueOf(validDuration));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(List<IP> list) {
        if (list == null) return;
        for (IP ip : list) {
            if (ip.getIpType() == 0) {
                mBinding.pullIpTv.setText(ip.getIp() + ":" + ip.getIpPort());
            } else if (ip.getIpType() == 1) {
                mBinding.pushIpTv.setText(ip.getIp() + ":" + ip.getIpPort());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SuperGetAnchorPushInfo superGetAnchorPushInfo) {
        if (superGetAnchorPushInfo == null) return;
        String result = superGetAnchorPushInfo.getResult();
        String[] temp = result.split(",");
        if (temp.length == 9) {
            String nodeID = temp[6] == null ? "" : temp[6];
            String distIP = temp[7] == null ? "" : temp[7];
            mBinding.nodeIdTv.setText(nodeID);
            mBinding.distIpTv.setText(distIP);
            pushAddress = temp[8];
        } else if (temp.length == 8) {
            String nodeID = temp[6] == null ? "" : temp[6];
            String distIP = temp[7] == null ? "" : temp[7];
            mBinding.nodeIdTv.setText(nodeID);
            mBinding.distIpTv.setText(distIP);
        } else if (temp.length == 7) {
            String nodeID = temp[6] == null ? "" : temp[6];
            mBinding.nodeIdTv.setText(nodeID);
        } else if (temp.length > 2) {
            String nodeID = temp[0] == null ? "" : temp[0];
            String distIP = temp[1] == null ? "" : temp[1];
            mBinding.nodeIdTv.setText(nodeID);
            mBinding.distIpTv.setText(distIP);
        }
    }

    @Override
    public void onResume() {
        // Re-querying in onResume makes the data current whenever the dialog returns to the
        // foreground.
        super.onResume();
        refreshData();
    }

    /**
     * Click target of SuperTubeKitDialogFragment_ViewBinding; the same handling as onViewClick.
     */
    public void onClick(View v) {
        onViewClick(v);
    }

    /**
     * The CDN dialog receives userIdx and a dismiss listener that also closes this dialog. Refresh
     * re-runs every lookup and scrolls back to the top.
     */
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.closeTv:
                dismissAllowingStateLoss();
                break;

            case R.id.changeCdnTv: {
                ChangeCdnFragment fragment = new ChangeCdnFragment();
                fragment.setDismissListener(this::dismissAllowingStateLoss);
                Bundle bundle = new Bundle();
                bundle.putInt("userIdx", userIdx);
                fragment.setArguments(bundle);
                fragment.show2(getChildFragmentManager());
            }
            break;

            case R.id.refreshTv:
                refreshData();
                mBinding.scrollView.fullScroll(ScrollView.FOCUS_UP);
                break;
            default:
                break;
        }

    }


    private void fetchOnlineStatus() {
        LiveApi.getOnlineUsers(userIdx).to(RxLife.toMain(this)).subscribe(this::showOnlineStatus);
    }

    /**
     * Only the last decimal digit of phonetype counts. For example, 30 gives 0, shown as iOS, and
     * 21 gives 1, shown as Android. Any other remainder, including a negative one, is also shown
     * as Android.
     */
    private void showOnlineStatus(Online online) throws Throwable {
        int phoneType = online.getPhonetype() % 10;
        if (phoneType == 0) {
            mBinding.playTypeTv.setText(getString(R.string.ios_play));
        } else if (phoneType == 1) {
            mBinding.playTypeTv.setText(getString(R.string.android_play));
        }else {
            mBinding.playTypeTv.setText(getString(R.string.android_play));
        }
    }
    
    /**
     * The stream name is the text between the last "/" and the last ".", so ".../abc.flv" gives
     * "abc". The URL must have a "." after its last "/". The name goes into the path as URL-safe
     * Base64. The request is signed over method, URL, empty body and content type, and the
     * play-stats request starts at the same time with the same auth object.
     */
    public void fetchQiniuInfo(String streamUrl) {
        String accessKey = "";
        String secretKey = "";
        QiniuAuth authInfo = QiniuAuth.create(secretKey, accessKey);
        String streamName = streamUrl.substring(streamUrl.lastIndexOf("/") + 1, streamUrl.lastIndexOf("."));
        String url = "http://pili.qiniuapi.com/v2/hubs/miaobolive/streams/" + UrlSafeBase64.encode(streamName) + "/live";
        String httpMethod = "GET";
        String body = "";
        String contentType = "application/x-www-form-urlencoded";
        String token = authInfo.signRequest(url, httpMethod, body.getBytes(), contentType);
        token = "" + token;

        ((w) RxHttpFactory.createGetRequest(url)
                .a("Host", "")
                .a("Authorization", token)
                .a("Content-Type", "application/x-www-form-urlencoded"))
                .b(QiniuAnchorInfo.class)
                .to(RxLife.toMain(this))
                .subscribe(this::showQiniuInfo);

        fetchPlayStats(authInfo, body, streamName);
    }

    private void showQiniuInfo(QiniuAnchorInfo anchorInfo) throws Throwable {
        mBinding.bandwidthTv.setText(String.valueOf(anchorInfo.getBps()));
        QiniuAnchorInfo.FPS fps = anchorInfo.getFps();
        mBinding.fpsTv.setText(TextUtils.isEmpty(String.valueOf(fps.getVideo())) ? "" : String.valueOf(fps.getVideo()));
        String clientIP = String.valueOf(anchorInfo.getClientIP());
        mBinding.clientIpTv.setText(TextUtils.isEmpty(clientIP) ? "" : clientIP);
        if (TextUtils.isEmpty(clientIP)) return;
        if (!TextUtils.isEmpty(clientIP) && clientIP.contains(":")) {
            int index = clientIP.lastIndexOf(":");
            clientIP = clientIP.substring(0, index);
        }
        fetchNetIp(clientIP);
        fetchPublishIps(clientIP);
    }

    /**
     * Signs its own request for the stat URL. The response's "streams" object is keyed by stream
     * name, and only this stream's entry is kept.
     */
    private void fetchPlayStats(QiniuAuth authUtil, String body, String streamName) {
        String url = "http://pili.qiniuapi.com/v2/hubs/miaobolive/stat/play";
        String httpMethod = "GET";
        String token = authUtil.signRequest(url, httpMethod, body.getBytes(), "application/x-www-form-urlencoded");
        token = "" + token;

        ((w) RxHttpFactory.createGetRequest(url)
                .a("Host", "")
                .a("Authorization", token)
                .a("Content-Type", "application/x-www-form-urlencoded"))
                .b().map(s -> parseStreamStats(streamName, s))
                .to(RxLife.toMain(this))
                .subscribe(this::showPlayCount);
    }

    private static JSONObject parseStreamStats(String streamName, String string) throws Throwable {
        JSONObject object = new JSONObject(string);
        JSONObject streamStats = object.getJSONObject("streams");
        return streamStats.optJSONObject(streamName);
    }

    /**
     * Writes into hitsTv, the same view the stream-status path fills from "hists".
     */
    private void showPlayCount(JSONObject object) throws Throwable {
        mBinding.hitsTv.setText(object.optString("count"));
    }

    /**
     * The items array from this query is appended to clientIpList by appendIps.
     */
    private void fetchPublishIps(String ip) {
        String url = "http://pili-ipswitch.qiniuapi.com/v1/query/publish?stream=" + UrlConfig.piliPublishUrl + "/&clientIP=" + ip;
        RxHttpFactory.createGetRequest(url).b()
                .map(SuperTubeKitDialogFragment::parseIpItems)
                .to(RxLife.toMain(this))
                .subscribe(this::appendIps);
    }

    private static JSONArray parseIpItems(String json) throws Throwable {
        JSONObject jsonObject = new JSONObject(json);
        return new JSONArray(jsonObject.get("items").toString());
    }

    private void appendIps(JSONArray array) throws Throwable {
        for (int i = 0; i < array.length(); i++) {
            JSONObject sItems = array.getJSONObject(i);
            clientIpList = clientIpList + ";" + sItems.get("");
        }
    }

    /**
     * Drops the last four characters, assuming a four-character suffix such as ".flv", so
     * "x/live/abc.flv" gives "abc". Returns null when streamUrl is empty.
     */
    public String getStreamName() {
        if (TextUtils.isEmpty(streamUrl)) {
            return null;
        }
        int last = streamUrl.lastIndexOf("/");
        return streamUrl.substring(last + 1, streamUrl.length() - 4);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
