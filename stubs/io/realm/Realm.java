/*
 * Stand-in for Realm (io.realm.Realm): an object store kept in memory for the process, one per
 * configuration name, shared by every Realm instance of that configuration. Each model class has
 * its own table keyed by its @PrimaryKey field; stored objects keep links to the stored instances
 * of the objects they hold, so reading one gives the current state of what it links to.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Keeps each configuration's tables in a static map, copies objects in and out by reflecting over
 * their fields, and hands each query its own list of a table's rows.
 */
public class Realm {

    private static final Map<String, Map<Class<?>, Map<Object, RealmObject>>> STORES = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    private final Map<Class<?>, Map<Object, RealmObject>> tables;
    boolean closed;

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }
    }

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        synchronized (STORES) {
            tables = STORES.computeIfAbsent(configuration.name, name -> new HashMap<>());
        }
    }

    public static void init(Context context) {
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(configuration);
    }

    public static Realm getDefaultInstance() {
        return new Realm(defaultConfiguration);
    }

    public static void deleteRealm(RealmConfiguration configuration) {
        new Realm(configuration).deleteAll();
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public void close() {
        // Realm makes any later use of a closed instance throw, but here only the flag changes;
        // RealmResults.isValid reads it, and the tables stay usable.
        closed = true;
    }

    /** Writes are serialised per store, as Realm serialises write transactions. */
    public void executeTransaction(Transaction transaction) {
        synchronized (tables) {
            transaction.execute(this);
        }
    }

    /** Runs the work on the calling thread, then the callback. */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        // Realm runs the transaction on a background thread and posts onSuccess to the caller's
        // looper; here both finish before this returns.
        executeTransaction(transaction);
        onSuccess.onSuccess();
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        // Realm throws outside a write transaction or for a class without a primary key, but this
        // stub checks neither.
        return (E) upsert((RealmObject) object);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E object) {
        // Realm throws for an unmanaged or deleted object; here an unmanaged one is copied and a
        // deleted one gives null.
        return (E) detach((RealmObject) object);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copyFromRealm(object));
        }
        return copies;
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, new ArrayList<>((Collection<E>) (Collection<?>) table(clazz).values()));
    }

    public void delete(Class<? extends RealmModel> clazz) {
        table(clazz).clear();
    }

    public void deleteAll() {
        for (Map<Object, RealmObject> table : tables.values()) {
            table.clear();
        }
    }

    private Map<Object, RealmObject> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new LinkedHashMap<>());
    }

    /** Inserts or replaces by primary key; a class without one gets a new row each time. */
    private RealmObject upsert(RealmObject object) {
        Class<?> clazz = object.getClass();
        Object key = new Object();
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                key = get(field, object);
            }
        }
        Map<Object, RealmObject> table = table(clazz);
        RealmObject stored = table.get(key);
        if (stored == null) {
            stored = newInstance(clazz);
            stored.table = table;
            stored.key = key;
            table.put(key, stored);
        }
        for (Field field : fields(clazz)) {
            set(field, stored, mapLinks(get(field, object), this::upsert));
        }
        return stored;
    }

    /** A detached deep copy; links to deleted objects read as null, as in Realm. */
    private static RealmObject detach(RealmObject object) {
        if (!object.isValid()) {
            return null;
        }
        RealmObject copy = newInstance(object.getClass());
        for (Field field : fields(object.getClass())) {
            set(field, copy, mapLinks(get(field, object), Realm::detach));
        }
        return copy;
    }

    private static Object mapLinks(Object value, Function<RealmObject, RealmObject> link) {
        if (value instanceof RealmObject) {
            return link.apply((RealmObject) value);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                Object linked = mapLinks(element, link);
                if (linked != null) {
                    list.add(linked);
                }
            }
            return list;
        }
        return value;
    }

    static Object fieldValue(Object object, String name) {
        for (Field field : fields(object.getClass())) {
            if (field.getName().equals(name)) {
                return get(field, object);
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + object.getClass().getSimpleName());
    }

    /** The model's stored fields: its own and its superclasses' below RealmObject. */
    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static RealmObject newInstance(Class<?> clazz) {
        try {
            return (RealmObject) clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(clazz.getName() + " needs a no-argument constructor", e);
        }
    }
}
