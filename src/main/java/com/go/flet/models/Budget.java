/*
 * Gson model of a budget, with its amount kept as text and a linked Request. fromJson and toString
 * convert it to and from JSON, using a new Gson instance on each call.
 */
package com.go.flet.models;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.amulyakhare.textdrawable.TextDrawable;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.squareup.picasso.Picasso;

public class Budget {


    /**
     * id : 2
     * budget_amount : 60
     */

    @SerializedName("id")
    public String id;
    @SerializedName("budget_amount")
    public String budgetAmount;
    @SerializedName("request")
    public Request request;

    public String getBudgetAmount() {
        return budgetAmount;
    }

    public String getId() {
        return id;
    }

    public Request getRequest() {
        return request;
    }

    public void setBudgetAmount(String budgetAmount) {
        this.budgetAmount = budgetAmount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public static Budget fromJson(String json) {

        return new Gson().fromJson(json, Budget.class);
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * Builds a round 100 by 100 drawable showing the upper-cased first character of title on a
     * fixed colour. That drawable serves as both the placeholder and the error image while Picasso
     * loads url into the view. When url is null or empty, nothing is loaded and the view keeps its
     * current image.
     */
    @BindingAdapter("imageUrl")
    public static void loadImage(ImageView view, String url,String title) {
        TextDrawable drawable=TextDrawable.builder().beginConfig()
                .width(100)
                .height(100)
              .endConfig().buildRound(String.valueOf(title.charAt(0)).toUpperCase(),Color.parseColor("#ff6f00"));
        if (!TextUtils.isEmpty(url)) {
            Picasso.get().load(url).placeholder(drawable).error(drawable).into(view);

        }

    }
}
