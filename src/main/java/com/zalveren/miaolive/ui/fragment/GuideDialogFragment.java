/*
 * Shows a full-screen guide overlay as a dialog. The caller puts an int under "dialog_type" in the
 * arguments, and onCreate reads it. onCreateView then inflates the guide layout and shows the
 * guide elements that match that type while hiding the rest. onCreate runs before onCreateView in
 * the fragment lifecycle, which is why the type is already set when the layout is chosen. The
 * dialog uses a transparent style, and tapping the guide_root view dismisses it.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.multiwater.R;

public class GuideDialogFragment extends DialogFragment {
    /**
     * This is the guide variant. Values 2, 4, 5, 6 and 7 select a layout, and any other value
     * leaves every element at its inflated default.
     */
    private int dialogType;
    private LinearLayout llMain;
    private LinearLayout llMain2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before the fragment is shown, because this line throws if there is
        // no arguments bundle. A missing key yields 0, which matches no case in the switch.
        Bundle bundle = getArguments();
        dialogType = bundle.getInt("dialog_type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.view_guide, container, false);
        showGuideByType(rootView);
        return rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // DialogFragment places the view from onCreateView into this dialog, and the dialog itself
        // only supplies the style and the window settings.
        Dialog dialog = new Dialog(getActivity(), R.style.ActivityDialog_Transparent);
        Window window = dialog.getWindow();
        if (window != null) {
            DensityUtil.applyWindowStyle(window);
            // The resize mode makes the window shrink for the soft keyboard instead of being
            // covered by it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        return dialog;
    }

    /**
     * @param view 根据不同场景加载不同的布局及引导图
     */
    private void showGuideByType(View view) {

        ImageView ivCover = view.findViewById(R.id.iv_cover);
        llMain = view.findViewById(R.id.ll_main);
        llMain2 = view.findViewById(R.id.ll_main2);

        ImageView ivPrivateGuide = view.findViewById(R.id.iv_privateGuide);
        ImageView ivRechargeGuide = view.findViewById(R.id.iv_rechargeGuide);
        ImageView ivTouristSendGiftGuide = view.findViewById(R.id.iv_touristSendGiftGuide);
        // Each listed case sets all six elements. For example, type 7 shows only llMain2, type 6
        // only the tourist gift image, and type 5 only llMain, while type 2 shows both the cover
        // and the private guide image.
        switch (dialogType) {
            case 2:
                ivRechargeGuide.setVisibility(View.GONE);
                ivCover.setVisibility(View.VISIBLE);
                ivPrivateGuide.setVisibility(View.VISIBLE);
                llMain.setVisibility(View.GONE);
                llMain2.setVisibility(View.GONE);
                ivTouristSendGiftGuide.setVisibility(View.GONE);
                break;
            case 4:
                ivCover.setVisibility(View.GONE);
                ivRechargeGuide.setVisibility(View.VISIBLE);
                ivPrivateGuide.setVisibility(View.GONE);
                llMain.setVisibility(View.GONE);
                llMain2.setVisibility(View.GONE);
                ivTouristSendGiftGuide.setVisibility(View.GONE);
                break;
            case 7:
                ivRechargeGuide.setVisibility(View.GONE);
                ivCover.setVisibility(View.GONE);
                ivPrivateGuide.setVisibility(View.GONE);
                llMain.setVisibility(View.GONE);
                llMain2.setVisibility(View.VISIBLE);
                ivTouristSendGiftGuide.setVisibility(View.GONE);
                break;
            case 6:
                ivRechargeGuide.setVisibility(View.GONE);
                ivCover.setVisibility(View.GONE);
                ivPrivateGuide.setVisibility(View.GONE);
                llMain.setVisibility(View.GONE);
                llMain2.setVisibility(View.GONE);
                ivTouristSendGiftGuide.setVisibility(View.VISIBLE);
                break;
            case 5:
                ivRechargeGuide.setVisibility(View.GONE);
                ivCover.setVisibility(View.GONE);
                ivPrivateGuide.setVisibility(View.GONE);
                llMain.setVisibility(View.VISIBLE);
                llMain2.setVisibility(View.GONE);
                ivTouristSendGiftGuide.setVisibility(View.GONE);
                break;
            // An unknown type keeps the inflated visibility but still gets the dismiss listener
            // below.
            default:
                break;
        }
        View linearLayout = view.findViewById(R.id.guide_root);
        // The listener sits on the root, so a tap anywhere on it closes the guide.
        linearLayout.setOnClickListener(new DismissClickListener());
    }

    /**
     * This is an inner, non-static class, so it can call the enclosing fragment's dismiss().
     */
    class DismissClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    }
}
