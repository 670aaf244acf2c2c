/*
 * Keeps a Messenger link to a service in the app's own package and retries the bind on a timer.
 * initialize starts two repeating tasks on the caller's Looper: a one-second rebind check that
 * binds whenever no service Messenger is held, and a 100-second heartbeat. On connect the counters
 * reset, both loops restart and a register request carrying this client's reply Messenger is sent.
 * Replies arrive on the main thread and go to the ClientFacade singleton; terminate stops the
 * loops and unbinds.
 */
package com.duowan.gamecenter.pluginlib.transport;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.duowan.gamecenter.pluginlib.transport.api.IDeliverMsg;
import com.duowan.gamecenter.pluginlib.utils.LoggerUtil;

import java.lang.ref.WeakReference;

public class MessageClient implements IDeliverMsg {
   /**
    * Milliseconds between rebind checks; the heartbeat interval is 100 * 1000 = 100000 ms.
    */
   private final long AutoCheckServiceConnected = 1000;
   private final long AutoHeartBeatInterval = 100 * 1000;

   private final Messenger mMessenger = new Messenger(new IncomingHandler(this));
   private Messenger mService;
   private ServiceConnection mServiceConnection;
   private WeakReference<Context> mContext;
   private Handler mMainHandler;
   private boolean mServiceAutoRebind;
   private boolean mAutoHeartBeat;

   /**
    * Holds the client weakly so a queued reply does not keep it alive.
    */
   private static class IncomingHandler extends Handler {
      private WeakReference<MessageClient> service;

      IncomingHandler(MessageClient cli) {
         super(Looper.getMainLooper());
         this.service = new WeakReference<MessageClient>(cli);
      }

      @Override public void handleMessage(Message msg) {
         service.get().handleIncomingMessage(msg);
      }
   }

   private boolean mTerminate = false;
   private int mAutoConnectTry = 0;
   private int mBindFailedCounter = 0;

   private Runnable mAutoRebindRunnable = new Runnable() {
      @Override public void run() {
         if (mServiceAutoRebind) {
            autoRebindRemote();
            // While connected it keeps polling every second, so a Messenger dropped after a
            // RemoteException is rebound on the next tick. It stops reposting once bindService has
            // returned false four times (counter 4 > 3).
            if (mAutoRebindRunnable != null && mBindFailedCounter <= 3) {
               mMainHandler.postDelayed(mAutoRebindRunnable, AutoCheckServiceConnected);
            }
         }
      }
   };

   private Runnable mHeartBeatRunnable = new Runnable() {
      @Override public void run() {
         if (mAutoHeartBeat) {
            heartBeat();
            if (mHeartBeatRunnable != null) {
               mMainHandler.postDelayed(mHeartBeatRunnable, AutoHeartBeatInterval);
            }
         }
      }
   };

   private void autoRebindRemote() {
      Context context = mContext != null ? mContext.get() : null;
      // An attempt counts only when a bind is actually tried. The limit check sits outside this
      // branch: the sixth attempt gives 6 > 5, which reports failure and turns both loops off
      // until a connection or restartAutoBind turns them back on.
      if (!mTerminate && context != null && mService == null) {
         mAutoConnectTry++;
         bindRemote(context);
      }
      if (mAutoConnectTry > 5) {
         ClientFacade.getInstance().onConnectToServiceFailed();
         mServiceAutoRebind = false;
         mAutoHeartBeat = false;
      }
   }

   private boolean bindRemote(Context context) {
      Intent intent = new Intent("com.duowan.gamecenter.remoteservice.ACTION");
      String name = "com.duowan.gamecenter.pluginlib.RemoteService";
      String packageName = context.getPackageName();
      intent.setComponent(new ComponentName(packageName, name));
      LoggerUtil.debug("bindService:" + packageName + "/" + name);
      try {
         boolean bound = context.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
         if (bound) return true;
         // Only a false return counts; a SecurityException returns false without counting. The
         // fourth false reports failure and cancels the pending rebind task.
         mBindFailedCounter++;
         if (mBindFailedCounter > 3) {
            ClientFacade.getInstance().onConnectToServiceFailed();
            mMainHandler.removeCallbacks(mAutoRebindRunnable);
         }
      } catch (SecurityException e) {
      }
      return false;
   }

