/*
 * Gives typed access to the two id-bearing views of fragment_budget_list, a RecyclerView and a
 * TextView, plus static helpers that inflate or bind that layout. The short overloads fetch
 * DataBindingUtil's default component and forward to the deprecated ones, which pass
 * R.layout.fragment_budget_list to ViewDataBinding. No variables are declared, so the binding only
 * exposes views.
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

import com.go.flet.R;

public abstract class FragmentBudgetListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvBudgets;

  @NonNull
  public final TextView tvNoData;

  public FragmentBudgetListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvBudgets, TextView tvNoData) {
    // The subclass passes 0 observable fields, since nothing here is bound to data.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvBudgets = rvBudgets;
    this.tvNoData = tvNoData;
  }

  @NonNull
  public static FragmentBudgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBudgetListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller adds the returned root to a
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentBudgetListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBudgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBudgetListBinding>inflateInternal(inflater, R.layout.fragment_budget_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentBudgetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBudgetListBinding>inflateInternal(inflater, R.layout.fragment_budget_list, null, false, component);
  }

  @Deprecated
  public static FragmentBudgetListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_budget_list; any other binding type
    // throws ClassCastException.
    return (FragmentBudgetListBinding)bind(component, view, R.layout.fragment_budget_list);
  }
}
