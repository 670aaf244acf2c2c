/*
 * Renders a two-sided PK battle overlay for a live room. An invite sets each anchor's side, the
 * bar widths and the countdown; later coin, contribution, crit and end events update the overlay,
 * and hide tears it down. Which side counts as "mine" follows AppHolder's major-anchor flag: the
 * major anchor sees the from side on the left (blue bar), and the other anchor sees the same data
 * mirrored. refreshPkCoin keeps the last coin counts in fields so each update animates only the
 * increase, and resetViews zeroes them. initAnim must run before the other updates, because it
 * sets the layout params, user indices and invite they read.
 */
package com.zalveren.miaolive.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tg.base.view.CircleImageView;
import com.tg.base.view.PhotoView;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.model.PkCoin;
import com.zalveren.miaolive.model.PkContribution;
import com.zalveren.miaolive.model.PkCrit;
import com.zalveren.miaolive.model.PkEnd;
import com.zalveren.miaolive.model.PkInvite;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.fragment.ConfirmDialogFragment;
import com.zalveren.miaolive.util.CommonUtils;
import com.zalveren.miaolive.util.DateFormatter;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.miaolive.util.TextFormat;
import com.zalveren.multiwater.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Also acts as the click listener for its own avatar, contribution rows, rematch, close and voice
 * buttons, dispatching by view id in onClick.
 */
public class PkLayout extends RelativeLayout implements View.OnClickListener {

    /**
     * Coin lead at which the bars reach full tilt. A lead of this size or more gives the leading
     * bar twice barHalfWidth and the other bar zero width.
     */
    private static final float ENERGY_STEP = 100000f;

    /**
     * pkTopMargin is recomputed on every initAnim. avatarSize and barHalfWidth are fixed once in
     * onFinishInflate from the density and screen width.
     */
    private int pkTopMargin, avatarSize, barHalfWidth;

    private RelativeLayout bottomLayout;
    private PhotoView blueEnergyAnim, redEnergyAnim, blueMyAnim, redOtherAnim, centerAnim;
    private List<PhotoView> energyAnims;
    private TextView pkTimeText, otherAnchorName, myGiftTotal, otherGiftTotal, mySideReward, otherSideReward;
    private ImageView resultWinIv, resultDrawIv, resultLoseIv, pkAgainView; //分别为胜利,平手,失败
    private CircleImageView otherAnchorAvatar;
    /**
     * Live LayoutParams objects of the center marker and the two bars. Width changes are written
     * into them and then reapplied with setLayoutParams.
     */
    private RelativeLayout.LayoutParams centerLayoutParams, blueLayoutParams, redLayoutParams;

    private OvershootInterpolator bigOvershoot = new OvershootInterpolator(2);
    private OvershootInterpolator smallOvershoot = new OvershootInterpolator(1);
    /**
     * Single shared reward pulse set. It is built lazily in showSideReward and nulled again when
     * it ends.
     */
    private AnimatorSet pkAnimatorSet;

    private long remainTime = 0;
    /**
     * Matched index by index with energyAnims: lighting_normal to centerAnim, blue_normal to
     * blueMyAnim, red_normal to redOtherAnim. Reordering either list mismatches the art.
     */
    private List<Integer> energyResIds = Arrays.asList(R.drawable.lighting_normal, R.drawable.blue_normal, R.drawable.red_normal);

    private PkListener pkListener;
    private ImageView closeIv, voiceIv;

    private long orderId;
    /**
     * pkFinished switches the countdown label to the punish text. pkRunning is true from initAnim
     * until hide and is exposed through ispKing.
     */
    private boolean isMajorAnchor, pkFinished, pkRunning;
    /**
     * User indices of this viewer's anchor and of the opponent. They are matched against
     * PkCrit.getAnchorIdx and passed to the listener.
     */
    private int myUserIdx, otherUserIdx;
    private Context context;
    /**
     * Created once on first use and reused, so each energy burst shows its view on start and hides
     * it on end.
     */
    private Animatable2Compat.AnimationCallback blueEnergyCallback, redEnergyCallback;
    private SVGAImageView enterAnim, leftCritAnim, rightCritAnim, leftFailAnim, rightFailAnim;
    private SVGAParser svgaParser;
    /**
     * Decoded time.svga kept after the first decode. Later crit timers on either side reuse it
     * instead of parsing again.
     */
    private SVGAVideoEntity cachedVideoItem;

    private PKSVGAImageView leftCritTime, rightCritTime;
    /**
     * While a side's crit is active, its energy burst uses pk_crit_add art instead of the plain
     * blue or red art. The PKSVGAImageView end listeners or resetViews clear these flags.
     */
    private boolean leftCritActive = false, rightCritActive = false;
    private boolean muted = false;
    /**
     * Baselines of the last seen coin counts used to compute increases. They always hold the from
     * (major) values in myCoin and myExCoin and the to (minor) values in otherCoin and
     * otherExCoin, whatever this viewer's role.
     */
    private long myCoin, myExCoin, otherCoin, otherExCoin;


    public PkLayout(Context context) {
        this(context, null);
    }

    public PkLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Keeps the context for string lookups and for the Activity cast in initAnim, so it must be an
     * Activity when not live.
     */
    public PkLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        // Looks up every child view by id, so the inflated layout must contain all of them. Any
        // missing id leaves a null that later calls dereference.
        super.onFinishInflate();

