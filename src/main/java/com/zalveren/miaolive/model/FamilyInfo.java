package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class FamilyInfo {

    private String familyName;

    public String getFamilyName() {
        return familyName;
    }
}
