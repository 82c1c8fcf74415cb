/*
 * Second step after acceptance: with the request fetched again from the server, it asks the server
 * to mark that request started. It passes the fetched request and itself to UpdateStatusListener,
 * which reaches the activity through acceptListener.
 */
package com.go.flet.activity;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.go.flet.models.Request;
import com.go.flet.web.FleteNetworkHelper;

public class ViewRequestListener implements ParsedRequestListener<Request> {
    public final AcceptInstantListener acceptListener;

    public ViewRequestListener(AcceptInstantListener acceptListener) {
        this.acceptListener = acceptListener;
    }

    @Override
    public void onResponse(Request request) {
        FleteNetworkHelper.getInstance(acceptListener.activity).updateStatus(request.getId(), TripDetailsActivity.STATUS_STARTED, new UpdateStatusListener(this, request));
    }

    @Override
    public void onError(ANError anError) {

    }
}
