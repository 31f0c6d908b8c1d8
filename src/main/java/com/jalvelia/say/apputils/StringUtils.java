/*
 * Turns null into an empty string and passes other values unchanged.
 */
package com.jalvelia.say.apputils;

/**
 * 字符串工具。
 */
public class StringUtils {

    /** null 取 "" */
    public static String getValueString(String value) {
        return value == null ? "" : value;
    }
}
