/*
 * Stand-in for Realm's RealmMigration (io.realm): the schema migration hook. The in-memory store
 * keeps no schema across runs, so no migration is ever run.
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
