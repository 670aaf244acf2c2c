package com.nativelib.loader;

import android.content.Context;

/**
 * Stand-in for the nativelib LibraryLoader (a native-library loader that works around old
 * devices' loader faults; not served): loads the library through the system loader.
 */
public final class LibraryLoader {

    private LibraryLoader() {
    }

    public static void loadLibrary(Context context, String name) {
        System.loadLibrary(name);
    }
}
