/*
 * Collects a name and ID number, checks them, asks for the camera permission, then runs a
 * face-verification flow through a helper loaded by reflection and reports the result. onCreate
 * loads the helper class and callback interface by name, wraps callHandler in a dynamic proxy of
 * that interface, and runs the helper's install step. Once permission is granted, metadata from
 * getMetaInfos goes Base64-encoded to /Passport/ZhimaAuth; the returned bizNo and zimId start
 * verify. The proxy's callback then posts to /Passport/ZhimaVerifySign, and on success a masked
 * RealNameAuth event is posted and the activity finishes.
 */
package com.zalveren.miaolive.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.app.ui.fragment.BaseFragment;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.rxjava.rxlife.RxLife;
import com.tg.base.common.RxHttpFactory;
import com.tg.base.common.ToastUtils;
import com.zalveren.miaolive.model.RealNameAuth;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.ZhimaVerifyInfo;
import com.zalveren.miaolive.util.CommonUtils;
import com.zalveren.miaolive.util.IdCardUtil;
import com.zalveren.miaolive.util.UrlConfig;
import com.zalveren.multiwater.R;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IDNameSubmitFragment extends BaseFragment implements View.OnClickListener {

    private EditText nameInput;
    private EditText idNumInput;
    /**
     * Reflective handles filled in order by onCreate; if a lookup throws, that handle and every
     * later one stay null, which is why onPermissionResult checks getMetaInfosMethod and
     * verifyMethod before use.
     */
    private Object aliUtilsInstance;
    private Method verifyMethod;
    private Object zimCallbackProxy;
    private Class aliUtilsClass;
    private Class zimCallbackClass;
    private Method getMetaInfosMethod;
    /**
     * Copied in startZimVerify so the verification callback, whose arguments carry no name or ID,
     * can pass them on to requestZhimaVerifySign.
     */
    String pendingName;
    String pendingIdNo;
    /**
     * These four values are written to the state bundle under "name", "idNum", "bizNO" and "zimId"
     * and read back in onCreate when the fragment is recreated.
     */
    private String savedName;
    private String savedIdNum;
    private String bizNo;
    private String zimId;
    private Button submitButton;
    /**
     * Created with the fragment, so it already exists when onCreate wraps it in zimCallbackProxy.
     */
    ZimCallbackHandler callHandler = new ZimCallbackHandler();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            savedName = savedInstanceState.getString("name");
            savedIdNum = savedInstanceState.getString("idNum");
            bizNo = savedInstanceState.getString("bizNO");
            zimId = savedInstanceState.getString("zimId");
        }
        // Each catch below only prints the trace, so a missing class or method leaves the fragment
        // running with null handles rather than crashing.
        try {
            aliUtilsClass = Class.forName("zalveren.com.zm.AliUtils");
            zimCallbackClass = Class.forName(
                    "com.alipay.mobile.security.zim.api.ZIMCallback");
            aliUtilsInstance = aliUtilsClass.newInstance();
            verifyMethod = aliUtilsClass
                    .getDeclaredMethod("verify", zimCallbackClass,
                            Activity.class, String.class);
            Method installAlipayJarMethod = aliUtilsClass
                    .getDeclaredMethod("install", Activity.class);

            zimCallbackProxy = Proxy.newProxyInstance(
                    IDNameSubmitFragment.class.getClassLoader(),
                    new Class[]{zimCallbackClass}, callHandler);

            getMetaInfosMethod =
                    aliUtilsClass.getDeclaredMethod("getMetaInfos", Activity.class);
            // The install step runs with the host activity before any verification is started.
            installAlipayJarMethod.invoke(aliUtilsInstance, getActivity());

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_id_name, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        nameInput = view.findViewById(R.id.et_name);
        idNumInput = view.findViewById(R.id.et_ID);
        submitButton = view.findViewById(R.id.submit);
        view.findViewById(R.id.submit).setOnClickListener(this);

    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("name", savedName);
        outState.putString("idNum", savedIdNum);
        outState.putString("bizNO", bizNo);
        outState.putString("zimId", zimId);
    }


    @Override
    public void onClick(View v) {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        // Name is checked first and an empty one shows a toast; the ID is then passed to
        // IdCardUtil.checkIdNumber, and a false result stops here with no toast from this method.
        savedName = nameInput.getText().toString();
        if (TextUtils.isEmpty(savedName)) {
            ToastUtils.showToast(R.string.input_name2);
            return;
        }
        savedIdNum = idNumInput.getText().toString();
        if (!IdCardUtil.checkIdNumber(activity, savedIdNum)) {
            return;
        }
        requestCameraPermission(savedName, savedIdNum);
    }

    /**
     * Sends the final sign request after the callback; apiversion arrives as the string "4",
     * matching the integer 4 sent to /Passport/ZhimaAuth. RxLife.toMain delivers the result on the
     * main thread and ties the subscription to this fragment's lifecycle.
     */
    private void requestZhimaVerifySign(String name, String idNum, String bizNO, String zimId,
            String apiversion) {
        RxHttpFactory.createParamRequest(
                UrlConfig.getLiveUrl("/Passport/ZhimaVerifySign"))
                .add("useridx", User.get().getIdx())
                .add("name", name)
                .add("certno", idNum)
                .add("bizNo", bizNO)
                .add("zimId", zimId)
                .add("apiversion", apiversion)
                .asClass(String.class)
                .to(RxLife.toMain(IDNameSubmitFragment.this))
                .subscribe(s -> onAuthSuccess(idNum, s),
                        throwable -> resetInputsOnError(throwable));
    }

    private void onAuthSuccess(String idNum, String s) throws Throwable {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        MobclickAgent.onEvent(getActivity(), "show_finishCertification_click");
        ToastUtils.showToast(getString(R.string.certification_success));
        // Keeps the first four and last four characters around a fixed mask, for example an
        // 18-character "123456789012345678" becomes "1234****5678".
        String newIdNum = idNum.substring(0, 4) + "****" + idNum
                .substring(idNum.length() - 4, idNum.length());
        EventBus.getDefault().post(new RealNameAuth(newIdNum, true));
        activity.finish();
    }

    /**
     * Error handler shared through IDNameSubmitFragmentErrorPredicate: the same as resetInputsOnError.
     */
    static boolean onSignError(IDNameSubmitFragment fragment, Throwable e) {
        return fragment.resetInputsOnError(e);
    }

    /**
     * Clears both inputs after a failed sign request so the user starts over; the button was
     * already re-enabled by the callback.
     */
    private boolean resetInputsOnError(Throwable throwable) {
        nameInput.setText("");
        idNumInput.setText("");
        return false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * PermissionX shows a reason dialog when the user denies, and a settings dialog when it can no
     * longer ask; the result callback passes idNum before name, matching onPermissionResult's
     * parameter order.
     */
    private void requestCameraPermission(String name, String idNum) {
        PermissionX.init(this).permissions(Manifest.permission.CAMERA)
                .onExplainRequestReason((ExplainReasonCallback) (deniedScope, deniedList) -> showPermissionRationale(deniedScope, deniedList))
                .onForwardToSettings((forwardScope, deniedList) -> showSettingsRationale(forwardScope, deniedList))
                .request((granted, grantedList, deniedList) ->
                        onPermissionResult(idNum, name, granted, grantedList, deniedList));
    }

    private void showPermissionRationale(
            ExplainScope explainScope,
            List permits) {
        explainScope.showRequestReasonDialog(permits, getString(R.string.permission_camera), getString(R.string.ok),
                getString(R.string.cancel));
    }

    private void showSettingsRationale(ForwardScope forwardScope, List permits) {
        forwardScope.showForwardToSettingsDialog(permits, getString(R.string.permission_setting), getString(R.string.ok),
                getString(R.string.cancel));
    }

    /**
     * Runs only after the camera request completes; without the permission it shows a toast and
     * sends nothing.
     */
    private void onPermissionResult(String idNum, String name, boolean allGranted,
            List grantList, List deniedList) {
        if (allGranted) {
            if (getMetaInfosMethod == null || verifyMethod == null) {
                ToastUtils.showToast(R.string.certification_fail);
                return;
            }
            // Disabled before the network call so repeated taps cannot start a second
            // verification; it is re-enabled by onZhimaInfoError, by startZimVerify's failure
            // branches, or by the callback.
            submitButton.setClickable(false);
            // Starts empty so that if the reflective call throws, an empty string is encoded and
            // the request is still sent.
            String metaInfos = "";
            try {
                metaInfos = (String) getMetaInfosMethod
                        .invoke(aliUtilsInstance, getActivity());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            RxHttpFactory.createParamRequest(
                    UrlConfig.getLiveUrl("/Passport/ZhimaAuth"))
                    .add("metainfo", Base64.encodeToString(
                            metaInfos.getBytes(), Base64.NO_WRAP))
                    .add("useridx", User.get().getIdx())
                    .add("certno", idNum)
                    .add("name", name)
                    .add("apiversion", 4)
                    .asClass(ZhimaVerifyInfo.class)
                    .to(RxLife.toMain(this))
                    .subscribe(zhimaVerifyInfo -> onZhimaInfoReceived(name, idNum, zhimaVerifyInfo),
                            throwable -> onZhimaInfoError(throwable)
                    );
        } else {
            ToastUtils.showToast(R.string.no_permission);
        }
    }

    private void onZhimaInfoReceived(String name, String idNum, ZhimaVerifyInfo zhimaVerifyInfo)
            throws Throwable {
        if (getActivity() == null) {
            return;
        }
        if (zhimaVerifyInfo == null) {
            return;
        }
        startZimVerify(name, idNum, zhimaVerifyInfo);
    }

    /**
     * Error handler shared through IDNameSubmitFragmentErrorPredicate2: the same as onZhimaInfoError.
     */
    static boolean handleZhimaInfoError(IDNameSubmitFragment fragment, Throwable e) {
        return fragment.onZhimaInfoError(e);
    }

    private boolean onZhimaInfoError(Throwable throwable) {
        submitButton.setClickable(true);
        ToastUtils.showToast(throwable.getMessage());
        return false;
    }


    /**
     * Stores bizNo and zimId before calling verify so both the callback and onSaveInstanceState
     * can read them; an empty zimId re-enables the button and shows a toast instead of starting
     * verification.
     */
    private void startZimVerify(String name, String idNum, ZhimaVerifyInfo zhimaVerifyInfo) {
        bizNo = zhimaVerifyInfo.getBizNo();
        zimId = zhimaVerifyInfo.getZimId();
        pendingName = name;
        pendingIdNo = idNum;
        if (!CommonUtils.isEmpty(zimId)) {
            try {
                verifyMethod.invoke(aliUtilsInstance, zimCallbackProxy, getActivity(), zimId);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                submitButton.setClickable(true);
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                submitButton.setClickable(true);
            }
        } else {
            submitButton.setClickable(true);
            ToastUtils.showToast(R.string.zimid_empty);
        }
    }

    /**
     * Every call made on zimCallbackProxy lands here. A call with no arguments returns null;
     * otherwise the button is re-enabled and the sign request is sent only when the first
     * argument's text contains "code=1000", else a failure toast is shown.
     */
    public class ZimCallbackHandler implements InvocationHandler {

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

            if (args != null) {

                submitButton.setClickable(true);
                if (args[0].toString().contains("code=1000")) {
                    requestZhimaVerifySign(pendingName, pendingIdNo, bizNo, zimId, "4");
                } else {
                    ToastUtils.showToast(R.string.certification_fail);
                }
                return true;
            }
            return null;

        }
    }


}
