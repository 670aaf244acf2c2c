// Stand-in for the Alipay SDK helper the app reflects on (zalveren.com.zm.AliUtils): the face check
// (Zhima, ZIMFacade) and the app payment (PayTask). No check and no payment can be made here: a
// face check answers, on the main thread, as the SDK does for a check that did not pass, and a
// payment answers as one the user left unpaid. Only a test's own call (answerNextCheck) may make
// the next face check answer another code, such as a passed one.
package zalveren.com.zm;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alipay.mobile.security.zim.api.ZIMCallback;
import com.alipay.mobile.security.zim.api.ZIMResponse;

public class AliUtils {

    private static final String TAG = "AliUtils";

    /** The SDK's codes: 1000 passed, 2006 the face did not match (a check that did not pass). */
    public static final int CODE_PASSED = 1000;
    public static final int CODE_FAILED = 2006;

    /** The code the next face check answers, then back to a failed check. */
    private static int nextCode = CODE_FAILED;

    /** For a test: the next face check answers this code. */
    public static void answerNextCheck(int code) {
        nextCode = code;
    }

    /** The SDK loads its parts; the stand-in has none to load. */
    public void install(Activity activity) {
        Log.d(TAG, "install: no face check SDK");
    }

    /** The device's meta info that the check's server side asks for (ZIMFacade.getMetaInfos). */
    public String getMetaInfos(Activity activity) {
        return "{\"deviceType\":\"android\",\"appName\":\"" + activity.getPackageName() + "\",\"bioMetaInfo\":\"\"}";
    }

    /** Runs the face check for zimId and answers the callback with its result. */
    public void verify(ZIMCallback callback, Activity activity, String zimId) {
        // zimId is ignored and no camera opens; the answer is the code from answerNextCheck, or
        // 2006, where ZIMFacade runs a real face check.
        int code = nextCode;
        nextCode = CODE_FAILED;
        String reason = code == CODE_PASSED ? "passed" : "face check not passed";
        new Handler(Looper.getMainLooper()).post(() -> callback.response(new ZIMResponse(code, reason)));
    }

    /** Alipay's PayTask.pay: the result string of a payment the user left (6001, unpaid). */
    public String getPay(Activity activity, boolean showLoading, String orderInfo) {
        // orderInfo and showLoading are ignored, and the answer is always 6001, where PayTask.pay
        // really pays.
        return "resultStatus={6001};memo={payment cancelled};result={}";
    }
}
