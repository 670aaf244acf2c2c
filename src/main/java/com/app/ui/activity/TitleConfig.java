/*
 * Holds a screen title either as fixed text or as a string resource id, and turns it into
 * displayable text only when a Context is given at display time.
 */
package com.app.ui.activity;

import android.content.Context;

/**
 * A screen title given either as text or as a string resource; the resource is resolved when
 * the title is shown.
 */
public class TitleConfig {

    private final CharSequence title;
    private final int titleRes;

    public TitleConfig(CharSequence title) {
        this.title = title;
        this.titleRes = 0;
    }

    public TitleConfig(int titleRes) {
        this.title = null;
        this.titleRes = titleRes;
    }

    /**
     * The text, or the resource's text when the title was given as a resource.
     */
    public CharSequence getTitle(Context context) {
        // Zero marks the text form, so a resource id of 0 falls back to the stored text; a null
        // text gives an empty string rather than null.
        if (titleRes != 0) {
            return context.getText(titleRes);
        }
        return title == null ? "" : title;
    }
}
