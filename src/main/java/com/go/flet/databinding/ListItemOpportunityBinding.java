/*
 * Declares the typed view holder for the list_item_opportunity row: five view fields, including a
 * RecyclerView and a CardView, and one bindable Request. The inflate overloads create a new tree
 * and bind attaches to an existing view. Each path reaches ViewDataBinding with this layout id
 * and, unless one is given, the default component. A concrete subclass implements setRequest and
 * turns the request into text and visibility.
 */
package com.go.flet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.go.flet.R;
import com.go.flet.models.Request;

public abstract class ListItemOpportunityBinding extends ViewDataBinding {
  @NonNull
  public final TextView commerceRequest;

  @NonNull
  public final CardView driverCardview;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final RecyclerView rvLocations;

  @NonNull
  public final TextView tvUserName;

  /**
   * Last value passed to setRequest; it stays null until a request is set, and getRequest returns
   * it as stored.
   */
  @Bindable
  public Request mRequest;

  /**
   * Only stores the views the subclass found; it does no lookup of its own, and _localFieldCount
   * goes straight to ViewDataBinding.
   */
  public ListItemOpportunityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView commerceRequest, CardView driverCardview, ImageView ivNext, RecyclerView rvLocations,
      TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commerceRequest = commerceRequest;
    this.driverCardview = driverCardview;
    this.ivNext = ivNext;
    this.rvLocations = rvLocations;
    this.tvUserName = tvUserName;
  }

  public abstract void setRequest(@Nullable Request request);

  @Nullable
  public Request getRequest() {
    return mRequest;
  }

  @NonNull
  public static ListItemOpportunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and reaches inflateInternal through the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemOpportunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemOpportunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemOpportunityBinding>inflateInternal(inflater, R.layout.list_item_opportunity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListItemOpportunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the returned root is detached until a caller adds it to a
    // container.
    return ViewDataBinding.<ListItemOpportunityBinding>inflateInternal(inflater, R.layout.list_item_opportunity, null, false, component);
  }

  public static ListItemOpportunityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemOpportunityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which layout the given view should match before the cast
    // to this type.
    return (ListItemOpportunityBinding)bind(component, view, R.layout.list_item_opportunity);
  }
}
