package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class PkContribution {

    private String pkContributionUserList1;
    private String pkContributionUserList2;

    public String getPkContributionUserList1() {
        return pkContributionUserList1;
    }

    public String getPkContributionUserList2() {
        return pkContributionUserList2;
    }
}
