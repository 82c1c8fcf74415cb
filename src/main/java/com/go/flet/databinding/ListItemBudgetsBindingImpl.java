/*
 * Fills the budget list item from a Budget: setBudget stores it and sets a dirty bit, and
 * executeBindings later walks from the budget to its request and from there to the request's user
 * and vehicle capacity, writing what it finds into the views. Dirty state lives in mDirtyFlags and
 * is guarded by synchronized(this). Bit 0x1 marks a changed budget, bit 0x2 a full invalidation,
 * and executeBindings takes and clears both in one step. The constructor maps the inflated views
 * into an array, hands most of them to the parent and clears their tags. It then calls
 * invalidateAll, so the first rebind writes every bound view even before a budget is set.
 */
package com.go.flet.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.go.flet.BR;
import com.go.flet.R;

public class ListItemBudgetsBindingImpl extends ListItemBudgetsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression get fixed slots 8 to 10 in the bindings
        // array, after the root at 0 and the bound views at 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gridLayout, 8);
        sViewsWithIds.put(R.id.view1, 9);
        sViewsWithIds.put(R.id.rvLocations, 10);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * These three text views are held only by this subclass and come from slots 5 to 7; the
     * parent's fields cover the other bound views.
     */
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvEmployeeCount;

    public ListItemBudgetsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 11 slots, one per mapped view, which the three-argument constructor then reads
        // by fixed index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public ListItemBudgetsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable fields are tracked, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[9]
            );
        // Clears the tags that marked the bound views, then setRootTag links the root view to this
        // binding.
        this.circleImageView2.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvDate = (android.widget.TextView) bindings[5];
        this.tvDate.setTag(null);
        this.tvTime = (android.widget.TextView) bindings[6];
        this.tvTime.setTag(null);
        this.tvEmployeeCount = (android.widget.TextView) bindings[7];
        this.tvEmployeeCount.setTag(null);
        this.textView6.setTag(null);
        this.textView7.setTag(null);
        this.textView8.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so it replaces the all-ones start value with 0x2 and
        // schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping a pending 0x1 bit. That loses nothing, because
                // 0x2 alone still passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any bit from invalidateAll or setBudget is set, until
            // executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.budget is accepted; any other id returns false and changes nothing. A value that
        // is not a Budget fails the cast with a ClassCastException.
        boolean variableSet = true;
        if (BR.budget == variableId) {
            setBudget((com.go.flet.models.Budget) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBudget(@Nullable com.go.flet.models.Budget Budget) {
        // Stored before the flag is set; executeBindings reads mBudget only after taking the
        // flags, so it renders this value.
        this.mBudget = Budget;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the change to listeners registered for BR.budget. requestRebind then schedules
        // executeBindings instead of running it here.
        notifyPropertyChanged(BR.budget);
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
            // Copies and clears the flags under the lock, so a setBudget that arrives during this
            // pass sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.go.flet.models.Budget budget = mBudget;
        java.lang.String budgetAmount = null;
        java.lang.String budgetBudgetAmount = null;
        com.go.flet.models.Request budgetRequest = null;
        java.lang.String requestUserProfileImgUrl = null;
        com.go.flet.models.VehicleCapacity requestVehicleCapacity = null;
        java.lang.String vehicleCapacityTitle = null;
        java.lang.String requestUserFullName = null;
        com.go.flet.models.User requestUser = null;
        java.lang.String requestTime = null;
        java.lang.String requestEmployeeCount = null;
        java.lang.String requestDate = null;

        // Both bits lead to the same work, so any change redraws every view. For example, flags
        // 0x1 give 0x1 & 0x3 = 0x1 and the block runs, while flags of 0 skip both blocks.
        if ((dirtyFlags & 0x3L) != 0) {



                // Each level is read only when the level above it is non-null. A null budget or
                // request leaves every value below it null, and those nulls reach the setters.
                if (budget != null) {
                    // read budget.budgetAmount
                    budgetBudgetAmount = budget.getBudgetAmount();
                    // read budget.request
                    budgetRequest = budget.getRequest();
                }
                // read ("$") + (budget.budgetAmount)
                budgetAmount = ("$") + (budgetBudgetAmount);


                if (budgetRequest != null) {
                    // read budget.request.user
                    requestUser = budgetRequest.getUser();
                    // read budget.request.time
                    requestTime = budgetRequest.getTime();
                    // read budget.request.employeeCount
                    requestEmployeeCount = budgetRequest.getEmployeeCount();
                    // read budget.request.vehicleCapacity
                    requestVehicleCapacity = budgetRequest.getVehicleCapacity();
                    // read budget.request.date
                    requestDate = budgetRequest.getDate();
                }


                if (requestUser != null) {
                    // read budget.request.user.profileImgUrl
                    requestUserProfileImgUrl = requestUser.getProfileImgUrl();
                    // read budget.request.user.fullName
                    requestUserFullName = requestUser.getFullName();
                }


                if (requestVehicleCapacity != null) {
                    // read budget.request.vehicleCapacity.title
                    vehicleCapacityTitle = requestVehicleCapacity.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passes the view, the profile image URL and the full name to Request.loadImage. Both
            // strings are null when budget, request or user is null.
            com.go.flet.models.Request.loadImage(this.circleImageView2, requestUserProfileImgUrl, requestUserFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, requestDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, requestTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEmployeeCount, requestEmployeeCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView6, requestUserFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView7, vehicleCapacityTitle);
            // textView6 receives the user's full name, textView7 the vehicle capacity title and
            // textView8 the prefixed amount.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView8, budgetAmount);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
