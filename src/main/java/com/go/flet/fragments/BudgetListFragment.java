/*
 * Shows the user's budgets in a list. onCreateView sets up a linear recycler and starts a network
 * load, and the response goes through showBudgets, which replaces the list, creates the adapter
 * once and updates the empty state. Bus subscribers for change and remove events edit the same
 * list in place. Tapping a row posts the budget as a sticky selection event before opening the
 * details screen. The adapter reads the fragment's budgets field directly, so every change to that
 * list must be followed by a notify.
 */
package com.go.flet.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.go.flet.R;
import com.go.flet.activity.BudgetDetailsActivity;
import com.go.flet.adapters.LocationAdapter;
import com.go.flet.databinding.FragmentBudgetListBinding;
import com.go.flet.databinding.ListItemBudgetsBinding;
import com.go.flet.eventbus.EventBudgetChange;
import com.go.flet.eventbus.EventBudgetRemove;
import com.go.flet.eventbus.EventBudgetSelected;
import com.go.flet.eventbus.GlobalBus;
import com.go.flet.models.Budget;
import com.go.flet.web.FleteNetworkHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BudgetListFragment extends BaseFragment {

    public FragmentBudgetListBinding binding;
    public RecyclerView recyclerView;
    public BudgetAdapter adapter;
    public List<Budget> budgets = new ArrayList<>();


    /**
     * Because the subscription is sticky, a change posted before registration is still delivered
     * on register. indexOf relies on Budget equality, and a budget not in the list is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onBudgetChange(EventBudgetChange budgetChange) {
        Budget budget = budgetChange.getBudget();
        int index = budgets.indexOf(budget);
        if (index > -1) {
            budgets.set(index, budget);
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onBudgetRemove(EventBudgetRemove budgetRemove) {
        // Removes the matching budget, then reuses showBudgets with the same list to refresh the
        // rows and show the empty state when the last budget goes.
        Budget budget = budgetRemove.getBudget();
        int index = budgets.indexOf(budget);
        if (index > -1) {
            budgets.remove(index);
            showBudgets(budgets);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_budget_list, container, false);
        recyclerView = binding.rvBudgets;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // Runs on every view creation, so returning to a recreated view reloads the list from the
        // server.
        loadBudgets();

        return binding.getRoot();
    }

    public final void loadBudgets() {
        FleteNetworkHelper.getInstance(getActivity()).getBudgetList(new ParsedRequestListener<List<Budget>>() {
            @Override
            public void onResponse(List<Budget> newBudgets) {
                showBudgets(newBudgets);
            }

            @Override
            public void onError(ANError anError) {

            }
        });
    }

    /**
     * A null response keeps the previous list and adapter unchanged. An empty or null list hides
     * the recycler and shows the no-data text.
     */
    public final void showBudgets(List<Budget> newBudgets) {
        if (newBudgets != null) {
            this.budgets = newBudgets;
            if (adapter == null) {
                adapter = new BudgetAdapter();
                recyclerView.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
        }
        if (budgets == null || budgets.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
        }
        if (budgets == null || budgets.isEmpty()) {
            binding.tvNoData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    public final void openBudgetDetails(Budget budget) {
        // Sticky so the details activity, which registers after it starts, still receives the
        // budget.
        GlobalBus.getBus().postSticky(new EventBudgetSelected(budget));
        startActivity(new Intent(getActivity(), BudgetDetailsActivity.class));
    }

    public class BudgetAdapter extends RecyclerView.Adapter<BudgetViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull BudgetViewHolder holder, int position) {
            Budget budget = budgets.get(position);
            holder.bind(budget);
            holder.itemView.setOnClickListener(v -> openBudgetDetails(budget));
            // Shared by the row and its nested location list, so a tap inside the locations also
            // opens this budget.
            View.OnClickListener listener = v -> {
                GlobalBus.getBus().postSticky(new EventBudgetSelected(budget));
                startActivity(new Intent(getActivity(), BudgetDetailsActivity.class));
            };
            // A new location adapter is built on each bind, from the locations of the budget's
            // request.
            LocationAdapter locationAdapter = new LocationAdapter(budget.getRequest().getRequestLocation(), requireContext(), listener);
            holder.binding.rvLocations.setAdapter(locationAdapter);
            holder.itemView.setOnClickListener(listener);

        }

        @Override
        public int getItemCount() {
            // Guards against the field being null.
            return budgets != null ? budgets.size() : 0;
        }

        @NonNull
        @Override
        public BudgetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Not attached to the parent here; RecyclerView attaches the row itself.
            ListItemBudgetsBinding itemPackageBinding = ListItemBudgetsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new BudgetViewHolder(itemPackageBinding);
        }
    }

    public static class BudgetViewHolder extends RecyclerView.ViewHolder {
        public ListItemBudgetsBinding binding;

        public BudgetViewHolder(ListItemBudgetsBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        public void bind(Budget budget) {
            binding.setBudget(budget);
            // Binds at once so a recycled row never shows the previous budget for a frame.
            binding.executePendingBindings();
        }
    }
}
