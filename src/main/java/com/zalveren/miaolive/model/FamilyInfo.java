/*
 * Holds a family's name; because it is Serializable, it can be put in an Intent extra or a Bundle.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class FamilyInfo implements java.io.Serializable {

    private String familyName;

    public String getFamilyName() {
        return familyName;
    }
}
