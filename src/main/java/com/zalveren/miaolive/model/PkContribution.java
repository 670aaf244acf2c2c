package com.zalveren.miaolive.model;

import java.io.Serializable;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class PkContribution implements java.io.Serializable {

    private String pkContributionUserList1;
    private String pkContributionUserList2;

    public String getPkContributionUserList1() {
        return pkContributionUserList1;
    }

    public String getPkContributionUserList2() {
        return pkContributionUserList2;
    }
}
