package pl.aprilapps.easyphotopicker;

import androidx.annotation.NonNull;

/**
 * Stand-in for EasyImage's callback: receives the outcome of handleActivityResult, on the thread
 * that called it.
 */
public abstract class DefaultCallback {

    public abstract void onMediaFilesPicked(@NonNull MediaFile[] imageFiles, @NonNull MediaSource source);

    public abstract void onImagePickerError(@NonNull Throwable error, @NonNull MediaSource source);

    public abstract void onCanceled(@NonNull MediaSource source);
}
