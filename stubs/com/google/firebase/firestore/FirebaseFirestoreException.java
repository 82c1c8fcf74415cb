/*
 * Stand-in for Cloud Firestore's error type (com.google.firebase.firestore.FirebaseFirestoreException).
 * The in-memory store of this stand-in never fails, so it only appears in listener signatures.
 */
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

public class FirebaseFirestoreException extends FirebaseException {

    public FirebaseFirestoreException(String detailMessage) {
        super(detailMessage);
    }
}
