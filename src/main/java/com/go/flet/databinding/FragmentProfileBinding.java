/*
 * Declares the profile screen's binding: typed fields for seventeen views, plus a bindable User
 * that drives their content. Subclasses implement setUser. getUser returns whatever was last
 * stored in mUser, which stays null until a user is set. Every static inflate and bind overload
 * ends in ViewDataBinding with the fragment_profile layout id. The shorter overloads supply
 * DataBindingUtil's default binding component.
 */
package com.go.flet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.go.flet.R;
import com.go.flet.models.User;

@SuppressWarnings("unchecked")
public abstract class FragmentProfileBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.Button btnChangePassword;
    @NonNull
    public final android.widget.Button btnSave;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clCompany;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etEmail;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etName;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText etPhone;
    @NonNull
    public final android.widget.RelativeLayout idCode;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivCompanyLogo;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView ivProfileImage;
    @NonNull
    public final android.widget.LinearLayout llButtons;
    @NonNull
    public final me.zhanghai.android.materialratingbar.MaterialRatingBar rating;
    @NonNull
    public final android.widget.TextView textView14;
    @NonNull
    public final android.widget.TextView titleprofile;
    @NonNull
    public final android.widget.TextView tvCompanyEmail;
    @NonNull
    public final android.widget.TextView tvCompanyName;
    @NonNull
    public final android.widget.TextView tvCompanyPhone;
    @NonNull
    public final android.widget.TextView tvIdCodeTitle;
    /**
     * Marked bindable so that notifyPropertyChanged for the user id reaches observers. The
     * subclass's setUser writes it, and its executeBindings reads it.
     */
    @Bindable
    public User mUser;

    /**
     * Each view is passed in ready-made, in a fixed parameter order. The subclass's super call
     * must match this order exactly: several parameters share a type, so a swap would compile but
     * wire the wrong view.
     */
    public FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnChangePassword
        , android.widget.Button btnSave
        , androidx.constraintlayout.widget.ConstraintLayout clCompany
        , com.google.android.material.textfield.TextInputEditText etEmail
        , com.google.android.material.textfield.TextInputEditText etName
        , com.google.android.material.textfield.TextInputEditText etPhone
        , android.widget.RelativeLayout idCode
        , de.hdodenhof.circleimageview.CircleImageView ivCompanyLogo
        , de.hdodenhof.circleimageview.CircleImageView ivProfileImage
        , android.widget.LinearLayout llButtons
        , me.zhanghai.android.materialratingbar.MaterialRatingBar rating
        , android.widget.TextView textView14
        , android.widget.TextView titleprofile
        , android.widget.TextView tvCompanyEmail
        , android.widget.TextView tvCompanyName
        , android.widget.TextView tvCompanyPhone
        , android.widget.TextView tvIdCodeTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnChangePassword = btnChangePassword;
        this.btnSave = btnSave;
        this.clCompany = clCompany;
        this.etEmail = etEmail;
        this.etName = etName;
        this.etPhone = etPhone;
        this.idCode = idCode;
        this.ivCompanyLogo = ivCompanyLogo;
        this.ivProfileImage = ivProfileImage;
        this.llButtons = llButtons;
        this.rating = rating;
        this.textView14 = textView14;
        this.titleprofile = titleprofile;
        this.tvCompanyEmail = tvCompanyEmail;
        this.tvCompanyName = tvCompanyName;
        this.tvCompanyPhone = tvCompanyPhone;
        this.tvIdCodeTitle = tvIdCodeTitle;
    }
    /**
     * The shown implementation stores the user, marks it dirty and schedules a rebind. A null user
     * empties the bound text views and hides the company block.
     */
    public abstract void setUser(@Nullable User User);
    @Nullable
    public User getUser() {
        // Returns the stored field directly. Until the pending pass runs, the value can be newer
        // than what the views show.
        return mUser;
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component, so callers need no component of their own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Returns a binding for a view that was already inflated from fragment_profile.
     */
    public static FragmentProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding created for it. The result
        // is attached to root only when attachToRoot is true.
        return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root is not attached to any view group.
        return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
    }
    @Deprecated
    public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
    }
}
