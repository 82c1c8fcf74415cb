/*
 * Gives typed access to the views of activity_complete_profile: a verify button, email and phone
 * inputs with their wrapping layouts, an image, a text and the top-level ConstraintLayout. No
 * bindable variables are declared, so callers read and write the views directly. The inflate
 * overloads end in ViewDataBinding.inflateInternal with R.layout.activity_complete_profile, and
 * the bind overloads end in ViewDataBinding.bind. Both use DataBindingUtil.getDefaultComponent()
 * when no component is given.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityCompleteProfileBinding extends ViewDataBinding {
  @NonNull
  public final Button btnVerifyOtp;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputLayout etEmailLayout;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final TextInputLayout etPhoneLayout;

  @NonNull
  public final ImageView imageView3;

  /**
   * The layout's top-level ConstraintLayout, which the subclass takes from slot 0 of its mapped
   * view array.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView textView13;

  /**
   * Views are stored as passed; the subclass must supply them in this order.
   */
  public ActivityCompleteProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnVerifyOtp, TextInputEditText etEmail, TextInputLayout etEmailLayout,
      TextInputEditText etPhone, TextInputLayout etPhoneLayout, ImageView imageView3,
      ConstraintLayout root, TextView textView13) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVerifyOtp = btnVerifyOtp;
    this.etEmail = etEmail;
    this.etEmailLayout = etEmailLayout;
    this.etPhone = etPhone;
    this.etPhoneLayout = etPhoneLayout;
    this.imageView3 = imageView3;
    // The parameter root shadows nothing on the base class; it is distinct from _root, which goes
    // to the superclass constructor.
    this.root = root;
    this.textView13 = textView13;
  }

  @NonNull
  public static ActivityCompleteProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCompleteProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCompleteProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<ActivityCompleteProfileBinding>inflateInternal(inflater, R.layout.activity_complete_profile, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityCompleteProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attach give a detached view with no parent layout parameters.
    return ViewDataBinding.<ActivityCompleteProfileBinding>inflateInternal(inflater, R.layout.activity_complete_profile, null, false, component);
  }

  public static ActivityCompleteProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCompleteProfileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an activity_complete_profile inflation, or the cast does not
    // hold.
    return (ActivityCompleteProfileBinding)bind(component, view, R.layout.activity_complete_profile);
  }
}
