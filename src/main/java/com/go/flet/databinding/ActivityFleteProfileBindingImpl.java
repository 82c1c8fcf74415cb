/*
 * Implements the flete profile binding. It finds every view once through mapBindings, then keeps a
 * two-bit dirty mask that setFlete and invalidateAll raise and executeBindings clears. When
 * executeBindings sees either bit, it walks from User to FleteDetails to FleteVehicles, stopping
 * at the first null link. It then pushes the brand, load capacity and price per hour into the
 * three EditTexts. The mask is read and written only inside synchronized(this), so a flag raised
 * on one thread is not lost by a rebind on another.
 */
package com.go.flet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.go.flet.BR;
import com.go.flet.R;

public class ActivityFleteProfileBindingImpl extends ActivityFleteProfileBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to slots in the bindings array. Slots 1 to 3, the three bound EditTexts,
        // are missing here because mapBindings finds them by their binding tags instead.
        sViewsWithIds.put(R.id.textView2, 4);
        sViewsWithIds.put(R.id.spVehicleCapacity, 5);
        sViewsWithIds.put(R.id.spModel, 6);
        sViewsWithIds.put(R.id.rvImages, 7);
        sViewsWithIds.put(R.id.spHelpers, 8);
        sViewsWithIds.put(R.id.btnSave, 9);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityFleteProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses ten slots: index 0 is the root layout, 1 to 3 are the tagged EditTexts, and 4 to 9
        // are the id-mapped views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityFleteProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (fr.ganfra.materialspinner.MaterialSpinner) bindings[8]
            , (fr.ganfra.materialspinner.MaterialSpinner) bindings[6]
            , (fr.ganfra.materialspinner.MaterialSpinner) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags these views carried in the layout, now that they have been
        // found.
        this.etBrand.setTag(null);
        this.etMaxLoadCapacity.setTag(null);
        this.etPricePerHour.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root view so that a later bind call on the same view can find this binding.
        setRootTag(root);
        // This must come after the view fields are assigned, because the scheduled executeBindings
        // reads them. It also replaces the all-ones starting mask with just the invalidate bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, because the 0x2 bit alone makes
                // executeBindings refresh every text.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a lone 0x1 from setFlete, means executeBindings has not run
            // since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id is reported as not set.
        if (BR.flete == variableId) {
            setFlete((com.go.flet.models.User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFlete(@Nullable com.go.flet.models.User Flete) {
        // The value is stored before the rebind request so that the scheduled pass reads the new
        // User.
        this.mFlete = Flete;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the flete property changed, separately from
        // scheduling the view refresh.
        notifyPropertyChanged(BR.flete);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is ever registered here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and resets the mask under the lock. A setFlete call that arrives
            // mid-pass then sets a fresh bit and gets its own rebind instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String brand = null;
        java.lang.String pricePerHour = null;
        // Reads the field once, so the whole pass uses a single User even if setFlete runs
        // meanwhile.
        com.go.flet.models.User flete = mFlete;
        java.lang.String loadCapacity = null;
        com.go.flet.models.FleteVehicles fleteVehicles = null;
        com.go.flet.models.FleteDetails fleteDetails = null;

        // For example, after construction the mask is 0x2, and 0x2 & 0x3 = 2, so the texts are
        // written even though mFlete is still null.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null link leaves every value below it null. A User without FleteDetails
                // therefore sends null to all three texts.
                if (flete != null) {
                    // read flete.fleteDetails
                    fleteDetails = flete.getFleteDetails();
                }


                if (fleteDetails != null) {
                    // read flete.fleteDetails.fleteVehicles
                    fleteVehicles = fleteDetails.getFleteVehicles();
                    // read flete.fleteDetails.pricePerHour
                    pricePerHour = fleteDetails.getPricePerHour();
                }


                if (fleteVehicles != null) {
                    // read flete.fleteDetails.fleteVehicles.brand
                    brand = fleteVehicles.getBrand();
                    // read flete.fleteDetails.fleteVehicles.loadCapacity
                    loadCapacity = fleteVehicles.getLoadCapacity();
                }
            }
        // This is the same mask test as above; reading the values and writing the views happen in
        // two separate guarded blocks.
        if ((dirtyFlags & 0x3L) != 0) {

            // setText receives the raw strings, including null whenever any link in the chain was
            // missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etBrand, brand);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etMaxLoadCapacity, loadCapacity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPricePerHour, pricePerHour);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): flete
        flag 1 (0x2L): null
    flag mapping end*/
}
