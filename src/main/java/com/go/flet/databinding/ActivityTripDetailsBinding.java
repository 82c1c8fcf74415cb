/*
 * Declares the typed view fields and the Request variable for the trip details layout, and offers
 * static inflate and bind helpers that hand the layout id to ViewDataBinding. The helpers without
 * a component argument fetch DataBindingUtil's default component and forward to the deprecated
 * overloads. Those overloads call inflateInternal or bind with R.layout.activity_trip_details.
 * ActivityTripDetailsBindingImpl supplies the view instances through the constructor and
 * implements setRequest, and getRequest simply reads the field that setRequest writes.
 */
package com.go.flet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.go.flet.R;
import com.go.flet.models.Request;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityTripDetailsBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Of all these views, ActivityTripDetailsBindingImpl writes values from mRequest only into
   * ivFleteImage, tvFleteName and tvSelectedCapacity; every other field is a plain reference for
   * callers to use.
   */
  @NonNull
  public final Button btnCancelTrip;

  @NonNull
  public final Button btnNextStatus;

  @NonNull
  public final CircleImageView circleImageView;

  @NonNull
  public final ConstraintLayout clLocationDetails;

  @NonNull
  public final ConstraintLayout clPip;

  @NonNull
  public final SwitchCompat completedDot;

  @NonNull
  public final View completedLine;

  @NonNull
  public final CardView cvDetails;

  @NonNull
  public final ConstraintLayout gridLayout;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final CircleImageView ivFleteImage;

  @NonNull
  public final ImageView ivLocationIcon;

  @NonNull
  public final ImageView ivLocationIconEnd;

  @NonNull
  public final CircleImageView ivNavigate;

  @NonNull
  public final SwitchCompat loadedDot;

  @NonNull
  public final View loadedLine;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final SwitchCompat startedDot;

  @NonNull
  public final ConstraintLayout statusBar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvDistanceText;

  @NonNull
  public final TextView tvFleteName;

  @NonNull
  public final TextView tvLocationEnd;

  @NonNull
  public final TextView tvLocationStart;

  @NonNull
  public final TextView tvSelectedCapacity;

  @NonNull
  public final TextView tvStopsCount;

  @NonNull
  public final View unLoadedLine;

  @NonNull
  public final SwitchCompat unloadedDot;

  @NonNull
  public final View view;

  /**
   * setRequest in the subclass writes this field and also marks the binding dirty and schedules a
   * rebind. A direct assignment to this public field changes what getRequest returns but leaves
   * the views as they are until some later executeBindings reads it.
   */
  @Bindable
  public Request mRequest;

  /**
   * Parameters are sorted by field name as strings, so textView15 precedes textView2, and the
   * subclass passes its cast array slots in that same order. Twelve parameters are TextViews and
   * four are Guidelines, so swapping two of the same type still compiles but wires the wrong view
   * to a field.
   */
  public ActivityTripDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancelTrip, Button btnNextStatus, CircleImageView circleImageView,
      ConstraintLayout clLocationDetails, ConstraintLayout clPip, SwitchCompat completedDot,
      View completedLine, CardView cvDetails, ConstraintLayout gridLayout, Guideline guideline1,
      Guideline guideline2, Guideline guideline3, Guideline guideline4, ImageView imageView6,
      CircleImageView ivFleteImage, ImageView ivLocationIcon, ImageView ivLocationIconEnd,
      CircleImageView ivNavigate, SwitchCompat loadedDot, View loadedLine, FragmentContainerView map,
      RelativeLayout rlMain, SwitchCompat startedDot, ConstraintLayout statusBar, TextView textView,
      TextView textView15, TextView textView16, TextView textView2, TextView textView3,
      TextView textView4, TextView tvDistanceText, TextView tvFleteName, TextView tvLocationEnd,
      TextView tvLocationStart, TextView tvSelectedCapacity, TextView tvStopsCount, View unLoadedLine,
      SwitchCompat unloadedDot, View view) {
    // _localFieldCount is the number of observable fields the base class tracks; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelTrip = btnCancelTrip;
    this.btnNextStatus = btnNextStatus;
    this.circleImageView = circleImageView;
    this.clLocationDetails = clLocationDetails;
    this.clPip = clPip;
    this.completedDot = completedDot;
    this.completedLine = completedLine;
    this.cvDetails = cvDetails;
    this.gridLayout = gridLayout;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.imageView6 = imageView6;
    this.ivFleteImage = ivFleteImage;
    this.ivLocationIcon = ivLocationIcon;
    this.ivLocationIconEnd = ivLocationIconEnd;
    this.ivNavigate = ivNavigate;
    this.loadedDot = loadedDot;
    this.loadedLine = loadedLine;
    this.map = map;
    this.rlMain = rlMain;
    this.startedDot = startedDot;
    this.statusBar = statusBar;
    this.textView = textView;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.tvDistanceText = tvDistanceText;
    this.tvFleteName = tvFleteName;
    this.tvLocationEnd = tvLocationEnd;
    this.tvLocationStart = tvLocationStart;
    this.tvSelectedCapacity = tvSelectedCapacity;
    this.tvStopsCount = tvStopsCount;
    this.unLoadedLine = unLoadedLine;
    this.unloadedDot = unloadedDot;
    this.view = view;
  }

  /**
   * The subclass implementation stores the value in mRequest, sets its dirty bit, notifies
   * BR.request and requests a rebind.
   */
  public abstract void setRequest(@Nullable Request Request);

  @Nullable
  public Request getRequest() {
    return mRequest;
  }

  @NonNull
  public static ActivityTripDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component; root and attachToRoot reach
    // inflateInternal unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTripDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller has to add the returned root
    // view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityTripDetailsBinding bind(@NonNull View view) {
    // Wraps an already inflated view; the deprecated overload passes the activity_trip_details
    // layout id along with it, so the view is expected to come from that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTripDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the two-argument deprecated overload, and both name
    // R.layout.activity_trip_details, so the layout id is fixed for this class.
    return ViewDataBinding.<ActivityTripDetailsBinding>inflateInternal(inflater, R.layout.activity_trip_details, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityTripDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTripDetailsBinding>inflateInternal(inflater, R.layout.activity_trip_details, null, false, component);
  }

  @Deprecated
  public static ActivityTripDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for this layout id is an ActivityTripDetailsBinding;
    // any other type throws ClassCastException.
    return (ActivityTripDetailsBinding)bind(component, view, R.layout.activity_trip_details);
  }
}
