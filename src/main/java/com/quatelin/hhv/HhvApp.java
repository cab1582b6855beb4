/*
 * Sets up the app at start-up: logging and crash reporting, the shared data layer and the Dagger
 * component. The instance, context and component are kept in static fields so other code can reach
 * them. The constructor records the instance, and onCreate fills in the context and component, so
 * getAppContext and getDataManager only give usable results after onCreate has run.
 */
package com.quatelin.hhv;

import android.app.Application;
import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.quatelin.data.controller.RmData;
import com.quatelin.hhv.data.DataManager;
import com.quatelin.hhv.injection.component.ApplicationComponent;
import com.quatelin.hhv.injection.component.DaggerApplicationComponent;
import com.quatelin.hhv.injection.module.ApplicationModule;
import com.quatelin.hhv.utils.HHVLogTree;
import com.quatelin.logger.RmLogger;
import com.quatelin.logger.model.Config;
import com.quatelin.logger.utils.ClientType;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.IOException;

import timber.log.Timber;

public class HhvApp extends Application {


    private static final String LOGENTRIES_LOG = "LogentriesLogStorage.log";
    private static ApplicationComponent mApplicationComponent;
    private static Context mContext;
    private static HhvApp mInstance;

    public HhvApp() {
        // This is recorded at construction, so getInstance already works before onCreate, unlike
        // getAppContext.
        mInstance = this;
    }
    public static HhvApp get(Context context) {
        // Casts the application context, which throws ClassCastException if the app's Application
        // class is not HhvApp.
        return (HhvApp) context.getApplicationContext();
    }

    public static Context getAppContext() {
        return mContext;
    }

    public static HhvApp getInstance() {
        return mInstance;
    }

    /**
     * Reads the DataManager from the shared component. The component is set in onCreate or
     * setComponent, so calling this before either one throws a NullPointerException.
     */
    public static DataManager getDataManager(){ return mApplicationComponent.dataManager();}

    @Override
    public void onCreate() {
        super.onCreate();
        // Planted first so that later Timber calls in this method, including the one in the catch
        // below, go through HHVLogTree.
        Timber.plant(new HHVLogTree());
        //Initiate fabric crash logging library and analytics library
        Fabric.with(this, new Crashlytics());
        // Stored before RmData.init and RmLogger, because both of them receive this context.
        mContext = getApplicationContext();
        RmData.init(mContext, "WIFI_P2P_SD");
        mApplicationComponent = getComponent();

        //Construct log entries object and enable it
try{
        // Create log file here
        File logFile = new File(getFilesDir(), LOGENTRIES_LOG);
        // The file is created only if it is absent. A creation failure is just printed, and logger
        // setup carries on.
        if (!logFile.exists()) {
            try {
                logFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
            Config logConfig=new Config(false,ClientType.getDriverApp(), BuildConfig.ENVIRONMENT,BuildConfig.AGENCY_VALUE  ,
                    Integer.toString(BuildConfig.VERSION_CODE),BuildConfig.VERSION_NAME,BuildConfig.APPLICATION_ID);
         RmLogger.getInstance(getAppContext(),logConfig);

} catch (Exception e) {
    // Any exception from logger setup is logged and swallowed, so start-up still completes.
    Timber.e(e.getMessage());
}
    }



    public  ApplicationComponent getComponent() {
        // Built lazily, at most once. A component handed to setComponent earlier is kept instead
        // of being rebuilt.
        if (mApplicationComponent == null) {
            mApplicationComponent = DaggerApplicationComponent.builder()
                    .applicationModule(new ApplicationModule(this))
                    .build();
        }
        return mApplicationComponent;
    }

    public  void setComponent(ApplicationComponent applicationComponent) {
        mApplicationComponent = applicationComponent;
    }
    }
