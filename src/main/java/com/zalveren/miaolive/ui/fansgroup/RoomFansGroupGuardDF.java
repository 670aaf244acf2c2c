/*
 * A bottom-anchored dialog that hosts a WebView page about an anchor's fans group, either a guard
 * page or a fans-group info page. onCreate resolves the anchor, taking a positive argument or else
 * the room's watched anchor, and builds the page URL with the user, anchor, room and socket token.
 * onCreateView then loads that URL. A JavaScript bridge named "android" lets the page load URLs,
 * close the dialog, send gifts over the room socket and open the member list, and the WebView is
 * destroyed in onDestroy.
 */
package com.zalveren.miaolive.ui.fansgroup;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tg.base.common.RxHttpFactory;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.SendGift;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.JsInjection;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.ContextWebViewClient;
import com.zalveren.miaolive.util.WebUtils;
import com.zalveren.miaolive.util.ChannelUtil;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.multiwater.R;
import com.zalveren.struct.ByteField;

import org.greenrobot.eventbus.EventBus;

public class RoomFansGroupGuardDF extends BaseDialogFragment {

    private static String TAG = RoomFansGroupGuardDF.class.getSimpleName();
    private String guardUrl;
    private WebView webView;
    private RoomViewModel roomViewModel;
    /**
     * The anchor the page describes, resolved once in onCreate.
     */
    private int anchorId;
    /**
     * May be null; every bridge callback that reads it checks for null first.
     */
    private RoomUser roomUser;
    /**
     * Notified only by the bridge's onClose path; when null, closing notifies no one.
     */
    private CloseListener closeListener;

    /**
     * Has no arguments, so onCreate falls back to the room's watched anchor.
     */
    public static RoomFansGroupGuardDF createInstance() {
        return new RoomFansGroupGuardDF();
    }

