/*
 * Lets a transporter edit their profile: the number of helpers, the hourly price, the vehicle
 * type, brand, model year and load capacity, and up to three vehicle photos. The logged-in user is
 * read once in onCreate and edited in place. The spinners are filled from that user, and the
 * vehicle types arrive from the server later. Tapping a photo slot runs a camera permission check,
 * then a storage check, then the EasyImage chooser and a square uCrop crop, whose output lands in
 * the tapped slot. Save checks the form, then sends the flete details and the vehicle; only after
 * the vehicle is stored are the photos uploaded and the push topics moved to the new vehicle type.
 */
package com.go.flet.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.go.flet.AppController;
import com.go.flet.R;
import com.go.flet.databinding.ActivityFleteProfileBinding;
import com.go.flet.eventbus.EventFleteDutyChanged;
import com.go.flet.eventbus.EventUserChanged;
import com.go.flet.eventbus.GlobalBus;
import com.go.flet.models.FleteDetails;
import com.go.flet.models.FleteVehicles;
import com.go.flet.models.SuccessResponse;
import com.go.flet.models.User;
import com.go.flet.models.VehicleCapacity;
import com.go.flet.models.VehicleImagesItem;
import com.go.flet.models.VehicleImagesListResponse;
import com.go.flet.utils.CommonUtils;
import com.go.flet.utils.FCMService;
import com.go.flet.web.FleteNetworkHelper;
import com.squareup.picasso.Picasso;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

import pl.aprilapps.easyphotopicker.ChooserType;
import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;
import pl.aprilapps.easyphotopicker.MediaFile;
import pl.aprilapps.easyphotopicker.MediaSource;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

public class FleteProfileActivity extends BaseActivity {

    private ActivityFleteProfileBinding binding;

    /**
     * Set when the launching intent carries a freshUser extra, whatever its value; then leaving
     * with back opens HomeActivity first.
     */
    private boolean freshUser;
    private User user;

    /**
     * Set once a cropped image replaces a slot; uploadVehicleImage sends nothing while it is
     * false.
     */
    private boolean imageChanged;
    /**
     * Local image for each slot, with indexes 0 to 2 matching the adapter's three positions;
     * loadVehicleImages fills it with placeholders and crop results overwrite them.
     */
    private ArrayList<Uri> imageUris = new ArrayList<>(3);
    /**
     * Server photo URLs keyed by slot index as a string ("0", "1", "2"); a slot with a key shows
     * that URL, otherwise its entry in imageUris.
     */
    private HashMap<String, String> imageUrls = new HashMap<>();
    private VehicleImageAdapter imageAdapter;

    /**
     * Server image records, in the same order as the slots they fill; uploadVehicleImage compares
     * its size with selectedImageIndex to decide between adding and replacing.
     */
    private List<VehicleImagesItem> vehicleImages;
    private EasyImage easyImage;
    /**
     * Slot last tapped, -1 until the first tap; crop results and uploads both use it, so only the
     * most recently tapped slot decides which server request is made.
     */
    private int selectedImageIndex = -1;
    /**
     * Marks that the next activity result belongs to the EasyImage chooser; it is cleared as soon
     * as that result is handled.
     */
    private boolean pickingImage;

    private List<VehicleCapacity> vehicleCapacities = new ArrayList<>();

    private FleteVehicles vehicles;
    private VehicleCapacity selectedCapacity;
    /**
     * Helper count taken from the spinner; it stays -1 until the spinner reports a selection, and
     * saveFleteDetails sends it as text.
     */
    private int helperCount = -1;

    /**
     * Vehicle type id held before any editing; after a save it is used to leave the old push topic
     * when the type has changed.
     */
    private String vehicleCapacityId;
    /**
     * Working status from the last duty event; it decides whether a save subscribes to the new
     * type's request topic.
     */
    private boolean onDuty;

