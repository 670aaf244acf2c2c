// Stand-in for GeeTest OneLogin's extra view on the one-tap sign-in page (see OneLoginHelper: the
// page is never shown in this build).
package com.geetest.onelogin.config;

import android.view.View;

public class AuthRegisterViewConfig {

    private final View view;

    private AuthRegisterViewConfig(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public static class Builder {

        private View view;

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public AuthRegisterViewConfig build() {
            return new AuthRegisterViewConfig(view);
        }
    }
}
