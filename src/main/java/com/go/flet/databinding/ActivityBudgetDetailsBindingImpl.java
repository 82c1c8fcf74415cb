/*
 * Concrete binding for activity_budget_details that collects the layout's views into an array,
 * keeps a bitmask of pending changes and copies fields of the bound Budget into the views.
 * setBudget stores the value, sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2
 * instead. executeBindings, run later by the framework, takes and clears the mask under the
 * object's lock. It then walks budget, request, user and vehicleCapacity with a null check at each
 * step and writes the results into seven views. Every read and write of mDirtyFlags is
 * synchronized on this, so a setter and a binding pass never interleave updates to the mask.
 */
package com.go.flet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.go.flet.BR;
import com.go.flet.R;

public class ActivityBudgetDetailsBindingImpl extends ActivityBudgetDetailsBinding  {

    /**
     * Null because the layout has no included layouts to bind.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots 8 to 12 for views found only by id; slots 0 to 7 hold views
        // carrying binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rlBudgetDetails, 8);
        sViewsWithIds.put(R.id.gridLayout, 9);
        sViewsWithIds.put(R.id.view1, 10);
        sViewsWithIds.put(R.id.rvLocations, 11);
        sViewsWithIds.put(R.id.btnChat, 12);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.TextView mboundView2;
    @NonNull
    public final android.widget.TextView mboundView3;

    public ActivityBudgetDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the view tree into an array of 13 slots, which is the highest index
        // used (12) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must line up with the superclass parameter order; for example bindings[12] is the
     * chat button and bindings[4] the circle image.
     */
    public ActivityBudgetDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[10]
            );
        // Tagged views have their tags cleared after mapping, since the tag served only to locate
        // the view.
        this.circleImageView2.setTag(null);
        // Slot 0 is the root RelativeLayout; slots 5 to 7 are the unnamed texts that receive the
        // request's date, time and employee count.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[5];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[6];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[7];
        this.mboundView3.setTag(null);
        this.textView6.setTag(null);
        this.textView7.setTag(null);
        this.textView8.setTag(null);
        // Links the root view to this binding so a later bind on the same root finds it.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view even if setBudget
        // is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing pending bits with 0x2; because
                // executeBindings tests against 0x3, this bit alone still refreshes every view.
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
        // Any other id returns false, so callers can tell the variable is not part of this layout.
        if (BR.budget == variableId) {
            // Passing a non-Budget object with the BR.budget id throws ClassCastException at this
            // cast.
            setBudget((com.go.flet.models.Budget) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBudget(@Nullable com.go.flet.models.Budget Budget) {
        // The field is written before the lock is taken; the bit set under the lock tells the next
        // pass to reread mBudget.
        this.mBudget = Budget;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding learn that budget changed before the rebind is scheduled.
        notifyPropertyChanged(BR.budget);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are watched and a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setBudget arriving mid-pass sets a fresh bit
        // and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mBudget is read once, so the whole pass works from one snapshot even if setBudget runs
        // meanwhile.
        com.go.flet.models.Budget budget = mBudget;
        java.lang.String stringValueBudgetAmount = null;
        com.go.flet.models.Request requestValue = null;
        com.go.flet.models.VehicleCapacity vehicleCapacity = null;
        java.lang.String stringValueVehicleCapacityTitle = null;
        com.go.flet.models.User user = null;
        java.lang.String userFullName = null;
        java.lang.String stringValueUserProfileImgUrl = null;
        java.lang.String stringValueRequestTime = null;
        java.lang.String stringValueRequestDate = null;
        java.lang.String stringValueEmployeeCount = null;
        java.lang.String stringValueBudgetAmountText = null;

        // 0x3 covers bit 0 (budget) and bit 1 (invalidateAll); since the one variable drives every
        // view, either bit recomputes all values.
        if ((dirtyFlags & 0x3L) != 0) {

                if (budget != null) {
                    // read budget.budgetAmount
                    stringValueBudgetAmount = budget.getBudgetAmount();
                    // read budget.request
                    requestValue = budget.getRequest();
                }

                // read ("$") + (budget.budgetAmount)
                stringValueBudgetAmountText = ("$") + (stringValueBudgetAmount);

                // The null checks chain, so a null budget leaves every derived string null except
                // the amount text; a budget whose request has no user still fills the date, time,
                // employee count and vehicle title.
                if (requestValue != null) {
                    // read budget.request.user
                    user = requestValue.getUser();
                    // read budget.request.time
                    stringValueRequestTime = requestValue.getTime();
                    // read budget.request.employeeCount
                    stringValueEmployeeCount = requestValue.getEmployeeCount();
                    // read budget.request.vehicleCapacity
                    vehicleCapacity = requestValue.getVehicleCapacity();
                    // read budget.request.date
                    stringValueRequestDate = requestValue.getDate();
                }

                if (user != null) {
                    // read budget.request.user.profileImgUrl
                    stringValueUserProfileImgUrl = user.getProfileImgUrl();
                    // read budget.request.user.fullName
                    userFullName = user.getFullName();
                }
                if (vehicleCapacity != null) {
                    // read budget.request.vehicleCapacity.title
                    stringValueVehicleCapacityTitle = vehicleCapacity.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Request.loadImage gets the image URL and the full name together; either may be null
            // when the chain above broke.
            com.go.flet.models.Request.loadImage(this.circleImageView2, stringValueUserProfileImgUrl, userFullName);
            // textView6 receives the user's name, textView7 the vehicle title and textView8 the
            // dollar-prefixed amount, alongside the three unnamed texts.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, stringValueRequestDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stringValueRequestTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, stringValueEmployeeCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView6, userFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView7, stringValueVehicleCapacityTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView8, stringValueBudgetAmountText);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): budget
        flag 1 (0x2L): null
    flag mapping end*/
}
