/*
 * Stand-in for the Maps SDK's marker image (com.google.android.gms.maps.model.BitmapDescriptor;
 * the Maps SDK is not served here). Nothing is drawn here, the image is only held.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
