/*
 * A singleton holder that gets the preferences and database helpers through constructor injection.
 * Its getters hand them out unchanged.
 */
package com.quatelin.hhv.data;

import com.quatelin.hhv.data.local.DatabaseHelper;
import com.quatelin.hhv.data.local.PreferencesHelper;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DataManager {

    private final PreferencesHelper mPreferencesHelper;
    private final DatabaseHelper  mDatabaseHelper;
    @Inject
    public DataManager(PreferencesHelper preferencesHelper,DatabaseHelper databaseHelper) {
        mPreferencesHelper = preferencesHelper;
        mDatabaseHelper = databaseHelper;
    }
    public PreferencesHelper getPreferencesHelper() {
        return mPreferencesHelper;
    }

    public DatabaseHelper getDatabaseHelper() { return mDatabaseHelper;}


}
