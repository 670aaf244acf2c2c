// Stand-in for Tencent X5's WebChromeClient (see WebView): the system WebChromeClient.
package com.tencent.smtt.sdk;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
