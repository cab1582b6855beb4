package com.quatelin.hhv.injection.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/*
 A scoping annotation to permit objects whose lifetime should be conceptually limited to an
 Activity's lifecycle.
 */

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {}
