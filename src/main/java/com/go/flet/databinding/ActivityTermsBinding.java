/*
 * Gives typed access to the terms screen's three views, a WebView, an AppCompatCheckBox and a
 * Button, with no bound variables. Instances come from the static inflate and bind methods, which
 * pass R.layout.activity_terms to ViewDataBinding. The implementing subclass supplies the views
 * through the constructor.
 */
package com.go.flet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.go.flet.R;

public abstract class ActivityTermsBinding extends ViewDataBinding {
    @NonNull
    public final Button btnAccept;

    @NonNull
    public final AppCompatCheckBox chkAccepted;

    @NonNull
    public final WebView webView;

    /**
     * Stores the views as handed in, without reading or changing their state.
     */
    public ActivityTermsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnAccept, AppCompatCheckBox chkAccepted, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAccept = btnAccept;
        this.chkAccepted = chkAccepted;
        this.webView = webView;
    }

    /**
     * Uses the default DataBindingComponent from DataBindingUtil; with attachToRoot true the
     * inflated layout is added to root.
     */
    @NonNull
    public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Reuses an already inflated view of this layout instead of creating one.
     */
    public static ActivityTermsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * These deprecated overloads take the component explicitly, and the other methods delegate to
     * them.
     */
    @Deprecated
    @NonNull
    public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityTermsBinding>inflateInternal(inflater, R.layout.activity_terms, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityTermsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityTermsBinding>inflateInternal(inflater, R.layout.activity_terms, null, false, component);
    }

    @Deprecated
    public static ActivityTermsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityTermsBinding)bind(component, view, R.layout.activity_terms);
    }
}
