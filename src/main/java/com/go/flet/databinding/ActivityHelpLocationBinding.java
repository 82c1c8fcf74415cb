/*
 * Declares the typed binding for the activity_help_location layout. The layout holds a take-action
 * button, an image, two text views and a ConstraintLayout root, and declares no data variables. An
 * instance comes from an inflate overload or from bind on an existing view. The Impl subclass
 * supplies the views, and the caller wires the button and fills the texts itself.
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

public abstract class ActivityHelpLocationBinding extends ViewDataBinding {
  @NonNull
  public final Button btnTakeAction;

  @NonNull
  public final ImageView imageView3;

  /**
   * This field is separate from getRoot(), but both refer to the layout's top view, which the Impl
   * passes in as bindings[0].
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView textInputLayout;

  @NonNull
  public final TextView textView13;

  /**
   * _root is the plain View handed to ViewDataBinding, while root is the typed field. The Impl
   * passes the same view for both.
   */
  public ActivityHelpLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnTakeAction, ImageView imageView3, ConstraintLayout root, TextView textInputLayout,
      TextView textView13) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTakeAction = btnTakeAction;
    this.imageView3 = imageView3;
    this.root = root;
    this.textInputLayout = textInputLayout;
    this.textView13 = textView13;
  }

  @NonNull
  public static ActivityHelpLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Substitutes the library's default binding component and delegates to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityHelpLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHelpLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_help_location and returns the binding created for it.
    return ViewDataBinding.<ActivityHelpLocationBinding>inflateInternal(inflater, R.layout.activity_help_location, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityHelpLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHelpLocationBinding>inflateInternal(inflater, R.layout.activity_help_location, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_help_location, using the default
   * component.
   */
  public static ActivityHelpLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHelpLocationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHelpLocationBinding)bind(component, view, R.layout.activity_help_location);
  }
}
