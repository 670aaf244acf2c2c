// Stand-in for Google Play Billing's BillingFlowParams (see BillingClient). The one-letter builder
// methods are the names the callers write: a = setObfuscatedAccountId, b = setObfuscatedProfileId.
package com.android.billingclient.api;

public final class BillingFlowParams {

    final SkuDetails skuDetails;
    final String obfuscatedAccountId;
    final String obfuscatedProfileId;

    private BillingFlowParams(Builder builder) {
        this.skuDetails = builder.skuDetails;
        this.obfuscatedAccountId = builder.accountId;
        this.obfuscatedProfileId = builder.profileId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private SkuDetails skuDetails;
        private String accountId;
        private String profileId;

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        /** setObfuscatedAccountId */
        public Builder a(String obfuscatedAccountId) {
            this.accountId = obfuscatedAccountId;
            return this;
        }

        /** setObfuscatedProfileId */
        public Builder b(String obfuscatedProfileId) {
            this.profileId = obfuscatedProfileId;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(this);
        }
    }
}