   private void handleIncomingMessage(Message msg) {
      MessageHelper.LocalProto proto = MessageHelper.getProto(msg);
      if (proto == null) return;
      ClientFacade.getInstance().proResultMessage(msg);
   }

   private void heartBeat() {
      if (mService != null) {
         sendMessage(MessageHelper.buildMessage(MessageEnum.HEART_REQ, ""));
      }
   }

   private void register() {
      Message msg = MessageHelper.buildMessage(MessageEnum.REGSTER_REQ, "");
      // replyTo lets the service answer on this client's Messenger, whose IncomingHandler forwards
      // the reply.
      msg.replyTo = mMessenger;
      sendMessage(msg);
   }

   private void unbindRemote(Context context) {
      // Unregister is sent before unbinding, while the binder can still be used.
      unregister();
      context.unbindService(mServiceConnection);
   }

   private void unregister() {
      if (mService == null) return;
      sendMessage(MessageHelper.buildMessage(MessageEnum.UNREGSTER_REQ, ""));
   }

   @Override public void deliverMsg(Message msg) {
      sendMessage(msg);
   }

   void initialize(Context context) {
      mServiceConnection = new PluginServiceConnection();
      mContext = new WeakReference<Context>(context);
      // The caller's thread must have a Looper, because both timer tasks are posted to this
      // handler.
      mMainHandler = new Handler(Looper.myLooper());
      restartAutoBind();
      // The first bind is tried at once instead of after the one-second delay.
      autoRebindRemote();
   }

   void restartAutoBind() {
      mServiceAutoRebind = true;
      mAutoHeartBeat = true;
      if (mMainHandler != null && mAutoRebindRunnable != null) {
         // Removing before posting keeps repeated calls from stacking duplicate timers.
         mMainHandler.removeCallbacks(mAutoRebindRunnable);
         mMainHandler.postDelayed(mAutoRebindRunnable, AutoCheckServiceConnected);
      }
      if (mMainHandler != null && mHeartBeatRunnable != null) {
         mMainHandler.removeCallbacks(mHeartBeatRunnable);
         mMainHandler.postDelayed(mHeartBeatRunnable, AutoHeartBeatInterval);
      }
   }

   int sendMessage(Message msg) {
      int result = MessageHelper.sendMessage(mService, msg);
      // A RemoteException drops the Messenger, so heartbeats stop and the rebind loop binds again;
      // a not-ready result changes nothing.
      if (result == MessageHelper.ErrCode_RemoteException) mService = null;
      return result;
   }

   void terminate(Context context) {
      // Set first so that autoRebindRemote will not bind again.
      mTerminate = true;

      mContext = null;
      if (mAutoRebindRunnable != null) {
         mMainHandler.removeCallbacks(mAutoRebindRunnable);
         mAutoRebindRunnable = null;
      }
      if (mHeartBeatRunnable != null) {
         mMainHandler.removeCallbacks(mHeartBeatRunnable);
         mHeartBeatRunnable = null;
      }
      if (mServiceConnection != null) {
         try {
            // Exceptions from unbinding, such as when no binding exists, are printed and ignored.
            unbindRemote(context);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
      mServiceConnection = null;
   }

   private class PluginServiceConnection implements ServiceConnection {
      @Override public void onServiceConnected(ComponentName className, IBinder service) {
         LoggerUtil.debug("onServiceConnected:" + className);
         mAutoConnectTry = 0;
         mBindFailedCounter = 0;
         // Re-enables both loops, which may have been switched off after too many failures.
         restartAutoBind();
         mService = new Messenger(service);
         // The REGSTER_RES answer is what makes the facade report init success.
         register();
      }

      @Override public void onServiceDisconnected(ComponentName arg0) {
         // Sent while mService is still set; if the binder is dead the send fails, the failure is
         // ignored and a rebind is tried at once.
         unregister();
         mService = null;
         autoRebindRemote();
      }
   }
}
