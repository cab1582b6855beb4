/*
 * Stand-in for Realm's RealmModel (io.realm): the marker of classes the store keeps.
 */
package io.realm;

public interface RealmModel {
}
