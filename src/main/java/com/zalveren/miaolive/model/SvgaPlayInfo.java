/*
 * Describes one SVGA animation to play: its URL, an int type and a text content. Every field has a
 * setter, so code can build one by hand as well as load it from JSON.
 */
package com.zalveren.miaolive.model;

/**
 * Data model; Gson fills the fields from the JSON keys of the same name.
 */
public class SvgaPlayInfo {

    private int type;
    private String svgaurl;
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSvgaurl() {
        return svgaurl;
    }

    public void setSvgaurl(String svgaurl) {
        this.svgaurl = svgaurl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
