/*
 * Stand-in for the pay models library's SmartCard (com.quatelin.paymodels.models): a rider's
 * smart card, identified by its card number.
 */
package com.quatelin.paymodels.models;

import io.realm.RealmObject;

public class SmartCard extends RealmObject {

    private String id;

    public String getId() {
        return id;
    }
}
