package com.go.flet.activity;

import android.content.Intent;
import android.os.Bundle;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.go.flet.R;
import com.go.flet.adapters.LocationAdapter;
import com.go.flet.databinding.ActivityBudgetDetailsBinding;
import com.go.flet.eventbus.EventBudgetChange;
import com.go.flet.eventbus.EventBudgetRemove;
import com.go.flet.eventbus.EventBudgetSelected;
import com.go.flet.eventbus.GlobalBus;
import com.go.flet.models.Budget;
import com.go.flet.web.FleteNetworkHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows one budget the fleter sent: customer, capacity, amount, date, time, helpers and stops, with
 * a chat button to the customer. The budget arrives through the sticky EventBudgetSelected posted
 * by the budget list, and is then refreshed from the server so the list follows any change.
 */
public class BudgetDetailsActivity extends BaseActivity {
    /**
     * HTTP status of viewBudget for a budget the server no longer has (withdrawn or taken).
     */
    public static final int BUDGET_NOT_FOUND = 404;

    public ActivityBudgetDetailsBinding binding;
    public Budget budget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBudgetDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActionBar(R.string.budget_details);
        binding.btnChat.setOnClickListener(v -> startActivity(new Intent(this, ChatActivity.class)
                .putExtra("user", budget.getRequest().getUser().toString())));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBudgetSelected(EventBudgetSelected event) {
        budget = event.getBudget();
        showBudget();
        refreshBudget();
    }

    public final void showBudget() {
        binding.setBudget(budget);
        binding.rvLocations.setAdapter(new LocationAdapter(budget.getRequest().getRequestLocation(), this, null));
    }

    /**
     * viewBudget answers only with a true status. The budget list finds its entries by identity,
     * so the fresh values are copied into the budget it holds before EventBudgetChange is posted.
     * A budget the server no longer has is dropped from the list (EventBudgetRemove) and this
     * screen closes.
     */
    public final void refreshBudget() {
        Budget shown = budget;
        FleteNetworkHelper.getInstanceWithoutDialog(this).viewBudget(shown.getId(), new ParsedRequestListener<Budget>() {
            @Override
            public void onResponse(Budget fresh) {
                if (fresh == null) {
                    return;
                }
                shown.setBudgetAmount(fresh.getBudgetAmount());
                shown.setRequest(fresh.getRequest());
                if (shown == budget) {
                    showBudget();
                }
                GlobalBus.getBus().postSticky(new EventBudgetChange(shown));
            }

            @Override
            public void onError(ANError anError) {
                if (anError.getErrorCode() == BUDGET_NOT_FOUND) {
                    GlobalBus.getBus().postSticky(new EventBudgetRemove(shown));
                    if (shown == budget) {
                        finish();
                    }
                }
            }
        });
    }
}
