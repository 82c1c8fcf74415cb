/*
 * Binds one request object to the home screen. The request's user name, date, time and employee
 * count fill four text views. Whether a request exists switches a panel and an icon between
 * visible and gone. setRequest stores the object, marks a dirty bit and schedules a rebind.
 * executeBindings later takes and clears those bits under the object's lock and pushes the values
 * into the views. The constructor ends with invalidateAll, so a first full pass runs even if no
 * request is ever set.
 */
package com.go.flet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.go.flet.BR;
import com.go.flet.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    /**
     * No included layouts, so mapBindings resolves views only by binding tag and by the id table
     * below.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no bound value to slots 7 to 9 of the bindings array. Slots
     * 0 to 6 are filled from the views' binding tags, giving 10 slots in total.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btnStartSearch, 7);
        sViewsWithIds.put(R.id.view1, 8);
        sViewsWithIds.put(R.id.rvLocations, 9);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView tvFullName;
    @NonNull
    public final android.widget.TextView tvDate;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.TextView tvEmployeeCount;
    @NonNull
    public final android.widget.ImageView ivIcon;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 must exceed the highest slot used (9), or mapBindings has no room for the
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are tracked. The view arguments
        // must follow the parent constructor's parameter order, and each slot must hold the view
        // type it is cast to, or the cast throws here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.view.View) bindings[8]
            );
        // Clears the tag that mapBindings used to find this view, once the view has been captured.
        this.llRequest.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvFullName = (android.widget.TextView) bindings[2];
        this.tvFullName.setTag(null);
        this.tvDate = (android.widget.TextView) bindings[3];
        this.tvDate.setTag(null);
        this.tvTime = (android.widget.TextView) bindings[4];
        this.tvTime.setTag(null);
        this.tvEmployeeCount = (android.widget.TextView) bindings[5];
        this.tvEmployeeCount.setTag(null);
        this.ivIcon = (android.widget.ImageView) bindings[6];
        this.ivIcon.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit, so the first executeBindings writes every view, with null
        // values when no request has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, because bit 1 alone already satisfies the 0x3 mask
                // tested in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the request variable is recognised, and other ids return false. A value of the
        // wrong type fails at the cast.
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
        // The field is written before the dirty bit is set, so a rebind triggered by that bit sees
        // the new object.
        this.mRequest = Request;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the request property, then schedules the rebind that runs
        // executeBindings.
        notifyPropertyChanged(BR.request);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks anything dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setRequest that arrives while the
        // views are being updated sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so every value below comes from the same object even if setRequest
        // runs meanwhile.
        com.go.flet.models.Request request = mRequest;
        java.lang.String requestEmployeeCount = null;
        com.go.flet.models.User requestUser = null;
        java.lang.String requestTime = null;
        java.lang.String requestDate = null;
        java.lang.String requestUserFullName = null;
        boolean requestJavaLangObjectNull = false;
        boolean requestJavaLangObjectNull1 = false;
        int requestViewVISIBLEViewGONE = 0;
        int requestViewVISIBLEViewGONE1 = 0;

        // Mask 0x3 matches when the request changed or everything was invalidated; otherwise no
        // view is touched.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null request every string stays null, so the four text views are emptied,
                // the panel is hidden and the icon is shown.
                if (request != null) {
                    // read Request.employeeCount
                    requestEmployeeCount = request.getEmployeeCount();
                    // read Request.user
                    requestUser = request.getUser();
                    // read Request.time
                    requestTime = request.getTime();
                    // read Request.date
                    requestDate = request.getDate();
                }

                // read (Request) != null
                requestJavaLangObjectNull = (request) != (null);
                // read (Request) == null
                requestJavaLangObjectNull1 = (request) == (null);

            if((dirtyFlags & 0x3L) != 0) {
                if(requestJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(requestJavaLangObjectNull1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // A request with no user still fills the date, time and count, but leaves the name
                // null.
                if (requestUser != null) {
                    // read Request.user.fullName
                    requestUserFullName = requestUser.getFullName();
                }
                // the request panel is shown only when there is a request, the icon only when there is none
                requestViewVISIBLEViewGONE = ((requestJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
                requestViewVISIBLEViewGONE1 = ((requestJavaLangObjectNull1) ? (View.VISIBLE) : (View.GONE));
        }
        // Uses the same mask as the computation above, so views are written exactly in the pass
        // that computed their values.
        if ((dirtyFlags & 0x3L) != 0) {
                this.llRequest.setVisibility(requestViewVISIBLEViewGONE);
            // TextViewBindingAdapter.setText leaves the view untouched when the new text matches
            // the current text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFullName, requestUserFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, requestDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, requestTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEmployeeCount, requestEmployeeCount);
            this.ivIcon.setVisibility(requestViewVISIBLEViewGONE1);
        }
    }
    // dirty flag: bit 0 (0x1L) request changed, bit 1 (0x2L) invalidate all
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
