/*
 * Stand-in for Cloud Firestore (com.google.firebase.firestore), which is not served here. The
 * documents live in this process's memory, writes apply at once and snapshot listeners are told on
 * the main looper, so the app and a test's server thread can share documents as they would through
 * the real database.
 */
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One in-memory store per process. Documents are kept by their path ("collection/id") as field
 * maps. A stored map is never changed afterwards: every write builds a new one, so snapshots can
 * share it. All access is synchronized on the store, because writes may come from any thread.
 */
public class FirebaseFirestore {

    private static FirebaseFirestore instance;

    private final Map<String, Map<String, Object>> documents = new HashMap<>();
    private final Map<String, List<Registration>> listeners = new HashMap<>();
    private FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().build();
    private boolean used;

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    /**
     * As the real database does, other settings are refused once the instance has been used (the
     * same ones again are accepted). Persistence makes no difference to a store in memory.
     */
    public synchronized void setFirestoreSettings(FirebaseFirestoreSettings settings) {
        if (used && !this.settings.equals(settings)) {
            throw new IllegalStateException("FirebaseFirestore has already been started and its settings can no longer be changed.");
        }
        this.settings = settings;
    }

    public synchronized CollectionReference collection(String collectionPath) {
        used = true;
        return new CollectionReference(this, collectionPath);
    }

    /**
     * Writes a document. With merge, the given fields are merged into the stored ones (nested maps
     * too) and FieldValue.delete() removes a field; without it, the given fields replace the whole
     * document. Listeners are told only when the document really changed.
     */
    synchronized void write(String path, Map<String, ?> data, boolean merge) {
        Map<String, Object> before = documents.get(path);
        Map<String, Object> after = new HashMap<>();
        if (merge && before != null) {
            after.putAll(before);
        }
        apply(after, data, merge);
        if (after.equals(before)) {
            return;
        }
        documents.put(path, after);
        List<Registration> registrations = listeners.get(path);
        if (registrations != null) {
            for (Registration registration : registrations) {
                deliver(registration, new DocumentSnapshot(idOf(path), after));
            }
        }
    }

    /**
     * The listener first gets the document as it is now, then every change, each on the main
     * looper.
     */
    synchronized ListenerRegistration addSnapshotListener(String path, EventListener<DocumentSnapshot> listener) {
        Registration registration = new Registration(path, listener);
        List<Registration> registrations = listeners.get(path);
        if (registrations == null) {
            registrations = new ArrayList<>();
            listeners.put(path, registrations);
        }
        registrations.add(registration);
        deliver(registration, new DocumentSnapshot(idOf(path), documents.get(path)));
        return registration;
    }

    private static String idOf(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Posted under the store's lock, so each listener sees the changes in the order they were
     * made. A listener removed before the post runs gets nothing more.
     */
    private static void deliver(Registration registration, DocumentSnapshot snapshot) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!registration.removed) {
                registration.listener.onEvent(snapshot, null);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static void apply(Map<String, Object> target, Map<String, ?> data, boolean merge) {
        for (Map.Entry<String, ?> entry : data.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof FieldValue) {
                if (!merge) {
                    throw new IllegalArgumentException("FieldValue.delete() can only be used with set() and SetOptions.merge()");
                }
                target.remove(entry.getKey());
            } else if (merge && value instanceof Map) {
                // The stored nested map is copied before merging, because stored maps never change.
                Map<String, Object> nested = new HashMap<>();
                Object existing = target.get(entry.getKey());
                if (existing instanceof Map) {
                    nested.putAll((Map<String, Object>) existing);
                }
                apply(nested, (Map<String, ?>) value, true);
                target.put(entry.getKey(), nested);
            } else {
                target.put(entry.getKey(), normalize(value));
            }
        }
    }

    /**
     * Stores values the way the database hands them back: whole numbers as Long, decimals as
     * Double, maps and lists as copies.
     */
    @SuppressWarnings("unchecked")
    private static Object normalize(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Map) {
            Map<String, Object> copy = new HashMap<>();
            apply(copy, (Map<String, ?>) value, false);
            return copy;
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (List<?>) value) {
                copy.add(normalize(item));
            }
            return copy;
        }
        return value;
    }

    private final class Registration implements ListenerRegistration {
        final String path;
        final EventListener<DocumentSnapshot> listener;
        volatile boolean removed;

        Registration(String path, EventListener<DocumentSnapshot> listener) {
            this.path = path;
            this.listener = listener;
        }

        @Override
        public void remove() {
            synchronized (FirebaseFirestore.this) {
                removed = true;
                List<Registration> registrations = listeners.get(path);
                if (registrations != null) {
                    registrations.remove(this);
                }
            }
        }
    }
}
