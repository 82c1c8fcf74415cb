/*
 * Stand-in for Cloud Firestore's listener handle (com.google.firebase.firestore.ListenerRegistration).
 */
package com.google.firebase.firestore;

public interface ListenerRegistration {

    /**
     * Stops the listener; snapshots already posted but not yet delivered are dropped.
     */
    void remove();
}
