/*
 * Gives EventBus a prebuilt table of subscriber methods, so registration need not scan classes by
 * reflection. The static initializer fills one map, keyed by subscriber class, with a
 * SimpleSubscriberInfo per class. Each SimpleSubscriberInfo lists every handler's method name and
 * event type, its thread mode, and, where given, its priority and sticky flag. EventBus calls
 * getSubscriberInfo while registering an object, once for each class it walks in that object's
 * hierarchy. It turns every listed method into a real Method by looking it up on that exact class,
 * so the table must stay in step with the handlers' declarations.
 */
package com.zalveren.miaolive;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** Maps each subscriber class to the event handler methods it declares. */
public class EventBusIndex implements SubscriberInfoIndex {
    /**
     * Filled once by the static initializer and never written afterwards, because only the private
     * addSubscriberInfo adds to it. Lookups are keyed by the exact Class object, so each subclass
     * needs its own entry.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriberInfos = new HashMap<>();

    static {

        // Each entry lists a subscriber class, true (EventBus also collects handlers from its
        // superclasses), and its handler methods. When the class is registered, EventBus looks up
        // each method by name and parameter type. Renaming a handler or changing its parameter
        // without updating this entry makes registration fail. The five-argument form sets
        // priority 0 and sticky true, so the most recent sticky LotteryCount is delivered as soon
        // as this fragment registers.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.majia.grape.GrapeDiscoveryFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.LotteryCount.class, ThreadMode.MAIN, 0, true),
        }));

        // The three-argument form means priority 0 and not sticky. Only EventRoomMessage events
        // posted after registration reach this activity.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.ui.multiplayervideo.ChatRoomManagerListActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.EventRoomMessage.class, ThreadMode.MAIN),
        }));

        // The sticky LotteryCount handler means this activity gets the last count posted with
        // postSticky as soon as it registers, then later ones as they come. A plain post stores
        // nothing for replay.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.ui.lottery.LotteryListActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.LotteryCount.class, ThreadMode.MAIN, 0, true),
        }));

        // HomeBarrageData is not sticky here, so barrage data posted while this fragment is
        // unregistered, for example before it is created, never reaches it.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.ui.fragment.HotAnchorFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.HomeBarrageData.class, ThreadMode.MAIN),
        }));

        // ThreadMode.MAIN: an EventDismiss posted on the main thread runs the handler at once
        // inside post, and one posted from another thread is queued to the main looper.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.ui.activity.SettingManagerActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.EventDismiss.class, ThreadMode.MAIN),
        }));

        // Both handlers are named onEvent. They differ only by parameter type, and that type is
        // what picks the overload.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.ui.fragment.AccountSafeFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.RealNameAuth.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.PhoneBindInfo.class, ThreadMode.MAIN),
        }));

        // Two onEvent overloads. Each is resolved on this exact class by name and parameter type,
        // so both must be declared in VoiceRoomSettingActivity itself and not only inherited from
        // a parent class.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.ui.voiceroom.manager.VoiceRoomSettingActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.EventRoomMessage.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.ui.voiceroom.model.VrRoomSetting.class, ThreadMode.MAIN),
        }));

        // Sticky TgHTTPUserCharge: on registration the last postSticky value of that type is
        // delivered right away on the main thread, so the fragment can show it without waiting for
        // a new post.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.majia.water.WaterMeFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.TgHTTPUserCharge.class, ThreadMode.MAIN, 0, true),
        }));

        // These flags must match the @Subscribe annotations on HomeFragment. RedDot and
        // HomeFloatWindow are sticky, so the last posted value is replayed on registration.
        // HomeAdEvent is not sticky, so it is only seen if it is posted while the fragment is
        // registered.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.ui.fragment.HomeFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.RedDot.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onEvent", com.tg.base.model.HomeFloatWindow.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.HomeAdEvent.class, ThreadMode.MAIN),
        }));

        // Same sticky TgHTTPUserCharge handler as the other "Me" fragments. Each class needs its
        // own entry because the map is keyed by exact class.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.majia.grape.GrapeMeFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.TgHTTPUserCharge.class, ThreadMode.MAIN, 0, true),
        }));

        // Only a registered instance receives KickOut. Registering the same instance twice makes
        // EventBus throw, so register and unregister calls must be paired.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.ui.fragment.SelectChatDF.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.KickOut.class, ThreadMode.MAIN),
        }));

        // UpdateLotteryNum and JoinLotterySuccess are separate types, so each post runs just one
        // of these overloads. JoinLotterySuccess also goes to TopLayerFragment when both are
        // registered.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.ui.fragment.lottery.JoinLotteryDialogFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.UpdateLotteryNum.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.JoinLotterySuccess.class, ThreadMode.MAIN),
        }));

        // MountChangeInfo is shared with TopLayerFragment, and EventRoomMessage with many room
        // classes; each registered subscriber gets its own call for every post.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.ui.fragment.seat.VipSeatFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.MountChangeInfo.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.EventRoomMessage.class, ThreadMode.MAIN),
        }));

        // No other entry here subscribes to EventRedPacketCash. While no subscriber at all is
        // registered for it, a post finds no handler, and EventBus by default logs that and posts
        // a NoSubscriberEvent.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.ui.fragment.RedPacketDialogFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.EventRedPacketCash.class, ThreadMode.MAIN),
        }));

        // Non-sticky MAIN handler for SplitPackInviteRedInfo. A posted subclass of that type also
        // matches, because event inheritance looks up every supertype of the posted event.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.ui.fragment.RedPacketSplitDialogFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.SplitPackInviteRedInfo.class, ThreadMode.MAIN),
        }));

        // Sticky RedDot, as in HomeFragment, WaterHomeFragment and GrapeHomeFragment. One
        // postSticky of RedDot is replayed to each of them as it registers, and it stays stored
        // until another postSticky of that type replaces it or it is removed.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.majia.waist.WaistHomeFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.RedDot.class, ThreadMode.MAIN, 0, true),
        }));

        // Same three types and flags as HomeFragment's entry. With the index in use, the sticky
        // flag and thread mode come from here and the method's annotation is not read, so only
        // this entry decides them.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.majia.water.WaterHomeFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.RedDot.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onEvent", com.tg.base.model.HomeFloatWindow.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.HomeAdEvent.class, ThreadMode.MAIN),
        }));

        // Like WaterHomeFragment but with no RedDot handler, so RedDot posts, sticky or not, never
        // reach this class through the index.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.majia.wanfeng.WanfengHomeFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.tg.base.model.HomeFloatWindow.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.HomeAdEvent.class, ThreadMode.MAIN),
        }));

        // EventRoomMessage handler on the main thread. When a post comes from a worker thread, the
        // call runs later on the main looper, after post has returned.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.ui.fragment.seat.AudienceFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.EventRoomMessage.class, ThreadMode.MAIN),
        }));

        // Handlers need not be named onEvent. The name here must equal the declared method name
        // exactly, or the lookup at registration fails.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.im.activity.MessageContentActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("receiveUserStatus", com.zalveren.miaolive.model.im.IMUserStatus.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("receiveMessage", com.zalveren.miaolive.model.event.EventRoomMessage.class, ThreadMode.MAIN),
        }));

        // Five handlers on one class, one per event type. EventRoomMessage also goes to many other
        // subscribers listed here, and all of them have priority 0, so priority does not set their
        // delivery order.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.ui.activity.BaseRoomActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.EventChangeRoom.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.EventRoomMessage.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.PlatformAccountBind.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.Tourist.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.AccountBind.class, ThreadMode.MAIN),
        }));

        // IMUserStatus goes to receiveUserStatus here, in MessageContentActivity and in ChatPopup;
        // the method name in all three entries must match each class's own declaration.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.im.fragment.ChatContentDialog.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("receiveUserStatus", com.zalveren.miaolive.model.im.IMUserStatus.class, ThreadMode.MAIN),
        }));

        // Two onEvent overloads, for EventShare and EventCash, both on the main thread. EventShare
        // also reaches the POSTING handlers of ShareDialogFragment and LiveBroadcastFragment when
        // those are registered.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.ui.activity.UserCenterActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.EventShare.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.EventCash.class, ThreadMode.MAIN),
        }));

        // EventPayResult is also handled by RechargeH5Activity. When both are registered they get
        // the same event object, so a change one makes to it is seen by the other.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.ui.fragment.WebRechargeDialogFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.EventPayResult.class, ThreadMode.MAIN),
        }));

        // Priority 0 by default. A higher priority would only move this handler ahead of other
        // subscribers for events delivered on the same thread mode; it never skips them.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.majia.wanfeng.WanfengHotAnchorFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.HomeBarrageData.class, ThreadMode.MAIN),
        }));

        // EventLoginCash also goes to UserSessionManager. Since both handlers are MAIN, a post
        // from the main thread runs both before post returns.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.googleRecharge.GoogleRechargeActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.EventLoginCash.class, ThreadMode.MAIN),
        }));

        // Four handlers, three with their own names. Each name string is paired with exactly one
        // parameter type, so onGiftChangeEvent is found only if it takes a single LockRoomInfo.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.ui.fragment.giftroom.GiftRoomUserDF.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.EventRoomMessage.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onLockRoomUpStream", com.zalveren.miaolive.model.LockRoomUpStream.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onCancelLockRoom", com.zalveren.miaolive.model.CancelLockRoom.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onGiftChangeEvent", com.zalveren.miaolive.model.LockRoomInfo.class, ThreadMode.MAIN),
        }));

        // onEventGuard is sticky, so the last GuardExpireInfo is delivered when the activity
        // registers, even if it was posted earlier. LotteryCount is sticky here as well. The other
        // three event types are not.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.majia.base.AppHomeActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.FollowedUpPhone.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventGuard", com.zalveren.miaolive.model.GuardExpireInfo.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.LotteryCount.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.VipChargePopup.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.EventRoomMessage.class, ThreadMode.MAIN),
        }));

        // The two-argument form uses ThreadMode.POSTING. The handler runs on whatever thread
        // posted SendAuth.Resp, which may not be the main thread.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.third.auth.WeChatAuth.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.tencent.mm.opensdk.modelmsg.SendAuth.Resp.class),
        }));

        // RandomPkJoin is handled only here in this table and is not sticky, so a join event
        // posted before this dialog registers never reaches it.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.ui.fragment.PkFollowAnchorDialogFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.RandomPkJoin.class, ThreadMode.MAIN),
        }));

        // EventOrder and EventPayResult are distinct overloads. EventPayResult is shared with
        // WebRechargeDialogFragment, so a registered instance of each gets its own call.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.ui.activity.RechargeH5Activity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.EventOrder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.EventPayResult.class, ThreadMode.MAIN),
        }));

        // Map.class is a raw interface type. With EventBus's default event inheritance, any posted
        // event whose class implements Map reaches this handler. The same applies to
        // TopLayerFragment and VoiceRoomFragment, which also subscribe to Map.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.ui.multiplayervideo.fragment.ChatRoomFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.EventHideState.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.BlindBoxDraw.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", Map.class, ThreadMode.MAIN),
        }));

        // Sticky LotteryCount, as in DiscoveryFragment, GrapeDiscoveryFragment and the lottery
        // activities. The stored value is replayed to each of them, and a later postSticky
        // replaces it for all registrations that follow.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.majia.water.WaterDiscoveryFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.LotteryCount.class, ThreadMode.MAIN, 0, true),
        }));

        // A view class rather than a fragment or activity. Any object can subscribe, and its
        // handlers are found through this entry as soon as an instance is registered.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.ui.view.ChatPopup.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("receiveUserStatus", com.zalveren.miaolive.model.im.IMUserStatus.class, ThreadMode.MAIN),
        }));

        // Only MrRoomSetting, on the main thread and not sticky; unlike VoiceRoomSettingActivity,
        // this class does not get EventRoomMessage.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.ui.multiplayervideo.RoomSettingActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.ui.multiplayervideo.model.MrRoomSetting.class, ThreadMode.MAIN),
        }));

        // One more EventRoomMessage subscriber. Every post of that type is delivered once to each
        // registered instance of every class listed for it, this one included.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.ui.fragment.seat.SelfRoomFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.EventRoomMessage.class, ThreadMode.MAIN),
        }));

        // No thread mode is given, so this is POSTING. The handler runs on the poster's thread,
        // unlike the MAIN EventShare handlers in UserCenterActivity and WebActivity.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.ui.view.ShareDialogFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.EventShare.class),
        }));

        // PhoneAction handler, on the main thread and not sticky. If the activity is recreated it
        // must register again, and the new instance sees only later posts.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.ui.activity.PhoneActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.PhoneAction.class, ThreadMode.MAIN),
        }));

        // Sticky RedDot only, without HomeFloatWindow or HomeAdEvent; the last RedDot posted with
        // postSticky arrives here as soon as the fragment registers.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.majia.grape.GrapeHomeFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.RedDot.class, ThreadMode.MAIN, 0, true),
        }));

        // EventRoomMessage on the main thread. If a handler throws, EventBus catches the exception
        // and by default logs it and posts a SubscriberExceptionEvent, so the other subscribers
        // still run.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.ui.fragment.guard.MeGuardFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.EventRoomMessage.class, ThreadMode.MAIN),
        }));

        // Same single EventRoomMessage handler as MeGuardFragment; the two are independent
        // entries, and either can be registered without the other.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.ui.fragment.guard.GuardSeatDialogFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.EventRoomMessage.class, ThreadMode.MAIN),
        }));

        // Event inheritance also sends here any posted event whose class extends or implements
        // Action.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.ui.fragment.VideoFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.Action.class, ThreadMode.MAIN),
        }));

        // Mixed thread modes. AnchorSendPushInfo is BACKGROUND: if posted from the main thread,
        // the handler runs on a background thread, so it cannot update views directly. EventShare
        // is POSTING. All other handlers run on the main thread.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.EventCloseRoom.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.EventExitRoom.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.ChangeCdnInfo.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.RecvAlterRtmpInfo.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.AnchorSendPushInfo.class, ThreadMode.BACKGROUND),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.AccountBind.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.EventShare.class),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.EventLive.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onStickerEvent", com.zalveren.miaolive.model.event.StickerEvent.class, ThreadMode.MAIN),
        }));

        // UserSessionManager is in the index like the UI classes, so the same rules apply. Its
        // seven handlers must stay matched by name and parameter type, and it also receives every
        // EventRoomMessage.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.manager.UserSessionManager.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.EventLogin.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.EventLoginCash.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.RealNameAuth.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.EventExInfo.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.PhoneBindInfo.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.Tourist.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.EventRoomMessage.class, ThreadMode.MAIN),
        }));

        // List.class is a raw interface type, so any posted List implementation is delivered to
        // this onEvent, whatever its element type.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.ui.fragment.SuperTubeKitDialogFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.SuperTubeKitInfo.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", List.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.SuperGetAnchorPushInfo.class, ThreadMode.MAIN),
        }));

        // The handler's parameter must be exactly EventModifyGender, because the method is looked
        // up by that type and a method taking a supertype would not be found.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.ui.fragment.ModifySexDialogFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.EventModifyGender.class, ThreadMode.MAIN),
        }));

        // Ten handlers on one class. Because it subscribes to Map, TopLayerFragment shares every
        // posted Map event with ChatRoomFragment and VoiceRoomFragment when they are registered at
        // the same time.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.live.TopLayerFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.MountChangeInfo.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.EventHideState.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.mytask.Accomplish.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.BlindBoxDraw.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", Map.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.ChatFollowEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.MxGameEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.EventFollowAnchor.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.EnterRoom39.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.JoinLotterySuccess.class, ThreadMode.MAIN),
        }));

        // Sticky TgHTTPUserCharge plus a plain TouristLoginSuccess, the same pair MeFragment has;
        // only the first is replayed on registration.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.majia.wanfeng.WanfengMeFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.TgHTTPUserCharge.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.TouristLoginSuccess.class, ThreadMode.MAIN),
        }));

        // TakeEvent comes from the voice-room model package, and in this table it goes only to
        // this class.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.ui.voiceroom.fragment.VoiceTalkFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.ui.voiceroom.model.TakeEvent.class, ThreadMode.MAIN),
        }));

        // Four onEvent overloads. Reward and SignInfo come from the task model package, and every
        // post of any of the four types reaches this dialog while it is registered.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.ui.fragment.RoomTaskDialogFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.mytask.Reward.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.mytask.SignInfo.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.UpdatePropTask.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.EventBindPhone.class, ThreadMode.MAIN),
        }));

        // Sticky LotteryCount. If no LotteryCount has been posted with postSticky, registration
        // delivers nothing and the handler waits for the next post.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.ui.activity.MyLotteryManagerActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.LotteryCount.class, ThreadMode.MAIN, 0, true),
        }));

        // Same three handlers as ChatRoomFragment. The Map handler takes the raw type, so it
        // receives any Map implementation, and nothing in the index limits the keys or values.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.ui.voiceroom.fragment.VoiceRoomFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.EventHideState.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.BlindBoxDraw.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", Map.class, ThreadMode.MAIN),
        }));

        // EventLotteryMsg and EventErrorMsg are separate overloads, and each runs on the main
        // thread only for its own type.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.ui.activity.DrawLotteryActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.EventLotteryMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.EventErrorMsg.class, ThreadMode.MAIN),
        }));

        // Sticky TgHTTPUserCharge, shared with WaterMeFragment, GrapeMeFragment and
        // WanfengMeFragment; one postSticky value is replayed to whichever of them registers
        // afterwards.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.ui.fragment.MeFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.TgHTTPUserCharge.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.TouristLoginSuccess.class, ThreadMode.MAIN),
        }));

        // DrawLotReward on the main thread, not sticky; no other entry here subscribes to it.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.ui.activity.LotteryCenterActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.DrawLotReward.class, ThreadMode.MAIN),
        }));

        // Sticky LotteryCount. When register runs on the main thread, the replay happens inside
        // that register call, before it returns.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.ui.fragment.DiscoveryFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.LotteryCount.class, ThreadMode.MAIN, 0, true),
        }));

        // EventShare on the main thread. A post from a worker thread reaches this handler only
        // after post returns, by which time the POSTING handlers of the same type have already
        // run.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.ui.activity.WebActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.EventShare.class, ThreadMode.MAIN),
        }));

        // BaseNode comes from a third-party adapter library. With event inheritance, posting an
        // instance of any BaseNode subclass reaches this handler.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.ui.fragment.FamilyAnchorFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.chad.library.adapter.base.entity.node.BaseNode.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.EventFamilyAnchor.class, ThreadMode.MAIN),
        }));

        // PhoneBindInfo is shared with AccountSafeFragment and UserSessionManager, while
        // EventEditNick and EventEditSign come only here.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.ui.fragment.EditProfileFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.PhoneBindInfo.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.EventEditNick.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.event.EventEditSign.class, ThreadMode.MAIN),
        }));

        // The event type is given as a Class literal, so renaming that class breaks compilation
        // here, whereas a renamed method only fails at registration.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.ui.fragment.ManMadeAuthFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.HuManAuthSuccessInfo.class, ThreadMode.MAIN),
        }));

        // UpdateLotteryNum is also handled by JoinLotteryDialogFragment; while both are
        // registered, both run for each post.
        addSubscriberInfo(new SimpleSubscriberInfo(com.zalveren.miaolive.ui.fragment.lottery.LotteryDetailFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", com.zalveren.miaolive.model.UpdateLotteryNum.class, ThreadMode.MAIN),
        }));

    }

    /**
     * A second entry for the same class replaces the first through put. The earlier methods are
     * then dropped, not merged, so each class must appear only once.
     */
    private static void addSubscriberInfo(SubscriberInfo subscriberInfo) {
        subscriberInfos.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A class missing from the map gets null here. EventBus then finds its handlers by
        // reflection instead of from this index.
        SubscriberInfo info = subscriberInfos.get(subscriberClass);
        // The lookup is a plain HashMap get on the static map with no reflection; EventBus also
        // caches each class's finished method list, so this is normally reached once per class.
        if (info != null) {
            return info;
        } else {
            // A null result is expected for unindexed classes and is not an error.
            return null;
        }
    }
}
