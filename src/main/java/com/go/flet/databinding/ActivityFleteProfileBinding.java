/*
 * Declares the typed binding for the activity_flete_profile layout. It holds one final field for
 * each view that the Impl subclass pulls from the inflated tree, plus the bindable User kept in
 * mFlete. Callers get an instance from an inflate overload or from bind, then pass a User to
 * setFlete. The subclass implements setFlete so that the brand, load capacity and hourly price
 * reach the three EditText fields on the next rebind. The spinners, list, button and label are
 * only exposed here, so the activity must fill and wire them itself.
 */
package com.go.flet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.go.flet.R;
import com.go.flet.models.User;

import fr.ganfra.materialspinner.MaterialSpinner;

public abstract class ActivityFleteProfileBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etBrand;

  @NonNull
  public final EditText etMaxLoadCapacity;

  @NonNull
  public final EditText etPricePerHour;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final MaterialSpinner spHelpers;

  @NonNull
  public final MaterialSpinner spModel;

  @NonNull
  public final MaterialSpinner spVehicleCapacity;

  @NonNull
  public final TextView textView2;

  /**
   * This field is public and writable, but assigning it directly skips the dirty flag and rebind
   * request that setFlete performs. The EditTexts then keep their old text until something else
   * triggers a rebind.
   */
  @Bindable
  public User mFlete;

  /**
   * _root is the layout's top View, handed to ViewDataBinding. _localFieldCount is the number of
   * observable fields the subclass watches, and the Impl passes 0.
   */
  public ActivityFleteProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSave, EditText etBrand, EditText etMaxLoadCapacity, EditText etPricePerHour,
      RecyclerView rvImages, MaterialSpinner spHelpers, MaterialSpinner spModel,
      MaterialSpinner spVehicleCapacity, TextView textView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.etBrand = etBrand;
    this.etMaxLoadCapacity = etMaxLoadCapacity;
    this.etPricePerHour = etPricePerHour;
    this.rvImages = rvImages;
    this.spHelpers = spHelpers;
    this.spModel = spModel;
    this.spVehicleCapacity = spVehicleCapacity;
    this.textView2 = textView2;
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a rebind. Null is accepted, and it
   * sends null text to all three EditTexts.
   */
  public abstract void setFlete(@Nullable User flete);

  @Nullable
  public User getFlete() {
    return mFlete;
  }

  @NonNull
  public static ActivityFleteProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the library's default binding component and delegates to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFleteProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFleteProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_flete_profile and returns the binding created for that
    // layout.
    return ViewDataBinding.<ActivityFleteProfileBinding>inflateInternal(inflater, R.layout.activity_flete_profile, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityFleteProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFleteProfileBinding>inflateInternal(inflater, R.layout.activity_flete_profile, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_flete_profile, using the default
   * component.
   */
  public static ActivityFleteProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFleteProfileBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFleteProfileBinding)bind(component, view, R.layout.activity_flete_profile);
  }
}
