/*
 * Puts the message of a ChatSuggestion into tvMessage. setSuggestion stores the suggestion and
 * sets dirty bit 0x1, and invalidateAll, also called from the constructor, sets bit 0x2.
 * executeBindings takes and clears the flags under synchronized(this) and rewrites the text when
 * either bit was set. No observable fields are tracked, so a change inside a bound suggestion
 * shows only after another setSuggestion or invalidateAll.
 */
package com.go.flet.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.go.flet.BR;

public class ListItemChatSuggessionBindingImpl extends ListItemChatSuggessionBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are found by id alone, so only the root and the tagged text view are mapped.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public ListItemChatSuggessionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and tvMessage at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ListItemChatSuggessionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvMessage.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x2, so the first rebind sets tvMessage even
        // before any suggestion is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only BR.suggestion is handled; other ids return false, and a value of the wrong type
        // fails the cast.
        if (BR.suggestion == variableId) {
            setSuggestion((com.go.flet.models.ChatSuggestion) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSuggestion(@Nullable com.go.flet.models.ChatSuggestion Suggestion) {
        this.mSuggestion = Suggestion;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.suggestion);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since 0 local fields were registered with the parent.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags in the same locked step lets a setSuggestion made during this
            // pass schedule the next one.
            mDirtyFlags = 0;
        }
        com.go.flet.models.ChatSuggestion suggestion = mSuggestion;
        java.lang.String suggestionMessage = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null suggestion the message stays null, and tvMessage receives null.
                if (suggestion != null) {
                    // read suggestion.message
                    suggestionMessage = suggestion.getMessage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessage, suggestionMessage);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
