/*
 * Plays an anchor's stream URL with MediaPlayer on a TextureView that sits under the inflated
 * overlay. The overlay holds a cover picture, a loading bar, a pause picture and a manager
 * background. Playback needs both a non-empty flv and a Surface: startPlay shows loading and, if
 * the surface is not ready, returns and is called again from onSurfaceTextureAvailable. play,
 * reload and onEvent release the old player through stopPlayer before starting again. onLiveEnd
 * sets liveEnded, which blocks startPlay until play or reload clears it; the cover hides only in
 * onPrepared.
 */
package com.zalveren.miaolive.ui.fragment;

import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.ui.fragment.BaseFragment;
import com.tg.base.model.Anchor;
import com.zalveren.miaolive.model.Action;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.ui.view.PhotoView;
import com.zalveren.multiwater.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Plays the watched anchor's FLV stream behind the room. The anchor's picture covers the video
 * until the first frame; the loading bar shows while the stream connects, the waiting picture
 * while the anchor has paused, and the room-manager background when a live manager watches.
 */
public class VideoFragment extends BaseFragment implements TextureView.SurfaceTextureListener {

    /**
     * Bound by ButterKnife from video_fragment in onCreateView, and set to null when onDestroyView
     * unbinds, which is why the public methods check for null.
     */
    TextView tvLoading;
    ImageView ivWaiting;
    LinearLayout llLoading;
    LinearLayout llRoomManagerBg;
    PhotoView sdCover;

    private Unbinder unbinder;
    private TextureView textureView;
    /**
     * Created from the TextureView's SurfaceTexture when it becomes available and released when it
     * is destroyed; null means no player can be given a surface yet.
     */
    private Surface surface;
    private MediaPlayer player;
    /**
     * Read from the "anchor" argument in onCreate and replaced by switchAnchor.
     */
    private Anchor anchor;
    /**
     * The stream now shown; kept through stopPlay so reload and resume can start it again.
     */
    private String flv;
    private String cover;
    /**
     * True after onLiveEnd; startPlay and onEvent do nothing while it is set.
     */
    private boolean liveEnded;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            anchor = getArguments().getParcelable("anchor");
        }
        if (anchor != null) {
            flv = anchor.getFlv();
            cover = anchor.getBigPic();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The stream is drawn under the layout's loading, waiting and cover views.
        FrameLayout root = new FrameLayout(inflater.getContext());
        textureView = new TextureView(inflater.getContext());
        textureView.setSurfaceTextureListener(this);
        root.addView(textureView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Inflated with root only for its layout params, then added after the TextureView so it
        // draws above the video.
        View content = inflater.inflate(R.layout.video_fragment, root, false);
        root.addView(content);
        unbinder = ButterKnife.bind(this, content);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so actions are received only while
        // the view exists.
        EventBus.getDefault().register(this);
        ivWaiting.setVisibility(View.GONE);
        llRoomManagerBg.setVisibility(anchor != null && anchor.isLiveManager() ? View.VISIBLE : View.GONE);
        showCover();
        // If the surface is not yet available, this only shows the loading bar.
        startPlay();
    }

    /**
     * The watched anchor changed: its picture covers the video and its stream starts.
     */
    public void switchAnchor(Anchor anchor) {
        if (anchor == null) {
            return;
        }
        this.anchor = anchor;
        // play stores the stream and picture even without a view, so a view created later starts
        // this anchor.
        play(anchor.getFlv(), anchor.getBigPic());
        if (llRoomManagerBg != null) {
            llRoomManagerBg.setVisibility(anchor.isLiveManager() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Plays another anchor of the room.
     */
    public void play(RoomUser user) {
        if (user == null) {
            return;
        }
        // Only the stream and picture change; anchor and the manager background are left as they
        // are.
        play(user.getLiveFlv(), user.getPhoto());
    }

    private void play(String flv, String cover) {
        this.flv = flv;
        this.cover = cover;
        // A new stream clears the ended state so that it can start.
        liveEnded = false;
        // The old player is always released first, so at most one MediaPlayer is held at a time.
        stopPlayer();
        // Without a view only the values are stored, and onViewCreated starts them later.
        if (getView() == null) {
            return;
        }
        hidePause();
        showCover();
        startPlay();
    }

    /**
     * Starts the current stream again from the start.
     */
    public void reload() {
        // Unlike play, reload leaves the cover and the pause picture as they are.
        liveEnded = false;
        stopPlayer();
        if (getView() != null) {
            startPlay();
        }
    }

    /**
     * flv is kept, so reload can start the same stream again.
     */
    public void stopPlay() {
        stopPlayer();
        if (llLoading != null) {
            llLoading.setVisibility(View.GONE);
        }
    }

    /**
     * The anchor has left: the stream stops and the picture stays.
     */
    public void onLiveEnd() {
        liveEnded = true;
        stopPlay();
        if (getView() != null) {
            // onPrepared hid the cover, so it is shown again over the stopped video.
            showCover();
        }
    }

    /**
     * The anchor paused the live; the waiting picture shows over the video.
     */
    public void showPause() {
        if (ivWaiting != null) {
            ivWaiting.setVisibility(View.VISIBLE);
        }
    }

    public void hidePause() {
        if (ivWaiting != null) {
            ivWaiting.setVisibility(View.GONE);
        }
    }

    /**
     * Any room action posted on the bus restarts the stream, unless the live has ended.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Action action) {
        // The action itself is not read.
        if (!liveEnded) {
            reload();
        }
    }

    private void showCover() {
        if (sdCover == null) {
            return;
        }
        sdCover.setVisibility(View.VISIBLE);
        // An empty cover URL leaves the previous picture in place.
        if (!TextUtils.isEmpty(cover)) {
            sdCover.setImage(cover);
        }
    }

    private void startPlay() {
        if (TextUtils.isEmpty(flv) || liveEnded) {
            return;
        }
        // The view must be bound here, since llLoading is used unchecked; every caller checks
        // getView or runs from a view or surface callback.
        llLoading.setVisibility(View.VISIBLE);
        if (surface == null) {
            // Starts in onSurfaceTextureAvailable.
            return;
        }
        try {
            // prepareAsync returns at once; onPrepared runs when the stream is ready, while an
            // error or the stream's end stops playback and hides the loading bar.
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setSurface(surface);
            player.setDataSource(flv);
            player.setOnPreparedListener(this::onPrepared);
            player.setOnErrorListener((mp, what, extra) -> {
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                stopPlay();
                return true;
            });
            player.setOnCompletionListener(mp -> stopPlay());
            player.prepareAsync();
        } catch (Exception e) {
            stopPlay();
        }
    }

    private void onPrepared(MediaPlayer mp) {
        mp.start();
        // Playback starts even without a view; only the overlay updates are skipped.
        if (getView() == null) {
            return;
        }
        llLoading.setVisibility(View.GONE);
        sdCover.setVisibility(View.GONE);
    }

    private void stopPlayer() {
        if (player != null) {
            // Listeners are cleared before release so that a late callback from the old player
            // cannot hide the cover or loading bar for the next one.
            player.setOnPreparedListener(null);
            player.setOnErrorListener(null);
            player.setOnCompletionListener(null);
            player.release();
            player = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        // A new surface starts the waiting stream only when no player exists yet.
        if (player == null) {
            startPlay();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture texture) {
        // The player draws to this surface, so the player is released before the surface.
        stopPlayer();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture texture) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // The player is released together with the view; the Surface is released in
        // onSurfaceTextureDestroyed.
        stopPlayer();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
