// Stand-in for the Weibo share SDK's media object base (see api.share.WeiboShareSDK: there is no
// Weibo client in this build).
package com.sina.weibo.sdk.api;

public abstract class BaseMediaObject {
}
