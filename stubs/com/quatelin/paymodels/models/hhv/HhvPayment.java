/*
 * Stand-in for the pay models library's HhvPayment (com.quatelin.paymodels.models.hhv): one
 * payment toward a trip, by fare medium ("CashFare", "Token", "TrailPass", "SmartCard",
 * "ZeroFare"), amount in cents.
 */
package com.quatelin.paymodels.models.hhv;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class HhvPayment extends RealmObject {

    @PrimaryKey
    public Integer id;
    public String fareMedia;
    public Integer amount;
}
