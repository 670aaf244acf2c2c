/*
 * Serializable, like its nested type, so the whole object can be written with Java serialization.
 * Each side is a plain list of contributors that keeps the reply's order.
 */
package com.zalveren.miaolive.model;

import java.io.Serializable;
import java.util.List;

/**
 * The top contributors of the two sides of a PK (list 1 this room's side, list 2 the other's).
 */
public class PkContribution implements java.io.Serializable {

    /**
     * Either list is null when the reply omits it, so check for null before iterating.
     */
    private List<PkContributionUser> pkContributionUserList1;
    private List<PkContributionUser> pkContributionUserList2;

    public List<PkContributionUser> getPkContributionUserList1() {
        return pkContributionUserList1;
    }

    public List<PkContributionUser> getPkContributionUserList2() {
        return pkContributionUserList2;
    }

    /**
     * One contributor: the portrait shown in the PK bar.
     */
    public static class PkContributionUser implements java.io.Serializable {

        private String cPortrait;

        public String getcPortrait() {
            return cPortrait;
        }
    }
}
