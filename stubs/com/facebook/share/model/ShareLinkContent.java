// Stand-in for the Facebook SDK's ShareLinkContent (see com.facebook.FacebookSdk).
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent {

    /** The link that a Facebook share would post. */
    public final Uri contentUrl;

    private ShareLinkContent(Builder builder) {
        this.contentUrl = builder.contentUrl;
    }
    public static final class Builder {
        private Uri contentUrl;

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
