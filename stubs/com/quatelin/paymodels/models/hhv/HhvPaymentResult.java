/*
 * Stand-in for the pay models library's HhvPaymentResult (com.quatelin.paymodels.models.hhv):
 * the outcome of one trip ("PAYMENT_PENDING", "PAYMENT_COMPLETE", ...) with its transaction,
 * sent back to the hub.
 */
package com.quatelin.paymodels.models.hhv;

import com.quatelin.paymodels.models.P2pModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class HhvPaymentResult extends RealmObject implements P2pModel {

    @PrimaryKey
    private Integer tripId;
    private String paymentStatus;
    private HhvTransaction hhvTransaction;

    public HhvPaymentResult() {
    }

    public HhvPaymentResult(Integer tripId) {
        this.tripId = tripId;
    }

    public Integer getTripId() {
        return tripId;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setHhvTransaction(HhvTransaction hhvTransaction) {
        this.hhvTransaction = hhvTransaction;
    }
}
