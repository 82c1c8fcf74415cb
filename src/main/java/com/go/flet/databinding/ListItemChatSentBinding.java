/*
 * Holds the text views of the sent chat message layout and the Message bound to them, and provides
 * the static ways to inflate list_item_chat_sent or wrap an existing view of it. The overloads
 * that take no component use DataBindingUtil's default component and delegate to the full
 * overloads. The two view fields are fixed by the constructor, and mMessage changes only through
 * the subclass's setMessage.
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

public abstract class ListItemChatSentBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMessageTime;

  @Bindable
  public Message mMessage;

  public ListItemChatSentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvMessage, TextView tvMessageTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMessage = tvMessage;
    this.tvMessageTime = tvMessageTime;
  }

  /**
   * The implementation records the message, marks it dirty and requests a rebind; the text views
   * change only when that rebind runs.
   */
  public abstract void setMessage(@Nullable Message message);

  @Nullable
  public Message getMessage() {
    return mMessage;
  }

  @NonNull
  public static ListItemChatSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemChatSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemChatSentBinding>inflateInternal(inflater, R.layout.list_item_chat_sent, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemChatSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemChatSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller receives the view hierarchy unattached.
    return ViewDataBinding.<ListItemChatSentBinding>inflateInternal(inflater, R.layout.list_item_chat_sent, null, false, component);
  }

  public static ListItemChatSentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemChatSentBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for the list_item_chat_sent layout id and narrows the result to this type.
    return (ListItemChatSentBinding)bind(component, view, R.layout.list_item_chat_sent);
  }
}
