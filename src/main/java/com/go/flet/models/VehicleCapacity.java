/*
 * Holds one vehicle capacity option with its budgets, description and image, and treats title as
 * its identity. equals, hashCode and toString all go through title, so anything that renders the
 * object by toString shows the title.
 */
package com.go.flet.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class VehicleCapacity {

    @SerializedName("approx_budget")
    public String approxBudget;
    @SerializedName("description")
    public String description;
    @SerializedName("id")
    public String id;
    @SerializedName("image")
    public String image;
    @SerializedName("image_url")
    public String imageUrl;
    @SerializedName("minimum_budget")
    public String minimumBudget;
    @SerializedName("title")
    public String title;

    /**
     * Two capacities with the same title are equal even if their ids differ. Any other object
     * falls back to Object.equals, so every non-VehicleCapacity, null included, is unequal.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof VehicleCapacity)
            return ((VehicleCapacity) obj).getTitle().equals(getTitle());
        else
            return super.equals(obj);
    }

    public String getApproxBudget() {
        return approxBudget;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMinimumBudget() {
        return minimumBudget;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(title);
    }

    @NonNull
    @Override
    public String toString() {
        return title;
    }
}
