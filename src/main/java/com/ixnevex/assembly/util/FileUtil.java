/*
 * Saves text as UTF-8 files, mostly under the CACHE folder on external storage.
 */
package com.ixnevex.assembly.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class FileUtil {

    /**
     * Ends with a slash, so a file name can be appended directly, as the tests do with
     * normal_login_info_failed.txt.
     */
    public static final String CACHE = Environment.getExternalStorageDirectory().getAbsolutePath() + "/appfactory/cache/";

    /**
     * Writes the text to the file, creating its folder first.
     */
    public static void saveTextFile(String path, String text) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A failed write is only printed, and the caller is not told.
            e.printStackTrace();
        }
    }
}
