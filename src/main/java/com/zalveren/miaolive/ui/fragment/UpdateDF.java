/*
 * Update prompt built from an Update passed as a fragment argument. The dialog always has a
 * download button and adds a later button only when the update is not forced. Back presses and
 * outside touches do not close it. Either choice reports to the single UpdateListener: download
 * passes isForceUpdate, later passes false.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.manager.ApkDownloader;
import com.zalveren.miaolive.model.Update;
import com.zalveren.multiwater.R;

public class UpdateDF extends BaseDialogFragment {

    /**
     * Receives true only when a forced update was sent to download.
     */
    public interface UpdateListener {
        void onUpdate(boolean updated);
    }

    private Update update;

    /**
     * Only one listener is held; addDismissListener replaces any earlier one.
     */
    UpdateListener updateListener;

    public static UpdateDF newInstance(Update update) {
        Bundle args = new Bundle();
        // Keyed by Update's simple class name, the same key onCreate reads back.
        args.putParcelable(Update.class.getSimpleName(), update);
        UpdateDF updateDF = new UpdateDF();
        updateDF.setArguments(args);
        return updateDF;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            update = bundle.getParcelable(Update.class.getSimpleName());
        }
        // setCancelable on the fragment applies to its dialog, so the back key does not close it.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Update update = this.update;
        final UpdateDF updateDF = this;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.have_update)
                .setMessage(update.getUpdateInfo())
                .setPositiveButton(R.string.download_update, (dialog, which) -> {
                    updateDF.onDownloadClicked(update, dialog, which);
                }).setCancelable(false);
        // A forced update gets no negative button, which leaves download as the only choice.
        if (!update.isForceUpdate()) {
            builder
                    .setNegativeButton(R.string.next_time, (dialog, which) -> {
                        updateDF.onLaterClicked(dialog, which);
                    });
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private void onDownloadClicked(Update update, DialogInterface dialog, int which) {
        // Downloads from the Android URL through ApkDownloader, titled with the app name and saved
        // as miaolive.apk. The toast follows without waiting for the download.
        downloadApk(getActivity(), update.getAndroidUrl(), getString(com.zalveren.multiwater.R.string.app_name), "miaolive.apk");
        ToastUtils.showToast(R.string.download_tip);
        // A forced update reports true; an optional one reports false, the same value the later
        // button sends.
        notifyUpdate(update.isForceUpdate());
    }

    private void onLaterClicked(DialogInterface dialog, int which) {
        notifyUpdate(false);
    }

    private void notifyUpdate(boolean updated) {
        if (updateListener != null) {
            updateListener.onUpdate(updated);
        }
    }

    public void addDismissListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void downloadApk(Activity context, String url, String title, String fileName) {
        new ApkDownloader().download(context,url,title, fileName);
    }
}
