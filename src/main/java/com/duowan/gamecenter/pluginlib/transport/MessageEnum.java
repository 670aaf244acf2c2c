/*
 * Message codes shared with the remote service, each with a display description. Every request
 * code is odd and its reply is the next code, which ClientFacade uses to match replies to
 * callbacks; for example, TPAPPID_REQ 0x0115 pairs with TPAPPID_RES 0x0116.
 */
package com.duowan.gamecenter.pluginlib.transport;

public enum MessageEnum {
   //------------------------- service 服务开放给client 的api --------------------//
   REGSTER_REQ(1, "注册请求"),
   REGSTER_RES(2, "注册回复"),
   UNREGSTER_REQ(3, "注销请求"),
   UNREGSTER_RES(4, "注销回复"),
   HEART_REQ(5, "心跳请求"),
   HEART_RES(6, "心跳回复"),

   //------------------------- 信息获取接口 --------------------//
   // 获取token---同步接口
   GETTOKEN_SYN_REQ(0x0101, "同步获取token"),
   GETTOKEN_SYN_RES(0x0102, "同步获取token回复"),

   //获取token---异步接口
   GETTOKEN_ASYN_REQ(0x0103, "异步获取token"),
   GETTOKEN_ASYN_RES(0x0104, "异步获取token回复"),
   // 获取三方uid
   GETUID_REQ(0x0105, "获取UID"),
   GETUID_RES(0x0106, "获取UID回复"),
   // 打开登录页
   OPENLOGIN_REQ(0x0107, "打开登录页"),
   OPENLOGIN_RES(0x0108, "打开登录页回复"),

   GETPLUGINDIR_REQ(0x0109, "插件目录"),
   GETPLUGINDIR_RES(0x010A, "插件目录回复"),

   GETUSERNAME_REQ(0x010B, "用户信息"),
   GETUSERNAME_RES(0x010C, "用户信息回复"),

   ISLOGIN_REQ(0x010D, "是否登录"),
   ISLOGIN_RES(0x010E, "登录回复"),

   TPCHANNEL_REQ(0x0111, "渠道号"),
   TPCHANNEL_RES(0x0112, "渠道号回复"),

   TPEXTRA_REQ(0x0113, "额外信息"),
   TPEXTRA_RES(0x0114, "额外信息回复"),

   TPAPPID_REQ(0x0115, "平台ID号"),
   TPAPPID_RES(0x0116, "平台ID回复"),
   ;
   /**
    * Holds the description passed to the constructor and returned by getName; it is not the
    * constant's Java name.
    */
   private String name;
   private int value;

   private MessageEnum(int value, String message) {
      this.value = value;
      this.name = message;
   }

   /**
    * Scans all constants in order; an unknown code yields a fallback string containing the number
    * instead of null.
    */
   public static String getEnumNameByValue(int value) {
      for (MessageEnum enm : MessageEnum.values()) {
         if (enm.getValue() == value) {
            return enm.getName();
         }
      }
      return "unkown===value=" + value;
   }

   public String getName() {
      return this.name;

   }

   public int getValue() {
      return this.value;
   }
}
