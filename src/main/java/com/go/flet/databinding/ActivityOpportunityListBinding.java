/*
 * Holds the three views of the opportunity list screen: the RecyclerView rvOpportunities, the
 * SwipeRefreshLayout swRefresh and the TextView tvNoData. It has no bound variables, so it only
 * gives typed access to views. Instances come from the static inflate and bind methods, which pass
 * R.layout.activity_opportunity_list to ViewDataBinding.
 */
package com.go.flet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.go.flet.R;

public abstract class ActivityOpportunityListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvOpportunities;

    @NonNull
    public final SwipeRefreshLayout swRefresh;

    @NonNull
    public final TextView tvNoData;

    /**
     * Stores the views in the order given; the subclass passes slots 1, 0 and 2 of its bindings
     * array.
     */
    public ActivityOpportunityListBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RecyclerView rvOpportunities, SwipeRefreshLayout swRefresh,
        TextView tvNoData) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvOpportunities = rvOpportunities;
        this.swRefresh = swRefresh;
        this.tvNoData = tvNoData;
    }

    /**
     * Uses the default DataBindingComponent; with attachToRoot true the inflated views are added
     * to root.
     */
    @NonNull
    public static ActivityOpportunityListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOpportunityListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated view of this layout rather than inflating one.
     */
    public static ActivityOpportunityListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * These deprecated overloads take an explicit component, and the other methods delegate to
     * them.
     */
    @Deprecated
    @NonNull
    public static ActivityOpportunityListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityOpportunityListBinding>inflateInternal(inflater, R.layout.activity_opportunity_list, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityOpportunityListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityOpportunityListBinding>inflateInternal(inflater, R.layout.activity_opportunity_list, null, false, component);
    }

    @Deprecated
    public static ActivityOpportunityListBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (ActivityOpportunityListBinding)bind(component, view, R.layout.activity_opportunity_list);
    }
}
