/*
 * Converts between Messages and a header/body pair: the code goes in Message.what and the text
 * body in the data Bundle under one fixed key. It also sends through a Messenger and reports the
 * outcome as a small integer code.
 */
package com.duowan.gamecenter.pluginlib.transport;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

public class MessageHelper {
    private static final String MES_PRO = "PRO_DATA";
    public static final int ErrCode_Success = 0;
    public static final int ErrCode_ServiceNotReady = 1;
    public static final int ErrCode_RemoteException = 2;
    /****
     * 构造请求Message
     */
    public static Message buildMessage(MessageEnum mes_type) {

        return buildMessage(mes_type, "");
    }

    public static Message buildMessage(MessageEnum mes_type,String body) {
        // No target handler or object is set, since the Message travels through a Messenger.
        Message message = Message.obtain(null, mes_type.getValue(), null);
        // getData creates the Bundle if absent, so the body is always stored; control messages use
        // an empty body.
        message.getData().putString(MES_PRO,body);

        return message;
    }

    public static Message buildMessage(LocalProto proto) {
        Message message = Message.obtain(null, proto.header, null);
        message.getData().putString(MES_PRO,proto.body);

        return message;
    }

    public static LocalProto getProto(Message msg){
        LocalProto localProto=new LocalProto();
        localProto.header=msg.what;
        if(msg.getData()!=null){
            // body stays null when the key is absent, and a LocalProto is still returned.
            localProto.body=msg.getData().getString(MES_PRO);
        }
        return localProto;
    }

    /**
     * Returns 0 on success, 1 when no Messenger is bound and nothing is sent, and 2 when send
     * throws RemoteException, which callers treat as a dead link.
     */
    public static int sendMessage(Messenger service, Message msg) {
        if (service != null) {
            try {
                service.send(msg);
                return ErrCode_Success;
            } catch (RemoteException e) {
                e.printStackTrace();
                return ErrCode_RemoteException;
            }
        }
        return ErrCode_ServiceNotReady;
    }

    public static int sendMessage(Messenger service, LocalProto proto) {

        return sendMessage(service,buildMessage(proto));
    }

    public static class LocalProto {
        public int header;
        public String body;

        @Override public String toString() {
            return "LocalProto{" +
                    "header=" + (header) +
                    ", body='" + body + '\'' +
                    '}';
        }
    }
}
