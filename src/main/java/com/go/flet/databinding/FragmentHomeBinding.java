/*
 * Declares the id-bearing views of fragment_home and a bindable Request, plus static inflate and
 * bind helpers that pass R.layout.fragment_home to ViewDataBinding. Because the class is abstract,
 * a concrete subclass has to provide the views through the constructor and implement setRequest.
 * getRequest only returns mRequest.
 */
package com.go.flet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.go.flet.R;
import com.go.flet.models.Request;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnStartSearch;

  @NonNull
  public final LinearLayout llRequest;

  @NonNull
  public final RecyclerView rvLocations;

  @NonNull
  public final View view1;

  /**
   * Public and writable, but assigning it directly schedules nothing; getRequest returns whatever
   * was last stored.
   */
  @Bindable
  public Request mRequest;

  public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnStartSearch, LinearLayout llRequest, RecyclerView rvLocations, View view1) {
    // _localFieldCount sets how many observable fields the base class tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStartSearch = btnStartSearch;
    this.llRequest = llRequest;
    this.rvLocations = rvLocations;
    this.view1 = view1;
  }

  public abstract void setRequest(@Nullable Request Request);

  @Nullable
  public Request getRequest() {
    return mRequest;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view belongs to fragment_home; a binding of any other type throws
    // ClassCastException.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
