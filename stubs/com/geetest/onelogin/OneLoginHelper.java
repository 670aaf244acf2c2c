// Stand-in for GeeTest OneLogin (carrier one-tap sign-in). This build has no carrier sign-in
// service: requestToken shows no page and answers the listener, on the main thread, with a failed
// result (a status other than 200 and an errorCode other than -20302, the user closing the page),
// so the callers fall back to their other sign-in. Only a test's own call (answerNextToken) may make
// the next request answer a carrier token, as the carrier does for the device's phone.
package com.geetest.onelogin;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.geetest.onelogin.config.AuthRegisterViewConfig;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.listener.AbstractOneLoginListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class OneLoginHelper {

    private static final String TAG = "OneLoginHelper";

    /** Status and error code of "one-tap sign-in is not available on this device". */
    private static final int STATUS_FAILED = 500;
    private static final int ERROR_NOT_AVAILABLE = -20200;

    private static final OneLoginHelper INSTANCE = new OneLoginHelper();

    private final Map<String, AuthRegisterViewConfig> registerViews = new HashMap<>();
    private AbstractOneLoginListener listener;
    private static String nextToken;

    /** For a test: the next requestToken answers success with this carrier token (once). */
    public static void answerNextToken(String token) {
        nextToken = token;
    }

    private OneLoginHelper() {
    }

    public static OneLoginHelper with() {
        return INSTANCE;
    }

    public OneLoginHelper addOneLoginRegisterViewConfig(String viewId, AuthRegisterViewConfig config) {
        // Stored only, since no sign-in page is drawn, unlike OneLogin, which adds these views to
        // its page.
        registerViews.put(viewId, config);
        return this;
    }

    public void requestToken(OneLoginThemeConfig themeConfig, AbstractOneLoginListener oneLoginListener) {
        listener = oneLoginListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            AbstractOneLoginListener current = listener;
            if (current == null) {
                return;
            }
            JSONObject result = new JSONObject();
            String token = nextToken;
            nextToken = null;
            try {
                if (token != null) {
                    result.put("status", 200);
                    // The process id is made from the token's hashCode, so one token always gives
                    // one id, whereas OneLogin's server issues its own.
                    result.put("process_id", "process-" + token.hashCode());
                    result.put("token", token);
                    result.put("authcode", "");
                } else {
                    result.put("status", STATUS_FAILED);
                    result.put("errorCode", ERROR_NOT_AVAILABLE);
                    result.put("errorMsg", "one-tap sign-in is not available");
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            current.onResult(result);
        });
    }

    /** The page's checkbox is never shown, so it is never ticked. */
    public boolean isPrivacyChecked() {
        return false;
    }

    /** No sign-in page is ever loading here, so there is nothing to stop. */
    public void stopLoading() {
        Log.d(TAG, "stopLoading: no sign-in page");
    }

    public void removeOneLoginListener() {
        listener = null;
        registerViews.clear();
    }

    /** No sign-in page is ever shown, so none is closed. */
    public void dismissAuthActivity() {
        Log.d(TAG, "dismissAuthActivity: no sign-in page");
    }
}
