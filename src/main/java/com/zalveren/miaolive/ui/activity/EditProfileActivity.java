/*
 * Hosts EditProfileFragment in the edit_content_layout container. It first shows a one-time
 * authorisation tip dialog when launched with the "no_phone" extra set to true. The fragment is
 * added only when none with the "EditProfileFragment" tag exists yet. A back-stack listener
 * restores the edit-profile title whenever the stack empties.
 */
package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.app.ui.activity.TitleConfig;
import com.zalveren.miaolive.ui.fragment.EditProfileFragment;
import com.zalveren.miaolive.util.KeyboardUtil;
import com.zalveren.multiwater.R;

public class EditProfileActivity extends BaseActivity {

    private boolean noPhone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without extras, noPhone keeps its false default and no tip is shown.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            noPhone = bundle.getBoolean("no_phone");
        }
        showAuthTipOnce();

        setContentView(R.layout.activity_edit_profile);
        FragmentManager fm = getSupportFragmentManager();
        Fragment editProfileFragment = fm.findFragmentByTag("EditProfileFragment");
        // After recreation the fragment manager has already restored the tagged fragment, so
        // returning here avoids adding a second copy.
        if (null != editProfileFragment) {
            return;
        }
        editProfileFragment = new EditProfileFragment();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.edit_content_layout, editProfileFragment, "EditProfileFragment");
        ft.commit();

        fm.addOnBackStackChangedListener(() -> updateTitle(fm));
    }

    private void updateTitle(FragmentManager fm) {
        // The title is reset only when the back stack is empty; deeper entries leave the current
        // title unchanged.
        if (fm.getBackStackEntryCount() == 0) {
            setTitle(R.string.edit_profile);
        }
    }

    @Override
    public TitleConfig initTitle() {
        return new TitleConfig(R.string.edit_profile);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home hides the keyboard before going back; save is left to the superclass, and any other
        // item is consumed.
        switch (item.getItemId()) {
            case android.R.id.home:
                KeyboardUtil.hideKeyboardActivity(this);
                onBackPressed();
                break;
            case R.id.save:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * The flag is cleared after the dialog is built, so a second call shows nothing.
     */
    private void showAuthTipOnce() {
        if (noPhone) {
            new AlertDialog.Builder(this).setMessage(R.string.auth_tip)
                    .setPositiveButton(R.string.i_know, null).show();
            noPhone = false;
        }
    }
}
