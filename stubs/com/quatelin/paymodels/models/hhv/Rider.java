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
    private Integer tripId;
    private String forename;
    private String surname;
    private Integer balance;
    private Long fareCost;
    private SmartCard smartCard;
    private String tripDate;
    private boolean isAttendantRequired;
    private TripInfo tripInfo;

    public Integer getTripId() {
        return tripId;
    }

    public Integer realmGet$tripId() {
        return tripId;
    }

    public String realmGet$forename() {
        return forename;
    }

    public String realmGet$surname() {
        return surname;
    }

    public Integer realmGet$balance() {
        return balance;
    }

    public Long realmGet$fareCost() {
        return fareCost;
    }

    public SmartCard realmGet$smartCard() {
        return smartCard;
    }

    public void realmSet$smartCard(SmartCard smartCard) {
        this.smartCard = smartCard;
    }

    public String realmGet$tripDate() {
        return tripDate;
    }

    public boolean realmGet$isAttendantRequired() {
        return isAttendantRequired;
    }

    public TripInfo realmGet$tripInfo() {
        return tripInfo;
    }
}
