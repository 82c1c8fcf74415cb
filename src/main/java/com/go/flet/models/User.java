/*
 * Holds a user as decoded by Gson: contact details, coordinates, profile image, token, type,
 * rating and fleter details. fromJson and toString round-trip the object through the same
 * @SerializedName keys. loadImage is a data-binding adapter that draws a letter tile and loads the
 * profile image over it. getRating turns the stored rating text into a number, with 0 as the
 * fallback.
 */
package com.go.flet.models;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;

import com.amulyakhare.textdrawable.TextDrawable;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.squareup.picasso.Picasso;

public class User {

    @SerializedName("altitude")
    public String altitude;
    @SerializedName("email")
    public String email;
    @SerializedName("flete_details")
    public FleteDetails fleteDetails;
    @SerializedName("full_name")
    public String fullName;
    @SerializedName("id")
    public String id;
    @SerializedName("id_code")
    public String idCode;
    @SerializedName("img_name")
    public String imgName;
    @SerializedName("latitude")
    public String latitude;
    @SerializedName("longitude")
    public String longitude;
    @SerializedName("phone")
    public String phone;
    @SerializedName("profile_img_url")
    public String profileImgUrl;
    @SerializedName("token")
    public String token;
    @SerializedName("user_type")
    public String userType;
    @SerializedName("rating")
    public String rating;

    /**
     * No-argument constructor, so every field starts null and is filled by the setters or by Gson.
     */
    public User() {
    }

    /**
     * Builds a fresh Gson on each call. Keys absent from the JSON leave their fields null, and
     * getRating then returns 0.
     */
    public static User fromJson(String string) {
        return new Gson().fromJson(string, User.class);
    }

    /**
     * Binding adapter drawing a 200x200 round tile with the upper-cased first letter on a fixed
     * orange colour. The tile is used as both placeholder and error image. fullName needs at least
     * one character. With an empty url the tile is shown on its own.
     */
    @BindingAdapter({"imageUrl", "fullName"})
    public static void loadImage(ImageView view, String url, String fullName) {
        TextDrawable drawable = TextDrawable.builder()
                .beginConfig()
                .width(200)
                .height(200)
                .endConfig()
                .buildRound(String.valueOf(fullName.charAt(0)).toUpperCase(), Color.parseColor("#ff6f00"));

        if (!TextUtils.isEmpty(url)) {
            Picasso.get().load(url)
                    .placeholder(drawable)
                    .error(drawable)
                    .into(view);
        } else {
            view.setImageDrawable(drawable);
        }
    }

    public String getAltitude() {
        return altitude;
    }

    public String getEmail() {
        return email;
    }

    public FleteDetails getFleteDetails() {
        return fleteDetails;
    }

    public String getFullName() {
        return fullName;
    }

    public String getId() {
        return id;
    }

    public String getIdCode() {
        return idCode;
    }

    public String getImgName() {
        return imgName;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPhone() {
        return phone;
    }

    public String getProfileImgUrl() {
        return profileImgUrl;
    }

    /**
     * Parses the rating text into a Float, so "4.5" gives 4.5. Null returns 0, and unparsable text
     * such as "n/a" is logged under the class name and also returns 0. Callers always get a
     * non-null number.
     */
    public Float getRating() {
        try {
            if (rating != null) {
                return Float.parseFloat(rating);
            }
        } catch (NumberFormatException e) {
            Log.e(User.class.getSimpleName(), "getRating: ", e);
        }
        return 0f;
    }

    public String getToken() {
        return token;
    }

    public String getUserType() {
        return userType;
    }

    public void setAltitude(String altitude) {
        this.altitude = altitude;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFleteDetails(FleteDetails fleteDetails) {
        this.fleteDetails = fleteDetails;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProfileImgUrl(String profileImgUrl) {
        this.profileImgUrl = profileImgUrl;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    @NonNull
    @Override
    public String toString() {
        // Emits every field, token included, as JSON, so the same text can be passed back to
        // fromJson.
        return new Gson().toJson(this);
    }
}
