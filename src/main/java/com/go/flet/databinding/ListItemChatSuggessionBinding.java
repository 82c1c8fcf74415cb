/*
 * Holds the single text view of the chat suggestion layout and the ChatSuggestion it shows, with
 * static inflate and bind entry points for list_item_chat_suggession. The overloads without a
 * component argument delegate with DataBindingUtil's default component, so every route reaches
 * inflateInternal or the base bind with the same layout id. mSuggestion is written only by the
 * subclass's setSuggestion and read through getSuggestion.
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
import com.go.flet.models.ChatSuggestion;

public abstract class ListItemChatSuggessionBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMessage;

  @Bindable
  public ChatSuggestion mSuggestion;

  public ListItemChatSuggessionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMessage = tvMessage;
  }

  /**
   * The subclass stores the suggestion, flags it dirty and requests a rebind that later updates
   * tvMessage.
   */
  public abstract void setSuggestion(@Nullable ChatSuggestion suggestion);

  @Nullable
  public ChatSuggestion getSuggestion() {
    return mSuggestion;
  }

  @NonNull
  public static ListItemChatSuggessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemChatSuggessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemChatSuggessionBinding>inflateInternal(inflater, R.layout.list_item_chat_suggession, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemChatSuggessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemChatSuggessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, returning a view hierarchy that is not
    // attached.
    return ViewDataBinding.<ListItemChatSuggessionBinding>inflateInternal(inflater, R.layout.list_item_chat_suggession, null, false, component);
  }

  public static ListItemChatSuggessionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemChatSuggessionBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding from the list_item_chat_suggession layout id and narrows the result to
    // this type.
    return (ListItemChatSuggessionBinding)bind(component, view, R.layout.list_item_chat_suggession);
  }
}
