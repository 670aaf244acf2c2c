package com.zalveren.miaolive.third.auth;

/**
 * Stand-in for the third-party sign-in providers' answer (no provider SDK in this build). By default
 * no provider signs anyone in, so each sign-in fails; a test may set the account a provider hands
 * over: its open id, access token and name.
 */
public final class SignInStandIn {

    public static String openId;
    public static String token;
    public static String name;

    private SignInStandIn() {
    }
}
