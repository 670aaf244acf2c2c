// Stand-in for the Weibo share SDK's multi-object message (see api.share.WeiboShareSDK).
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {

    public TextObject textObject;
    public ImageObject imageObject;
    public BaseMediaObject mediaObject;
}
