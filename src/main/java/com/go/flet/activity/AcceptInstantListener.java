/*
 * Handles the reply to accepting an instant request. When the reply reports success, it fetches
 * the request again by the activity's request id. It passes itself to ViewRequestListener, so each
 * later step reaches the activity through it.
 */
package com.go.flet.activity;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.go.flet.models.SuccessResponse;
import com.go.flet.web.FleteNetworkHelper;

public class AcceptInstantListener implements ParsedRequestListener<SuccessResponse> {
    public final InstantRequestActivity activity;
    public AcceptInstantListener(InstantRequestActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(SuccessResponse response) {
        if (response.isStatus()) {
            FleteNetworkHelper.getInstance(activity).viewRequest(activity.request.getId(), new ViewRequestListener(this));
        }
    }

    @Override
    public void onError(ANError anError) {

    }


}
