/*
 * Stand-in for Cloud Firestore's write options (com.google.firebase.firestore.SetOptions): only
 * merge is used.
 */
package com.google.firebase.firestore;

public final class SetOptions {

    private static final SetOptions MERGE = new SetOptions(true);

    final boolean merge;

    private SetOptions(boolean merge) {
        this.merge = merge;
    }

    /**
     * Fields not named in the write are left as they are.
     */
    public static SetOptions merge() {
        return MERGE;
    }
}
