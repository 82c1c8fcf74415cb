package pl.aprilapps.easyphotopicker;

/**
 * Stand-in for EasyImage's media source: where a picked file came from.
 */
public enum MediaSource {
    GALLERY,
    CAMERA_IMAGE
}
