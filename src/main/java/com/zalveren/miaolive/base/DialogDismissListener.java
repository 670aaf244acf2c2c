/*
 * A single callback that lets the listener tell closed dialogs apart by their fragment tag.
 */
package com.zalveren.miaolive.base;

/**
 * Told when a dialog fragment closes; tag is the dialog's fragment tag.
 */
public interface DialogDismissListener {

    void onDismiss(String tag);
}
