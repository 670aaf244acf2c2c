// Stand-in for OpenInstall's AppData (see com.fm.openinstall.OpenInstall).
package com.fm.openinstall.model;

public class AppData {

    private final String data;

    public AppData(String data) {
        this.data = data;
    }

    /** The install parameters as a JSON string; empty when there are none. */
    public String getData() {
        return data;
    }
}