    public static RoomFansGroupGuardDF createForAnchor(int anchorIdx) {
        RoomFansGroupGuardDF df = new RoomFansGroupGuardDF();
        Bundle bundle = new Bundle();
        bundle.putInt("anchor_idx", anchorIdx);
        df.setArguments(bundle);
        return df;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roomViewModel = getViewModel(RoomViewModel.class);

        boolean isWatchAnchor = false;
        Bundle arguments = getArguments();
        // A missing anchor_idx reads as 0, so createForAnchor(0) behaves like createInstance and
        // sends isother 0.
        if (arguments != null && arguments.getInt("anchor_idx") > 0) {
            anchorId = arguments.getInt("anchor_idx");
            isWatchAnchor = true;
        } else {
            anchorId = roomViewModel.getWatchAnchorId();
        }

        // Looked up after anchorId is final, so it always matches the page's anchor.
        roomUser = roomViewModel.findRoomUserById(anchorId);

        // 当前房间号
        int roomId = roomViewModel.getAnchor().getRoomId();
        // 按房间类型选择守护页或粉丝团页
        if (roomViewModel.isRoomVoiceFive()){
            // Five-seat voice rooms get the guard page, served from the alternate host on the
            // alternate channel; roomtype is fixed at 2 here, while the other branch sends the
            // model's room type. The room id comes from the room anchor even when anchorId points
            // to someone else.
            guardUrl = RxHttpFactory.createGetRequest(ChannelUtil.isAltChannel() ? UrlConfig.getLiveUrlAlt("/H5/Guard/IndexV2") : UrlConfig.getLiveUrl("/H5/Guard/IndexV2"))
                    .b("useridx", User.get().getIdx())// 我的用户id
                    .b("toUseridx", anchorId)
                    .b("roomid", roomId)// 房间号
                    .b("token", BaseSocket.getInstance().getToken())// 钥匙
                    .b("roomtype", 2)
                    .b("mbrand", ChannelUtil.isAltBrand()? 1:0)
                    .b("lv", 1)
                    .e();
        }else {
            // isother is 1 only when the anchor came from the arguments.
            guardUrl = RxHttpFactory.createGetRequest(UrlConfig.getLiveUrl("/H5/FansGr/MyJoinFgInfo"))
                    .b("useridx", User.get().getIdx())// 我的用户id
                    .b("anchoridx", anchorId)// 主播id
                    .b("roomid", roomId)// 房间号
                    .b("token", BaseSocket.getInstance().getToken())// 钥匙
                    .b("roomtype", roomViewModel.roomType)
                    .b("isother", isWatchAnchor ? 1 : 0)// 是否是查看他人的粉丝团
                    .e();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Pinned to the bottom of the screen at the base class's defaultWidth and 500 dp tall.
        applyWindowParams(Gravity.BOTTOM, defaultWidth, DeviceUtil2.dpToPx(500));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //这里指定WebView的加载界面
        View view = inflater.inflate(R.layout.web_fans_group_fragment, container, false);
        webView = view.findViewById(R.id.webView);
        // The page's script calls these callbacks through the bridge.
        JsInjection jsInjection = new JsInjection(getActivity());
        jsInjection.setCallback(new JsInjection.JsCallback() {
            @Override
            public void onLoadUrl(String url) {
                // Loads the page's requested URL in this same WebView.
                webView.loadUrl(url);
            }

            @Override
            public void onDismiss() {
                // Only dismisses; unlike onClose, it does not notify closeListener.
                dismissAllowingStateLoss();
            }

            @Override
            public void onClose() {
                // Allows state loss so that a close fired after state saving does not throw.
                RoomFansGroupGuardDF.this.dismissAllowingStateLoss();
                if (closeListener != null) {
                    closeListener.onClosed();
                }
            }

            @Override
            public void onCloseWithGift(SendGift sendGift) {
                // Closes first. Only a "gift" type with a known room user then posts
                // EventRoomMessage code 10001 carrying that user.
                onClose();
                if (sendGift.getType().equals("gift") && roomUser != null) {
                    EventBus.getDefault().post(new EventRoomMessage(10001, roomUser));
                }
            }

            @Override
            public void onSendGift(SendGift sendGift) {

                // An unknown gift id sends nothing, but the dialog still closes below. Room type 0
                // sends one gift through sendGift, type 2 sends raw message 31023 with the icon
                // packed into a 256-byte field, and other types send nothing.
                Gift gift = GiftManager.getInstance().getGiftById(sendGift.getGiftid());
                if (gift != null) {
                    if (roomViewModel.roomType == 0) {
                        BaseSocket.getInstance().sendGift(sendGift.getTouser(), gift.getGiftId(), 1, gift.getGiftType(), 0, 1);
                    } else if (roomViewModel.roomType == 2) {
                        BaseSocket.getInstance().sendMsg(31023, User.get().getIdx(), sendGift.getTouser(),
                                gift.getGiftId(), 1, gift.getGiftType(), 1, 1, new ByteField(sendGift.getIcon(), 256));
                    }
                }

                onClose();
            }

            @Override
            public void onShowMembers(String useridx) {
                // The page's id string must be numeric or parseInt throws. Without a room user the
                // nickname is empty, and the member list is attached to this dialog's child
                // manager.
                FansGroupMemberDF.newInstance(Integer.parseInt(useridx), roomUser != null? roomUser.getNickname() : "").show2(RoomFansGroupGuardDF.this.getChildFragmentManager());
            }
        });
        // The page's script reaches jsInjection under this name.
        webView.addJavascriptInterface(jsInjection, "android");
        WebUtils.configWebSettings(webView);
        webView.setWebViewClient(new ContextWebViewClient(requireContext()) {
            @Override
            public boolean interceptUrl(WebView view, String url) {
                // Explanation links open in a separate WebActivity and are not loaded here; all
                // other URLs go to the base client.
                if (url.contains("explain?menutype")) {
                    WebActivity.startIntent(getActivity(), url);
                    return true;
                }
                return super.interceptUrl(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        // guardUrl is ready because onCreate runs before onCreateView.
        webView.loadUrl(guardUrl);


        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // webView is null when the view was never created.
        if (webView != null) {
            webView.destroy();
        }
    }

    public interface CloseListener {
        void onClosed();
    }
}
