/*
 * Wraps one private SharedPreferences file with typed getters and setters, plus a JSON list reader
 * and bulk clearing. String, boolean, JSON-list, removal and clear writes use commit, which writes
 * synchronously. Int, long, float and string-set writes use apply, which updates memory at once
 * and saves to disk later. Reading a key with a getter of a different type than it was stored with
 * throws ClassCastException. clearUser wipes everything except the Realm preference key and any
 * key starting with FTA_NOTICE_DISPLAYED.
 */
package com.quatelin.hhv.data.local;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.quatelin.hhv.injection.ApplicationContext;
import com.quatelin.hhv.injection.module.ApplicationModule;
import com.quatelin.paymodels.GsonProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PreferencesHelper {

    /**
     * Renaming this opens a different file, leaving earlier values unread.
     */
    public static final String PREF_FILE_NAME = "com.quatelin.hhv.PREF_FILE";

    private final Context mContext;

    private final SharedPreferences mPref;


    @Inject
    public PreferencesHelper(@ApplicationContext Context context) {
        mContext = context;
        // Only this app can read the file.
        mPref = mContext.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    public void setSharedPreferenceString(@NonNull String key, @NonNull String str) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(key, str);
        // The value is on disk by the time this returns.
        editor.commit();
    }

    public String getSharedPreferenceString(@NonNull String key, String defaultStr) {
        return mPref.getString(key, defaultStr);
    }

    public void delSharedPreference(@NonNull String key){
        mPref.edit().remove(key).commit();
    }

    public void setSharedPreferenceBoolean(@NonNull String key, boolean val) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putBoolean(key, val);
        editor.commit();
    }

    public boolean getSharedPreferenceBoolean(@NonNull String key, boolean defaultVal) {
        return mPref.getBoolean(key, defaultVal);
    }


    public void setSharedPreferenceInt(@NonNull String key, int value) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putInt(key, value);
        // Readers see the new value immediately, but it reaches disk asynchronously.
        editor.apply();
    }

    public int getSharedPreferenceInt(@NonNull String key, int defaultValue) {
        return mPref.getInt(key, defaultValue);
    }

    public void setSharedPreferenceStringSet(@NonNull String key, Set<String> value) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putStringSet(key, value);
        editor.apply();
    }

    /**
     * Android requires that the returned set not be modified.
     */
    public Set<String> getSharedPreferenceStringSet(@NonNull String key, Set<String> defaultValue) {
        return mPref.getStringSet(key, defaultValue);
    }

    /**
     * The Long is unboxed, so passing null throws NullPointerException.
     */
    public void setSharedPreferenceLong(@NonNull String key, Long value) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * A null default also throws on unboxing.
     */
    public long getSharedPreferenceLong(@NonNull String key, Long defaultValue) {
        return mPref.getLong(key, defaultValue);
    }

    public void setSharedPreferenceFloat(@NonNull String key, float value) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public float getSharedPreferenceFloat(@NonNull String key, float defaultValue) {
        return  mPref.getFloat(key, defaultValue);
    }

    /**
     * Stores the text as given; it must be a JSON array for the list getter to parse it.
     */
    public void setSharedPreferenceListGson(@NonNull String key, String str) {
        SharedPreferences.Editor editor = mPref.edit();
        editor.putString(key, str);
        editor.commit();
    }

    /**
     * Gson turns elements into generic types, so [1,2] reads back as [1.0, 2.0] and objects become
     * maps. Malformed JSON throws. A missing key with a null default makes fromJson return null,
     * so emptyList is returned instead.
     */
    public List<Object> getSharedPreferenceListGson(@NonNull String key, String defaultStr, List<Object> emptyList) {
        String json = mPref.getString(key, defaultStr);
        List<Object> objects = GsonProvider.getGson().fromJson(json, new TypeToken<ArrayList<Object>>(){}.getType());
        return objects != null ? objects : emptyList;
    }


    public boolean contains(@NonNull String key) {
        return mPref.contains(key);
    }

    public Context getContext() {
        return mContext;
    }

    public void clear() {
        // Removes every key, including the ones clearUser keeps.
        mPref.edit().clear().commit();
    }

    public Map<String, ?> getAll() {
        return mPref.getAll();
    }

    public SharedPreferences getSharedPrefs() {
        return mPref;
    }

    /**
     * Each removal is its own synchronous commit, so n removed keys cost n disk writes. For keys
     * {Realm pref name, "FTA_NOTICE_DISPLAYED_2", "token"}, only "token" is removed.
     */
    public void clearUser() {
        Set<? extends Map.Entry<String, ?>> entries = mPref.getAll().entrySet();
        for (Map.Entry<String, ?> entry : entries) {
            if (Objects.equals(entry.getKey(), ApplicationModule.getRealmPrefName())) {
                continue;
            }
            // Prefix match, so any key beginning with this text survives.
            if (entry.getKey().startsWith("FTA_NOTICE_DISPLAYED")) {
                continue;
            }
            mPref.edit().remove(entry.getKey()).commit();
        }
    }
}