    @Override
    public void onBackPressed() {
        // A new user is sent on to HomeActivity, which is started before this screen finishes.
        if (freshUser) {
            startActivity(new Intent(this, HomeActivity.class));
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFleteProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActionBar(R.string.profile_settings);
        if (getIntent().hasExtra("freshUser")) {
            freshUser = true;
        }
        user = AppController.getLoggedInUser();
        // The old vehicle type id is captured here, before the type spinner can change anything,
        // so a later save can tell whether the type changed.
        if (user != null && user.getFleteDetails() != null && user.getFleteDetails().getFleteVehicles() != null
                && user.getFleteDetails().getFleteVehicles().getVehicleCapacity() != null) {
            vehicleCapacityId = user.getFleteDetails().getFleteVehicles().getVehicleCapacity().getId();
        }
        binding.setFlete(user);
        // The adapter must exist before loadVehicleImages runs, because that method notifies it.
        imageAdapter = new VehicleImageAdapter();
        loadVehicleImages();
        binding.rvImages.setAdapter(imageAdapter);
        // Vehicle types load asynchronously, and a failed request is ignored; until the types
        // arrive the type spinner has no adapter, its selected item is null, and Save stops at the
        // vehicle-type check.
        FleteNetworkHelper.getInstance(this).getVehicleCapacities(new ParsedRequestListener<List<VehicleCapacity>>() {
            @Override
            public void onResponse(List<VehicleCapacity> response) {
                FleteProfileActivity.this.vehicleCapacities = response;
                setupVehicleCapacitySpinner();
            }

            @Override
            public void onError(ANError anError) {

            }
        });
        setupHelpersAndSave();
        setupYearSpinner();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_flete_profile, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.nav_info) {
            startActivity(new Intent(this, HelpProfileActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 101 is the camera request from checkCameraPermission; granting it moves on to the
        // storage check, and denying it ends the chain with no message.
        if (requestCode == 101) {
            boolean permGranted = grantResults.length > 0 && grantResults[0] == PERMISSION_GRANTED;
            if (permGranted) {
                checkStoragePermission();
            }

        } else if (requestCode == 102) {
            boolean permGranted = grantResults.length > 0 && grantResults[0] == PERMISSION_GRANTED;
            if (permGranted) {
                openImageChooser();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Subscribe(sticky = true)
    public void onFleteDutyChanged(EventFleteDutyChanged changed) {
        // A working status of "1" means on duty; any other value, including null, gives false.
        onDuty = "1".equals(changed.getUser().getFleteDetails().getWorkingStatus());
    }

    /**
     * First step of the chain started by tapping a slot: camera, then storage, then the chooser.
     * Each step asks for its permission when it is missing and resumes from
     * onRequestPermissionsResult.
     */
    private void checkCameraPermission() {
        if (PermissionChecker.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 101);
        } else {
            checkStoragePermission();
        }
    }

    private void checkStoragePermission() {
        if (PermissionChecker.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
        } else {
            openImageChooser();
        }
    }

    private void openImageChooser() {
        // A new EasyImage is built on each open and kept in the field so that onActivityResult can
        // hand it the result.
        easyImage = new EasyImage.Builder(this)
                .setChooserType(ChooserType.CAMERA_AND_GALLERY)
                .build();
        easyImage.openChooser(this);
        pickingImage = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the slot stays as it was.
        if (resultCode == RESULT_OK) {
            // A crop result replaces the tapped slot: its URI goes into imageUris at
            // selectedImageIndex and the slot is marked as changed.
            if (requestCode == UCrop.REQUEST_CROP) {
                Uri imageUri = UCrop.getOutput(data);
                if (imageUri != null) {
                    imageUris.set(selectedImageIndex, imageUri);
                    // The slot shows the new image instead of its server photo.
                    imageUrls.remove(String.valueOf(selectedImageIndex));
                    imageAdapter.notifyDataSetChanged();
                    imageChanged = true;
                }
            }
            // The chooser result is recognised by the flag, not by the request code. The flag is
            // cleared first so that the crop result which follows is not passed to EasyImage.
            if (pickingImage) {
                pickingImage = false;
                easyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {

                    @Override
                    public void onMediaFilesPicked(@NonNull MediaFile[] imageFiles, @NonNull MediaSource source) {
                        UCrop.Options options = new UCrop.Options();
                        options.setToolbarWidgetColor(ContextCompat.getColor(FleteProfileActivity.this, R.color.white));
                        // Only the first picked file is used, and it is cropped in place, because
                        // the source and the destination are the same file. The 16:16 ratio makes
                        // the crop square, capped at 500 dp per side converted to pixels, and the
                        // result comes back with UCrop.REQUEST_CROP.
                        UCrop.of(Uri.fromFile(imageFiles[0].getFile()), Uri.fromFile(imageFiles[0].getFile())).withAspectRatio(16, 16)
                                .withOptions(options)
                                .withMaxResultSize(CommonUtils.dpToPx(500), CommonUtils.dpToPx(500)).start(FleteProfileActivity.this);

                    }

                    @Override
                    public void onImagePickerError(@NonNull Throwable error, @NonNull MediaSource source) {
                        error.printStackTrace();
                    }

                    @Override
                    public void onCanceled(@NonNull MediaSource source) {
                    }
                });
            }
        }
    }

    private void setupHelpersAndSave() {
        List<String> helpers = new ArrayList<>(7);
        // The entries are "0" to "5", so a spinner position equals the helper count: position 3 is
        // "3".
        for (int i = 0; i < 6; i++) {
            helpers.add("" + i);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, helpers);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spHelpers.setAdapter(adapter);
        // The stored total is selected by matching its text against these entries.
        if (user.getFleteDetails() != null && user.getFleteDetails().getTotalEmployees() != null) {
            int pos = adapter.getPosition(user.getFleteDetails().getTotalEmployees());
            binding.spHelpers.setSelection(pos);
        }

        binding.spHelpers.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                helperCount = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Checks run in form order and stop at the first missing value, showing a toast.
        binding.btnSave.setOnClickListener(v -> {
            if (binding.spVehicleCapacity.getSelectedItem() == null) {
                Toast.makeText(FleteProfileActivity.this, R.string.please_choose_your_vehicle_type, Toast.LENGTH_LONG).show();
                return;
            }
            if (TextUtils.isEmpty(binding.etBrand.getText().toString())) {
                Toast.makeText(FleteProfileActivity.this, R.string.please_enter_brand, Toast.LENGTH_LONG).show();
                return;
            }
            if (binding.spModel.getSelectedItem() == null) {
                Toast.makeText(FleteProfileActivity.this, R.string.please_choose_model_for_your_vehicle, Toast.LENGTH_LONG).show();
                return;
            }
            if (TextUtils.isEmpty(binding.etMaxLoadCapacity.getText().toString())) {
                Toast.makeText(FleteProfileActivity.this, R.string.please_enter_load_capacity, Toast.LENGTH_LONG).show();
                return;
            }
            if (TextUtils.isEmpty(binding.etPricePerHour.getText().toString())) {
                Toast.makeText(FleteProfileActivity.this, R.string.please_enter_price_per_hour, Toast.LENGTH_LONG).show();
                return;
            }
            // saveFleteDetails goes first because it creates FleteDetails when it is missing, and
            // saveVehicleDetails reads it straight away. The two requests run independently, and
            // the flete details response closes the screen without waiting for the vehicle
            // response.
            saveFleteDetails();
            saveVehicleDetails();
        });
    }

    private void loadVehicleImages() {
        // Server photos fill the slots in order, at most three; any further images are not shown.
        if (user.getFleteDetails() != null && user.getFleteDetails().getFleteVehicles() != null) {
            vehicleImages = user.getFleteDetails().getFleteVehicles().getVehicleImages();
            if (vehicleImages != null) {
                if (!vehicleImages.isEmpty()) {
                    imageUrls.put("0", vehicleImages.get(0).getImgUrl());
                }
                if (vehicleImages.size() >= 2) {
                    imageUrls.put("1", vehicleImages.get(1).getImgUrl());
                }
                if (vehicleImages.size() >= 3) {
                    imageUrls.put("2", vehicleImages.get(2).getImgUrl());
                }
            }
        }
        // Placeholder drawable shown for each empty image slot
        imageUris.add(Uri.parse("android.resource://com.go.flet.transporter/2131165390"));
        imageUris.add(Uri.parse("android.resource://com.go.flet.transporter/2131165390"));
        imageUris.add(Uri.parse("android.resource://com.go.flet.transporter/2131165390"));
        imageAdapter.notifyDataSetChanged();
    }

    private void showSuccessAndFinish() {
        Toast.makeText(FleteProfileActivity.this, R.string.profile_updated_successfully, Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Runs after the vehicle save succeeds, with the id that save returned. Only the last tapped
     * slot decides the request. When the server has no image at that index yet, the whole
     * imageUris list is sent as new images; otherwise the image at that index is replaced.
     * Example: with one server image, tapping slot 2 gives 1 < 3 and adds, while tapping slot 0
     * gives 1 < 1, which is false, and updates image 0.
     */
    public void uploadVehicleImage(String vehicleId) {
        //Upload images
        if (imageChanged && imageUris != null && !imageUris.isEmpty()) {
            if (vehicleImages == null || vehicleImages.size() < selectedImageIndex + 1) {
                FleteNetworkHelper.getInstance(FleteProfileActivity.this).addVehicleImages(vehicleId, imageUris, new ParsedRequestListener<VehicleImagesListResponse>() {
                    @Override
                    public void onResponse(VehicleImagesListResponse response) {
                        // New records are appended after the existing ones, and the user is posted
                        // again so that other screens see the images.
                        if (vehicleImages != null) {
                            vehicleImages.addAll(response.getResponse());
                        } else {
                            vehicleImages = response.getResponse();
                        }
                        user.getFleteDetails().getFleteVehicles().setVehicleImages(vehicleImages);
                        GlobalBus.getBus().postSticky(new EventUserChanged(user));
                    }

                    @Override
                    public void onError(ANError anError) {

                    }
                });
            } else {
                VehicleImagesItem imagesItem = vehicleImages.get(selectedImageIndex);
                // A record without an id cannot be replaced, so nothing is sent for it.
                if (imagesItem.getId() != null) {
                    FleteNetworkHelper.getInstance(FleteProfileActivity.this).updateVehicleImage(imagesItem.getId(), imageUris.get(selectedImageIndex), new ParsedRequestListener<SuccessResponse>() {
                        @Override
                        public void onResponse(SuccessResponse response) {
                            // The response carries the new URL, which is stored on the same
                            // record.
                            imagesItem.setImgUrl(response.getResponse());
                            vehicleImages.set(selectedImageIndex, imagesItem);
                            user.getFleteDetails().getFleteVehicles().setVehicleImages(vehicleImages);
                            GlobalBus.getBus().postSticky(new EventUserChanged(user));
                        }

                        @Override
                        public void onError(ANError anError) {

                        }
                    });
                }
            }
        }
    }

    public void saveFleteDetails() {
        // The local user is changed before the request is sent, so it keeps the new values even if
        // the request fails.
        if (user.getFleteDetails() == null) {
            user.setFleteDetails(new FleteDetails(String.valueOf(helperCount), binding.etPricePerHour.getText().toString()));
        } else {
            user.getFleteDetails().setPricePerHour(binding.etPricePerHour.getText().toString());
            user.getFleteDetails().setTotalEmployees(String.valueOf(helperCount));
        }
        // On success the result is RESULT_OK and the screen closes; on error nothing happens and
        // the user stays on the form.
        FleteNetworkHelper.getInstance(this).updateFleteDetails(binding.etPricePerHour.getText().toString(), String.valueOf(helperCount), new ParsedRequestListener<SuccessResponse>() {
            @Override
            public void onResponse(SuccessResponse response) {
                setResult(RESULT_OK);
                GlobalBus.getBus().postSticky(new EventUserChanged(FleteProfileActivity.this.user));
                showSuccessAndFinish();
            }

            @Override
            public void onError(ANError anError) {
            }
        });
    }

    public void saveVehicleDetails() {
        // Reuses the user's vehicle object so that edits apply to it directly; this relies on
        // saveFleteDetails having already made sure FleteDetails exists.
        if ((vehicles = user.getFleteDetails().getFleteVehicles()) == null) {
            vehicles = new FleteVehicles();
        }

        // The title is the brand and the chosen model year joined by a single space.
        String title = binding.etBrand.getText().toString() + " " + binding.spModel.getSelectedItem().toString();
        String brand = binding.etBrand.getText().toString();
        String model = binding.spModel.getSelectedItem().toString();
        String loadCapacity = binding.etMaxLoadCapacity.getText().toString();

        vehicles.setTitle(title);
        vehicles.setBrand(brand);
        vehicles.setModel(model);
        vehicles.setLoadCapacity(loadCapacity);
        vehicles.setVehicleCapacity(selectedCapacity);
        // A vehicle that already has an id is sent as an update, otherwise as a new vehicle.
        boolean isUpdate = vehicles.getId() != null;
        FleteNetworkHelper.getInstance(this).addFleteVehicle(vehicles, isUpdate, new ParsedRequestListener<SuccessResponse>() {
            @Override
            public void onResponse(SuccessResponse response) {
                // Only a response with a true status stores the returned id and goes on; a false
                // status or an error leaves the images unsent and the topics unchanged.
                if (response.isStatus()) {
                    vehicles.setId(response.getResponse());
                    user.getFleteDetails().setFleteVehicles(vehicles);
                    Locale locale = CommonUtils.getDefaultLocale();
                    // Topic names combine the default locale's language and the type id. With
                    // language "en", old type "4" and new type "7", a changed type leaves
                    // request_created_en_4, and an on-duty user joins request_created_en_7.
                    if (vehicleCapacityId != null && !vehicleCapacityId.equals(selectedCapacity.getId())) {
                        FCMService.unSubscribeToFirebaseTopic("request_created_" + locale.getLanguage() + "_" + vehicleCapacityId);
                    }
                    if (onDuty) {
                        FCMService.subscribeToFirebaseTopic("request_created_" + locale.getLanguage() + "_" + selectedCapacity.getId());
                    }
                    GlobalBus.getBus().postSticky(new EventUserChanged(FleteProfileActivity.this.user));
                    // Images are uploaded only now because new images need the vehicle id returned
                    // here.
                    uploadVehicleImage(response.getResponse());
                }
            }

            @Override
            public void onError(ANError anError) {
            }
        });
    }

    private void setupYearSpinner() {
        //create a list of items for the spinner.
        ArrayList<String> years = new ArrayList();
        Calendar calendar = Calendar.getInstance();
        int endYear = calendar.get(Calendar.YEAR);
        // Years run from 1980 up to the current calendar year inclusive, oldest first, so the list
        // has the current year minus 1979 entries.
        int startYear = 1980;
        for (int i = startYear; i <= endYear; i++) {
            years.add(i + "");
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, years);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spModel.setAdapter(adapter);
        // The stored model is selected only when it matches one of the listed years. As for the
        // vehicle type, the spinner's hint takes position 0.
        if (user.getFleteDetails() != null && user.getFleteDetails().getFleteVehicles() != null && user.getFleteDetails().getFleteVehicles().getModel() != null) {
            int pos = adapter.getPosition(user.getFleteDetails().getFleteVehicles().getModel());
            if (pos >= 0) {
                binding.spModel.setSelection(pos + 1);
            }
        }
    }

    private void setupVehicleCapacitySpinner() {
        //create a list of items for the spinner.
        ArrayAdapter<VehicleCapacity> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, vehicleCapacities);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spVehicleCapacity.setAdapter(adapter);
        if (user.getFleteDetails() != null && user.getFleteDetails().getFleteVehicles() != null && user.getFleteDetails().getFleteVehicles().getVehicleCapacity() != null) {
            // getPosition uses equals to find the stored type in the fetched list.
            int pos = adapter.getPosition(user.getFleteDetails().getFleteVehicles().getVehicleCapacity());
            binding.spVehicleCapacity.setSelection(pos + 1);
        }

        binding.spVehicleCapacity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // selectedCapacity is set only here, so saveVehicleDetails sends whatever this
                // listener last reported.
                selectedCapacity = (VehicleCapacity) parent.getSelectedItem();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Shows exactly three photo slots, in the same index order as imageUris and the imageUrls
     * keys.
     */
    class VehicleImageAdapter extends RecyclerView.Adapter<VehicleImageAdapter.VehicleImageHolder> {

        @Override
        public void onBindViewHolder(@NonNull VehicleImageHolder holder, int position) {
            // The adapter position is used as a string key, so slot 1 looks up "1".
            String url = imageUrls.get(String.valueOf(holder.getAdapterPosition()));
            if (url != null) {
                // Picasso shows the placeholder drawable while the URL loads and also when loading
                // fails.
                Picasso.get().load(url).placeholder(R.drawable.ic_vehicle_placeholder).error(R.drawable.ic_vehicle_placeholder).into(holder.imageView);
            } else {
                Uri imageUri = imageUris.get(holder.getAdapterPosition());
                holder.imageView.setImageURI(imageUri);
            }
            holder.itemView.setOnClickListener(v -> {
                // The tapped slot is remembered before the permission chain starts, because the
                // crop result later writes into this index.
                selectedImageIndex = holder.getAdapterPosition();
                checkCameraPermission();
            });
        }

        @NonNull
        @Override
        public VehicleImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_vehicle_image, parent, false);
            return new VehicleImageHolder(v);
        }

        @Override
        public int getItemCount() {
            return 3;
        }

        class VehicleImageHolder extends RecyclerView.ViewHolder {

            private ImageView imageView;

            VehicleImageHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.ivVehicleImage);
            }
        }
    }
}
