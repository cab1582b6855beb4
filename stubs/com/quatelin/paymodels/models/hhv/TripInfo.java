/*
 * Stand-in for the pay models library's trip information of a Rider
 * (com.quatelin.paymodels.models.hhv): where and when the trip goes; times are UTC ISO text
 * ("2019-05-01T14:30:00Z").
 */
package com.quatelin.paymodels.models.hhv;

import io.realm.RealmObject;

public class TripInfo extends RealmObject {

    public String originStreetAddress;
    public String originCity;
    public String originState;
    public String destStreetAddress;
    public String startDateTime;
    public String endDateTime;
    public int guestCount;
    public int attendantCount;
    public String comments;
}
