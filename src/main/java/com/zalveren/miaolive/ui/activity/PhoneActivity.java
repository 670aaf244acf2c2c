/*
 * Routes between the step fragments in one container. The first fragment is added once, and each
 * PhoneAction event replaces the current fragment with the next one, carrying the action, the area
 * code and the phone, plus the captcha and password for the last register step. Example: a
 * register flow posts step 1 and gets the captcha, then posts step 2 and gets the profile; a bind
 * flow with questions posts step 1 and gets the questions, then posts step 2 and gets the captcha.
 */
package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zalveren.miaolive.model.PhoneAction;
import com.zalveren.miaolive.ui.fragment.PhoneActionCaptchaFragment;
import com.zalveren.miaolive.ui.fragment.PhoneActionCheckQuestionFragment;
import com.zalveren.miaolive.ui.fragment.PhoneActionFinishFragment;
import com.zalveren.miaolive.ui.fragment.PhoneActionInitFragment;
import com.zalveren.multiwater.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Phone flow for "register" and "bind", named by the "phone_action" extra. Each step's fragment
 * posts a PhoneAction when it is done, and this screen shows the next step: the number, then the
 * security questions when asked for, the captcha, and for a new account the profile.
 */
public class PhoneActivity extends BaseActivity {

    private String phoneAction;
    /**
     * Area code of the number, "+86" unless the caller picked another one.
     */
    private String areaCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_container);
        eventBusRegister();
        phoneAction = getIntent().getStringExtra("phone_action");
        // Without the extra, the flow runs as a register.
        if (phoneAction == null) {
            phoneAction = "register";
        }
        areaCode = getIntent().getStringExtra("select_gloal_roam");
        // On recreation the fragment manager restores the step that was shown, so the first step
        // is added only on a fresh start. It is not on the back stack, so back from it leaves the
        // screen.
        if (savedInstanceState == null) {
            PhoneActionInitFragment fragment = new PhoneActionInitFragment();
            fragment.setArguments(baseArguments());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.phone_container, fragment)
                    .commit();
        }
    }

    /**
     * Every step gets the same action and area code, and the event handler adds the phone and any
     * step data on top.
     */
    private Bundle baseArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("phone_action", phoneAction);
        bundle.putString("select_gloal_roam", areaCode);
        return bundle;
    }

    /**
     * Step 1: the number passed its check; step 2: the captcha (register) or the questions (bind)
     * passed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneAction action) {
        Bundle bundle = baseArguments();
        bundle.putString("phone", action.getPhone());
        Fragment next;
        if (action.getStep() == 1) {
            next = action.isNeedCheckQuestion() ? new PhoneActionCheckQuestionFragment() : new PhoneActionCaptchaFragment();
        } else if (action.getStep() == 2 && "register".equals(action.getAction())) {
            bundle.putString("captcha", action.getCaptcha());
            bundle.putString("password", action.getPassword());
            next = new PhoneActionFinishFragment();
        } else if (action.getStep() == 2) {
            next = new PhoneActionCaptchaFragment();
        } else {
            return;
        }
        next.setArguments(bundle);
        // Each step stays on the back stack, so back returns to the previous one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.phone_container, next)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }
}
