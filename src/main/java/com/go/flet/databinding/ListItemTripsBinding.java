/*
 * Declares the typed view holder for the list_item_trips row: fourteen view fields set once in the
 * constructor and one bindable Request. The fields cover text views, three ConstraintLayout
 * Guideline helpers, two image views, a RecyclerView and a nested ConstraintLayout. Instances come
 * from the inflate overloads, which create a new tree, or from bind, which wraps an existing view.
 * Every path calls ViewDataBinding with this layout id and, unless one is supplied, the default
 * component. setRequest is abstract, so a concrete subclass decides how the request reaches these
 * views.
 */
package com.go.flet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.go.flet.R;
import com.go.flet.models.Request;

public abstract class ListItemTripsBinding extends ViewDataBinding {
  @NonNull
  public final TextView commerceRequest;

  /**
   * Guideline is a ConstraintLayout helper view used for positioning, so this field and the two
   * that follow give access to layout guides rather than content views.
   */
  @NonNull
  public final Guideline gOne;

  @NonNull
  public final Guideline gThree;

  @NonNull
  public final Guideline gTwo;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivWhatsapp;

  @NonNull
  public final ConstraintLayout linearLayout2;

  @NonNull
  public final RecyclerView rvLocations;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final View view1;

  /**
   * Holds the last request given to setRequest, or null if none has been set; getRequest returns
   * it as stored.
   */
  @Bindable
  public Request mRequest;

  /**
   * The fourteen views arrive in this fixed order from the subclass, and the constructor assigns
   * them without checks; _localFieldCount goes straight to ViewDataBinding.
   */
  public ListItemTripsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView commerceRequest, Guideline gOne, Guideline gThree, Guideline gTwo, ImageView ivPhone,
      ImageView ivWhatsapp, ConstraintLayout linearLayout2, RecyclerView rvLocations,
      TextView textView14, TextView textView15, TextView textView16, TextView textView5,
      TextView tvStatus, View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commerceRequest = commerceRequest;
    this.gOne = gOne;
    this.gThree = gThree;
    this.gTwo = gTwo;
    this.ivPhone = ivPhone;
    this.ivWhatsapp = ivWhatsapp;
    this.linearLayout2 = linearLayout2;
    this.rvLocations = rvLocations;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView5 = textView5;
    this.tvStatus = tvStatus;
    this.view1 = view1;
  }

  public abstract void setRequest(@Nullable Request request);

  @Nullable
  public Request getRequest() {
    return mRequest;
  }

  @NonNull
  public static ListItemTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates, so this overload and the single-argument one both
    // reach inflateInternal with this layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemTripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemTripsBinding>inflateInternal(inflater, R.layout.list_item_trips, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListItemTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<ListItemTripsBinding>inflateInternal(inflater, R.layout.list_item_trips, null, false, component);
  }

  public static ListItemTripsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemTripsBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout id to ViewDataBinding when binding an existing view, then casts the
    // shared result to this type.
    return (ListItemTripsBinding)bind(component, view, R.layout.list_item_trips);
  }
}
