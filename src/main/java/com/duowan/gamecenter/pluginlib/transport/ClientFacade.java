/*
 * Client-side entry point to a remote service in the same app package, kept as one shared
 * instance. Each API call turns into a request Message with a fixed code, stores the caller's
 * callback under that code and hands the Message to a MessageClient. Replies return through
 * proResultMessage, where the reply code minus one selects the stored callback. init must run
 * first, since requests made while no client exists are logged and dropped; cleanEvn tears
 * everything down and can end the process.
 */
package com.duowan.gamecenter.pluginlib.transport;

import android.app.ActivityThread;
import android.content.Context;
import android.os.Message;

import com.duowan.gamecenter.pluginlib.transport.api.IClientFacadeApi;
import com.duowan.gamecenter.pluginlib.utils.LoggerUtil;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ClientFacade implements IClientFacadeApi {
  MessageClient mClient;
  /**
   * Keyed by request code. A second request of the same kind before its reply replaces the earlier
   * callback, and entries stay after a reply, so later replies of that kind call it again.
   */
  private Map<Integer, AidlCallback> localCallbackMap = new ConcurrentHashMap<Integer, AidlCallback>();
  WeakReference<Context> mContext = null;
  private InitCallback mInitBack;

  public static interface AidlCallback {
    void callBack(MessageHelper.LocalProto proto);
  }

  private static class holder {
    private static ClientFacade instance = new ClientFacade();
  }

  public static interface InitCallback {
    void callBack(boolean result, String msg);
  }

  public static ClientFacade getInstance() {
    return holder.instance;
  }

  private ClientFacade() {
  }

  /**
   * The first call creates and starts the client; later calls only re-arm its rebind and heartbeat
   * timers.
   */
  private void initClient() {
    if (mClient == null) {
      mClient = new MessageClient();
      mClient.initialize(mContext.get());
    } else {
      mClient.restartAutoBind();
    }
  }

  private void tranaction(Message msg, AidlCallback callback) {
    if (mClient == null) {
      LoggerUtil.error("clientFacade not init");
      return;
    }
    // The callback is stored before sending so a fast reply finds it. If no service is bound yet,
    // the send returns not-ready and the request is lost, while the callback stays.
    if (callback != null) localCallbackMap.put(msg.what, callback);
    if (mClient != null) mClient.deliverMsg(msg);
  }

  @Override public void TPAPPID(AidlCallback back) {
    tranaction(MessageHelper.buildMessage(MessageEnum.TPAPPID_REQ), back);
  }

  @Override public void TPChannel(AidlCallback back) {
    tranaction(MessageHelper.buildMessage(MessageEnum.TPCHANNEL_REQ), back);
  }

  public void cleanEvn(Context ct, boolean iskill) {
    LoggerUtil.debug("cleanEvn isKillProc==" + iskill);

    localCallbackMap.clear();
    mContext = null;
    mInitBack = null;
    if (mClient != null) {
      mClient.terminate(ct);
      mClient = null;
    }
    // The process kills itself only if its name ends with ":gamecenterprocess"; in any other
    // process cleanup ends after the client is terminated.
    if (iskill) {
      String processName = ActivityThread.currentActivityThread().getProcessName();
      LoggerUtil.debug("cleanEvn===" + processName);
      if (processName.endsWith(":gamecenterprocess")) {
        try {
          android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }

  @Override public void extra(Context context, AidlCallback back) {
    tranaction(MessageHelper.buildMessage(MessageEnum.TPEXTRA_REQ), back);
  }

  @Override public void getAsynToken(AidlCallback back) {
    tranaction(MessageHelper.buildMessage(MessageEnum.GETTOKEN_ASYN_REQ), back);
  }

  @Override public void getPluginDir(AidlCallback back) {
    tranaction(MessageHelper.buildMessage(MessageEnum.GETPLUGINDIR_REQ), back);
  }

  @Override public void getTPUid(AidlCallback back) {
    tranaction(MessageHelper.buildMessage(MessageEnum.GETUID_REQ), back);
  }

  @Override public void getUserData(AidlCallback back) {
    tranaction(MessageHelper.buildMessage(MessageEnum.GETUSERNAME_REQ), back);
  }

  public void init(Context context, InitCallback Init) {
    // Only the first context is kept, until cleanEvn clears it; the context must be non-null
    // because toString is called on it.
    if (mContext == null) {
      LoggerUtil.debug("context=" + context.toString());
      mContext = new WeakReference<Context>(context);
    }
    mInitBack = Init;
    initClient();
  }

  @Override public void isLogin(Context context, AidlCallback back) {
    tranaction(MessageHelper.buildMessage(MessageEnum.ISLOGIN_REQ), back);
  }

  void onConnectToServiceFailed() {
    LoggerUtil.error("connect RemoteService fail");
  }

  protected void proResultMessage(Message msg) {
    // Reply codes are the request code plus one, e.g. GETUID_RES 0x0106 - 1 = 0x0105 = GETUID_REQ.
    // No callback is stored under REGSTER_REQ (1), so REGSTER_RES (2) reaches the init callback,
    // which is only ever told success.
    if (localCallbackMap.containsKey(msg.what - 1)) {
      try {
        localCallbackMap.get(msg.what - 1).callBack(MessageHelper.getProto(msg));
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (msg.what == MessageEnum.REGSTER_RES.getValue()) {
      if (mInitBack != null) mInitBack.callBack(true, "success");
    }
  }

  @Override public void pullUpLogin(AidlCallback back) {
    tranaction(MessageHelper.buildMessage(MessageEnum.OPENLOGIN_REQ), back);
  }
}
