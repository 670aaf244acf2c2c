/*
 * Shows one image, passed as a string under the "image" argument, in a PhotoView inside a dialog,
 * and closes when the root view is tapped. The dialog uses the ImageDialog style and, on API 28
 * and up, lets its window extend into short-edge display cutouts.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tg.base.view.PhotoView;
import com.zalveren.multiwater.R;

public class ImageDialogFragment extends BaseDialogFragment {


    /**
     * Use this instead of the constructor: the image string travels in the arguments bundle, which
     * the framework keeps when it recreates the fragment.
     */
    public static ImageDialogFragment newInstance(String head) {
        Bundle bundle = new Bundle();
        bundle.putString("image", head);
        ImageDialogFragment fragment = new ImageDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_image_head, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PhotoView photoView = view.findViewById(R.id.big_user_head);
        Bundle arguments = getArguments();
        // Without arguments the PhotoView is left empty rather than failing.
        if (arguments != null) {
            photoView.setImage(arguments.getString("image"));
        }

        view.setOnClickListener(this::onBackgroundClick);


    }

    private void onBackgroundClick(View view) {
        dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), R.style.ImageDialog);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();

            // LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES exists only from API 28 (P), hence the
            // version guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            window.setAttributes(lp);
        }


        return dialog;
    }
}
