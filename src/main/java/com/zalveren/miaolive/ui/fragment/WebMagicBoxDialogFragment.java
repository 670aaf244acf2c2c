/*
 * Opens the given url in WebDialogFragment with type -1, so it appears as the 400 dp bottom sheet
 * with the default bridge.
 */
package com.zalveren.miaolive.ui.fragment;

/**
 * The magic gift box page, shown as the room's bottom web sheet.
 */
public class WebMagicBoxDialogFragment extends WebDialogFragment {

    public static WebMagicBoxDialogFragment newInstance(String url) {
        WebMagicBoxDialogFragment fragment = new WebMagicBoxDialogFragment();
        fragment.setArguments(buildArguments(url, -1));
        return fragment;
    }
}
