/*
 * Keeps the state shared by all room kinds and leaves entering, switching and showing errors to
 * the subclass through switchRoom and handleErrorMessage. EventBus events on the main thread drive
 * it: a room change sets isTransfering and calls switchRoom with the current roomType, room errors
 * are unpacked into handleErrorMessage, and account events open or close the tourist bind page.
 * closeRoom either hands off to the live fragment or tells the socket itself, then clears the
 * app-wide room flags. The subclass must keep roomType in step with the room shown, because
 * closeRoom, the bind events and switchRoom all read it.
 */
package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.app.ui.activity.MobileActivity;
import com.tg.base.model.Anchor;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.live.TopLayerFragment;
import com.zalveren.miaolive.manager.OnlineUserManager;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.Tourist;
import com.zalveren.miaolive.model.event.AccountBind;
import com.zalveren.miaolive.model.event.EventChangeRoom;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.model.event.Parameter;
import com.zalveren.miaolive.model.event.PlatformAccountBind;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;
import com.zalveren.miaolive.ui.fragment.SVGAAnimFragment;
import com.zalveren.miaolive.ui.fragment.TouristBindDialogFragment;
import com.zalveren.miaolive.ui.multiplayervideo.fragment.ChatRoomFragment;
import com.zalveren.miaolive.ui.view.RoomSlideLayout;
import com.zalveren.miaolive.ui.voiceroom.fragment.VoiceFragment;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.multiwater.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * Base of the room screen: holds the room's state (type 0 live, 1 multiplayer, 2 voice), the
 * fragment of the current room and the anchors the user can slide through, and turns the room's
 * socket events into calls on the subclass.
 */
public abstract class BaseRoomActivity extends MobileActivity {

    protected RoomViewModel liveRoom;
    /**
     * Anchors the slide layout moves through, in the order the caller's follow list gave them.
     */
    protected final ArrayList<Anchor> anchorList = new ArrayList<>();
    protected RoomSlideLayout roomSlideLayout;
    protected LiveBroadcastFragment liveBroadcastFragment;
    protected VoiceFragment voiceFragment;
    protected ChatRoomFragment mChatChatRoomFragment;
    protected AlertDialog rechargeDialog;
    /**
     * True from a switch until the new room has been entered; room messages of the old room are
     * dropped meanwhile.
     */
    public boolean isTransfering;
    /**
     * Anchor whose wormhole brought the user here; 0 when the room was not entered through one.
     */
    public int transferUserIdx;
    /**
     * Read by closeRoom and the account events; it is 0 by default, so the room counts as live
     * until setRoomType is called.
     */
    private int roomType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The room keeps the screen on while it is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Registers the @Subscribe handlers below; until this runs, room changes and room errors
        // are not received.
        eventBusRegister();
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    /**
     * Leaves the current room of oldRoomType and enters the anchor's room.
     */
    public abstract void switchRoom(int oldRoomType, Anchor anchor);

    /**
     * Handles a room error: first is the code, second the text to show.
     */
    public abstract void handleErrorMessage(Parameter param);

    protected void removeFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        // commitAllowingStateLoss lets the removal go through even after the activity's state was
        // saved, at the cost of the removal not being kept in that saved state.
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    /**
     * Big gifts play one after another in a single SVGA fragment above the room.
     */
    public void showSVGAGift(Gift gift) {
        FragmentManager fm = getSupportFragmentManager();
        // The tag is the fragment class's simple name, so at most one SVGA fragment is found and
        // reused.
        String tag = SVGAAnimFragment.class.getSimpleName();
        Fragment fragment = fm.findFragmentByTag(tag);
        // A fragment already on screen takes the gift into its queue; only the first gift creates
        // the fragment, which carries that gift.
        if (fragment instanceof SVGAAnimFragment) {
            ((SVGAAnimFragment) fragment).enqueueGift(gift);
            return;
        }
        fm.beginTransaction().add(R.id.main_container, SVGAAnimFragment.newInstance(gift), tag).commitAllowingStateLoss();
    }

    /**
     * Back in the hall after leaving a room: the followed anchors' online states are reloaded.
     */
    protected void online() {
        OnlineUserManager.getInstance().reload();
    }

    public void closeRoom() {
        closeRoom(true);
    }

    /**
     * Closes the room and every screen above it. The server is told only when sendToServer is
     * true.
     */
    public void closeRoom(boolean sendToServer) {
        // Example: a live room with its fragment returns here, so neither the socket call nor the
        // flag resets below run in this method.
        if (roomType == 0 && liveBroadcastFragment != null) {
            // The live fragment reports the room's duration and stops the player first.
            liveBroadcastFragment.closeRoom(sendToServer);
            return;
        }
        if (sendToServer) {
            // The live room leaves with the no-argument exitRoom; the other types pass roomType to
            // say which room to leave.
            if (roomType == 0) {
                BaseSocket.getInstance().exitRoom();
            } else {
                BaseSocket.getInstance().exitRoom(roomType);
            }
        }
        // These run whether or not the server was told, so the app no longer counts the user as
        // being in a room.
        AppHolder.getInstance().setEnterRoom(false);
        AppHolder.getInstance().setChatRoom(false);
        AppHolder.getInstance().clearRoomActivityTask();
    }

    /**
     * Passes an action for the live room's top layer, e.g. 15 shows the text in the chat panel.
     */
    protected void handlerUpdateRoomUI(int action, String content) {
        // Only the live room's fragment has a top layer; in the other rooms, or before its main
        // dialog exists, the action is dropped.
        if (liveBroadcastFragment == null || liveBroadcastFragment.getMainDialog() == null) {
            return;
        }
        TopLayerFragment topLayer = liveBroadcastFragment.getMainDialog().getCurrentTopLayer();
        if (topLayer != null) {
            topLayer.onEvent2(action, content);
        }
    }

    protected void JumpToTouristBindPage() {
        TouristBindDialogFragment.show(this);
    }

    /**
     * Another room was asked for (a link, a push, a wormhole): the current one is left for it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventChangeRoom event) {
        Anchor anchor = event.getAnchor();
        // An event without an anchor is ignored, and isTransfering keeps its value.
        if (anchor == null) {
            return;
        }
        // Set before switchRoom, so the subclass and the message handlers see the switch as under
        // way from its first step.
        isTransfering = true;
        switchRoom(getRoomType(), anchor);
    }

    /**
     * Room errors come as message 20012 with a Parameter of code and text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRoomMessage msg) {
        // Other message types, and content that is not a Parameter, are ignored.
        if (msg.getMsgType() == 20012 && msg.getMsgContent() instanceof Parameter) {
            handleErrorMessage((Parameter) msg.getMsgContent());
        }
    }

    /**
     * A bind button in a room's panel: tourists bind their account first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlatformAccountBind bind) {
        JumpToTouristBindPage();
    }

    /**
     * Once the account is no longer a tourist, an open bind page is closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Tourist tourist) {
        // A tourist event that still reports a tourist leaves the page open.
        if (!tourist.isTourist()) {
            removeFragment(TouristBindDialogFragment.class);
        }
    }

    /**
     * The live room shows its own login tip; the multiplayer and voice rooms open the bind page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountBind accountBind) {
        if (getRoomType() != 0) {
            JumpToTouristBindPage();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog's window does not outlive the activity.
        if (rechargeDialog != null && rechargeDialog.isShowing()) {
            rechargeDialog.dismiss();
        }
    }
}
