/*
 * Maps one Request onto the instant-request screen's views. The first constructor collects 21
 * views with mapBindings, and the second wires them to the parent's fields plus three local bound
 * views. setRequest and invalidateAll set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the lock, reads the request's user,
 * fleters, vehicle capacity, employee count, notes and price, and writes text, backgrounds and the
 * profile image. Bit 0x1 means the request changed and 0x2 means a full refresh; either one runs
 * the whole pass.
 */
package com.go.flet.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.go.flet.BR;
import com.go.flet.R;
import com.go.flet.models.CommerceDetails;
import com.go.flet.models.InstantRequestDetails;
import com.go.flet.models.Request;
import com.go.flet.models.RequestFleters;
import com.go.flet.models.User;
import com.go.flet.models.VehicleCapacity;

public class ActivityInstantRequestBindingImpl extends ActivityInstantRequestBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 9 to 20 belong to views found by id; slots 0 to 8 are the views with bound
        // expressions, which mapBindings finds by their binding tags.
        sViewsWithIds.put(R.id.map, 9);
        sViewsWithIds.put(R.id.fab, 10);
        sViewsWithIds.put(R.id.rlOpportunityDetails, 11);
        sViewsWithIds.put(R.id.bottomImg, 12);
        sViewsWithIds.put(R.id.scrollView, 13);
        sViewsWithIds.put(R.id.llRequestImages, 14);
        sViewsWithIds.put(R.id.details, 15);
        sViewsWithIds.put(R.id.gridLayout2, 16);
        sViewsWithIds.put(R.id.view1, 17);
        sViewsWithIds.put(R.id.rvLocations, 18);
        sViewsWithIds.put(R.id.rvImages, 19);
        sViewsWithIds.put(R.id.llButtons, 20);
    }
    /**
     * The root and two text views that have bound values but no id; the binding keeps them only to
     * write the employee count and the notes.
     */
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView5;
    @NonNull
    public final android.widget.TextView mboundView6;

    public ActivityInstantRequestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the array size: slot 0 plus the 20 mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    public ActivityInstantRequestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at its slot; if a layout change alters a slot's type,
        // this throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[15]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.fragment.app.FragmentContainerView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[17]
            );
        // Clears the binding tags on each view in slots 0 to 8 after mapBindings has used them.
        this.btnAcceptTrip.setTag(null);
        this.btnRejectTrip.setTag(null);
        this.circleImageView3.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.price.setTag(null);
        this.textView10.setTag(null);
        this.textView9.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 and schedules the first pass, so the views are filled even before
        // any request is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them; 0x2 alone is enough, because every
                // pass starts from the 0x3 test.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the request id is accepted, and it routes to setRequest, which notifies that same
        // id. Any other id returns false.
        if (BR.request == variableId) {
            setRequest((com.go.flet.models.Request) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRequest(@Nullable com.go.flet.models.Request Request) {
        this.mRequest = Request;
        synchronized(this) {
            // ORs the bit so that a pending full refresh (0x2) survives when the request changes
            // before the pass runs.
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property-change callbacks that request changed; the views themselves
        // wait for the scheduled rebind.
        notifyPropertyChanged(BR.request);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a setRequest that lands
            // mid-pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so the whole pass works from one request even if setRequest runs
        // during it.
        Request request = mRequest;
        boolean requestFletersAssigned = false;
        boolean requestIsCommerceRequest = false;
        String requestUserProfileImgUrl = null;
        String requestUserFullName = null;
        String requestVehicleCapacityTitle = null;
        String requestEmployeeCount = null;
        String requestNotes = null;
        Drawable btnAcceptTripBackground = null;
        Drawable btnRejectTripBackground = null;
        String btnAcceptTripText = null;
        String btnRejectTripText = null;
        String requestCommerceDetailsPrice = null;
        String requestInstantRequestDetailsPrice = null;
        String priceText = null;

        // Either bit means a new request or a full refresh; this block reads every request-level
        // value and picks the branches used below.
        if ((dirtyFlags & 0x3L) != 0) {
            User requestUser = null;
            RequestFleters requestRequestFleters = null;
            VehicleCapacity requestVehicleCapacity = null;

                if (request != null) {
                    requestUser = request.getUser();
                    requestRequestFleters = request.getRequestFleters();
                    requestEmployeeCount = request.getEmployeeCount();
                    requestVehicleCapacity = request.getVehicleCapacity();
                    requestIsCommerceRequest = request.isCommerceRequest();
                    requestNotes = request.getRequestNotes();
                }
            // Picks the price source for the blocks below: 0x8 reads commerce details and 0x4
            // reads instant-request details, so only one of the two getters runs. A null request
            // counts as non-commerce and takes 0x4.
            if ((dirtyFlags & 0x3L) != 0) {
                if(requestIsCommerceRequest) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // A missing user leaves both the image URL and the name null, so textView9 and the
                // image loader receive null.
                if (requestUser != null) {
                    requestUserProfileImgUrl = requestUser.getProfileImgUrl();
                    requestUserFullName = requestUser.getFullName();
                }

                // the trip is already taken once fleters are assigned to it
                requestFletersAssigned = requestRequestFleters != null;
            if((dirtyFlags & 0x3L) != 0) {
                if(requestFletersAssigned) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }

                // A missing vehicle capacity leaves textView10's text null.
                if (requestVehicleCapacity != null) {
                    requestVehicleCapacityTitle = requestVehicleCapacity.getTitle();
                }

                // Assigned fleters give both buttons disabled_rounded_button; otherwise accept is
                // orange_rounded_button and reject is rounded_refuse_btn.
                btnAcceptTripBackground = requestFletersAssigned ? getDrawableFromResource(btnAcceptTrip, R.drawable.disabled_rounded_button) : getDrawableFromResource(btnAcceptTrip, R.drawable.orange_rounded_button);
                btnRejectTripBackground = getDrawableFromResource(btnRejectTrip, requestFletersAssigned ? R.drawable.disabled_rounded_button : R.drawable.rounded_refuse_btn);

                Resources btnRejectTripResources = btnRejectTrip.getResources();
                // Both buttons show someone_already_accepted when fleters are assigned, and reject
                // and accept_work otherwise.
                btnRejectTripText = requestFletersAssigned ? btnRejectTripResources.getString(R.string.someone_already_accepted) : btnRejectTripResources.getString(R.string.reject);
                Resources btnAcceptTripResources = btnAcceptTrip.getResources();
                btnAcceptTripText = requestFletersAssigned ? btnAcceptTripResources.getString(R.string.someone_already_accepted) : btnAcceptTripResources.getString(R.string.accept_work);
        }
        // Runs only for a commerce request; a null request or null commerce details leave this
        // price null.
        if ((dirtyFlags & 0x8L) != 0) {
                CommerceDetails requestCommerceDetails = null;
                if (request != null) {
                    requestCommerceDetails = request.getCommerceDetails();
                }

                if (requestCommerceDetails != null) {
                    requestCommerceDetailsPrice = requestCommerceDetails.getPrice();
                }
        }
        // Runs only for a non-commerce request; a null request or null instant details leave this
        // price null.
        if ((dirtyFlags & 0x4L) != 0) {
                InstantRequestDetails requestInstantRequestDetails = null;
                if (request != null) {
                    requestInstantRequestDetails = request.getInstantRequestDetails();
                }

                if (requestInstantRequestDetails != null) {
                    requestInstantRequestDetailsPrice = requestInstantRequestDetails.getPrice();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                String requestPrice = requestIsCommerceRequest ? requestCommerceDetailsPrice : requestInstantRequestDetailsPrice;
                // Example: a commerce request whose commerce price is "40" gives the currency
                // symbol followed by "40". A null price is concatenated as the text "null".
                priceText = this.price.getResources().getString(R.string.currency_symbol) + requestPrice;
        }
        // Every view write comes after all values are computed, so each view is set once per pass,
        // from a single request.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.btnAcceptTrip, btnAcceptTripText);
            ViewBindingAdapter.setBackground(this.btnAcceptTrip, btnAcceptTripBackground);
            TextViewBindingAdapter.setText(this.btnRejectTrip, btnRejectTripText);
            ViewBindingAdapter.setBackground(this.btnRejectTrip, btnRejectTripBackground);
            // The URL and the full name both come from the request's user, and both are null when
            // the request or the user is null.
            Request.loadImage(this.circleImageView3, requestUserProfileImgUrl, requestUserFullName);
            TextViewBindingAdapter.setText(this.mboundView5, requestEmployeeCount);
            TextViewBindingAdapter.setText(this.mboundView6, requestNotes);
            TextViewBindingAdapter.setText(this.price, priceText);
            TextViewBindingAdapter.setText(this.textView10, requestVehicleCapacityTitle);
            TextViewBindingAdapter.setText(this.textView9, requestUserFullName);
        }
    }
    /**
     * Starts with all bits set, so hasPendingBindings reports true until the constructor's
     * invalidateAll sets 0x2 and the first pass clears it.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
