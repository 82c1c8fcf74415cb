/*
 * Declares the typed binding for the instant-request screen. Public final fields expose the map
 * container, the accept and reject buttons, the price and user text, the image and location lists
 * and their containers, and mRequest holds the bindable Request. The constructor only stores views
 * chosen by the subclass. setRequest is abstract so the subclass can mark bindings dirty and
 * schedule a rebind, while getRequest just reads the field. The static inflate and bind overloads
 * all resolve to the activity_instant_request layout, and those without a component argument use
 * DataBindingUtil's default component.
 */
package com.go.flet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.go.flet.R;
import com.go.flet.models.Request;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityInstantRequestBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bottomImg;

  @NonNull
  public final AppCompatButton btnAcceptTrip;

  @NonNull
  public final AppCompatButton btnRejectTrip;

  @NonNull
  public final CircleImageView circleImageView3;

  @NonNull
  public final RelativeLayout details;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ConstraintLayout gridLayout2;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final RelativeLayout llRequestImages;

  /**
   * A view container only; the binding holds no reference to any fragment placed inside it.
   */
  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final TextView price;

  @NonNull
  public final RelativeLayout rlOpportunityDetails;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final RecyclerView rvLocations;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView9;

  /**
   * Declared as a plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View view1;

  /**
   * Assigning this public field directly sets no dirty flag and requests no rebind, so the views
   * keep the previous request's values until something else triggers a pass.
   */
  @Bindable
  public Request mRequest;

  public ActivityInstantRequestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bottomImg, AppCompatButton btnAcceptTrip,
      AppCompatButton btnRejectTrip, CircleImageView circleImageView3, RelativeLayout details,
      FloatingActionButton fab, ConstraintLayout gridLayout2, LinearLayout llButtons,
      RelativeLayout llRequestImages, FragmentContainerView map, TextView price,
      RelativeLayout rlOpportunityDetails, RecyclerView rvImages, RecyclerView rvLocations,
      NestedScrollView scrollView, TextView textView10, TextView textView9, View view1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomImg = bottomImg;
    this.btnAcceptTrip = btnAcceptTrip;
    this.btnRejectTrip = btnRejectTrip;
    this.circleImageView3 = circleImageView3;
    this.details = details;
    this.fab = fab;
    this.gridLayout2 = gridLayout2;
    this.llButtons = llButtons;
    this.llRequestImages = llRequestImages;
    this.map = map;
    this.price = price;
    this.rlOpportunityDetails = rlOpportunityDetails;
    this.rvImages = rvImages;
    this.rvLocations = rvLocations;
    this.scrollView = scrollView;
    this.textView10 = textView10;
    this.textView9 = textView9;
    this.view1 = view1;
  }

  /**
   * The subclass stores the value, ORs in its dirty bit and schedules a rebind, so the views
   * change on the next binding pass rather than inside this call.
   */
  public abstract void setRequest(@Nullable Request request);

  @Nullable
  public Request getRequest() {
    // Returns the value from the last setRequest, or null if none has been set.
    return mRequest;
  }

  @NonNull
  public static ActivityInstantRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityInstantRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInstantRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding through the library's mapper, so
    // the object returned is the subclass instance.
    return ViewDataBinding.<ActivityInstantRequestBinding>inflateInternal(inflater, R.layout.activity_instant_request, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityInstantRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view is created detached, and the caller must add it to a
    // hierarchy.
    return ViewDataBinding.<ActivityInstantRequestBinding>inflateInternal(inflater, R.layout.activity_instant_request, null, false, component);
  }

  public static ActivityInstantRequestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInstantRequestBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding class by layout id, so the cast holds only for a view inflated
    // from activity_instant_request.
    return (ActivityInstantRequestBinding)bind(component, view, R.layout.activity_instant_request);
  }
}
