/*
 * Stand-in for the pay models library's HhvTransaction (com.quatelin.paymodels.models.hhv): the
 * payments taken for one trip.
 */
package com.quatelin.paymodels.models.hhv;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class HhvTransaction extends RealmObject {

    @PrimaryKey
    public Integer tripId;
    public String date;
    public String cardNumber;
    public String timestamp;
    public RealmList<HhvPayment> mHhvPayments = new RealmList<>();
}
