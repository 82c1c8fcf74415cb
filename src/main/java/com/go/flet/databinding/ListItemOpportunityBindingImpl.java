/*
 * Concrete binding for the opportunity row that shows the request user's full name and hides the
 * commerce label when the request has no commerce details. The constructor maps six slots, clears
 * tags and calls invalidateAll. setRequest and invalidateAll mark bits in mDirtyFlags under the
 * lock and request a rebind. executeBindings takes the bits, walks request to user to name and
 * request to commerce details, and then writes the text and visibility.
 */
package com.go.flet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.go.flet.BR;
import com.go.flet.R;

public class ListItemOpportunityBindingImpl extends ListItemOpportunityBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 5 are views with ids but no expression; the root, commerceRequest and
        // tvUserName use slots 0, 1 and 2, for six slots in total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.driverCardview, 3);
        sViewsWithIds.put(R.id.ivNext, 4);
        sViewsWithIds.put(R.id.rvLocations, 5);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ListItemOpportunityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ListItemOpportunityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes commerceRequest and slot 2 tvUserName; zero local fields are registered,
        // so nothing inside Request is observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.commerceRequest.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvUserName.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so the first pass computes the name and
        // visibility even before any request is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits; 0x2 alone still passes the 0x3 check, so a full
                // pass follows.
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
        // Other ids return false and change nothing.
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
        // The request is stored before the 0x1 bit is set under the lock, so the next pass reads
        // the new value.
        this.mRequest = Request;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.request);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, so there is no field change
        // to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock lets a setRequest call made during this pass
            // schedule a later one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int commerceRequestAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        com.go.flet.models.Request request = mRequest;
        com.go.flet.models.User requestUser = null;
        boolean requestCommerceDetailsIsNull = false;
        com.go.flet.models.CommerceDetails requestCommerceDetails = null;
        java.lang.String fullName = null;

        // Every read below runs when bit 0x1 or 0x2 was set; a null request leaves user and
        // commerce details null, and the null checks keep the getter chain from failing.
        if ((dirtyFlags & 0x3L) != 0) {



                if (request != null) {
                    // read request.user
                    requestUser = request.getUser();
                    // read request.commerceDetails
                    requestCommerceDetails = request.getCommerceDetails();
                }


                // A request whose user is null leaves fullName null, so tvUserName is passed null.
                if (requestUser != null) {
                    // read request.user.fullName
                    fullName = requestUser.getFullName();
                }
                // read request.commerceDetails == null
                requestCommerceDetailsIsNull = (requestCommerceDetails) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(requestCommerceDetailsIsNull) {
                        dirtyFlags |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read request.commerceDetails == null ? View.GONE : View.VISIBLE
                commerceRequestAndroidViewViewGONEAndroidViewViewVISIBLE = ((requestCommerceDetailsIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // For example, a null request or one with null commerce details gives View.GONE, and
            // any non-null commerce details give View.VISIBLE.
            this.commerceRequest.setVisibility(commerceRequestAndroidViewViewGONEAndroidViewViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, fullName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): request
        flag 1 (0x2L): null
        flag 2 (0x4L): request.commerceDetails == null ? View.GONE : View.VISIBLE
        flag 3 (0x8L): request.commerceDetails == null ? View.GONE : View.VISIBLE
    flag mapping end*/
}