        svgaParser = SVGAParser.Companion.shareParser();

        avatarSize = DeviceUtil2.dpToPx(32f);
        // Half the bar track after a 20dp total side inset. For example, a 1080 px screen with
        // 20dp equal to 60 px gives (1080 - 60) / 2 = 510 px.
        barHalfWidth = (DeviceUtil2.getScreenWidth(context) - DeviceUtil2.dpToPx(20f)) / 2;

        bottomLayout = findViewById(R.id.bottom_layout);

        leftFirstUser = findViewById(R.id.sd_left_first_user);
        leftSecondUser = findViewById(R.id.sd_left_second_user);
        leftThreeUser = findViewById(R.id.sd_left_three_user);
        rightFirstUser = findViewById(R.id.sd_right_first_user);
        rightSecondUser = findViewById(R.id.sd_right_second_user);
        rightThreeUser = findViewById(R.id.sd_right_three_user);

        pkTimeText = findViewById(R.id.pk_time);

        otherAnchorAvatar = findViewById(R.id.sd_other_anchor_one);
        otherAnchorAvatar.setOnClickListener(this);
        otherAnchorName = findViewById(R.id.tv_other_anchor_one);


        resultWinIv = findViewById(R.id.pk_result_iv1);
        resultDrawIv = findViewById(R.id.pk_result_iv2);
        resultLoseIv = findViewById(R.id.pk_result_iv3);

        blueMyAnim = findViewById(R.id.sd_blue_my_anim);
        redOtherAnim = findViewById(R.id.sd_red_other_anim);

        myGiftTotal = findViewById(R.id.tv_my_gift_total);
        otherGiftTotal = findViewById(R.id.tv_other_gift_total);
        centerAnim = findViewById(R.id.center_yellow_anim);
        blueEnergyAnim = findViewById(R.id.sd_blue_energy_anim);
        redEnergyAnim = findViewById(R.id.sd_red_energy_anim);

        mySideReward = findViewById(R.id.tv_my_side_reward);
        otherSideReward = findViewById(R.id.tv_other_side_reward);

        leftFailAnim = findViewById(R.id.svg_left_fail);
        rightFailAnim = findViewById(R.id.svg_right_fail);
        closeIv = findViewById(R.id.iv_pk_close);
        voiceIv = findViewById(R.id.iv_pk_voice);

        energyAnims = Arrays.asList(centerAnim, blueMyAnim, redOtherAnim);

