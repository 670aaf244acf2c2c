/*
 * Static helper that makes sure a directory exists before files go into it.
 */
package com.duowan.gamecenter.pluginlib.utils;

import java.io.File;

public class FileUtil {

    /**
     * Creates the directory, with its missing parents, unless it exists.
     */
    public static boolean makesureFileDirExist(File dir) {
        if (dir == null) {
            return false;
        }
        // False for null, for a failed mkdirs, or for a path that exists as a plain file.
        return dir.isDirectory() || dir.mkdirs();
    }
}
