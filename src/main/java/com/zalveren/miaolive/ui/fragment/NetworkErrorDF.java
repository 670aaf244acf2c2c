/*
 * A dialog reporting that the network is unavailable; its two buttons either kill the app process
 * or open the system Wi-Fi settings. Both setCancelable(false) and
 * setCanceledOnTouchOutside(false) apply, so neither back nor an outside tap closes it and only
 * the buttons act.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.util.AppLaunchUtils;
import com.zalveren.multiwater.R;

public class NetworkErrorDF extends BaseDialogFragment {

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setCancelable(false);
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {

    // The builder uses the activity that AppHolder reports as current, not this fragment's host.
    Activity activity = AppHolder.getInstance().getCurrentActivity();
    Dialog dialog = new androidx.appcompat.app.AlertDialog.Builder(activity)
        .setMessage(R.string.network_unavailable)
        .setNegativeButton(android.R.string.cancel, NetworkErrorDF::exitApp)
        .setPositiveButton(android.R.string.ok, this::openWifiSettings)
        .create();

    dialog.setCanceledOnTouchOutside(false);

    return dialog;
  }

  private static void exitApp(DialogInterface dialogInterface, int i) {
    AppLaunchUtils.killProcess();
  }

  private void openWifiSettings(DialogInterface dialogInterface, int i) {
    FragmentActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    // Started from the host activity with request code 0x100, so that activity's onActivityResult
    // receives the return from settings.
    activity.startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 0x100);
  }
}
