package com.zalveren.page;

/**
 * Answer to the permission-explanation dialog shown before going live; the same answers as
 * PositionDialogListener.
 */
public interface ApplyPositionListener extends PositionDialogListener {
}
