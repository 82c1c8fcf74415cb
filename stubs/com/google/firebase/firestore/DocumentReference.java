/*
 * Stand-in for Cloud Firestore's document reference (com.google.firebase.firestore): writes and
 * watches one document of the in-memory store.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    /**
     * Replaces the whole document with the given fields, creating it if needed.
     */
    public Task<Void> set(Map<String, ?> data) {
        return write(data, false);
    }

    /**
     * With SetOptions.merge() only the given fields change, and FieldValue.delete() removes one.
     */
    public Task<Void> set(Map<String, ?> data, SetOptions options) {
        return write(data, options.merge);
    }

    /**
     * The write is applied before this returns, so the task is already complete.
     */
    private Task<Void> write(Map<String, ?> data, boolean merge) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        firestore.write(path, data, merge);
        source.setResult(null);
        return source.getTask();
    }

    /**
     * The listener gets the current snapshot right after registering and one after each change,
     * on the main looper, until the returned registration is removed.
     */
    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return firestore.addSnapshotListener(path, listener);
    }
}
