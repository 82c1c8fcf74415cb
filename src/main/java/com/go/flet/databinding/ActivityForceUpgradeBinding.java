/*
 * Declares the typed binding for the activity_force_upgrade layout. The layout holds a continue
 * button, an image, a text view and a ConstraintLayout root, and declares no data variables.
 * Callers get an instance from an inflate overload or from bind on an existing view. The Impl
 * subclass supplies the views, and because nothing here binds data, any listener or text must be
 * set by the caller.
 */
package com.go.flet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.go.flet.R;

public abstract class ActivityForceUpgradeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ImageView imageView2;

  /**
   * This is the layout's top view, the same object the Impl passes in as bindings[0].
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final TextView textView12;

  /**
   * _root goes to ViewDataBinding as the root View. _localFieldCount counts the watched observable
   * fields, and the subclass passes 0.
   */
  public ActivityForceUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnContinue, ImageView imageView2, ConstraintLayout relativeLayout,
      TextView textView12) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.imageView2 = imageView2;
    this.relativeLayout = relativeLayout;
    this.textView12 = textView12;
  }

  @NonNull
  public static ActivityForceUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Substitutes the library's default binding component and delegates to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityForceUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityForceUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_force_upgrade and returns the binding created for it.
    return ViewDataBinding.<ActivityForceUpgradeBinding>inflateInternal(inflater, R.layout.activity_force_upgrade, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityForceUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityForceUpgradeBinding>inflateInternal(inflater, R.layout.activity_force_upgrade, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_force_upgrade, using the default
   * component.
   */
  public static ActivityForceUpgradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForceUpgradeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityForceUpgradeBinding)bind(component, view, R.layout.activity_force_upgrade);
  }
}
