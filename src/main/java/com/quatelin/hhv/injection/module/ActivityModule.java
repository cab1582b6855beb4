package com.quatelin.hhv.injection.module;

import android.app.Activity;

import dagger.Module;

/*
  The Dagger Module of the objects that live as long as one activity.
 */

@Module
public class ActivityModule {

    private final Activity mActivity;

    public ActivityModule(Activity activity) {
        mActivity = activity;
    }
}
