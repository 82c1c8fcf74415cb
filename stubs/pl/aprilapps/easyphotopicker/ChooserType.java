package pl.aprilapps.easyphotopicker;

/**
 * Stand-in for EasyImage's chooser type: which sources the chooser offers.
 */
public enum ChooserType {
    /**
     * The gallery (any app answering ACTION_GET_CONTENT for images) and the camera.
     */
    CAMERA_AND_GALLERY
}
