package app.flet.web.callbacks;

import android.widget.Toast;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.go.flet.activity.ForgetPasswordActivity;
import com.go.flet.models.SuccessResponse;

/**
 * Answers the password reset request. The server's message is shown either way; on a true status
 * the screen closes, otherwise the email can be corrected.
 */
public class ForgetPasswordCallback implements ParsedRequestListener<SuccessResponse> {
    public final ForgetPasswordActivity activity;

    public ForgetPasswordCallback(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(SuccessResponse response) {
        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
        if (response.isStatus()) {
            activity.finish();
        }
    }

    @Override
    public void onError(ANError anError) {
        // ResponseHandler has already shown the error; the screen stays.
    }
}
