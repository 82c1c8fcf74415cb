package com.go.flet.web;

import android.text.TextUtils;
import android.widget.Toast;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.go.flet.AppController;
import com.go.flet.models.ErrorResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * Base listener of every FleteNetworkHelper call. Both outcomes close the HUD the call was made
 * with (it may be null). An error also shows the server's message as a toast: the error body is
 * read as ErrorResponse and its messages.message shown, falling back to the error detail and then
 * to the exception message. Subclasses call super first and then pass the result on, so callers
 * still see every error code (406, 421 …) in their own onError.
 */
public class ResponseHandler<T> implements ParsedRequestListener<T> {

    public final KProgressHUD progressHud;

    public ResponseHandler(KProgressHUD progressHud) {
        this.progressHud = progressHud;
    }

    @Override
    public void onResponse(T response) {
        dismissProgress();
    }

    @Override
    public void onError(ANError anError) {
        dismissProgress();
        String message = getErrorMessage(anError);
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(AppController.getInstance(), message, Toast.LENGTH_LONG).show();
        }
    }

    private void dismissProgress() {
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        }
    }

    private static String getErrorMessage(ANError anError) {
        String body = anError.getErrorBody();
        if (!TextUtils.isEmpty(body)) {
            try {
                ErrorResponse errorResponse = new Gson().fromJson(body, ErrorResponse.class);
                if (errorResponse != null && errorResponse.getMessages() != null
                        && !TextUtils.isEmpty(errorResponse.getMessages().getMessage())) {
                    return errorResponse.getMessages().getMessage();
                }
            } catch (JsonParseException e) {
                // Not an ErrorResponse (for example an HTML error page): use the fallbacks.
            }
        }
        if (!TextUtils.isEmpty(anError.getErrorDetail())) {
            return anError.getErrorDetail();
        }
        return anError.getMessage();
    }
}
