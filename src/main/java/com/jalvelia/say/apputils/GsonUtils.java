package com.jalvelia.say.apputils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson helpers.
 */
public class GsonUtils {

    /** A JSON array read as a list of clazz; an empty list when the text is empty. */
    public static <T> List<T> jsonToList(String json, Class<T> clazz) {
        List<T> list = new Gson().fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
        return list == null ? new ArrayList<>() : list;
    }
}
