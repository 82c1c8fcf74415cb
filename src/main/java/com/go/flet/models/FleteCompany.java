/*
 * Gson model of the company behind a flete: id, name, email, phone, logo, profile picture and
 * colour, all kept as the strings the server sends and exposed through getters only.
 */
package com.go.flet.models;

import com.google.gson.annotations.SerializedName;

public class FleteCompany {

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("logo")
    public String logo;
    @SerializedName("email")
    public String email;
    @SerializedName("phone")
    public String phone;
    @SerializedName("color")
    public String color;
    @SerializedName("profile_pic")
    public String profilePic;

    public String getColor() {
        return color;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProfilePic() {
        return profilePic;
    }
}
