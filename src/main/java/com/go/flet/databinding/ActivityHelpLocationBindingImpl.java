/*
 * Implements the help-location binding for a layout without expressions. The constructor finds all
 * five views through mapBindings and leaves one dirty bit set. hasPendingBindings reports that
 * bit, and executeBindings clears it without touching any view. Nothing here reacts to variables
 * or observable fields.
 */
package com.go.flet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.go.flet.R;

public class ActivityHelpLocationBindingImpl extends ActivityHelpLocationBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These ids map to slots 1 to 4, and slot 0 holds the root.
        sViewsWithIds.put(R.id.btnTakeAction, 1);
        sViewsWithIds.put(R.id.imageView3, 2);
        sViewsWithIds.put(R.id.textView13, 3);
        sViewsWithIds.put(R.id.textInputLayout, 4);
    }

    public ActivityHelpLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses five slots: the root plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityHelpLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // this.root is the ConstraintLayout field from bindings[0], while the bare root on the
        // next line is the constructor parameter.
        this.root.setTag(null);
        setRootTag(root);
        // Leaves the mask at 0x1, so one rebind stays pending until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // No variables are declared, so every id is answered with true and ignored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field ever reports a change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the whole pass, and hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
