/*
 * Persists lists by turning them into JSON with Gson and storing the string in a private
 * SharedPreferences file.
 */
package com.dorsabex.gongdi.halfstep.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores lists as Gson JSON in a SharedPreferences file of the given name, one list per tag.
 */
public class ListDataSave {

    private final SharedPreferences preferences;

    public ListDataSave(Context context, String preferenceName) {
        preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    public <T> void setDataList(String tag, List<T> dataList) {
        String json = new Gson().toJson(dataList);
        // apply writes to disk in the background, but later reads through the same preferences see
        // the new value at once. Saving under an existing tag replaces the old list.
        preferences.edit().putString(tag, json).apply();
    }

    /**
     * Returns the list saved under tag, or an empty list when nothing is saved.
     */
    public <T> List<T> getDataList(String tag) {
        String json = preferences.getString(tag, null);
        if (json == null) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(json, new TypeToken<List<T>>() {
        }.getType());
    }
}
