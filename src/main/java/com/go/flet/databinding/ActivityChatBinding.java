/*
 * Exposes the views of the activity_chat layout as typed fields, together with one bindable User
 * variable. The inflate overloads call ViewDataBinding.inflateInternal with
 * R.layout.activity_chat, and the bind overloads call ViewDataBinding.bind. Both fill in
 * DataBindingUtil.getDefaultComponent() when no component is passed. setUser is left to the
 * subclass, which stores the value in mUser and updates the views; getUser returns that field.
 */
package com.go.flet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.go.flet.R;
import com.go.flet.models.User;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityChatBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar chatToolbar;

  @NonNull
  public final CircleImageView ivUserImage;

  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final RecyclerView rvSuggessions;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvSuggestionTitle;

  @NonNull
  public final TextView tvUserName;

  @Bindable
  public User mUser;

  /**
   * Keeps each view as given; the subclass constructor must pass them in exactly this parameter
   * order.
   */
  public ActivityChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar chatToolbar, CircleImageView ivUserImage, RecyclerView rvMessages,
      RecyclerView rvSuggessions, TextView tvOnline, TextView tvSuggestionTitle,
      TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatToolbar = chatToolbar;
    this.ivUserImage = ivUserImage;
    this.rvMessages = rvMessages;
    this.rvSuggessions = rvSuggessions;
    this.tvOnline = tvOnline;
    this.tvSuggestionTitle = tvSuggestionTitle;
    this.tvUserName = tvUserName;
  }

  /**
   * Implementations store the value and schedule a rebind; null is accepted.
   */
  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; otherwise root only lends layout
    // parameters.
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach leave the view detached with no parent layout parameters.
    return ViewDataBinding.<ActivityChatBinding>inflateInternal(inflater, R.layout.activity_chat, null, false, component);
  }

  public static ActivityChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_chat inflation for the cast to hold.
    return (ActivityChatBinding)bind(component, view, R.layout.activity_chat);
  }
}
