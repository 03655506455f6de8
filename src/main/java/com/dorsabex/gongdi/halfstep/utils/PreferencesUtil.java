/*
 * Reads and writes values in one private SharedPreferences file named by SP_SETTING, always opened
 * through the application Context from MyApplication. saveObject stores objects as Gson JSON
 * encoded in Base64, and getUserEntity or getObject read them back; primitives and strings are
 * stored directly. Writes use apply(), so they return before the file reaches disk, while reads
 * see the new value in memory right away.
 */
package com.dorsabex.gongdi.halfstep.utils;

import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorsabex.gongdi.halfstep.common.MyApplication;
import com.dorsabex.gongdi.halfstep.entity.UserEntity;
import com.dorsabex.gongdi.halfstep.utils.gson.ParameterizedTypeImpl;

import java.lang.reflect.Type;

import static android.content.Context.MODE_PRIVATE;

public class PreferencesUtil {

    public static final String KEY_CLIENTID = "clientID";

    public static final String SP_SETTING = "com.dorsabex.gongdi.halfstep_sp";

    public static UserEntity getUserEntity(String key) {
        SharedPreferences sp = MyApplication.getContext().getSharedPreferences(SP_SETTING, MODE_PRIVATE);
        // A missing key reads as an empty string, which skips decoding and returns null. A value
        // that fails to decode or parse also yields null.
        String user = sp.getString(key, "");
        UserEntity userentity = null;
        if (!user.equals("")) {
            try {
                // Decodes the Base64 written by saveObject; both sides convert bytes with the
                // platform default charset.
                byte[] base64Bytes = Base64.decode(user.getBytes(), Base64.DEFAULT);
                Gson gson = new Gson();
                userentity = gson.fromJson(new String(base64Bytes), new TypeToken<UserEntity>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return userentity;
    }

    /**
     * 读取保存的Object数据
     */
    public static <T> T getObject(String key, Class<T> mClass) {
        SharedPreferences sp = MyApplication.getContext().getSharedPreferences(SP_SETTING, MODE_PRIVATE);
        String personBase64 = sp.getString(key, "");
        T obj = null;
        if (!personBase64.equals("")) {
            try {
                byte[] base64Bytes = Base64.decode(personBase64.getBytes(), Base64.DEFAULT);
                Gson gson = new Gson();
                // The Type passed to Gson is built by ParameterizedTypeImpl from mClass, used as
                // both the raw type and its single type argument.
                Type t = new ParameterizedTypeImpl(mClass, new Class[]{mClass});
                obj = gson.fromJson(new String(base64Bytes), t);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return obj;
    }

    /**
     * Serialization errors are printed and nothing is stored, so any earlier value under the key
     * stays in place.
     */
    public static void saveObject(String key, Object object) {
        SharedPreferences sp = MyApplication.getContext().getSharedPreferences(SP_SETTING, MODE_PRIVATE);
        try {
            Gson gson = null;
            gson = new Gson();
            String objStr = gson.toJson(object);
            // Base64.DEFAULT inserts line breaks into long output; the readers decode with DEFAULT
            // as well, which accepts them.
            String objBase64 = new String(Base64.encode(objStr.getBytes(), Base64.DEFAULT));
            // 创建一个Editor保存我们的设置
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, objBase64); // 存入json串
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveString(String key, String values) {
        SharedPreferences sp =
                MyApplication.getContext().getSharedPreferences(SP_SETTING, MODE_PRIVATE);
        sp.edit().putString(key, values).apply();
    }

    public static String getString(String key) {
        // getInt, getLong and getBoolean default to 0 or false, but a missing key here yields
        // null.
        return MyApplication.getContext().getSharedPreferences(SP_SETTING, MODE_PRIVATE)
                .getString(key, null);

    }

    public static void saveInt(String key, int values) {
        SharedPreferences sp =
                MyApplication.getContext().getSharedPreferences(SP_SETTING, MODE_PRIVATE);
        sp.edit().putInt(key, values).apply();
    }

    public static int getInt(String key) {
        SharedPreferences sp =
                MyApplication.getContext().getSharedPreferences(SP_SETTING, MODE_PRIVATE);
        return sp.getInt(key, 0);
    }

    public static void saveLong(String key, long values) {
        SharedPreferences sp =
                MyApplication.getContext().getSharedPreferences(SP_SETTING, MODE_PRIVATE);
        sp.edit().putLong(key, values).apply();
    }

    public static long getLong(String key) {
        return MyApplication.getContext().getSharedPreferences(SP_SETTING, MODE_PRIVATE)
                .getLong(key, 0);

    }

    public static void saveBoolean(String key, boolean values) {
        SharedPreferences sp =
                MyApplication.getContext().getSharedPreferences(SP_SETTING, MODE_PRIVATE);
        sp.edit().putBoolean(key, values).apply();
    }

    public static boolean getBoolean(String key) {
        SharedPreferences sp =
                MyApplication.getContext().getSharedPreferences(SP_SETTING, MODE_PRIVATE);
        return sp.getBoolean(key, false);
    }

    /**
     * Removes every key in the file, including the objects written by saveObject.
     */
    public static void cleanValues() {
        SharedPreferences sp =
                MyApplication.getContext().getSharedPreferences(SP_SETTING, MODE_PRIVATE);
        sp.edit().clear().apply();
    }
}
