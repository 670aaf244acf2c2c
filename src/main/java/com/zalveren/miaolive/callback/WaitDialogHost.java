/*
 * Two calls a hosting activity implements: show and dismiss.
 */
package com.zalveren.miaolive.callback;

/**
 * An activity that shows the shared wait spinner while its fragments sign in.
 */
public interface WaitDialogHost {

    void showWaitDialog();

    void dismissWaitDialog();
}
