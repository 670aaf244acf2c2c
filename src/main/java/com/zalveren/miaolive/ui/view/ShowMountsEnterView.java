/*
 * Plays a mount's entrance animation for users who join a room, one user at a time. show() queues
 * each user who has a mount id, whose cooldown is over and who is not already queued; playNext()
 * always plays the queue head, and the SVGA end callback removes that head and starts the next
 * one. enterType holds the entry type for the current run: the first show() call sets it, and
 * stopAnim() sets or resets it. Each playback looks up the mount's cartoon through
 * MountCacheManager, decodes it from its URL, draws the user's idx into the animation, and then
 * records the use so the cooldown starts.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tg.base.view.CircleImageView;
import com.zalveren.miaolive.callback.AnimEndListener;
import com.zalveren.miaolive.manager.MountCacheManager;
import com.zalveren.miaolive.model.PropsInfo;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.multiwater.R;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ShowMountsEnterView extends RelativeLayout {

    private CircleImageView headView;
    private TextView nameView;
    private SVGAImageView mountsView;
    private Context context;
    /**
     * Zero means no entry type is set yet; show() takes the first nonzero type it sees, and it
     * stays until stopAnim() replaces it.
     */
    private int enterType;
    private SVGAParser svgaParser;


    /**
     * Index 0 is the user whose animation is loading or playing; the others wait in arrival order,
     * and each user appears at most once.
     */
    private List<RoomUser> pendingUsers = new ArrayList<>();


    public ShowMountsEnterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShowMountsEnterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public ShowMountsEnterView(Context context) {
        this(context, null);
    }

    public void show(RoomUser roomUser, int type) {
        // Users without a mount id have nothing to play and are dropped here.
        if (roomUser == null || roomUser.getCarsid() == 0) {
            return;
        }

        if (enterType != type && enterType != 0 && roomUser.getCarsid() == 0) {
            pendingUsers.clear();
            return;
        }

        if (enterType == 0) {
            enterType = type;
        }

        boolean canEnqueue = tryEnqueue(roomUser, type);

        // Only the call that grows the queue to exactly one entry starts playback. With two or
        // more entries an animation is already running, and onAnimEnd chains to the next. For
        // example, if A is playing and B arrives, the size is 2, so B waits.
        if (pendingUsers.size() != 1 || !canEnqueue) return;

        playNext();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    public void initView() {

        mountsView = findViewById(R.id.iv_mounts);
        nameView = findViewById(R.id.tv_name);
        headView = findViewById(R.id.iv_head);

        svgaParser = SVGAParser.Companion.shareParser();

        setVisibility(View.GONE);
        // stopAnim removes the finished head; enterType is kept while other users are queued and
        // reset to 0 once the queue is empty.
        mountsView.setCallback(new AnimEndListener() {
            @Override
            public void onAnimEnd() {
                stopAnim(pendingUsers.size() > 1 ? enterType : 0, false);
                playNext();
            }
        });
    }

    private void playNext() {
        // The head is played but stays in the queue; stopAnim() or a failure path removes it.
        if (pendingUsers.size() > 0) {
            clearAnimation();
            playEnterAnim(pendingUsers.get(0));
        }
    }

    private void playEnterAnim(final RoomUser people) {

        headView.setImage(people.getPhoto());
        nameView.setText(people.getNickname() + context.getString(R.string.enter_room4));
        PropsInfo info = MountCacheManager.getInstance().getPropByMountId(people.getCarsid());


        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        // The width of -1 equals MATCH_PARENT and the height is the screen width, so on a 1080 px
        // wide screen the area is 1080 by 1080 px.
        params.width = -1;
        params.height = DeviceUtil2.getScreenWidth(getContext());
        setLayoutParams(params);

        URL urlCartoon;
        // A missing PropsInfo or a malformed address throws inside this try. The head is then
        // dropped and the next user is tried, so one bad entry does not stall the queue.
        try {
            urlCartoon = new URL(info.getEnterCartoon());
        } catch (Exception e) {
            e.printStackTrace();
            dequeueHead();
            playNext();
            return;
        }
        svgaParser.decodeFromURL(urlCartoon, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADynamicEntity dynamicItem = new SVGADynamicEntity();

                TextPaint textPaint = new TextPaint();
                textPaint.setColor(ContextCompat.getColor(context, zalveren.com.zm.R.color.white));
                textPaint.setAntiAlias(true);
                textPaint.setTextSize(DeviceUtil2.spToPx(12f));
                // The user's idx is drawn as white 12sp text into the animation's dynamic text
                // slot keyed "font".
                dynamicItem.setDynamicText(String.valueOf(people.getIdx()), textPaint, "font");
                com.opensource.svgaplayer.SVGADrawable drawable = new com.opensource.svgaplayer.SVGADrawable(videoItem, dynamicItem);

                setVisibility(View.VISIBLE);
                mountsView.setImageDrawable(drawable);

                //开始播放动画
                mountsView.clearAnimation();
                // A single loop makes the end callback fire once per user, which advances the
                // queue.
                mountsView.setLoops(1);
                mountsView.startAnimation();
                // The cooldown is recorded only after playback has started, so a failed decode
                // does not use up the user's turn.
                MountCacheManager.getInstance().markUsed(people, enterType);
            }

            @Override
            public void onError() {
                dequeueHead();
                playNext();
            }
        });

    }

    /**
     * Sets enterType to type, stops and hides the animation, and drops the queue head. When
     * isClear is true the whole queue is emptied first, so the head removal then does nothing.
     */
    public void stopAnim(int type, boolean isClear) {
        enterType = type;
        if (isClear) pendingUsers.clear();

        mountsView.stopAnimation();
        mountsView.clearAnimation();
        setVisibility(View.GONE);
        dequeueHead();

    }

    private boolean tryEnqueue(RoomUser roomUser, int type) {
        // A user is refused while MountCacheManager reports their cooldown for this type is still
        // running, or when an equal RoomUser is already waiting.
        if (!MountCacheManager.getInstance().isCooldownOver(roomUser, type) || pendingUsers.contains(roomUser)) {
            return false;
        }

        pendingUsers.add(roomUser);
        return true;
    }

    public void destroy() {
        // Clears every queued user and resets the type to 0.
        stopAnim(0, true);
    }

    private void dequeueHead() {
        if (pendingUsers.size() > 0) {
            pendingUsers.remove(0);
        }
    }
}