        LinearLayout leftLayout = findViewById(R.id.left_user_contri_layout);
        LinearLayout rightLayout = findViewById(R.id.right_user_contri_layout);

        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);
        pkAgainView = findViewById(R.id.pk_again_iv);
        pkAgainView.setOnClickListener(this);
        closeIv.setOnClickListener(this);
        voiceIv.setOnClickListener(this);

        // Close and voice controls are made visible only in the live (anchor) context; otherwise
        // they keep the visibility set in XML.
        if (AppHolder.getInstance().isLive()) {
            closeIv.setVisibility(View.VISIBLE);
            voiceIv.setVisibility(VISIBLE);
        }

        leftCritAnim = findViewById(R.id.left_pk_crit);
        rightCritAnim = findViewById(R.id.right_pk_crit);
        leftCritTime = findViewById(R.id.left_pk_crit_time);
        rightCritTime = findViewById(R.id.right_pk_crit_time);

        // When a crit timer view signals its end, the matching crit animation stops and that
        // side's crit flag drops, so energy bursts return to plain art.
        leftCritTime.setEndListener(this::stopLeftCrit);
        rightCritTime.setEndListener(this::stopRightCrit);


        enterAnim = findViewById(R.id.svga_pk_enter);
    }

    /**
     * Stops only the left crit SVGA and clears the left crit flag; the timer view itself ends on
     * its own.
     */
    private void stopLeftCrit() {
        leftCritAnim.stopAnimation();
        leftCritActive = false;
    }

    private void stopRightCrit() {
        rightCritAnim.stopAnimation();
        rightCritActive = false;
    }

    /**
     * 开始PK动画
     */
    public void initAnim(PkInvite pkInvite) {
        // A null invite is ignored and leaves any current PK display untouched.
        if (pkInvite == null) return;

        // A reset first clears the previous PK through hide(true), which resets views but keeps
        // this layout visible.
        if (pkInvite.isResetPk()) {
            hide(pkInvite.isResetPk());
        }

        // Stored for the close dialog, which reads the opponent's user and room ids from it.
        invite = pkInvite;

        pkRunning = true;
        if (AppHolder.getInstance().isLive()) {
            int screenWidth = DeviceUtil2.getScreenWidth(context);
            // Live mode derives the bar's vertical position from the screen width. For example,
            // width 1080 gives (540 - 25) * 8 / 5 = 824 px. Otherwise it takes 0.41875 of the real
            // screen height, such as 1005 px for 2400.
            pkTopMargin = (screenWidth / 2 - 25) * 8 / 5;
        } else {
            pkTopMargin = (int) (DeviceUtil2.getRealScreenHeight((Activity) context) * 0.41875);
        }
        setVisibility(View.VISIBLE);


        isMajorAnchor = AppHolder.getInstance().isMajorAnchor();
        // The major anchor owns the from side of the invite; anyone else treats the to side as
        // their own and the from side as the opponent.
        myUserIdx = isMajorAnchor ? pkInvite.getnFromUserIdx() : pkInvite.getnToUserIdx();
        otherUserIdx = isMajorAnchor ? pkInvite.getnToUserIdx() : pkInvite.getnFromUserIdx();
        orderId = pkInvite.getOrderId();
        otherAnchorName.setText(isMajorAnchor ? pkInvite.getnToNickName() : pkInvite.getnFromNickName());
        otherAnchorName.setSelected(true);

        int px = DeviceUtil2.dpToPx(31f);
        otherAnchorAvatar.setImage(isMajorAnchor ? pkInvite.getnToPortrait() : pkInvite.getnFromPortrait(), px, px);


        //动态设置控件
        RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        // Places the contributor row 40dp below the bar's top margin.
        bottomParams.topMargin = pkTopMargin + DeviceUtil2.dpToPx(40);
        bottomLayout.setLayoutParams(bottomParams);

        centerLayoutParams = (RelativeLayout.LayoutParams) centerAnim.getLayoutParams();
        // Starts the center marker 10dp left of the midpoint, where the two equal bars meet.
        centerLayoutParams.leftMargin = (barHalfWidth - DeviceUtil2.dpToPx(10f));

        blueLayoutParams = (RelativeLayout.LayoutParams) blueMyAnim.getLayoutParams();
        blueLayoutParams.leftMargin = DeviceUtil2.dpToPx(10f);
        blueLayoutParams.width = barHalfWidth;
        blueMyAnim.setLayoutParams(blueLayoutParams);

        redLayoutParams = (RelativeLayout.LayoutParams) redOtherAnim.getLayoutParams();
        redLayoutParams.width = barHalfWidth;
        redLayoutParams.rightMargin = DeviceUtil2.dpToPx(10f);
        redOtherAnim.setLayoutParams(redLayoutParams);

        remainTime = pkInvite.getnRemainTime();

        // Status 1 is treated as running. Status 2 or 3 is treated as finished and jumps straight
        // to the result state. Any other status leaves pkFinished as it was.
        if (pkInvite.getStatus() == 1) {
            pkFinished = false;
        } else if (pkInvite.getStatus() == 2 || pkInvite.getStatus() == 3) {
            pkFinished = true;
            applyPkState(pkInvite, true);
        }
        // Restarts the timer even if applyPkState already started it, so exactly one subscription
        // remains, reading remainTime from the invite.
        startCountdown();
        startEnergyAnims();
        playStartAnim();

        // Coin bars are refreshed only for a running PK; a finished one already got its widths in
        // applyPkState.
        if (!pkFinished) {
            refreshPkCoin(pkInvite);
        }
    }

    private void playStartAnim() {

        // Plays the entry effect once. A decode error leaves enterAnim in whatever state it had.
        enterAnim.setLoops(1);

        svgaParser.decodeFromAssets("svga/pk_start.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity video) {
                enterAnim.setVisibility(VISIBLE);
                enterAnim.setVideoItem(video);
                enterAnim.startAnimation();
            }

            @Override
            public void onError() {

            }
        });
    }

    private PkInvite invite;

    /**
     * 更新PK币
     */
    public void refreshPkCoin(Object o) {
        long nFromCoin=0, nFromExCoin=0;
        long nToCoin=0, nToExCoin=0;
        if (o instanceof PkInvite) {
            PkInvite pkInvite=(PkInvite) o;
            long fromCoin = pkInvite.getnFromCoin();
            long toCoin = pkInvite.getnToCoin();
            long fromExCoin = pkInvite.getnFromExCoin();
            long toExCoin = pkInvite.getnToExCoin();

            nFromCoin=fromCoin;
            nToCoin=toCoin;
            nFromExCoin=fromExCoin;
            nToExCoin=toExCoin;
            //保存数据到类成员变量
            myCoin=fromCoin;
            myExCoin=fromExCoin;
            otherCoin=toCoin;
            otherExCoin=toExCoin;
            invite= pkInvite;
        }
        // PkCoin reports major and minor counts, which map onto the from and to sides of the
        // invite.
        if (o instanceof PkCoin) {
            PkCoin coin= (PkCoin)o;
            nFromCoin =coin.getnMajorCoin();
            nToCoin =coin.getnMinorCoin();
            nFromExCoin=coin.getnMajorExCoin();
            nToExCoin=coin.getnMinorExCoin();
        }

        long myCoinSum =nFromCoin +nFromExCoin;
        long otherCoinSum = nToCoin +nToExCoin;
        // An all-zero update is ignored, so the bars stay at their even split until the first
        // coins arrive.
        if ((nFromCoin +nFromExCoin+ nToCoin +nToExCoin)==0) return;


        if (isMajorAnchor) {
            updateEnergyWidths(myCoinSum, otherCoinSum);
            myGiftTotal.setText(TextFormat.formatWanCount(myCoinSum));
            otherGiftTotal.setText(TextFormat.formatWanCount(otherCoinSum));
            // A rise in the extra coins triggers a reward pulse. The increase of the total is new
            // sum minus old coin minus old extra. For example, old 100 and 20 with new 150 and 50
            // gives 200 - 120 = 80 total and 30 extra.
            long myExDiff = nFromExCoin - myExCoin;
            if (myExDiff > 0) {
                showSideReward(true, myCoinSum-myCoin-myExCoin,myExDiff);
            }
            long otherExDiff = nToExCoin - otherExCoin;
            if (otherExDiff > 0) {
                showSideReward(false, otherCoinSum-otherCoin-otherExCoin,otherExDiff);
            }
            // With no extra-coin change on either side, only the center marker is moved to the new
            // bar boundary.
            if (nFromExCoin-myExCoin==0&&(int)(nToExCoin-otherExCoin)==0){
                centerLayoutParams.leftMargin = blueLayoutParams.width - DeviceUtil2.dpToPx(10f);
            }
        } else {
            // The mirrored branch for the non-major viewer: the to side drives the left bar, and
            // its baseline is compared with otherExCoin.
            updateEnergyWidths(otherCoinSum, myCoinSum);
            myGiftTotal.setText(TextFormat.formatWanCount(nToCoin +nToExCoin));
            otherGiftTotal.setText(TextFormat.formatWanCount(myCoinSum));
            long myExDiff = nToExCoin - otherExCoin;
            if (myExDiff > 0) {
                showSideReward(true, otherCoinSum-otherCoin-otherExCoin, myExDiff);
            }
            long otherExDiff = nFromExCoin - myExCoin;
            if (otherExDiff > 0) {
                showSideReward(false, myCoinSum-myCoin-myExCoin, otherExDiff);
            }
            if (nFromExCoin-myExCoin==0&&nToExCoin-otherExCoin==0){
                centerLayoutParams.leftMargin = blueLayoutParams.width - DeviceUtil2.dpToPx(10f);
            }
        }
        // Baselines always take the from and to values, so the next update's differences are
        // computed against this one.
        myCoin =nFromCoin;
        otherCoin = nToCoin;
        myExCoin=nFromExCoin;
        otherExCoin=nToExCoin;
        // Reapplying the edited params makes the new widths take effect; the center marker's
        // params were edited in place.
        blueMyAnim.setLayoutParams(blueLayoutParams);
        redOtherAnim.setLayoutParams(redLayoutParams);
    }

    /**
     * Splits the two bar widths around barHalfWidth by the coin lead, capped at ENERGY_STEP. For
     * example, with barHalfWidth 500, left 150000 and right 100000 give a lead of 0.5, so the left
     * bar is 750 and the right bar 250. Equal counts give 500 each, and a lead of 100000 or more
     * gives 1000 and 0.
     */
    private void updateEnergyWidths(long leftCoin, long rightCoin) {
        if (leftCoin == rightCoin) {
            blueLayoutParams.width = barHalfWidth;
            redLayoutParams.width = barHalfWidth;
        } else if (leftCoin > rightCoin) {
            float temp = (leftCoin - rightCoin) / ENERGY_STEP;
            if (temp > 1) {
                temp = 1f;
            }
            blueLayoutParams.width = (int) ((1f + temp) * barHalfWidth);
            redLayoutParams.width = (int) ((1f - temp) * barHalfWidth);
        } else {
            float temp = (rightCoin - leftCoin) / ENERGY_STEP;
            if (temp > 1) {
                temp = 1f;
            }
            redLayoutParams.width = (int) ((1f + temp) * barHalfWidth);
            blueLayoutParams.width = (int) ((1f - temp) * barHalfWidth);
        }
    }


    private CircleImageView leftFirstUser, leftSecondUser, rightFirstUser, leftThreeUser, rightSecondUser, rightThreeUser;


    /**
     * Each list must hold at least three users, since indices 0 to 2 are read unguarded and a
     * shorter list throws. List 1 goes to this viewer's side and list 2 to the opponent's side,
     * swapped for a non-major viewer.
     */
    public void refreshPkContributionUser(PkContribution pkContribution) {

        if (pkContribution == null) return;

        List<PkContribution.PkContributionUser> pkContributionUserList1 = pkContribution.getPkContributionUserList1();
        List<PkContribution.PkContributionUser> pkContributionUserList2 = pkContribution.getPkContributionUserList2();

        (isMajorAnchor ? leftFirstUser : rightFirstUser)
            .setImage(pkContributionUserList1.get(0).getcPortrait(), avatarSize, avatarSize);

        (isMajorAnchor ? leftSecondUser : rightSecondUser)
            .setImage(pkContributionUserList1.get(1).getcPortrait(), avatarSize, avatarSize);

        (isMajorAnchor ? leftThreeUser : rightThreeUser)
            .setImage(pkContributionUserList1.get(2).getcPortrait(), avatarSize, avatarSize);

        (isMajorAnchor ? rightFirstUser : leftFirstUser)
            .setImage(pkContributionUserList2.get(0).getcPortrait(), avatarSize, avatarSize);

        (isMajorAnchor ? rightSecondUser : leftSecondUser)
            .setImage(pkContributionUserList2.get(1).getcPortrait(), avatarSize, avatarSize);

        (isMajorAnchor ? rightThreeUser : leftThreeUser)
            .setImage(pkContributionUserList2.get(2).getcPortrait(), avatarSize, avatarSize);

    }

    /**
     * Marks the PK finished and takes the new remaining time for the punish phase. It stops the
     * old timer; applyPkState restarts it only when the result is not a draw.
     */
    public void showPkResult(PkEnd pkEnd) {
        if (pkEnd == null) return;
        pkFinished = true;
        AppHolder.getInstance().setEndPK(true);
        remainTime = pkEnd.getnRemainTime();
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        applyPkState(pkEnd, false);
    }

    /**
     * Shared by the end event and by invites that arrive already finished. The finished flag makes
     * the result crit animation jump to its last frame instead of playing.
     */
    private void applyPkState(Object inv, boolean finished) {
        // Any running crit timers are stopped first, so they don't keep counting over the result.
        endPkCrit();

        long value_from = 0;
        long value_from_ex = 0;
        long value_to = 0;
        long value_to_ex = 0;
        long value_majorCoin = 0;
        long value_minCoin = 0;

        // PkEnd reports major and minor counts, and PkInvite reports from and to counts; both are
        // read into the same major/minor totals.
        if (inv instanceof PkEnd) {
            PkEnd end = (PkEnd) inv;
            value_from = end.getnMajorCoin();
            value_from_ex = end.getnMajorExCoin();
            value_to = end.getnMinorCoin();
            value_to_ex = end.getnMinorExCoin();
            value_majorCoin = value_from + value_from_ex;
            value_minCoin = value_to + value_to_ex;
        }
        if (inv instanceof PkInvite) {
            PkInvite pkInvite = (PkInvite) inv;
            value_from = pkInvite.getnFromCoin();
            value_from_ex = pkInvite.getnFromExCoin();
            value_to = pkInvite.getnToCoin();
            value_to_ex = pkInvite.getnToExCoin();
            value_majorCoin = value_from + value_from_ex;
            value_minCoin = value_to + value_to_ex;
        }

        // A draw shows the end text and the draw icon, and leaves the timer disposed or running as
        // the caller left it.
        if (value_majorCoin == value_minCoin) { //平局
            pkTimeText.setText(context.getString(R.string.pk_end));
            resultWinIv.setVisibility(GONE);
            resultDrawIv.setVisibility(View.VISIBLE);
            resultLoseIv.setVisibility(GONE);
        } else {
            // Win from this viewer's side. For example, major 300 against minor 200 is a win for
            // the major anchor and a loss for the other viewer.
            boolean judge = isMajorAnchor ? value_majorCoin > value_minCoin : value_majorCoin < value_minCoin;
            showResultIcons(judge, finished);
            startCountdown();
        }
        // With zero coins on both sides, the bar widths and totals keep their current values.
        if ((value_majorCoin + value_minCoin) != 0) {

            // Reads the role from AppHolder again rather than from the isMajorAnchor field set in
            // initAnim.
            if (AppHolder.getInstance().isMajorAnchor()) {
                updateEnergyWidths(value_majorCoin, value_minCoin);
                myGiftTotal.setText(TextFormat.formatWanCount(value_from + value_from_ex));
                otherGiftTotal.setText(TextFormat.formatWanCount(value_to + value_to_ex));
            } else {
                updateEnergyWidths(value_minCoin, value_majorCoin);
                myGiftTotal.setText(TextFormat.formatWanCount(value_to + value_to_ex));
                otherGiftTotal.setText(TextFormat.formatWanCount(value_from + value_from_ex));
            }
            centerLayoutParams.leftMargin = blueLayoutParams.width - DeviceUtil2.dpToPx(10f);
        }
    }

    /**
     * On a win the loser effects play on the right side; on a loss they play on the left side. The
     * rematch button art follows the outcome.
     */
    private void showResultIcons(boolean isWin, boolean finished) {
        resultDrawIv.setVisibility(View.GONE);
        if (isWin) {
            resultWinIv.setBackgroundResource(R.drawable.pk_success);
            playFailAnim(rightFailAnim);
            playCritAnim(rightCritAnim, null, 0, finished);
            showAgainButton(true);
            resultWinIv.setVisibility(View.VISIBLE);
            resultLoseIv.setVisibility(View.GONE);
        } else {
            playCritAnim(leftCritAnim, null, 0, finished);
            playFailAnim(leftFailAnim);
            resultLoseIv.setBackgroundResource(R.drawable.pk_success);
            showAgainButton(false);
            resultWinIv.setVisibility(View.GONE);
            resultLoseIv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 开始能量条动画
     */
    private void startEnergyAnims() {
        // Each energy view either restarts the webp it already holds or loads its matching
        // resource from energyResIds.
        if (CommonUtils.isListEmpty(energyAnims) || CommonUtils.isListEmpty(energyResIds)) return;
        for (int i = 0; i < energyAnims.size(); i++) {
            PhotoView photoView = energyAnims.get(i);
            if (photoView.isWebpDrawable()) {
                photoView.startWebAnim();
            } else {
                photoView.setWebpAnim(energyResIds.get(i));
            }
        }
    }

    /**
     * 取消动画
     */
    private void cancelAnimators(AnimatorSet... animatorSets) {
        // Null sets in the array are skipped, so a not-yet-built pkAnimatorSet can be passed.
        if (animatorSets == null || animatorSets.length == 0) return;
        for (AnimatorSet animatorSet : animatorSets) {
            if (animatorSet != null) {
                animatorSet.cancel();
            }
        }
    }

    /**
     * 停止动画
     */
    private void stopEnergyAnims(PhotoView... anims) {
        // Every element must be non-null; only a null array is guarded.
        if (anims == null) {
            return;
        }
        for (PhotoView anim : anims) {
            anim.stopWebAnim();
        }
    }

    /**
     * 显示PK一方能量变化以及礼物总数增长
     */
    private void showSideReward(boolean isMyself, float myCoinSum,float myExDiff) {
        if (isMyself) {
            RelativeLayout.LayoutParams energyLayoutParams = (RelativeLayout.LayoutParams) blueEnergyAnim.getLayoutParams();
            // The burst sits 60dp inside the blue bar's right edge and 12dp above the bar's top
            // margin.
            energyLayoutParams.setMargins(blueLayoutParams.width - DeviceUtil2.dpToPx(60), pkTopMargin - DeviceUtil2.dpToPx(12), 0, 0);
            blueEnergyAnim.setLayoutParams(energyLayoutParams);
            RelativeLayout.LayoutParams rewardLayoutParams = (RelativeLayout.LayoutParams) mySideReward.getLayoutParams();
            rewardLayoutParams.leftMargin = blueLayoutParams.width - DeviceUtil2.dpToPx(35f);
            mySideReward.setLayoutParams(rewardLayoutParams);
            if (blueEnergyCallback == null) {
                blueEnergyCallback = new Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationStart(Drawable drawable) {
                        super.onAnimationStart(drawable);
                        blueEnergyAnim.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        super.onAnimationEnd(drawable);
                        blueEnergyAnim.setVisibility(GONE);
                    }
                };

            }
            if (leftCritActive) {
                blueEnergyAnim.setWebpAnim(R.drawable.pk_crit_add, 1, blueEnergyCallback);
            } else {
                blueEnergyAnim.setWebpAnim(R.drawable.blue_energy, 1, blueEnergyCallback);
            }
            // Moves the center marker to the current boundary between the bars.
            centerLayoutParams.leftMargin = blueLayoutParams.width - DeviceUtil2.dpToPx(10f);
            mySideReward.setText(TextUtils.concat("+", TextFormat.formatPercent(myCoinSum,myExDiff), "%"));
        } else {
            RelativeLayout.LayoutParams energyLayoutParams = (RelativeLayout.LayoutParams) redEnergyAnim.getLayoutParams();
            // Mirrored placement for the right side, measured from the right edge of the red bar.
            energyLayoutParams.setMargins(0, pkTopMargin - DeviceUtil2.dpToPx(12), redLayoutParams.width - DeviceUtil2.dpToPx(60), 0);
            redEnergyAnim.setLayoutParams(energyLayoutParams);
            RelativeLayout.LayoutParams rewardLayoutParams = (RelativeLayout.LayoutParams) otherSideReward.getLayoutParams();
            rewardLayoutParams.rightMargin = redLayoutParams.width - DeviceUtil2.dpToPx(35f);
            otherSideReward.setLayoutParams(rewardLayoutParams);
            if (redEnergyCallback == null) {
                redEnergyCallback = new Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationStart(Drawable drawable) {
                        super.onAnimationStart(drawable);
                        redEnergyAnim.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        super.onAnimationEnd(drawable);
                        redEnergyAnim.setVisibility(GONE);
                    }
                };
            }

            if (rightCritActive) {
                redEnergyAnim.setWebpAnim(R.drawable.pk_crit_add, 1, redEnergyCallback);
            } else {
                redEnergyAnim.setWebpAnim(R.drawable.red_energy, 1, redEnergyCallback);
            }
            centerLayoutParams.leftMargin = blueLayoutParams.width - DeviceUtil2.dpToPx(10f);
            otherSideReward.setText(TextUtils.concat("+", TextFormat.formatPercent(myCoinSum,myExDiff), "%"));
        }

        // The set is built only when none exists, so its target views are those of the side that
        // created it. Until it ends and is nulled, later calls restart that same set.
        if (pkAnimatorSet == null) {
            // Hides the center marker almost at once (1 ms). It fades back in over 800 ms after a
            // 500 ms delay while it pulses to 1.5 times its size.
            ObjectAnimator changeAlphaAnimator = ObjectAnimator.ofFloat(centerAnim, "alpha", 1, 0).setDuration(1);
            ObjectAnimator showRewardAnimator1 = ObjectAnimator.ofFloat(isMyself ? mySideReward : otherSideReward, "scaleX",
                    1, 1.5f, 1, 0).setDuration(1000);
            ObjectAnimator showRewardAnimator2 = ObjectAnimator.ofFloat(isMyself ? mySideReward : otherSideReward, "scaleY",
                    1, 1.5f, 1, 0).setDuration(1000);

            ObjectAnimator updateTotalCoinAnim = ObjectAnimator.ofFloat(isMyself ? myGiftTotal : otherGiftTotal, "scaleX",
                    1, 1.5f, 1).setDuration(800);
            ObjectAnimator updateTotalCoinAnim1 = ObjectAnimator.ofFloat(isMyself ? myGiftTotal : otherGiftTotal, "scaleY",
                    1, 1.5f, 1).setDuration(800);


            ObjectAnimator centerAnimator = ObjectAnimator.ofFloat(centerAnim, "alpha", 0, 1).setDuration(800);
            centerAnimator.setStartDelay(500);
            ObjectAnimator centerAnimator1 = ObjectAnimator.ofFloat(centerAnim, "scaleX", 1, 1.5f, 1).setDuration(800);
            centerAnimator1.setStartDelay(500);
            ObjectAnimator centerAnimator2 = ObjectAnimator.ofFloat(centerAnim, "scaleY", 1, 1.5f, 1).setDuration(800);
            centerAnimator2.setStartDelay(100);
            pkAnimatorSet = new AnimatorSet();
            pkAnimatorSet.playTogether(changeAlphaAnimator, showRewardAnimator1, showRewardAnimator2,
                    updateTotalCoinAnim, updateTotalCoinAnim1, centerAnimator, centerAnimator1, centerAnimator2);
            pkAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Posted so that the views are hidden and the field nulled on a later
                    // main-thread pass, not inside the animator's own callback.
                    post(this::hideSideViews);
                }

                private void hideSideViews() {
                    mySideReward.setVisibility(GONE);
                    otherSideReward.setVisibility(GONE);
                    pkAnimatorSet = null;
                }
            });
        }
        if (isMyself) {
            mySideReward.setVisibility(VISIBLE);
        } else {
            otherSideReward.setVisibility(VISIBLE);
        }
        // AnimatorSet.cancel() also delivers onAnimationEnd, so a restart here queues the posted
        // hide as well.
        if (pkAnimatorSet.isRunning()) {
            pkAnimatorSet.cancel();
        }
        pkAnimatorSet.start();
    }

    /**
     * PK结束后显示再次PK按钮
     */
    private void showAgainButton(boolean isWin) {
        // The rematch button appears only in the live (anchor) context: pk_again after a win,
        // pk_revenge after a loss.
        if (AppHolder.getInstance().isLive()) {
            pkAgainView.setBackgroundResource(isWin ? R.drawable.pk_again : R.drawable.pk_revenge);
            pkAgainView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The button is hidden only when a listener exists to handle the rematch.
            case R.id.pk_again_iv:
                if (pkListener != null) {
                    pkAgainView.setVisibility(View.GONE);
                    pkListener.onAgain();
                }
                break;
            // Both contribution rows report the same pair of user indices and the PK order id.
            case R.id.left_user_contri_layout:
            case R.id.right_user_contri_layout:
                if (pkListener != null) {
                    pkListener.onContributionClick(myUserIdx, otherUserIdx, orderId);
                }
                break;
            case R.id.sd_other_anchor_one:
                if (pkListener != null) {
                    pkListener.onOtherAnchorClick(otherUserIdx);
                }
                break;
            // Ending early needs confirmation. It needs initAnim to have set invite, and the
            // current Activity must be a FragmentActivity for the cast below.
            case R.id.iv_pk_close:

                ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance(
                    "你确定提前结束当前PK吗？",
                    context.getString(R.string.ok),
                    context.getString(R.string.cancel));

                dialogFragment.setConfirmListener(new ConfirmDialogFragment.ConfirmListener() {
                    @Override
                    public void onPositive() {

                        boolean majorAnchor = AppHolder.getInstance().isMajorAnchor();
                        // The target is the opponent: the to side for the major anchor, and the
                        // from side otherwise.
                        int tUserIdx = majorAnchor ? invite.getnToUserIdx() : invite.getnFromUserIdx();
                        int tRoomId = majorAnchor ? invite.getnToRoomId() : invite.getnFromRoomId();

                        BaseSocket.getInstance().sendMsg(20640, User.get().getIdx(), tUserIdx, tRoomId, invite.getOrderId());
                        dialogFragment.dismiss();
                    }

                    @Override
                    public void onNegative() {
                        dialogFragment.dismiss();
                    }
                });

                dialogFragment.show2(((FragmentActivity) AppHolder.getInstance().getCurrentActivity()).getSupportFragmentManager());

                break;
            case R.id.iv_pk_voice:

                // The listener receives the mute state before it flips. The socket message then
                // carries 0 when now muted and 1 when not.
                if (pkListener != null) {
                    pkListener.onVoiceToggle(otherUserIdx, muted);
                    muted = !muted;
                    BaseSocket.getInstance().sendMsg(20644, myUserIdx, (muted ? 0 : 1));
                    voiceIv.setSelected(muted);
                }
                break;
        }

    }



    private Disposable timerDisposable;

    /**
     * Counts down from remainTime to 0 once per second, with emissions observed on the main
     * thread. For example, remainTime 3 emits 0 to 3 and shows 3, 2, 1, then the end text.
     * remainTime 0 shows the end text at once.
     */
    private void startCountdown() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        timerDisposable = Observable
            .intervalRange(0, remainTime + 1, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(aLong -> {
                // remainTime is read on every tick, so changing the field while the timer runs
                // shifts the displayed time.
                long time = remainTime - aLong;
                if (time == 0) {
                    pkTimeText.setText(context.getString(R.string.pk_end));
                    AppHolder.getInstance().setEndPK(true);
                } else {
                    String realTime = DateFormatter.formatClockDuration(time,false);
                    // The label switches from the PK time string to the punish time string once
                    // the PK is finished.
                    pkTimeText.setText(buildCountdownText(context.getString(pkFinished ? R.string.punish_time : R.string.pk_time, realTime)));
                }
            });
    }

    /**
     * The text must have at least two characters, or the spans at index 2 throw. The first two
     * characters get 15dp white, and the rest 18dp in #F8DF08.
     */
    private Spannable buildCountdownText(String text) {
        Spannable spannable = new SpannableString(text);
        spannable.setSpan(new AbsoluteSizeSpan(15, true), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(18, true), 2, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#F8DF08")), 2, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannable;
    }

    /**
     * Zeroing the baselines makes the next coin update measure its increase from zero.
     */
    private void resetViews() {
        myCoin=0;
        myExCoin=0;
        otherCoin=0;
        otherExCoin=0;
        leftCritActive = false;
        rightCritActive = false;
        muted = false;
        resultWinIv.setVisibility(GONE);
        resultDrawIv.setVisibility(GONE);
        resultLoseIv.setVisibility(GONE);
        leftCritAnim.setVisibility(INVISIBLE);
        leftCritTime.setVisibility(INVISIBLE);
        rightCritTime.setVisibility(INVISIBLE);
        rightCritAnim.setVisibility(INVISIBLE);
        leftFailAnim.setVisibility(INVISIBLE);
        rightFailAnim.setVisibility(INVISIBLE);
        hideAgainPkView(true);
        myGiftTotal.setText("0");
        otherGiftTotal.setText("0");
        mySideReward.setText("");
        otherSideReward.setText("");

        leftFirstUser.setImageResource(R.drawable.pk_contri_default_head);
        leftSecondUser.setImageResource(R.drawable.pk_contri_default_head);
        leftThreeUser.setImageResource(R.drawable.pk_contri_default_head);
        rightFirstUser.setImageResource(R.drawable.pk_contri_default_head);
        rightSecondUser.setImageResource(R.drawable.pk_contri_default_head);
        rightThreeUser.setImageResource(R.drawable.pk_contri_default_head);
    }

    /**
     * 取消动画资源释放
     */
    public void hide(boolean isReStart) {
        pkRunning = false;
        cancelAnimators(pkAnimatorSet);
        stopEnergyAnims(blueMyAnim, redOtherAnim, centerAnim, blueEnergyAnim, redEnergyAnim);

        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        resetViews();
        if (!isReStart) {
            hideView();
        }
    }

    private void hideView() {
        setVisibility(View.GONE);
    }

    public void hideAgainPkView(boolean b) {
        pkAgainView.setVisibility(b ? View.GONE : View.VISIBLE);
    }

    /**
     * A crit for an index matching neither anchor is ignored. The active flag switches that side's
     * energy burst to the crit art.
     */
    public void startPkCrit(PkCrit pkCrit) {
        int anchorIndex = pkCrit.getAnchorIdx();
        int second = pkCrit.getSecond();
        if (anchorIndex == myUserIdx) {
            startCritAnim(leftCritAnim, leftCritTime, second);
            leftCritActive = true;
        } else if (anchorIndex == otherUserIdx) {

            startCritAnim(rightCritAnim, rightCritTime, second);

            rightCritActive = true;
        }
    }

    /**
     * Stops both crit animations and timers but leaves the active flags unchanged.
     */
    public void endPkCrit() {
        leftCritAnim.stopAnimation();
        leftCritTime.stopAni();

        rightCritAnim.stopAnimation();
        rightCritTime.stopAni();
    }


    private void startCritAnim(SVGAImageView critAnim, PKSVGAImageView critTime, int second) {
        playCritAnim(critAnim, critTime, second, false);
    }

    /**
     * With a timer view, time.svga loops and is cached after its first decode, and the timer
     * starts for the given seconds. Without one, pk_fail.svga plays once, or jumps to its last
     * frame when finished.
     */
    private void playCritAnim(SVGAImageView critAnim, PKSVGAImageView critTime, int second, boolean finished) {

        // Stops any run in progress so the new video replaces it.
        if (critAnim.isAnimating()) {
            critAnim.stopAnimation();
        }

        String res;
        if (critTime != null) {
            res = "svga/time.svga";
            critAnim.setLoops(0);
            critAnim.setClearsAfterStop(true);

            // The cached path always starts the animation, since finished is ignored here.
            if (cachedVideoItem != null) {

                critAnim.setVisibility(VISIBLE);

                critAnim.setVideoItem(cachedVideoItem);
                critAnim.startAnimation();


                critTime.startAni(second, true);

                return;
            }
        } else {
            res = "svga/pk_fail.svga";
            critAnim.setLoops(1);
        }

        svgaParser.decodeFromAssets(res, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {

                critAnim.setVisibility(VISIBLE);
                critAnim.setVideoItem(videoItem);

                if (finished)
                    critAnim.stepToPercentage(100, false);
                else
                    critAnim.startAnimation();

                if (critTime != null) {

                    // Cached only on the timer path, so the result effect never fills the cache.
                    cachedVideoItem=videoItem;
                    critTime.startAni(second, true);
                }
            }

            @Override
            public void onError() {

            }
        });

    }


    /**
     * Plays the fail text once and keeps its last frame on screen after it stops.
     */
    private void playFailAnim(SVGAImageView anim) {

        anim.setLoops(1);
        anim.setClearsAfterStop(false);

        svgaParser.decodeFromAssets("svga/fail_word.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                anim.setVisibility(VISIBLE);
                anim.setVideoItem(videoItem);
                anim.startAnimation();
            }

            @Override
            public void onError() {

            }
        });
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        hide(false);
    }

    public void setPkListener(PkListener pkListener) {
        this.pkListener = pkListener;
    }

    /**
     * True from initAnim until hide.
     */
    public boolean ispKing() {
        return pkRunning;
    }

    public interface PkListener {
        void onAgain();

        void onContributionClick(int myUserIdx, int otherUserIdx, long orderId);

        /**
         * The second argument is the mute state before the toggle.
         */
        void onVoiceToggle(int otherUserIdx, boolean isVoiceToggle);

        void onOtherAnchorClick(int otherUserIdx);
    }


}
