/*
 * Declares the typed view holder for the help-profile layout: public final fields hold the logout
 * button, an image, the root container and two text views, each set once by the constructor. The
 * static inflate overloads all go through ViewDataBinding.inflateInternal with
 * R.layout.activity_help_profile, and the bind overloads attach to a view that is already
 * inflated. Overloads without a component argument pass DataBindingUtil's default component.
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

public abstract class ActivityHelpProfileBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogout;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ConstraintLayout root;

  /**
   * Typed as a TextView despite its name, so only TextView calls apply without a cast.
   */
  @NonNull
  public final TextView textInputLayout;

  @NonNull
  public final TextView textView13;

  /**
   * Only stores the views it is given; the subclass that finds them in the inflated tree decides
   * which view goes to which argument.
   */
  public ActivityHelpProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogout, ImageView imageView3, ConstraintLayout root, TextView textInputLayout,
      TextView textView13) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogout = btnLogout;
    this.imageView3 = imageView3;
    this.root = root;
    this.textInputLayout = textInputLayout;
    this.textView13 = textView13;
  }

  @NonNull
  public static ActivityHelpProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the returned binding's root
   * view is not added to it.
   */
  @NonNull
  public static ActivityHelpProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHelpProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHelpProfileBinding>inflateInternal(inflater, R.layout.activity_help_profile, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityHelpProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view is created detached, and the caller must add it to a
    // hierarchy.
    return ViewDataBinding.<ActivityHelpProfileBinding>inflateInternal(inflater, R.layout.activity_help_profile, null, false, component);
  }

  public static ActivityHelpProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHelpProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The library chooses the binding class from the layout id, so the cast holds only for a view
    // inflated from activity_help_profile.
    return (ActivityHelpProfileBinding)bind(component, view, R.layout.activity_help_profile);
  }
}
