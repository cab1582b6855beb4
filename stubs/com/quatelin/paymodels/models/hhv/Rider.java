/*
 * Stand-in for the pay models library's Rider (com.quatelin.paymodels.models.hhv): a rider of a
 * pickup as the hub sends it. Money is in cents.
 */
package com.quatelin.paymodels.models.hhv;

import com.quatelin.paymodels.models.P2pModel;
import com.quatelin.paymodels.models.SmartCard;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Rider extends RealmObject implements P2pModel {

    @PrimaryKey
    public Integer tripId;
    public String forename;
    public String surname;
    public Integer balance;
    public Long fareCost;
    public SmartCard smartCard;
    public String tripDate;
    public boolean isAttendantRequired;
    public TripInfo tripInfo;

    public Integer getTripId() {
        return tripId;
    }
}
