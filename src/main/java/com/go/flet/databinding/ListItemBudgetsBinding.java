/*
 * Holds the views of the budget list item layout and the Budget they show, and offers the static
 * entry points that create or attach such a binding. Every inflate overload ends in
 * inflateInternal with the list_item_budgets layout. The shorter overloads fetch DataBindingUtil's
 * default component and pass it on. bind wraps a view of that layout that has already been
 * inflated. The view fields are set once in the constructor, while mBudget is written only by the
 * subclass's setBudget and read back through getBudget.
 */
package com.go.flet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.go.flet.R;
import com.go.flet.models.Budget;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ListItemBudgetsBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView circleImageView2;

  @NonNull
  public final ConstraintLayout gridLayout;

  @NonNull
  public final RecyclerView rvLocations;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final View view1;

  @Bindable
  public Budget mBudget;

  public ListItemBudgetsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView circleImageView2, ConstraintLayout gridLayout, RecyclerView rvLocations,
      TextView textView6, TextView textView7, TextView textView8, View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleImageView2 = circleImageView2;
    this.gridLayout = gridLayout;
    this.rvLocations = rvLocations;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.view1 = view1;
  }

  /**
   * The subclass stores the value, sets a dirty bit and schedules a rebind, so the views update
   * later rather than inside this call.
   */
  public abstract void setBudget(@Nullable Budget budget);

  @Nullable
  public Budget getBudget() {
    return mBudget;
  }

  @NonNull
  public static ListItemBudgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemBudgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemBudgetsBinding>inflateInternal(inflater, R.layout.list_item_budgets, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemBudgetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemBudgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned view hierarchy is not attached and takes no
    // layout params from a parent.
    return ViewDataBinding.<ListItemBudgetsBinding>inflateInternal(inflater, R.layout.list_item_budgets, null, false, component);
  }

  public static ListItemBudgetsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemBudgetsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by the list_item_budgets layout id and narrows the result to this type.
    return (ListItemBudgetsBinding)bind(component, view, R.layout.list_item_budgets);
  }
}
