package com.zalveren.miaolive.model;

/**
 * A country or region with its dialling code, as the area code picker lists it.
 */
public class GloalRoam {

    private String gloalNum;
    private String gloalName;
    private boolean top;

    public GloalRoam() {
    }

    public GloalRoam(String gloalName, String gloalNum) {
        this.gloalName = gloalName;
        this.gloalNum = gloalNum;
    }

    public String getGloalNum() {
        return gloalNum;
    }

    public String getGloalName() {
        return gloalName;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
