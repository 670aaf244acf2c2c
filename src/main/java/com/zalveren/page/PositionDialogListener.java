/*
 * Implementers write onConfirm and onCancel; the dialog's onPositive and onNegative forward to
 * them unless those are overridden.
 */
package com.zalveren.page;

/**
 * Answer to the location-permission dialog: confirm (enable) or cancel ("not now"). The dialog
 * reports its buttons through onPositive and onNegative.
 */
public interface PositionDialogListener {

    void onConfirm();

    void onCancel();

    default void onPositive() {
        onConfirm();
    }

    default void onNegative() {
        onCancel();
    }
}
