/*
 * Config-scoped component that depends on ApplicationComponent; its one method creates an
 * ActivityComponent from a given ActivityModule.
 */
package com.quatelin.hhv.injection.component;

import com.quatelin.hhv.injection.Config;
import com.quatelin.hhv.injection.module.ActivityModule;

import dagger.Component;

@Config
@Component(dependencies = ApplicationComponent.class)
public interface ConfigComponent {

    ActivityComponent activityComponent( ActivityModule activityModule );

}
