/*
 * Stand-in for Cloud Firestore's field sentinels (com.google.firebase.firestore.FieldValue): only
 * delete() is used.
 */
package com.google.firebase.firestore;

/**
 * The store recognises the sentinel by its type: any FieldValue in a merge removes its field.
 */
public final class FieldValue {

    private static final FieldValue DELETE = new FieldValue();

    private FieldValue() {
    }

    public static FieldValue delete() {
        return DELETE;
    }
}
