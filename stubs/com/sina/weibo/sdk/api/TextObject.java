// Stand-in for the Weibo share SDK's TextObject (see api.share.WeiboShareSDK).
package com.sina.weibo.sdk.api;

public class TextObject extends BaseMediaObject {

    public String text;
}
