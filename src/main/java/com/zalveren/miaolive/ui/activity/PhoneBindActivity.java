/*
 * Hosts PhoneBindFragment in a single container and reads the must_bind extra to decide whether
 * the user may leave before binding.
 */
package com.zalveren.miaolive.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.zalveren.miaolive.ui.fragment.PhoneBindFragment;
import com.zalveren.multiwater.R;

/**
 * Binds a phone number to the logged-in account; PhoneBindFragment does the work and finishes
 * this screen once the number is bound.
 */
public class PhoneBindActivity extends BaseActivity {

    /**
     * When true the number must be bound: the back key does not leave the screen.
     */
    private boolean mustBind;

    public static void startActivity(Context context, boolean mustBind) {
        Intent intent = new Intent(context, PhoneBindActivity.class);
        intent.putExtra("must_bind", mustBind);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra means binding is optional.
        mustBind = getIntent().getBooleanExtra("must_bind", false);
        // Hides the toolbar back arrow when binding is required, so the screen offers no way back.
        setShowArrow(!mustBind);
        setContentView(R.layout.activity_phone_container);
        // The fragment manager restores the fragment on recreation, so it is added only on a fresh
        // start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.phone_container, new PhoneBindFragment())
                    .commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, which keeps the user here until the fragment
        // finishes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mustBind) return true;
        return super.onKeyDown(keyCode, event);
    }
}
