package app.ui.home.listeners;

import android.widget.CompoundButton;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.go.flet.activity.HomeActivity;
import com.go.flet.models.SuccessResponse;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Answers the duty switch change confirmed in HomeActivity. The switch already shows the requested
 * state. A true status keeps it and updates the user, which starts or stops the duty service
 * through EventFleteDutyChanged. A false status or an error turns the switch back.
 */
public class DutyStatusListener implements ParsedRequestListener<SuccessResponse> {
    public final HomeActivity activity;
    public final SwitchMaterial dutySwitch;
    public final boolean isChecked;
    public final CompoundButton buttonView;

    public DutyStatusListener(HomeActivity activity, SwitchMaterial dutySwitch, boolean isChecked, CompoundButton buttonView) {
        this.activity = activity;
        this.dutySwitch = dutySwitch;
        this.isChecked = isChecked;
        this.buttonView = buttonView;
    }

    @Override
    public void onResponse(SuccessResponse response) {
        if (response.isStatus()) {
            activity.setDutySwitchState(buttonView, isChecked);
            activity.updateWorkingStatus(isChecked);
        } else {
            activity.setDutySwitchState(buttonView, !isChecked);
        }
    }

    @Override
    public void onError(ANError anError) {
        activity.setDutySwitchState(buttonView, !isChecked);
    }
}
