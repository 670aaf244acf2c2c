/*
 * A dialog that plays an SVGA animation loaded from a URL string passed in as an argument.
 * newInstance stores the string under "svga_mountid" and onCreate reads it back into mountId.
 * After the view exists, setupVideo makes the player a square as wide as the screen, decodes the
 * URL with the shared SVGAParser and starts playback when decoding finishes. The close view
 * dismisses the dialog.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.databinding.MountsDfBinding;
import com.zalveren.miaolive.util.DeviceUtil2;
import com.zalveren.multiwater.R;

import org.jetbrains.annotations.NotNull;

import java.net.URL;

public class MountsDF extends BaseDialogFragment {
    private MountsDfBinding binding;
    private String mountId;

    public MountsDF() {
    }

    /**
     * The mounts_id string is kept in the arguments bundle, so it survives fragment recreation;
     * setupVideo later parses it as a URL.
     */
    public static MountsDF newInstance(int level, String mounts_id, int mounts_show_status) {
        MountsDF fragment = new MountsDF();
        Bundle args = new Bundle();
        args.putString("svga_mountid", mounts_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mountId stays null; new URL(null) then throws in setupVideo, which
        // closes the dialog.
        if (getArguments() != null) {
            mountId = getArguments().getString("svga_mountid");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        binding = DataBindingUtil.inflate(inflater, R.layout.mounts_df, container, false);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupVideo();

        setupClickListeners();
    }

    private void setupClickListeners() {
        binding.closeView.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void setupVideo() {

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.svgaView.getLayoutParams();

        // Width and height are both set to the screen width, which gives a square player.
        layoutParams.width = DeviceUtil2.getScreenWidth(AppHolder.getInstance());
        layoutParams.height = DeviceUtil2.getScreenWidth(AppHolder.getInstance());

        SVGAParser parser = SVGAParser.Companion.shareParser();
        URL gifUrl;
        try {
            // mountId has to be an absolute URL; if parsing fails the dialog closes at once and
            // nothing is decoded.
            gifUrl = new URL(mountId);
        } catch (Exception ex) {
            ex.printStackTrace();
            dismiss();
            return;
        }
        // Decoding is asynchronous. On success any running animation is cleared before the new
        // entity is set and started. On error the dialog stays open with nothing playing.
        parser.decodeFromURL(gifUrl, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                binding.svgaView.clearAnimation();
                binding.svgaView.setVideoItem(videoItem);
                binding.svgaView.startAnimation();
            }

            @Override
            public void onError() {
            }
        });


    }


}
