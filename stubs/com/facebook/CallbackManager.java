/*
 * Stand-in for the Facebook SDK's callback manager (com.facebook.CallbackManager): routes activity
 * results to the callbacks registered for their request codes.
 */
package com.facebook;

import android.content.Intent;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class CallbackManager {

    /**
     * Handles the result of the screen started with one request code.
     */
    public interface ResultHandler {
        void onActivityResult(int resultCode, @Nullable Intent data);
    }

    private final Map<Integer, ResultHandler> handlers = new HashMap<>();

    CallbackManager() {
    }

    public void registerCallback(int requestCode, ResultHandler handler) {
        handlers.put(requestCode, handler);
    }

    /**
     * Returns whether a callback was registered for the request code and so took the result.
     */
    public boolean onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        ResultHandler handler = handlers.get(requestCode);
        if (handler == null) {
            return false;
        }
        handler.onActivityResult(resultCode, data);
        return true;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
