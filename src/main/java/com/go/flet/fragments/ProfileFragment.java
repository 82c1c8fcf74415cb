/*
 * Lets the logged-in user view and edit their profile and change their photo. The form is bound
 * first to the locally cached user and then rebound when the server copy arrives. Tapping the
 * photo or the title starts a chain of permission checks, camera and then storage, that ends in
 * openImageChooser. The picked image is sent to a square crop, and onActivityResult uploads the
 * cropped file. The awaitingImagePick flag links openImageChooser to onActivityResult, so
 * easyImage only handles a result that follows a chooser launch.
 */
package com.go.flet.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.go.flet.AppController;
import com.go.flet.R;
import com.go.flet.activity.ChangePasswordActivity;
import com.go.flet.databinding.FragmentProfileBinding;
import com.go.flet.eventbus.EventUserChanged;
import com.go.flet.eventbus.GlobalBus;
import com.go.flet.listeners.ProfileUpdateListener;
import com.go.flet.models.SuccessResponse;
import com.go.flet.models.User;
import com.go.flet.models.UserLoginApi;
import com.go.flet.utils.CommonUtils;
import com.go.flet.web.FleteNetworkHelper;
import com.yalantis.ucrop.UCrop;

import pl.aprilapps.easyphotopicker.ChooserType;
import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;
import pl.aprilapps.easyphotopicker.MediaFile;
import pl.aprilapps.easyphotopicker.MediaSource;

public class ProfileFragment extends BaseFragment {


    /**
     * Set by openImageChooser and cleared on the next RESULT_OK result; while it is false, results
     * are not passed to easyImage.
     */
    public boolean awaitingImagePick;
    /**
     * Kept in a field because the instance that opened the chooser is the one that handles its
     * result; each openImageChooser call replaces it.
     */
    public EasyImage easyImage;
    public FragmentProfileBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentProfileBinding.inflate(inflater, container, false);
        // Binds the cached user at once so the form is filled before the network reply arrives.
        binding.setUser(AppController.getLoggedInUser());
        View view = binding.getRoot();
        // Fetches the profile for the cached user's id. On success the rating bar and the binding
        // switch to the server copy; on error the cached values stay on screen.
        FleteNetworkHelper.getInstanceWithoutDialog(requireActivity()).viewProfile(
                AppController.getLoggedInUser().getId(), new ParsedRequestListener<UserLoginApi>() {
                    @Override
                    public void onResponse(UserLoginApi response) {
                        binding.rating.setRating(response.getUser().getRating());
                        binding.setUser(response.getUser());
                    }

                    @Override
                    public void onError(ANError anError) {

                    }
                }
        );

        binding.btnChangePassword.setOnClickListener(v -> startActivity(
                new Intent(getActivity(), ChangePasswordActivity.class)));

        binding.ivProfileImage.setOnClickListener(v -> requestCameraPermission());
        binding.titleprofile.setOnClickListener(v -> requestCameraPermission());
        // The fields are read and trimmed at click time, so the latest edits are what gets sent.
        binding.btnSave.setOnClickListener(v -> FleteNetworkHelper.getInstance(getActivity())
                .updateProfile(binding.etName.getText().toString().trim(),
                        binding.etEmail.getText().toString().trim(),
                        binding.etPhone.getText().toString().trim(),
                        new ProfileUpdateListener(this)));

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled picker or crop, is ignored here and leaves
        // awaitingImagePick unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == UCrop.REQUEST_CROP) {
                // The crop writes its output back over the picked file, so this URI points at the
                // cropped image.
                final Uri resultUri = UCrop.getOutput(data);
                if (resultUri != null) {
                    FleteNetworkHelper.getInstance(getActivity())
                            .updateProfilePicture(resultUri,
                                    new ParsedRequestListener<SuccessResponse>() {
                                        @Override
                                        public void onResponse(SuccessResponse response) {
                                            // On success the local URI is shown at once. The value
                                            // the server returns becomes the cached user's profile
                                            // image URL, and an EventUserChanged carrying that
                                            // user is posted as a sticky event.
                                            binding.ivProfileImage.setImageURI(resultUri);
                                            final User
                                                    loggedInUser =
                                                    AppController.getLoggedInUser();
                                            loggedInUser.setProfileImgUrl(response.getResponse());
                                            GlobalBus.getBus()
                                                    .postSticky(
                                                            new EventUserChanged(loggedInUser));
                                            Toast.makeText(getActivity(),
                                                    R.string
                                                            .profile_photo_updated_successfully,
                                                    Toast.LENGTH_SHORT).show();
                                        }

                                        // Upload failures are ignored, and the old photo stays
                                        // shown.
                                        @Override
                                        public void onError(ANError anError) {

                                        }
                                    });
                }
            }

            // The flag is cleared before handling so that a later, unrelated result does not reach
            // easyImage.
            if (awaitingImagePick) {
                awaitingImagePick = false;
                easyImage.handleActivityResult(requestCode, resultCode, data,
                        requireActivity(), new DefaultCallback() {
                            @Override
                            public void onImagePickerError(@NonNull Throwable e, @NonNull
                                    MediaSource source) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onMediaFilesPicked(@NonNull MediaFile[] imageFiles,
                                                           @NonNull MediaSource source) {

                                // Only the first picked file is used. It is cropped to a 1:1
                                // ratio, capped at 500 dp converted to pixels on each side, and
                                // written back to the same file. The crop is started from the host
                                // activity, and the REQUEST_CROP branch above handles its result.
                                UCrop.Options options = new UCrop.Options();
                                options.setToolbarWidgetColor(ContextCompat.getColor(
                                        requireActivity(), R.color.white));
                                UCrop.of(Uri.fromFile(imageFiles[0].getFile()),
                                        Uri.fromFile(imageFiles[0].getFile()))
                                        .withAspectRatio(16, 16)
                                        .withOptions(options)
                                        .withMaxResultSize(CommonUtils.dpToPx(500),
                                                CommonUtils.dpToPx(500))
                                        .start(requireActivity());


                            }

                            @Override
                            public void onCanceled(@NonNull MediaSource source) {
                            }
                        });
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 101 is the camera step and 102 is the storage step. An empty grantResults array
        // counts as denied, and a denial ends the chain with no further action.
        switch (requestCode) {
            case 101: {
                boolean permissionGranted = grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (permissionGranted) {
                    requestStoragePermission();
                }
                break;
            }
            case 102: {
                boolean permissionGranted = grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (permissionGranted) {
                    openImageChooser();
                }
                break;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Second step of the chain: requests storage write permission under code 102 if it is missing,
     * and otherwise opens the chooser directly.
     */
    public final void requestStoragePermission() {
        if (PermissionChecker
                .checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            requestPermissions(permissions, 102);
        } else {
            openImageChooser();
        }
    }

    /**
     * Builds a chooser that offers both camera and gallery, launches it from this fragment so the
     * result comes back to onActivityResult, and marks the pick as pending.
     */
    public final void openImageChooser() {
        easyImage = new EasyImage.Builder(getContext())
                .setChooserType(ChooserType.CAMERA_AND_GALLERY)
                .build();
        easyImage.openChooser(this);
        awaitingImagePick = true;
    }


    /**
     * First step of the chain: requests camera permission under code 101 if it is missing. Once
     * the permission is held, either granted now or held already, the storage step follows.
     */
    public final void requestCameraPermission() {
        if (PermissionChecker
                .checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[] { Manifest.permission.CAMERA}, 101);
        } else {
            requestStoragePermission();
        }
    }

}
