/*
 * Wraps Realm storage behind simple save, find, count and delete calls. Each method asks the
 * injected provider for a Realm at call time, runs one query or transaction on it, and hands back
 * detached copies made with copyFromRealm, so callers hold plain objects rather than live rows.
 * Saves use copyToRealmOrUpdate, which inserts a new row or overwrites the one with the same
 * primary key. The list overloads loop over the single-object versions, so each element gets its
 * own transaction.
 */
package com.quatelin.hhv.data.local;

import android.support.annotation.NonNull;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;

@Singleton
public class DatabaseHelper {
    /**
     * A provider rather than a fixed Realm, so every call gets whatever instance the provider
     * supplies at that moment.
     */
    private final Provider<Realm> mRealmProvider;

    @Inject
    DatabaseHelper(Provider<Realm> realmProvider) {
        mRealmProvider = realmProvider;
    }

    /**
     * Hands callers a live Realm; objects read through it stay tied to that instance.
     */
    public Realm getRealm() {
        return mRealmProvider.get();
    }

    /**
     * Returns before the write happens; the transaction runs on Realm's background thread and
     * nothing is reported back to the caller. Because a success callback is passed, Realm needs
     * the calling thread to have a Looper. The object's class must declare a primary key for
     * copyToRealmOrUpdate.
     */
    public void saveOrUpdateAsync(final @NonNull RealmObject object) {
        mRealmProvider
                .get()
                .executeTransactionAsync(
                        new Realm.Transaction() {
                            public void execute(Realm realm) {
                                realm.copyToRealmOrUpdate(object);
                            }
                        },
                        new Realm.Transaction.OnSuccess() {
                            public void onSuccess() {
                            }
                        });
    }

    /**
     * Starts one asynchronous transaction per element, so a list of three queues three independent
     * writes with no all-or-nothing guarantee.
     */
    public void saveOrUpdateAsync(final @NonNull List<RealmObject> list) {
        for (RealmObject object : list) {
            saveOrUpdateAsync(object);
        }
    }

    /**
     * Blocks the calling thread until the transaction commits.
     */
    public void saveOrUpdate(final @NonNull RealmObject object) {
        mRealmProvider
                .get()
                .executeTransaction(
                        new Realm.Transaction() {
                            public void execute(Realm realm) {
                                realm.copyToRealmOrUpdate(object);
                            }
                        });
    }

    /**
     * Commits element by element; if the third of five throws, the first two stay saved.
     */
    public void saveOrUpdate(final @NonNull List<? extends RealmObject> list) {
        for (RealmObject object : list) {
            saveOrUpdate(object);
        }
    }



    /**
     * Keeps rows whose string field equals value, sorts them by sortField in the given direction,
     * and returns detached copies. For example, ("status", "OPEN", "date", DESCENDING) returns the
     * open rows newest first, or an empty list when none match.
     */
    public <E extends RealmModel> List<E> findAllSorted(@NonNull Class<E> clzz, @NonNull String filterFieldName,
                                            @NonNull String value, @NonNull String sortField, @NonNull Sort sort) {
        Realm realm = mRealmProvider.get();
        return realm.copyFromRealm(realm.where(clzz).equalTo(filterFieldName, value).sort(sortField, sort).findAll());
    }

    public int count(@NonNull Class clzz) {
        Realm realm = mRealmProvider.get();
        // Realm counts as a long; the int cast wraps past Integer.MAX_VALUE.
        return (int) realm.where(clzz).count();
    }

    public int count(@NonNull Class clzz, @NonNull String filterFieldName, @NonNull String value) {
        Realm realm = mRealmProvider.get();
        return (int) realm.where(clzz).equalTo(filterFieldName, value).count();
    }

    /**
     * Returns null when nothing matches. Otherwise it returns a detached copy of the first match,
     * so edits only reach storage after another save.
     */
    public <E extends RealmModel> E findObject(@NonNull Class<E> clzz, @NonNull String filterFieldName, @NonNull String value) {
        Realm realm = mRealmProvider.get();
        E object = realm.where(clzz).equalTo(filterFieldName, value).findFirst();
        if (object != null) {
            return realm.copyFromRealm(object);
        }
        return null;
    }

