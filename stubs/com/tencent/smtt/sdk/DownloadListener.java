// Stand-in for Tencent X5's DownloadListener (see WebView): the system listener, with the same
// onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength).
package com.tencent.smtt.sdk;

public interface DownloadListener extends android.webkit.DownloadListener {
}
