/*
 * True for a non-null path that exists, file or directory.
 */
package com.jalvelia.say.apputils;

import java.io.File;

public class FileUtils {

    public static boolean fileIsExists(String path) {
        return path != null && new File(path).exists();
    }
}
