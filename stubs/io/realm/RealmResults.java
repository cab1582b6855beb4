/*
 * Stand-in for Realm's RealmResults (io.realm): the stored objects a query found.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends ArrayList<E> {

    private final Realm realm;

    RealmResults(Realm realm, List<E> rows) {
        super(rows);
        this.realm = realm;
    }

    /** False once the Realm instance that ran the query is closed. */
    public boolean isValid() {
        return !realm.closed;
    }

    public void deleteAllFromRealm() {
        for (E row : this) {
            ((RealmObject) row).deleteFromRealm();
        }
        clear();
    }
}
