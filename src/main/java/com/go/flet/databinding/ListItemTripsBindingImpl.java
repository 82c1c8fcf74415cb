/*
 * Binds one trip Request to a list row. setRequest stores the model and raises dirty bit 0x1, and
 * invalidateAll raises 0x2. Later, executeBindings takes and clears the bits under the object
 * lock, writes date, time, employee count and the user's full name into four text views, and hides
 * the commerce view when the request has no commerce details. The constructor casts the views
 * found by mapBindings into the superclass fields, then invalidates so the first pass always
 * binds. No observable fields are tracked, so a changed Request only shows after it is set again.
 */
package com.go.flet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.go.flet.BR;
import com.go.flet.R;

/**
 * Binds one Request to a trip list row. Only the request variable is accepted. Views without a
 * bound expression are reached through slots 6 to 14.
 */
public class ListItemTripsBindingImpl extends ListItemTripsBinding {

    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots 0 to 5 are the root and bound
        // views, found through layout tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivWhatsapp, 6);
        sViewsWithIds.put(R.id.ivPhone, 7);
        sViewsWithIds.put(R.id.view1, 8);
        sViewsWithIds.put(R.id.linearLayout2, 9);
        sViewsWithIds.put(R.id.gOne, 10);
        sViewsWithIds.put(R.id.gTwo, 11);
        sViewsWithIds.put(R.id.gThree, 12);
        sViewsWithIds.put(R.id.tvStatus, 13);
        sViewsWithIds.put(R.id.rvLocations, 14);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ListItemTripsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array length, one entry for each slot from 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public ListItemTripsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which is why onFieldChange has nothing to
        // handle. The casts follow the superclass parameter order, not slot order, so slot 12
        // comes before slot 11.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[8]
            );
        // The tags mapBindings used to find the bound views in slots 0 to 5 are cleared once those
        // views are cast.
        this.commerceRequest.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView14.setTag(null);
        this.textView15.setTag(null);
        this.textView16.setTag(null);
        this.textView5.setTag(null);
        // Ties this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings passes the 0x3 checks even before any request
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough, because every bind step tests the
                // combined mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false so the caller can try elsewhere.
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
        // The model is stored outside the lock; only the dirty bit is raised under it.
        this.mRequest = Request;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding's request property know it changed.
        notifyPropertyChanged(BR.request);
        // Only schedules a pass. Callers that need the views filled at once call
        // executePendingBindings, as the row view holder does.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, so changes made inside a Request after it is set never trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setRequest arriving mid-pass
        // raises a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String requestEmployeeCount = null;
        java.lang.String userFullName = null;
        com.go.flet.models.Request request = mRequest;
        int _commerceRequestVisibility = 0;
        java.lang.String requestTime = null;
        com.go.flet.models.User requestUser = null;
        java.lang.String requestDate = null;
        com.go.flet.models.CommerceDetails requestCommerceDetails = null;

        // The 0x3 mask means "request changed or all invalidated". With a null request every local
        // stays null: the texts are set to null and the commerce view is hidden.
        if ((dirtyFlags & 0x3L) != 0) {



            if (request != null) {
                // read request.employeeCount
                requestEmployeeCount = request.getEmployeeCount();
                // read request.date
                requestDate = request.getDate();
                // read request.user
                requestUser = request.getUser();
                // read request.time
                requestTime = request.getTime();
                // read request.commerceDetails
                requestCommerceDetails = request.getCommerceDetails();
            }
        }


        if ((dirtyFlags & 0x3L) != 0) {

            if (requestUser != null) {
                // read request.user.fullName
                userFullName = requestUser.getFullName();
            }


                // read (request.getCommerceDetails()) == (null)
                boolean requestCommerceDetailsEqualsNull = (requestCommerceDetails) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(requestCommerceDetailsEqualsNull) {
                        dirtyFlags |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read (request.getCommerceDetails()) == (null) ? View.GONE : View.VISIBLE
                _commerceRequestVisibility = ((requestCommerceDetailsEqualsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All five views are written together whenever either of the two flags was set.
            this.commerceRequest.setVisibility(_commerceRequestVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView14, requestDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView15, requestTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView16, requestEmployeeCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView5, userFullName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): request
        flag 1 (0x2L): null
        flag 2 (0x4L): request.commerceDetails != null ? View.VISIBLE : View.GONE
        flag 3 (0x8L): request.commerceDetails != null ? View.VISIBLE : View.GONE
    flag mapping end*/
}
