/*
 * Declares the typed view holder for the list_item_single_location layout: six view fields set
 * once and one bindable RequestLocation. The inflate overloads create a new view tree and bind
 * wraps an existing one. All of them call ViewDataBinding with this layout id, using the default
 * component unless one is passed. The concrete subclass implements setRequestLocation and writes
 * the location's strings into the text views.
 */
package com.go.flet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.go.flet.R;
import com.go.flet.models.RequestLocation;

public abstract class ListItemSingleLocationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLocationIcon;

  @NonNull
  public final ImageView ivLocationIconEnd;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView tvDistanceText;

  @NonNull
  public final TextView tvLocationTitle;

  @NonNull
  public final View view;

  /**
   * Stores whatever setRequestLocation last received, null included; getRequestLocation returns
   * the field unchanged.
   */
  @Bindable
  public RequestLocation mRequestLocation;

  /**
   * Assigns views the subclass already extracted from the inflated tree, and passes
   * _localFieldCount on to ViewDataBinding.
   */
  public ListItemSingleLocationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivLocationIcon, ImageView ivLocationIconEnd,
      TextView textView11, TextView tvDistanceText, TextView tvLocationTitle, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLocationIcon = ivLocationIcon;
    this.ivLocationIconEnd = ivLocationIconEnd;
    this.textView11 = textView11;
    this.tvDistanceText = tvDistanceText;
    this.tvLocationTitle = tvLocationTitle;
    this.view = view;
  }

  public abstract void setRequestLocation(@Nullable RequestLocation requestLocation);

  @Nullable
  public RequestLocation getRequestLocation() {
    return mRequestLocation;
  }

  @NonNull
  public static ListItemSingleLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes through the four-argument overload with the default component, so both paths inflate
    // this same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemSingleLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSingleLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemSingleLocationBinding>inflateInternal(inflater, R.layout.list_item_single_location, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListItemSingleLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with no parent means the root view gets no layout params from a parent and stays
    // detached.
    return ViewDataBinding.<ListItemSingleLocationBinding>inflateInternal(inflater, R.layout.list_item_single_location, null, false, component);
  }

  public static ListItemSingleLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSingleLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view under this layout id and casts the shared result to this
    // type.
    return (ListItemSingleLocationBinding)bind(component, view, R.layout.list_item_single_location);
  }
}
