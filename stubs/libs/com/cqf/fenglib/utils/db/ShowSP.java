// Stand-in for fenglib's ShowSP: a SharedPreferences store for strings and Gson-encoded objects.
package com.cqf.fenglib.utils.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public class ShowSP {

    private static ShowSP instance;

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private ShowSP(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("ShowSP", Context.MODE_PRIVATE);
    }

    public static synchronized ShowSP getInstance(Context context) {
        if (instance == null) {
            instance = new ShowSP(context);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /** Stores value as Gson JSON. */
    public void putObject(String key, Object value) {
        preferences.edit().putString(key, gson.toJson(value)).apply();
    }

    /** Reads a list stored with putObject, typed by type; null when nothing is stored under key. */
    public <T> List<T> getArrayList(String key, Type type) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return null;
        }
        return gson.fromJson(json, type);
    }
}
