/*
 * Stand-in for the pay models library's PayModelsRealmModule (com.quatelin.paymodels): the Realm
 * module naming the model classes; the in-memory Realm stand-in needs no list of them.
 */
package com.quatelin.paymodels;

public class PayModelsRealmModule {
}
