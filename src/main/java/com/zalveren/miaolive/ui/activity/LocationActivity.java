/*
 * Base screen that gets fine-location permission, then starts locating and calls the subclass's
 * locationSuccess once a location arrives. onCreate checks isRequestLocation. If the permission is
 * already held, it starts locating at once; otherwise it first shows an explanation dialog whose
 * confirm button runs the PermissionX request. Only a full grant leads to locating; cancelling the
 * dialog or denying the permission leaves the screen without location.
 */
package com.zalveren.miaolive.ui.activity;

import android.Manifest;
import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.zalveren.miaolive.util.LocationUtil;
import com.zalveren.multiwater.R;
import com.zalveren.page.ApplyPositionDialogFragment;
import com.zalveren.page.PositionDialogListener;

import java.util.List;

public abstract class LocationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses that return false from isRequestLocation skip both the dialog and locating.
        if (!isRequestLocation()) {
            return;
        }
        if (!PermissionX.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            showPositionDialog();
        } else {
            startLocating();
        }
    }

    public void showPositionDialog() {
        ApplyPositionDialogFragment applyPositionDialogFragment = new ApplyPositionDialogFragment();
        applyPositionDialogFragment.setListener(new PositionDialogListener() {
            @Override
            public void onConfirm() {
                // PermissionX calls the explain callback to show a rationale dialog, and the
                // forward callback to point the user to system settings after a denial.
                PermissionX.init(LocationActivity.this).permissions(Manifest.permission.ACCESS_FINE_LOCATION)
                        .onExplainRequestReason((scope, deniedList) -> showRationale(scope, deniedList))
                        .onForwardToSettings((scope, deniedList) -> showSettingsRationale(scope, deniedList))
                        .request((allGranted, grantedList, deniedList) -> onPermissionResult(allGranted, grantedList, deniedList));
            }

            @Override
            public void onCancel() {
                //Empty
            }

            private void showRationale(ExplainScope chain, List permissions) {
                chain.showRequestReasonDialog(permissions, getString(R.string.location_permission_explanation), getString(R.string.ok), getString(R.string.cancel));
            }

            private void showSettingsRationale(ForwardScope chain, List permissions) {
                chain.showForwardToSettingsDialog(permissions, getString(R.string.permission_setting), getString(R.string.ok), getString(R.string.cancel));
            }

            private void onPermissionResult(boolean allGranted, List grantedList, List deniedList) {
                if (allGranted) {
                    startLocating();
                }
            }
        });
        applyPositionDialogFragment.show2(getSupportFragmentManager());
    }

    private void startLocating() {
        LocationUtil.start(this);
        // The listener is set after start. The override of a ignores the BDLocation it receives
        // and only posts locationSuccess to the main thread.
        LocationUtil.setListener(new com.baidu.location.b_2() {
            @Override
            public void a(BDLocation location) {
                runOnUiThread(() -> locationSuccess());
            }
        });
    }

    protected abstract void locationSuccess();

    /**
     * Defaults to true; override it to leave out the whole permission and location flow in
     * onCreate.
     */
    protected boolean isRequestLocation() {
        return true;
    }
}
