/*
 * Holds typed references to the budget dialog's amount input and three text views, and creates the
 * binding for the layout_budget_dialog layout. No bindable variable is declared, so this type
 * exposes only the views, and callers read or set them directly. Overloads without a component use
 * DataBindingUtil's default component and forward to the versions that take one.
 */
package com.go.flet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.go.flet.R;

@SuppressWarnings("unchecked")
public abstract class LayoutBudgetDialogBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.EditText etBudgetAmount;
    @NonNull
    public final android.widget.TextView textView1;
    @NonNull
    public final android.widget.TextView textView5;
    @NonNull
    public final android.widget.TextView tvSuggestedBudget;
    /**
     * Parameters follow this declaration order, not slot order: the subclass passes slot 4 as
     * textView5 and slot 3 as tvSuggestedBudget.
     */
    public LayoutBudgetDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etBudgetAmount
        , android.widget.TextView textView1
        , android.widget.TextView textView5
        , android.widget.TextView tvSuggestedBudget
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etBudgetAmount = etBudgetAmount;
        this.textView1 = textView1;
        this.textView5 = textView5;
        this.tvSuggestedBudget = tvSuggestedBudget;
    }

    @NonNull
    public static LayoutBudgetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutBudgetDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutBudgetDialogBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from layout_budget_dialog, looked up by that
        // layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LayoutBudgetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutBudgetDialogBinding>inflateInternal(inflater, R.layout.layout_budget_dialog, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static LayoutBudgetDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root is not attached to any view group.
        return ViewDataBinding.<LayoutBudgetDialogBinding>inflateInternal(inflater, R.layout.layout_budget_dialog, null, false, component);
    }
    @Deprecated
    public static LayoutBudgetDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (LayoutBudgetDialogBinding)bind(component, view, R.layout.layout_budget_dialog);
    }
}
