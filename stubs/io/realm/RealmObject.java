/*
 * Stand-in for Realm's RealmObject (io.realm): the base of the models. A stored object knows its
 * table and key; an object made with new, or copied out of the store, is unmanaged and valid.
 */
package io.realm;

import java.util.Map;

public abstract class RealmObject implements RealmModel {

    transient Map<Object, RealmObject> table;
    transient Object key;

    public final boolean isValid() {
        return table == null || table.get(key) == this;
    }

    public final void deleteFromRealm() {
        table.remove(key);
    }
}
