package com.jalvelia.say;

/**
 * App-wide constants.
 */
public class AppConstants {

    /** The app's backend; every request class posts below it. */
    public static final String BASE_URL = "http://api.example/";

    /** The grades a student picks from. */
    public static final String[] CLAZZ_NAME = {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级",
            "七年级", "八年级", "九年级", "高一", "高二", "高三"};

    /** Row labels of the blanks of a fill-in question. */
    public static final String[] INDEXS = {"(1)", "(2)", "(3)", "(4)", "(5)", "(6)", "(7)", "(8)", "(9)", "(10)",
            "(11)", "(12)", "(13)", "(14)", "(15)", "(16)", "(17)", "(18)", "(19)", "(20)"};

    /** Where downloaded papers' and texts' media go. */
    public static final String EXAMANDSENTENCE_PATH = App.getContext().getExternalFilesDir("download").getPath();

    /** Where recordings go (no trailing "/"). */
    public static final String SDK_RECORD_AUDIO_PATH = App.getContext().getExternalFilesDir("record").getPath();
}
