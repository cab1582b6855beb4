/*
 * Root singleton Dagger component built from ApplicationModule and KeyStoreModule, exposing
 * application-wide objects as provision methods. ConfigComponent depends on it, and
 * DaggerConfigComponent calls its dataManager() for each screen it injects, rejecting a null
 * result.
 */
package com.quatelin.hhv.injection.component;

import android.app.Application;
import android.content.Context;

import com.quatelin.hhv.data.DataManager;
import com.quatelin.hhv.data.local.DatabaseHelper;
import com.quatelin.hhv.data.local.PreferencesHelper;
import com.quatelin.hhv.injection.ApplicationContext;
import com.quatelin.hhv.injection.module.ApplicationModule;
import com.quatelin.hhv.injection.module.KeyStoreModule;

import dagger.Component;

import io.realm.Realm;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ApplicationModule.class,KeyStoreModule.class})
public interface ApplicationComponent {

    @ApplicationContext
    Context context();

    Application application();

    DataManager dataManager();

    DatabaseHelper databaseHelper();

    PreferencesHelper preferencesHelper();

    Realm realm();
}
