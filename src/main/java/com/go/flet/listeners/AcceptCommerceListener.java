package com.go.flet.listeners;

import android.view.View;
import android.widget.Toast;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.go.flet.R;
import com.go.flet.activity.OpportunityDetailActivity;
import com.go.flet.models.SuccessResponse;

/**
 * Answers the acceptance of a fixed-price (commerce) request. Like a sent budget, the details give
 * way to the success panel; result 12 makes the opportunity list reload without the request.
 * Finish then opens my moves, where the accepted work now is.
 */
public class AcceptCommerceListener implements ParsedRequestListener<SuccessResponse> {
    public final OpportunityDetailActivity activity;

    public AcceptCommerceListener(OpportunityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(SuccessResponse response) {
        if (response.isStatus()) {
            activity.binding.rlOpportunityDetails.setVisibility(View.GONE);
            activity.binding.fab.setVisibility(View.GONE);
            activity.binding.llButtons.setVisibility(View.GONE);
            activity.binding.tvSuccessTitle.setText(R.string.work_accepted);
            activity.binding.rlBudgetSuccess.setVisibility(View.VISIBLE);
            activity.shouldGoHome = true;
            activity.setResult(12);
        } else {
            Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(ANError anError) {
        // ResponseHandler has already shown the error; the request can be accepted again.
    }
}
