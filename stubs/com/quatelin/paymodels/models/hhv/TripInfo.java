/*
 * Stand-in for the pay models library's trip information of a Rider
 * (com.quatelin.paymodels.models.hhv): where and when the trip goes; times are UTC ISO text
 * ("2019-05-01T14:30:00Z").
 */
package com.quatelin.paymodels.models.hhv;

import io.realm.RealmObject;

public class TripInfo extends RealmObject {

    private String originStreetAddress;
    private String originCity;
    private String originState;
    private String destStreetAddress;
    private String startDateTime;
    private String endDateTime;
    private int guestCount;
    private int attendantCount;
    private String comments;

    public String realmGet$originStreetAddress() {
        return originStreetAddress;
    }

    public String realmGet$originCity() {
        return originCity;
    }

    public String realmGet$originState() {
        return originState;
    }

    public String realmGet$destStreetAddress() {
        return destStreetAddress;
    }

    public String realmGet$startDateTime() {
        return startDateTime;
    }

    public String realmGet$endDateTime() {
        return endDateTime;
    }

    public int realmGet$guestCount() {
        return guestCount;
    }

    public int realmGet$attendantCount() {
        return attendantCount;
    }

    public String realmGet$comments() {
        return comments;
    }
}
