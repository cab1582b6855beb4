/*
 * Realm migration hook whose migrate call reads the schema and changes nothing, whatever the old
 * and new versions are.
 */
package com.quatelin.hhv.data.model;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

public class Migration implements RealmMigration {

    /**
     * Method to migrate to new version
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        realm.getSchema();

    }
}
