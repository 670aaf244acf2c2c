// Stand-in for GeeTest OneLogin's extra view on the one-tap sign-in page (see OneLoginHelper: the
// page is never shown in this build).
package com.geetest.onelogin.config;

public class AuthRegisterViewConfig {
}
