/*
 * Receives request messages from a plugin client and answers each one by calling the host API held
 * by ServerFacade, then replying through the client's Messenger. A client must first send
 * REGSTER_REQ so that its replyTo Messenger is stored for replies. All requests are dropped until
 * ServerFacade has a host API registered.
 */
package com.duowan.gamecenter.pluginlib.transport;

import android.content.Context;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import com.duowan.gamecenter.pluginlib.transport.api.IDeliverMsg;
import com.duowan.gamecenter.pluginlib.transport.api.IHostApi;
import com.duowan.gamecenter.pluginlib.transport.api.onGetTokenListener;
import com.duowan.gamecenter.pluginlib.utils.LoggerUtil;

/**
 * 消息分发器
 */
public class ServerMsgDispatch implements IDeliverMsg{
    
	private static ServerMsgDispatch instance = null;
	
	/**
	 * Synchronized so concurrent first calls cannot create two instances.
	 */
	public synchronized static ServerMsgDispatch instance() {
		if(instance == null)
			instance = new ServerMsgDispatch();
		return instance;
	}
	private ServerMsgDispatch(){
    	
    };
    
	/**
	 * 收到上层消息，分发
	 * @param message
	 */
    @Override
    public void deliverMsg(Message message) {
    	
    	// The context and host API are read straight from ServerFacade's package-private fields,
    	// so both classes share one registration.
    	if(!ServerFacade.getInstance().isRegisterHostApi())
    	{
    		LoggerUtil.error("mhostApi没有初始化");
    		return;
    	}
    	
    	// The branch is chosen by the header parsed by MessageHelper.getProto, and a header
    	// matching no branch gets no reply.
    	int header = MessageHelper.getProto(message).header;
    	Context mContext = ServerFacade.getInstance().mContext;
    	IHostApi mHostApi = ServerFacade.getInstance().mHostApi;
    	
    	if(header == MessageEnum.REGSTER_REQ.getValue()){
    		// Overwrites any earlier messenger, so replies only ever go to the most recent client
    		// that registered.
    		setClientMessenger(message.replyTo);
    		sendMessage(MessageHelper.buildMessage(MessageEnum.REGSTER_RES, "success"));
    	}else if(header == MessageEnum.GETPLUGINDIR_REQ.getValue()){
    		sendMessage(MessageHelper.buildMessage(MessageEnum.GETPLUGINDIR_RES, mHostApi.getPluginDir(mContext)));
    	}else if(header == MessageEnum.GETTOKEN_SYN_REQ.getValue()){
    	}else if(header == MessageEnum.GETUID_REQ.getValue()){
    		// Results that are not strings are turned into text with String.valueOf before
    		// sending.
    		sendMessage(MessageHelper.buildMessage(MessageEnum.GETUID_RES, String.valueOf( mHostApi.getTPUid(mContext))));
    	}else if(header == MessageEnum.GETUSERNAME_REQ.getValue()){
    		sendMessage(MessageHelper.buildMessage(MessageEnum.GETUSERNAME_RES, mHostApi.getUserData(mContext)));
    	}else if(header == MessageEnum.OPENLOGIN_REQ.getValue()){
    		sendMessage(MessageHelper.buildMessage(MessageEnum.OPENLOGIN_RES, mHostApi.pullUpLogin(mContext)));
    	}else if(header == MessageEnum.ISLOGIN_REQ.getValue()){
    		sendMessage(MessageHelper.buildMessage(MessageEnum.ISLOGIN_RES, String.valueOf( mHostApi.isLogin(mContext))));
    	}else if(header == MessageEnum.TPCHANNEL_REQ.getValue()){
    		sendMessage(MessageHelper.buildMessage(MessageEnum.TPCHANNEL_RES, String.valueOf(mHostApi.TPChannel(mContext))));
    	}else if(header == MessageEnum.TPEXTRA_REQ.getValue()){
    		sendMessage(MessageHelper.buildMessage(MessageEnum.TPEXTRA_RES, String.valueOf(mHostApi.extra(mContext))));
    	}else if(header == MessageEnum.TPAPPID_REQ.getValue()){
    		sendMessage(MessageHelper.buildMessage(MessageEnum.TPAPPID_RES, String.valueOf( mHostApi.TPAppId(mContext))));
    	}else if(header == MessageEnum.GETTOKEN_ASYN_REQ.getValue()){
    		// The reply is sent from the listener, whenever and on whatever thread the host calls
    		// it. On failure an empty token is sent, so the client still gets a GETTOKEN_ASYN_RES.
    		mHostApi.getAsynToken(mContext, new onGetTokenListener(){

				@Override
				public void onGetTokenFail(int code, String errorMsg) {
					Log.e("PluginHost","onGetTokenFail,code="+code+",errorMsg="+errorMsg);
					sendMessage(MessageHelper.buildMessage(MessageEnum.GETTOKEN_ASYN_RES, ""));
				}

				@Override
				public void onGetTokenSuc(int code, String token) {
					Log.e("PluginHost","onGetTokenSuc,code="+code);
					sendMessage(MessageHelper.buildMessage(MessageEnum.GETTOKEN_ASYN_RES, token));
				}});
    	}
    }
    
    
    /**
     * Single reply target for every response, set by registration and cleared by sendMessage.
     */
    Messenger messenger;
    int sendMessage(Message msg)
    {
    	int ret = MessageHelper.sendMessage(messenger, msg);
    	// A result of 2 from MessageHelper.sendMessage drops the stored messenger, and it is set
    	// again only by a new REGSTER_REQ.
    	if(ret == 2)
    	{
    		messenger = null;
    	}
    	return ret;
    }
    
    public void setClientMessenger (Messenger messenger){
    	this.messenger = messenger;
    }
   
}
