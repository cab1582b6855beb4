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
    private Integer tripId;
    private String date;
    private String cardNumber;
    private String timestamp;
    public RealmList<HhvPayment> mHhvPayments = new RealmList<>();

    public Integer realmGet$tripId() {
        return tripId;
    }

    public void realmSet$tripId(Integer tripId) {
        this.tripId = tripId;
    }

    public void realmSet$date(String date) {
        this.date = date;
    }

    public void realmSet$cardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void realmSet$timestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public RealmList<HhvPayment> realmGet$mHhvPayments() {
        return mHhvPayments;
    }
}
