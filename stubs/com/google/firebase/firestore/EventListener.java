/*
 * Stand-in for Cloud Firestore's snapshot listener (com.google.firebase.firestore.EventListener).
 */
package com.google.firebase.firestore;

import androidx.annotation.Nullable;

public interface EventListener<T> {

    /**
     * Called on the main thread. The in-memory store never fails, so error is always null here.
     */
    void onEvent(@Nullable T value, @Nullable FirebaseFirestoreException error);
}
