package com.go.flet.utils;

import org.jetbrains.annotations.Nullable;

/**
 * Result of an asynchronous step that is not a network reply itself, such as the config items or
 * the realtime connection built from them.
 */
public interface CompleteListener<T> {

    void onSuccess(T result);

    /**
     * The error text may be null when the failure carries no message.
     */
    void onFailure(@Nullable String error);
}