    /**
     * Same as the String overload, matching an Integer field.
     */
    public <E extends RealmModel> E findObject(@NonNull Class<E> clzz, @NonNull String filterFieldName, @NonNull Integer value) {
        Realm realm = mRealmProvider.get();
        E object = realm.where(clzz).equalTo(filterFieldName, value).findFirst();

        if (object != null) {
            return realm.copyFromRealm(object);
        }
        return null;
    }

    /**
     * Same lookup for Long fields.
     */
    public <E extends RealmModel> E findObject(@NonNull Class<E> clzz, @NonNull String filterFieldName, @NonNull Long value) {
        Realm realm = mRealmProvider.get();
        E object = realm.where(clzz).equalTo(filterFieldName, value).findFirst();

        if (object != null) {
            return realm.copyFromRealm(object);
        }

        return null;
    }

    /**
     * The object must be managed by a Realm. The isValid check skips one that is already deleted
     * or whose Realm is closed, instead of letting deleteFromRealm throw.
     */
    public void deleteObject(final @NonNull RealmObject object) {
        Realm realm = mRealmProvider.get();
        if (object.isValid()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm transactionRealm) {
                    object.deleteFromRealm();
                }
            });
        }
    }

    /**
     * Deletes every matching row, not just the first; an empty result skips opening a transaction
     * at all.
     */
    public void deleteObject(@NonNull Class clzz, @NonNull String filterFieldName, final @NonNull Integer value) {
        Realm realm = mRealmProvider.get();
        final RealmResults results = realm.where(clzz).equalTo(filterFieldName, value).findAll();
        if (results.isValid() && results.isEmpty() == false) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm transactionRealm) {
                    results.deleteAllFromRealm();
                }
            });

        }
    }



    /**
     * String-field variant of the bulk delete above.
     */
    public void deleteObject(@NonNull Class clzz, @NonNull String filterFieldName, final @NonNull String value) {
        Realm realm = mRealmProvider.get();
        final RealmResults results = realm.where(clzz).equalTo(filterFieldName, value).findAll();
        if (results.isValid() && results.isEmpty() == false) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm transactionRealm) {
                    results.deleteAllFromRealm();
                }
            });

        }
    }

    /**
     * Long-field variant of the bulk delete above.
     */
    public void deleteObject(@NonNull Class clzz, @NonNull String filterFieldName, final @NonNull Long value) {
        Realm realm = mRealmProvider.get();
        final RealmResults results = realm.where(clzz).equalTo(filterFieldName, value).findAll();
        if (results.isValid() && results.isEmpty() == false) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm transactionRealm) {
                    results.deleteAllFromRealm();
                }
            });

        }
    }



    /**
     * Returns the whole table as detached copies; an empty table gives an empty list.
     */
    public <E extends RealmModel> List<E> findAll(@NonNull Class<E> clzz) {
        Realm realm = mRealmProvider.get();
        RealmResults<E> results = realm.where(clzz).findAll();
        List<E> list = null;
        if (results != null) {
            list = realm.copyFromRealm(results);
        }
        return list;
    }

    /**
     * Takes the first row in Realm's stored order, with no sorting, or null if the table is empty.
     */
    public <E extends RealmModel> E findFirst(@NonNull Class<E> clzz) {
        Realm realm = mRealmProvider.get();
        E object = realm.where(clzz).findFirst();
        if (object != null) {
            object = realm.copyFromRealm(object);
        }
        return object;
    }

    /**
     * Empties every model class but keeps the database file and schema.
     */
    public void deleteAllData() {
        Realm realm = mRealmProvider.get();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm transactionRealm) {
                realm.deleteAll();
            }
        });
    }

    /**
     * Realm.deleteRealm throws while any instance on this configuration is still open, so closing
     * the one fetched here only suffices when it is the last open one.
     */
    public void deleteDatabase() {
        Realm realm = mRealmProvider.get();
        realm.close();
        Realm.deleteRealm(realm.getConfiguration());
    }

    /**
     * Removes all rows of one model class inside a single transaction; other classes are
     * untouched.
     */
    public void truncateTable(@NonNull final Class tableName) {
        Realm realm = mRealmProvider.get();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm transactionRealm) {
                realm.delete(tableName);
            }
        });
    }
}
