/*
 * Declares the views and the bound Request for the opportunity detail screen, with one final
 * reference per view that the subclass locates. Callers get an instance through the static inflate
 * and bind methods, which pass R.layout.activity_opportunity_detail to ViewDataBinding. An
 * implementation such as ActivityOpportunityDetailBindingImpl resolves the views and hands them to
 * the constructor. Screens then call setRequest, and the subclass turns the Request into button
 * visibility, texts, the accept button's look and the profile image.
 */
package com.go.flet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.go.flet.R;
import com.go.flet.models.Request;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract so that only the subclass decides how views are looked up and how mRequest becomes view
 * state; the view fields stay fixed for the binding's lifetime.
 */
public abstract class ActivityOpportunityDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bottomImg;

    @NonNull
    public final AppCompatButton btnAcceptTrip;

    @NonNull
    public final AppCompatButton btnChat;

    @NonNull
    public final AppCompatButton btnFinish;

    @NonNull
    public final AppCompatButton btnReject;

    @NonNull
    public final AppCompatButton btnSendBudget;

    @NonNull
    public final AppCompatButton btnStartTrip;

    /**
     * The subclass passes the user's image URL and full name to Request.loadImage for this view.
     */
    @NonNull
    public final CircleImageView circleImageView3;

    @NonNull
    public final RelativeLayout details;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final ConstraintLayout gridLayout2;

    /**
     * The subclass gives this row the same visibility as btnChat, so it is shown only for requests
     * that are not commerce requests.
     */
    @NonNull
    public final LinearLayout llAcceptRejectButtons;

    @NonNull
    public final LinearLayout llButtons;

    @NonNull
    public final RelativeLayout llRequestImages;

    @NonNull
    public final FragmentContainerView map;

    @NonNull
    public final TextView price;

    @NonNull
    public final RelativeLayout rlBudgetSuccess;

    @NonNull
    public final RelativeLayout rlOpportunityDetails;

    @NonNull
    public final RecyclerView rvImages;

    @NonNull
    public final RecyclerView rvLocations;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * The subclass sets this to the title of the request's vehicle capacity, or null text when the
     * request or its capacity is null.
     */
    @NonNull
    public final TextView textView10;

    /**
     * Receives the user's full name, the same value the subclass hands to Request.loadImage.
     */
    @NonNull
    public final TextView textView9;

    @NonNull
    public final TextView tvSuccessTitle;

    @NonNull
    public final View view1;

    @Bindable
    public Request mRequest;

    /**
     * Only stores the views it is handed, so the argument order matters: two views of the same
     * type swapped by a caller would land in each other's fields with no error.
     */
    public ActivityOpportunityDetailBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView bottomImg, AppCompatButton btnAcceptTrip,
        AppCompatButton btnChat, AppCompatButton btnFinish, AppCompatButton btnReject,
        AppCompatButton btnSendBudget, AppCompatButton btnStartTrip, CircleImageView circleImageView3,
        RelativeLayout details, FloatingActionButton fab, ConstraintLayout gridLayout2,
        LinearLayout llAcceptRejectButtons, LinearLayout llButtons, RelativeLayout llRequestImages,
        FragmentContainerView map, TextView price, RelativeLayout rlBudgetSuccess,
        RelativeLayout rlOpportunityDetails, RecyclerView rvImages, RecyclerView rvLocations,
        NestedScrollView scrollView, TextView textView10, TextView textView9, TextView tvSuccessTitle,
        View view1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomImg = bottomImg;
        this.btnAcceptTrip = btnAcceptTrip;
        this.btnChat = btnChat;
        this.btnFinish = btnFinish;
        this.btnReject = btnReject;
        this.btnSendBudget = btnSendBudget;
        this.btnStartTrip = btnStartTrip;
        this.circleImageView3 = circleImageView3;
        this.details = details;
        this.fab = fab;
        this.gridLayout2 = gridLayout2;
        this.llAcceptRejectButtons = llAcceptRejectButtons;
        this.llButtons = llButtons;
        this.llRequestImages = llRequestImages;
        this.map = map;
        this.price = price;
        this.rlBudgetSuccess = rlBudgetSuccess;
        this.rlOpportunityDetails = rlOpportunityDetails;
        this.rvImages = rvImages;
        this.rvLocations = rvLocations;
        this.scrollView = scrollView;
        this.textView10 = textView10;
        this.textView9 = textView9;
        this.tvSuccessTitle = tvSuccessTitle;
        this.view1 = view1;
    }

    /**
     * The subclass stores the request, marks it dirty and schedules a rebind; the views change
     * only when the pending bindings run.
     */
    public abstract void setRequest(@Nullable Request request);

    @Nullable
    public Request getRequest() {
        return mRequest;
    }

    /**
     * Uses the default DataBindingComponent from DataBindingUtil; with attachToRoot true the
     * inflated layout is added to root.
     */
    @NonNull
    public static ActivityOpportunityDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOpportunityDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that already holds this layout instead of inflating a new one.
     */
    public static ActivityOpportunityDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * These deprecated overloads take the component explicitly and are what the other methods
     * delegate to; they pass R.layout.activity_opportunity_detail to ViewDataBinding, which builds
     * the binding.
     */
    @Deprecated
    @NonNull
    public static ActivityOpportunityDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityOpportunityDetailBinding>inflateInternal(inflater, R.layout.activity_opportunity_detail, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityOpportunityDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityOpportunityDetailBinding>inflateInternal(inflater, R.layout.activity_opportunity_detail, null, false, component);
    }

    @Deprecated
    public static ActivityOpportunityDetailBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (ActivityOpportunityDetailBinding)bind(component, view, R.layout.activity_opportunity_detail);
    }
}
