/*
 * Stand-in for Cloud Firestore's document snapshot (com.google.firebase.firestore): one document
 * of the in-memory store as it was at one moment.
 */
package com.google.firebase.firestore;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * The field map is shared with the store, which never changes a stored map, so it is read-only
 * here. A document that does not exist has no map.
 */
public class DocumentSnapshot {

    private final String id;
    @Nullable
    private final Map<String, Object> data;

    DocumentSnapshot(String id, @Nullable Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public boolean exists() {
        return data != null;
    }

    /**
     * A copy of all fields, or null when the document does not exist.
     */
    @Nullable
    public Map<String, Object> getData() {
        return data == null ? null : new HashMap<>(data);
    }

    @Nullable
    public Object get(String field) {
        return data == null ? null : data.get(field);
    }

    /**
     * Throws ClassCastException when the field holds something other than text.
     */
    @Nullable
    public String getString(String field) {
        return (String) get(field);
    }

    /**
     * Any stored number is handed back as a Long.
     */
    @Nullable
    public Long getLong(String field) {
        Number value = (Number) get(field);
        return value == null ? null : value.longValue();
    }

    @Nullable
    public Boolean getBoolean(String field) {
        return (Boolean) get(field);
    }
}
