// Stand-in for Tencent LiteAV's log switch (TXCLog). There is no LiteAV engine here; the switch is
// kept for the engine that would read it.
package com.tencent.liteav.basic.log;

public class TXCLog {

    private static volatile boolean consoleEnabled = true;

    private TXCLog() {
    }

    public static void setConsoleEnabled(boolean enabled) {
        consoleEnabled = enabled;
    }
}
