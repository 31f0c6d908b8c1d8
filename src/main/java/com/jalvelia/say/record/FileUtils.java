/*
 * Builds the absolute path of a recording's .pcm file under AppConstants.SDK_RECORD_AUDIO_PATH and
 * creates that directory first if it is missing. For example, the name "a1" gives a path ending in
 * "/a1.pcm".
 */
package com.jalvelia.say.record;

import com.jalvelia.say.AppConstants;

import java.io.File;

/**
 * 录音文件的路径。
 */
public class FileUtils {

    /**
     * 录音 PCM 文件的绝对路径（在 AppConstants.SDK_RECORD_AUDIO_PATH 下）
     *
     * @param fileName 文件名，不带后缀
     */
    public static String getPcmFileAbsolutePath(String fileName) {
        File dir = new File(AppConstants.SDK_RECORD_AUDIO_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName + ".pcm").getAbsolutePath();
    }
}
