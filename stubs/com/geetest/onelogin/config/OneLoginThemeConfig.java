// Stand-in for GeeTest OneLogin's theme of the carrier one-tap sign-in page (see OneLoginHelper:
// the page is never shown in this build).
package com.geetest.onelogin.config;

public class OneLoginThemeConfig {

    private OneLoginThemeConfig() {
    }

    public static class Builder {

        public OneLoginThemeConfig build() {
            return new OneLoginThemeConfig();
        }
    }
}
