/*
 * Gives typed access to the moves screen's list and its no-data text view, and creates the binding
 * for the fragment_moves layout. The short inflate and bind overloads pass DataBindingUtil's
 * default component to the overloads that take a component. Those overloads delegate to
 * ViewDataBinding with the layout id. The concrete subclass fills the two view fields through the
 * constructor.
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
public abstract class FragmentMovesBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvMoves;
    @NonNull
    public final android.widget.TextView tvNoData;
    /**
     * Views arrive already resolved from the layout. This constructor only stores them, so the
     * subclass's super call must pass them in this order.
     */
    public FragmentMovesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rvMoves
        , android.widget.TextView tvNoData
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvMoves = rvMoves;
        this.tvNoData = tvNoData;
    }

    @NonNull
    public static FragmentMovesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMovesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view that was already inflated from fragment_moves, looked up by that layout id.
     */
    public static FragmentMovesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMovesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMovesBinding>inflateInternal(inflater, R.layout.fragment_moves, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentMovesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root is not attached to any view group.
        return ViewDataBinding.<FragmentMovesBinding>inflateInternal(inflater, R.layout.fragment_moves, null, false, component);
    }
    @Deprecated
    public static FragmentMovesBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMovesBinding)bind(component, view, R.layout.fragment_moves);
    }
}
