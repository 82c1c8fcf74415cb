/*
 * Holds typed references to the views of the activity_budget_details layout, plus one bindable
 * Budget variable, so a screen reaches its widgets through a single object. The static inflate
 * overloads all end in ViewDataBinding.inflateInternal with R.layout.activity_budget_details. The
 * bind overloads end in ViewDataBinding.bind. Both substitute
 * DataBindingUtil.getDefaultComponent() when no component is passed. The concrete subclass
 * supplies setBudget and the logic that pushes values into the views, while getBudget only reads
 * back the mBudget field that setBudget stores.
 */
package com.go.flet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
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

public abstract class ActivityBudgetDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnChat;

  @NonNull
  public final CircleImageView circleImageView2;

  @NonNull
  public final ConstraintLayout gridLayout;

  @NonNull
  public final RelativeLayout rlBudgetDetails;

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

  /**
   * Stores each view exactly as passed; the subclass picks these out of its mapped view array, so
   * the argument order there must match the parameter order here.
   */
  public ActivityBudgetDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnChat, CircleImageView circleImageView2, ConstraintLayout gridLayout,
      RelativeLayout rlBudgetDetails, RecyclerView rvLocations, TextView textView6, TextView textView7,
      TextView textView8, View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChat = btnChat;
    this.circleImageView2 = circleImageView2;
    this.gridLayout = gridLayout;
    this.rlBudgetDetails = rlBudgetDetails;
    this.rvLocations = rvLocations;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.view1 = view1;
  }

  /**
   * Implementations store the value in mBudget and schedule a rebind; null is accepted.
   */
  public abstract void setBudget(@Nullable Budget budget);

  @Nullable
  public Budget getBudget() {
    return mBudget;
  }

  @NonNull
  public static ActivityBudgetDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBudgetDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBudgetDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityBudgetDetailsBinding>inflateInternal(inflater, R.layout.activity_budget_details, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityBudgetDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the view is created detached and no parent layout
    // parameters apply.
    return ViewDataBinding.<ActivityBudgetDetailsBinding>inflateInternal(inflater, R.layout.activity_budget_details, null, false, component);
  }

  public static ActivityBudgetDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBudgetDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_budget_details inflation; the result is cast to
    // this type.
    return (ActivityBudgetDetailsBinding)bind(component, view, R.layout.activity_budget_details);
  }
}
