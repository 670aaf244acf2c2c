package com.dianping.logan;

/** Stand-in for Meituan Logan's SendLogCallback: the upload's HTTP status and response body. */
public interface SendLogCallback {
    void onLogUpload(int statusCode, byte[] data);
}
