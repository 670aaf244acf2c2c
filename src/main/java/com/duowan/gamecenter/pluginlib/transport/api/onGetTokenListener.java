/*
 * Two-outcome callback: a code with an error message on failure, or a code with the token on
 * success.
 */
package com.duowan.gamecenter.pluginlib.transport.api;

/**
 * Result of the host's asynchronous token request.
 */
public interface onGetTokenListener {
    void onGetTokenFail(int code, String errorMsg);

    void onGetTokenSuc(int code, String token);
}
