// Stand-in for GeeTest OneLogin's theme of the carrier one-tap sign-in page (see OneLoginHelper:
// the page is never shown in this build).
package com.geetest.onelogin.config;

public class OneLoginThemeConfig {

    private final boolean privacyState;

    private OneLoginThemeConfig(boolean privacyState) {
        this.privacyState = privacyState;
    }

    /** Whether the page's agreement checkbox starts ticked. */
    public boolean isPrivacyState() {
        return privacyState;
    }

    public static class Builder {

        private boolean privacyState;

        public Builder setPrivacyState(boolean privacyState) {
            this.privacyState = privacyState;
            return this;
        }

        public OneLoginThemeConfig build() {
            return new OneLoginThemeConfig(privacyState);
        }
    }
}
