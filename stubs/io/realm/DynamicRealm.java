/*
 * Stand-in for Realm's DynamicRealm (io.realm): the Realm a migration is handed. Migrations never
 * run on the in-memory store, so nothing makes one.
 */
package io.realm;

public abstract class DynamicRealm {
    public abstract Object getSchema();
}
