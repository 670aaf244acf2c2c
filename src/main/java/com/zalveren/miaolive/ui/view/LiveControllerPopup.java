/*
 * Shows a live-room control panel. Some buttons act at once, by toggling local state and posting
 * EventLive events or by flipping stored preferences; others record a pending action code and
 * dismiss the panel. The dismiss listener hands that code to ControllerListener, so the owner
 * handles those choices only once the panel has closed. showAt resets the code to -1 each time the
 * panel opens, so a dismissal with no such choice reports -1.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.model.Room;
import com.zalveren.miaolive.model.event.EventLive;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;
import com.zalveren.miaolive.util.ClickUtil;
import com.zalveren.miaolive.util.KvStore;
import com.zalveren.multiwater.R;

import org.greenrobot.eventbus.EventBus;

public class LiveControllerPopup extends PopupWindow implements View.OnClickListener {

    private Context context;
    private Room room;
    /**
     * Code reported on dismiss: 272 send public message, 273 font adjust, 274 sticker, 275 beauty,
     * 276 lock room, and -1 after showAt. It is 0 before the first showAt.
     */
    private int pendingAction;
    private View contentView;
    private ImageView muteIcon, lightIcon, messageFilterIcon, roomEffectsIcon;
    private ControllerListener listener;
    /**
     * soundOn starts true and lightOn false. They change only through the mute, light and camera
     * buttons and resetSoundState.
     */
    private boolean soundOn = true, lightOn;

    public LiveControllerPopup(Context context, Room room) {
        super(context);
        this.context = context;
        this.room = room;
        initViews();
    }

    private void initViews() {
        contentView = View.inflate(context, R.layout.pop_live_controller, null);
        // Slot 9 is reserved for the lock-room button, which is filled in only when the room's
        // anchor has a password; null slots are skipped when the click listener is attached.
        View[] views = {
                contentView.findViewById(R.id.ll_mute),
                contentView.findViewById(R.id.ll_camera),
                contentView.findViewById(R.id.ll_public_message_filter),
                contentView.findViewById(R.id.ll_send_public_message),
                contentView.findViewById(R.id.ll_beauty),
                contentView.findViewById(R.id.ll_font_adjust),
                contentView.findViewById(R.id.ll_light),
                contentView.findViewById(R.id.ll_room_effects),
                contentView.findViewById(R.id.cl_sticker),
                null
        };
        if (room.getAnchor().isHasPwd()) {
            views[9] = contentView.findViewById(R.id.ll_lock_room);
            views[9].setVisibility(View.VISIBLE);
        }
        for (View v : views) {
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
        muteIcon = contentView.findViewById(R.id.iv_mute);
        lightIcon = contentView.findViewById(R.id.iv_light);
        // The light starts dimmed, at half opacity.
        lightIcon.setAlpha(0.5f);
        messageFilterIcon = contentView.findViewById(R.id.iv_public_message_filter);
        roomEffectsIcon = contentView.findViewById(R.id.iv_room_effects);

        // Both toggles default to true when nothing is stored. A true message_filter_live shows
        // the @ icon, and a true room_effects_switch shows the on icon.
        boolean isShowAt = KvStore.getBoolean2("message_filter_live", true);
        messageFilterIcon.setImageResource(isShowAt ? R.drawable.icon_at : R.drawable.icon_all);

        boolean isShowRoomEffects = KvStore.getBoolean2("room_effects_switch", true);
        roomEffectsIcon.setImageResource(isShowRoomEffects ? R.drawable.room_effects_on : R.drawable.room_effects_off);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.popwin_anim_style);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Every dismissal, including a back press or an outside tap, reports pendingAction.
        setOnDismissListener(() -> notifyDismiss());

        // The sticker reminder is set only while live; otherwise the layout's own visibility
        // stays.
        if (AppHolder.getInstance().isLive()) {
            if (KvStore.getBoolean2("sticker_first_remind", true)) {
                setStickerRemindVisibility(View.VISIBLE);
            } else {
                setStickerRemindVisibility(View.INVISIBLE);
            }
        }
    }

    private void notifyDismiss() {
        if (listener != null) {
            listener.onPendingAction(pendingAction);
        }
    }

    public void setStickerRemindVisibility(int visibility) {
        if (contentView != null) {
            View remind = contentView.findViewById(R.id.iv_sticker_remind);
            if (remind != null) {
                remind.setVisibility(visibility);
            }
        }
    }

    public void setStickerVisibility(int visibility) {
        if (contentView != null) {
            View sticker = contentView.findViewById(R.id.cl_sticker);
            sticker.setVisibility(visibility);
        }
    }

    /**
     * Needs context to be a RoomActivity, or the cast throws. It returns false when no fragment is
     * found under LiveBroadcastFragment's simple class name.
     */
    private boolean isFragmentActive() {
        RoomActivity activity = (RoomActivity) context;
        LiveBroadcastFragment fragment = (LiveBroadcastFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(LiveBroadcastFragment.class.getSimpleName());
        return fragment != null && fragment.isLiveFragmentActive();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are ignored, with 500L passed as the interval.
        if (ClickUtil.isFastClick(500L)) return;
        switch (v.getId()) {
            case R.id.ll_mute:
                // Mute flips soundOn and posts the new value in event 273; the icon follows the
                // new state.
                soundOn = !soundOn;
                postEvent(new EventLive(273, soundOn));
                muteIcon.setImageResource(soundOn ? R.drawable.icon_volume : R.drawable.icon_mute);
                break;
            case R.id.ll_send_public_message:
                pendingAction = 272;
                dismiss();
                break;
            case R.id.ll_camera:
                // Camera switch always posts event 272, but during PK it returns before touching
                // the light. Otherwise the light is reset to off: with the close icon and dimmed
                // when the live fragment is active, or at full opacity when it is not.
                postEvent(new EventLive(272));
                if (AppHolder.getInstance().isPK()) return;
                if (isFragmentActive()) {
                    lightIcon.setImageResource(R.drawable.close_light);
                    lightIcon.setAlpha(0.5f);
                } else {
                    lightIcon.setAlpha(1f);
                }
                lightOn = false;

                break;
            case R.id.ll_beauty:
                pendingAction = 275;
                dismiss();
                break;
            case R.id.ll_light:
                // Light does nothing during PK or while the live fragment is active; otherwise it
                // flips lightOn and posts event 274.
                if (AppHolder.getInstance().isPK()) return;
                if (isFragmentActive()) return;
                lightOn = !lightOn;
                postEvent(new EventLive(274, lightOn));
                lightIcon.setImageResource(lightOn ? R.drawable.open_light : R.drawable.close_light);
                break;
            case R.id.ll_font_adjust:
                pendingAction = 273;
                dismiss();
                break;
            case R.id.cl_sticker:
                // During PK the sticker button is refused with a toast, and the panel stays open.
                if (AppHolder.getInstance().isPK()) {
                    ToastUtils.showToast(R.string.pk_ing_cannot_use_sticker);
                    return;
                }
                pendingAction = 274;
                dismiss();
                break;
            case R.id.ll_public_message_filter:
                // Reads the stored value and saves its inverse, then chooses the icon and toast
                // from the old value. For example, a stored true becomes false and shows the
                // all-messages icon and toast.
                boolean isShowAt = KvStore.getBoolean2("message_filter_live", true);
                KvStore.putBoolean2("message_filter_live", !isShowAt);
                messageFilterIcon.setImageResource(isShowAt ? R.drawable.icon_all : R.drawable.icon_at);
                ToastUtils.showToast(isShowAt ? R.string.show_all_message : R.string.show_you_message);

                break;
            case R.id.ll_room_effects:
                // Posts the new setting in the event before saving it. For example, a stored true
                // posts false, shows the off icon and tip, and then stores false.
                boolean isShowRoomEffects = KvStore.getBoolean2("room_effects_switch", true);
                EventLive eventLive = new EventLive(275);
                eventLive.setShowRoomEffects(!isShowRoomEffects);
                postEvent(eventLive);

                roomEffectsIcon.setImageResource(isShowRoomEffects ? R.drawable.room_effects_off : R.drawable.room_effects_on);
                ToastUtils.showToast(isShowRoomEffects ? R.string.room_effects_off_tip : R.string.room_effects_on_tip);
                KvStore.putBoolean2("room_effects_switch", !isShowRoomEffects);
                break;
            case R.id.ll_lock_room:
                pendingAction = 276;
                dismiss();
                break;
            default:
                break;
        }
    }

    public void showAt(View anchorView, int gravity) {
        super.showAtLocation(anchorView, gravity, 0, 0);
        // Reset after showing, so only a button pressed during this showing is reported when the
        // panel closes.
        pendingAction = -1;
    }

    private void postEvent(EventLive event) {
        EventBus.getDefault().post(event);
    }

    public void setListener(ControllerListener listener) {
        this.listener = listener;
    }

    /**
     * Resets only the sound field and icon to on; no event is posted.
     */
    public void resetSoundState() {
        soundOn = true;
        muteIcon.setImageResource(R.drawable.icon_volume);
    }

    public interface ControllerListener {

        void onPendingAction(int action);

    }
}
