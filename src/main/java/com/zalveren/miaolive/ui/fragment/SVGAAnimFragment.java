/*
 * Plays SVGA gift animations one at a time and removes itself when nothing is left. newInstance
 * stores the first gift as an SVGAGift argument, and onCreateView hooks the animation-end callback
 * to playNext before starting it. playGift loads the sender and receiver head bitmaps, then
 * loadAndPlay fetches and decodes the animation with retries, plays it once and calls
 * onGiftReceived. Gifts passed to enqueueGift wait in giftQueue. The gift field holds the one now
 * playing and is read by loadAndPlay and onGiftReceived instead of a parameter.
 */
package com.zalveren.miaolive.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.callback.AnimEndListener;
import com.zalveren.miaolive.databinding.SvgaAnimFragmentBinding;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.SVGAGift;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.multiwater.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class SVGAAnimFragment extends SVGABaseAniFragment {

    private SvgaAnimFragmentBinding binding;

    private SVGAGift gift;

    //存放播放中遇到的其他礼物
    private final List<SVGAGift> giftQueue = new ArrayList<>();


    public static SVGAAnimFragment newInstance(Gift gift) {
        SVGAAnimFragment fragment = new SVGAAnimFragment();
        Bundle bundle = new Bundle();
        SVGAGift svgaGift = new SVGAGift(gift);
        // The key must equal Gift.class.getSimpleName(), which onCreate reads; it does when the
        // argument's runtime class is Gift itself.
        bundle.putParcelable(gift.getClass().getSimpleName(), svgaGift);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            gift = bundle.getParcelable(Gift.class.getSimpleName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.svga_anim_fragment, container, false);
        binding.svgaImage.setCallback(new AnimEndListener() {
            @Override
            public void onAnimEnd() {
                playNext();
            }
        });
        playGift(gift);
        return binding.getRoot();
    }

    private void loadAndPlay(Bitmap fromHead, Bitmap toHead, int attempt) {
        URL url;
        try {
            // Reads the gift field, so playNext must assign it before calling playGift. A
            // malformed URL skips straight to the next queued gift.
            url = new URL(gift.getUrl());
        } catch (MalformedURLException e) {
            playNext();
            return;
        }
        SVGAParser parser = getSvgaParser();
        parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                // Decoding finishes asynchronously; if the fragment has lost its activity by then,
                // the result is dropped.
                if (getActivity() == null) return;
                SVGADynamicEntity dynamicEntity = buildDynamicEntity(fromHead, toHead);
                SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                binding.svgaImage.setImageDrawable(drawable);
                // One loop means the end callback fires once, which advances the queue through
                // playNext.
                binding.svgaImage.setLoops(1);
                binding.svgaImage.startAnimation();
                onGiftReceived(gift);
            }

            @Override
            public void onError() {
                // attempt starts at 0, so errors at 0, 1 and 2 retry and the error at 3 gives up:
                // four decode tries in all before the failure toast and playNext.
                if (attempt < 3) {
                    loadAndPlay(fromHead, toHead, attempt + 1);
                } else {
                    com.tg.base.common.ToastUtils.showToast("礼物播放失败");
                    playNext();
                }
            }
        });
    }

    private void playGift(SVGAGift gift) {
        // The callback list is read by index, sender head first and receiver head second, so it
        // must hold at least two entries.
        loadHeads(gift.getFromHead(), gift.getToHead(), heads -> {
            padWithNulls(heads);
        });
    }

    private void padWithNulls(List<Bitmap> heads) {
        loadAndPlay(heads.get(0), heads.get(1), 0);
    }

    public void onGiftReceived(SVGAGift larGift) {
        // A nonzero sender index posts a chat message and shows the big-gift banner; zero hides
        // the banner.
        if (larGift.getFromIdx() != 0) {
            Chat chat = new Chat(larGift);
            // The chat message only reaches LiveBroadcastFragment inside RoomActivity, found by
            // its class-name tag in the parent fragment manager.
            if (getActivity() instanceof RoomActivity) {
                LiveBroadcastFragment liveBroadcastFragment = (LiveBroadcastFragment)
                        getParentFragmentManager().findFragmentByTag(LiveBroadcastFragment.class.getSimpleName());
                if (liveBroadcastFragment != null) {
                    liveBroadcastFragment.addChatMessage(chat);
                }
            }
            binding.giftInfoLayout.bigGiftView.setVisibility(View.VISIBLE);
            // Uses the field gift, the same object the only caller passes as larGift.
            binding.giftInfoLayout.bigGiftView.showBigGift(this.gift);
        } else {
            binding.giftInfoLayout.bigGiftView.setVisibility(View.GONE);
        }
    }

    public void enqueueGift(Gift gift) {
        giftQueue.add(new SVGAGift(gift));
    }

    private void playNext() {
        if (getActivity() == null) return;

        // Oldest first: remove(0) takes the earliest enqueued gift.
        if (giftQueue.size() > 0) {
            gift = giftQueue.remove(0);
            playGift(gift);
        } else if (isAdded()) {
            // commitAllowingStateLoss lets the removal go through even after the host has saved
            // its state, when an animation ends in the background.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
