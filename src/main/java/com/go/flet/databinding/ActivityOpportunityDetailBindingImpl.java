/*
 * Turns a Request into the state of the opportunity detail views. The constructor locates every
 * view in one pass over the layout, clears the tags used for that lookup and calls invalidateAll.
 * setRequest and invalidateAll only set bits in mDirtyFlags under the object lock and ask for a
 * rebind. executeBindings later takes and clears those bits, reads the request once and writes
 * texts, visibility, the accept button's look and the profile image. Commerce requests and other
 * requests differ in which buttons show and which price is read.
 */
package com.go.flet.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class ActivityOpportunityDetailBindingImpl extends ActivityOpportunityDetailBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have an id but no expression to their slot in the bindings array. Slots
        // 0 to 11 are absent here; the constructor reads those views from the same array and
        // clears their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map, 12);
        sViewsWithIds.put(R.id.fab, 13);
        sViewsWithIds.put(R.id.rlOpportunityDetails, 14);
        sViewsWithIds.put(R.id.bottomImg, 15);
        sViewsWithIds.put(R.id.scrollView, 16);
        sViewsWithIds.put(R.id.llRequestImages, 17);
        sViewsWithIds.put(R.id.details, 18);
        sViewsWithIds.put(R.id.gridLayout2, 19);
        sViewsWithIds.put(R.id.view1, 20);
        sViewsWithIds.put(R.id.rvLocations, 21);
        sViewsWithIds.put(R.id.rvImages, 22);
        sViewsWithIds.put(R.id.rlBudgetSuccess, 23);
        sViewsWithIds.put(R.id.tvSuccessTitle, 24);
        sViewsWithIds.put(R.id.btnFinish, 25);
        sViewsWithIds.put(R.id.btnStartTrip, 26);
        sViewsWithIds.put(R.id.llButtons, 27);
        sViewsWithIds.put(R.id.btnReject, 28);
        sViewsWithIds.put(R.id.btnSendBudget, 29);
    }
    // views
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvEmployeeCount;
    @NonNull
    public final TextView tvRequestNotes;

    public ActivityOpportunityDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the slot count, one per view this binding keeps: slots 0 to 11 plus the 18 ids
        // listed in sViewsWithIds, which take slots 12 to 29.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    public ActivityOpportunityDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange returns false. Each cast takes a view from its slot; for example, slot 10
        // is btnAcceptTrip and slot 9 is btnChat.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[25]
            , (androidx.appcompat.widget.AppCompatButton) bindings[28]
            , (androidx.appcompat.widget.AppCompatButton) bindings[29]
            , (androidx.appcompat.widget.AppCompatButton) bindings[26]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[18]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[17]
            , (androidx.fragment.app.FragmentContainerView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.core.widget.NestedScrollView) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[24]
            , (android.view.View) bindings[20]
            );
        // Clears the tags that marked these views for lookup, so those tag fields are free again.
        this.btnAcceptTrip.setTag(null);
        this.btnChat.setTag(null);
        this.circleImageView3.setTag(null);
        this.llAcceptRejectButtons.setTag(null);
        // These views carry expressions but have no field in the abstract class. The root sits in
        // slot 0, and the date, time, employee count and notes views sit in slots 5 to 8.
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.tvDate = (android.widget.TextView) bindings[5];
        this.tvDate.setTag(null);
        this.tvTime = (android.widget.TextView) bindings[6];
        this.tvTime.setTag(null);
        this.tvEmployeeCount = (android.widget.TextView) bindings[7];
        this.tvEmployeeCount.setTag(null);
        this.tvRequestNotes = (android.widget.TextView) bindings[8];
        this.tvRequestNotes.setTag(null);
        this.price.setTag(null);
        this.textView10.setTag(null);
        this.textView9.setTag(null);
        // Marks the root with this binding before invalidateAll schedules the first full pass, so
        // every expression is evaluated once even if setRequest is never called.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than ORing them; 0x2 alone already makes
                // executeBindings evaluate every expression, because each block tests the mask
                // 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and changes nothing.
        if (BR.request == variableId) {
            setRequest((Request) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRequest(@Nullable Request Request) {
        this.mRequest = Request;
        synchronized(this) {
            // The lock pairs with the read-and-clear in executeBindings, so a request set during a
            // pass keeps its bit for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear of the change before the views update; requestRebind only
        // schedules executeBindings.
        notifyPropertyChanged(BR.request);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so no field change ever triggers a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared together under the lock. The extra bits ORed into the
        // local copy below affect only this pass and never reach mDirtyFlags.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String requestRequestNotes = null;
        String requestEmployeeCount = null;
        String requestDate = null;
        String requestTime = null;
        String userFullName = null;
        String userProfileImgUrl = null;
        String requestVehicleCapacityTitle = null;
        String requestCommerceDetailsPrice = null;
        String instantRequestDetailsPrice = null;
        String priceText = null;
        String btnAcceptTripText = null;
        Drawable btnAcceptTripBackground = null;
        int btnAcceptTripVisibility = 0;
        int btnChatVisibility = 0;
        boolean requestCommerceRequest = false;
        // Reads mRequest once, so every expression in this pass uses the same request even if
        // setRequest runs meanwhile.
        Request request = mRequest;

        // Every value except the two prices is computed here. With a null request, all strings
        // stay null and the commerce flag stays false. The pass then shows the non-commerce
        // buttons with empty texts, the orange accept button and the accept_work text.
        if ((dirtyFlags & 0x3L) != 0) {
            User requestUser = null;
            RequestFleters requestRequestFleters = null;
            VehicleCapacity requestVehicleCapacity = null;

                if (request != null) {
                    // read request.user
                    requestUser = request.getUser();
                    // read request.requestFleters
                    requestRequestFleters = request.getRequestFleters();
                    // read request.employeeCount
                    requestEmployeeCount = request.getEmployeeCount();
                    // read request.date
                    requestDate = request.getDate();
                    // read request.vehicleCapacity
                    requestVehicleCapacity = request.getVehicleCapacity();
                    // read request.isCommerceRequest()
                    requestCommerceRequest = request.isCommerceRequest();
                    // read request.requestNotes
                    requestRequestNotes = request.getRequestNotes();
                    // read request.time
                    requestTime = request.getTime();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    // These bits pick which price block runs below, 0x8 for a commerce request and
                    // 0x4 otherwise, so only one of getCommerceDetails and
                    // getInstantRequestDetails is called per pass.
                    if(requestCommerceRequest) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x400L;
                    }
                }

                // A request with no user leaves both the image URL and the full name null, and
                // both reach Request.loadImage and textView9 as null.
                if (requestUser != null) {
                    // read request.user.profileImgUrl
                    userProfileImgUrl = requestUser.getProfileImgUrl();
                    // read request.user.fullName
                    userFullName = requestUser.getFullName();
                }

                // read request.requestFleters != null
                boolean requestRequestFletersNotNull = requestRequestFleters != null;

                // commerce requests show the accept button and the price, others the chat and accept/reject buttons
                btnAcceptTripVisibility = requestCommerceRequest ? View.VISIBLE : View.GONE;
                btnChatVisibility = requestCommerceRequest ? View.GONE : View.VISIBLE;

                if((dirtyFlags & 0x3L) != 0) {
                    if(requestRequestFletersNotNull) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }

                if (requestVehicleCapacity != null) {
                    // read request.vehicleCapacity.title
                    requestVehicleCapacityTitle = requestVehicleCapacity.getTitle();
                }

                // A non-null requestFleters marks the trip as taken: the button gets the disabled
                // drawable and the someone_already_accepted text, otherwise the orange drawable
                // and accept_work. The drawables are read with getDrawableFromResource using the
                // button's context.
                btnAcceptTripBackground = requestRequestFletersNotNull
                    ? getDrawableFromResource(btnAcceptTrip, R.drawable.disabled_rounded_button)
                    : getDrawableFromResource(btnAcceptTrip, R.drawable.orange_rounded_button);
                btnAcceptTripText = btnAcceptTrip.getResources().getString(
                    requestRequestFletersNotNull ? R.string.someone_already_accepted : R.string.accept_work);
        }
        // 0x8: the commerce price is needed
        if ((dirtyFlags & 0x8L) != 0) {
            CommerceDetails requestCommerceDetails = null;
            if (request != null) {
                // read request.commerceDetails
                requestCommerceDetails = request.getCommerceDetails();
            }
            // A commerce request without commerce details leaves the price null.
            if (requestCommerceDetails != null) {
                // read request.commerceDetails.price
                requestCommerceDetailsPrice = requestCommerceDetails.getPrice();
            }
        }
        // 0x4: the instant request price is needed
        if ((dirtyFlags & 0x4L) != 0) {
            InstantRequestDetails requestInstantRequestDetails = null;
            if (request != null) {
                // read request.instantRequestDetails
                requestInstantRequestDetails = request.getInstantRequestDetails();
            }
            if (requestInstantRequestDetails != null) {
                // read request.instantRequestDetails.price
                instantRequestDetailsPrice = requestInstantRequestDetails.getPrice();
            }
        }
        // For example, a commerce request whose commerceDetails price is "25" gives
        // currency_symbol followed by 25. Other requests append the instant request price instead,
        // and their price view is hidden anyway because it shares btnAcceptTrip's visibility.
        if ((dirtyFlags & 0x3L) != 0) {
            priceText = this.price.getResources().getString(R.string.currency_symbol)
                + (requestCommerceRequest ? requestCommerceDetailsPrice : instantRequestDetailsPrice);
        }
        // Views are written only when 0x1 or 0x2 was set, so a pass with neither bit leaves them
        // untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnAcceptTrip.setVisibility(btnAcceptTripVisibility);
            TextViewBindingAdapter.setText(this.btnAcceptTrip, btnAcceptTripText);
            ViewBindingAdapter.setBackground(this.btnAcceptTrip, btnAcceptTripBackground);
            this.btnChat.setVisibility(btnChatVisibility);
            // The URL and the full name are handed to the static Request.loadImage, and either may
            // be null.
            Request.loadImage(this.circleImageView3, userProfileImgUrl, userFullName);
            // The accept/reject row follows btnChat and the price view follows btnAcceptTrip, so
            // each pair always shows or hides together.
            this.llAcceptRejectButtons.setVisibility(btnChatVisibility);
            TextViewBindingAdapter.setText(this.tvDate, requestDate);
            TextViewBindingAdapter.setText(this.tvTime, requestTime);
            TextViewBindingAdapter.setText(this.tvEmployeeCount, requestEmployeeCount);
            TextViewBindingAdapter.setText(this.tvRequestNotes, requestRequestNotes);
            this.price.setVisibility(btnAcceptTripVisibility);
            TextViewBindingAdapter.setText(this.price, priceText);
            TextViewBindingAdapter.setText(this.textView10, requestVehicleCapacityTitle);
            TextViewBindingAdapter.setText(this.textView9, userFullName);
        }
    }
    // dirty flags: 0x1 request changed, 0x2 invalidateAll
    public long mDirtyFlags = 0xffffffffffffffffL;
}
