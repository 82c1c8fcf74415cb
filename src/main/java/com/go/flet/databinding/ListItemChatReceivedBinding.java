/*
 * Holds the two text views of the received chat message layout and the Message they display, with
 * static inflate and bind entry points for list_item_chat_received. The overloads without a
 * component argument fetch DataBindingUtil's default component and pass it on, so each path
 * reaches inflateInternal or the base bind with the same layout id. mMessage is assigned only
 * through the subclass's setMessage and returned unchanged by getMessage.
 */
package com.go.flet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.go.flet.R;
import com.go.flet.models.Message;

public abstract class ListItemChatReceivedBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMessageTime;

  @Bindable
  public Message mMessage;

  public ListItemChatReceivedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMessage, TextView tvMessageTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMessage = tvMessage;
    this.tvMessageTime = tvMessageTime;
  }

  /**
   * The subclass stores the message, sets a dirty bit and schedules a rebind rather than updating
   * the views at once.
   */
  public abstract void setMessage(@Nullable Message message);

  @Nullable
  public Message getMessage() {
    return mMessage;
  }

  @NonNull
  public static ListItemChatReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemChatReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemChatReceivedBinding>inflateInternal(inflater, R.layout.list_item_chat_received, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemChatReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemChatReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false yields a view hierarchy that is not attached to any parent.
    return ViewDataBinding.<ListItemChatReceivedBinding>inflateInternal(inflater, R.layout.list_item_chat_received, null, false, component);
  }

  public static ListItemChatReceivedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemChatReceivedBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by the list_item_chat_received layout id and narrows the result to this
    // type.
    return (ListItemChatReceivedBinding)bind(component, view, R.layout.list_item_chat_received);
  }
}
