/*
 * Concrete binding for the multiple-location row that copies a RequestLocation's start address,
 * distance and end address into three text views. The constructor maps views by slot, clears their
 * tags and calls invalidateAll. setRequestLocation and invalidateAll each set a bit in mDirtyFlags
 * under the object lock and request a rebind. executeBindings takes and clears those bits, then
 * reads and writes the three strings if either bit was set.
 */
package com.go.flet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.go.flet.BR;
import com.go.flet.R;

public class ListItemMultipleLocationBindingImpl extends ListItemMultipleLocationBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 6 hold views that have an id but no expression; the constructor reads slot 0
        // for the root and slots 1 to 3 for the bound text views, for the 7 slots passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivLocationIcon, 4);
        sViewsWithIds.put(R.id.ivLocationIconEnd, 5);
        sViewsWithIds.put(R.id.view, 6);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListItemMultipleLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ListItemMultipleLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is not parameter order: slot 3 becomes textView11, slot 1 tvDistanceText and
        // slot 2 tvLocationTitle, and zero local fields are registered.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView11.setTag(null);
        this.tvDistanceText.setTag(null);
        this.tvLocationTitle.setTag(null);
        setRootTag(root);
        // By this point the field initializer has set mDirtyFlags to all ones; this call replaces
        // that with 0x2, so the first pass still writes every text view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped; that causes no loss
                // because 0x2 alone passes the 0x3 mask in executeBindings.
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
        // Any other id changes nothing and returns false.
        if (BR.requestLocation == variableId) {
            setRequestLocation((com.go.flet.models.RequestLocation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRequestLocation(@Nullable com.go.flet.models.RequestLocation RequestLocation) {
        this.mRequestLocation = RequestLocation;
        synchronized(this) {
            // The field is written before the bit is set under the lock, so a pass that later
            // takes 0x1 under the same lock sees the new location.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.requestLocation);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the constructor registers zero observable local fields, so no
        // field change can arrive here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared together under the lock, so a setter call after this
            // point sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String requestLocationStartFullAddress = null;
        java.lang.String requestLocationDistanceInKm = null;
        com.go.flet.models.RequestLocation requestLocation = mRequestLocation;
        java.lang.String requestLocationEndFullAddress = null;

        // Mask 0x3 covers both bits: a lone setter call gives 0x1 & 0x3 = 1, and a lone
        // invalidateAll gives 0x2 & 0x3 = 2, so either one starts the reads.
        if ((dirtyFlags & 0x3L) != 0) {



                if (requestLocation != null) {
                    // read requestLocation.startFullAddress
                    requestLocationStartFullAddress = requestLocation.getStartFullAddress();
                    // read requestLocation.distanceInKm
                    requestLocationDistanceInKm = requestLocation.getDistanceInKm();
                    // read requestLocation.endFullAddress
                    requestLocationEndFullAddress = requestLocation.getEndFullAddress();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null location all three strings stay null, so each text view is passed null
            // instead of keeping its old text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView11, requestLocationEndFullAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDistanceText, requestLocationDistanceInKm);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLocationTitle, requestLocationStartFullAddress);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): requestLocation
        flag 1 (0x2L): null
    flag mapping end*/
}
