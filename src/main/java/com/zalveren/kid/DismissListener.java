/*
 * Single no-argument callback; checkAndShow hands it to the tip dialog.
 */
package com.zalveren.kid;

/**
 * Called after a kid dialog has been dismissed.
 */
public interface DismissListener {
    void onDismiss();
}
