/*
 * Fetches open transport requests from the server and lists them, showing a "no data" view when
 * the list is empty. Tapping a row posts the request as a sticky EventRequestSelected and opens
 * OpportunityDetailActivity with request code 12. The list is reloaded on pull-to-refresh and when
 * that screen returns result code 12. An EventRequestRemoved for a listed request removes it in
 * place without reloading.
 */
package com.go.flet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.go.flet.R;
import com.go.flet.adapters.LocationAdapter;
import com.go.flet.databinding.ActivityOpportunityListBinding;
import com.go.flet.databinding.ListItemOpportunityBinding;
import com.go.flet.eventbus.EventRequestRemoved;
import com.go.flet.eventbus.EventRequestSelected;
import com.go.flet.eventbus.GlobalBus;
import com.go.flet.models.Request;
import com.go.flet.web.FleteNetworkHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpportunityListActivity extends BaseActivity {

    public ActivityOpportunityListBinding binding;

    public OpportunityAdapter adapter;

    /**
     * Replaced wholesale by showRequests and read directly by OpportunityAdapter, so the adapter
     * always shows whatever list this field currently holds.
     */
    public List<Request> requests = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOpportunityListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActionBar(R.string.opportunity_list);

        loadOpportunities();
        binding.swRefresh.setOnRefreshListener(this::loadOpportunities);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen is started with request code 12; a reload happens only when it also
        // returns result code 12.
        if (requestCode == 12 && resultCode == 12) {
            loadOpportunities();
        }
    }

    /**
     * Sticky, so a removal posted by the detail screen is still received here. The entry is found
     * with indexOf, which relies on Request.equals; if it is not found, nothing changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRequestRemoved(EventRequestRemoved event) {
        Request request = event.getRequest();
        int i = requests.indexOf(request);
        if (i > -1) {
            requests.remove(i);
            showRequests(requests);
        }
    }

    public final void loadOpportunities() {
        FleteNetworkHelper.getInstance(this).getOpportunityList(new ParsedRequestListener<List<Request>>() {
            @Override
            public void onResponse(List<Request> response) {
                showRequests(response);
            }

            @Override
            public void onError(ANError anError) {
                // Keeps the list shown and stops the refresh spinner.
                showRequests(null);
            }
        });
    }

    /**
     * A non-null list replaces requests and gets a new adapter; null keeps the current list and
     * only refreshes the empty-state views and the spinner.
     */
    public final void showRequests(List<Request> response) {
        if (response != null) {
            requests = response;
            adapter = new OpportunityAdapter();
            binding.rvOpportunities.setAdapter(adapter);
        }

        if (requests == null || requests.isEmpty()) {
            binding.tvNoData.setVisibility(View.VISIBLE);
            binding.rvOpportunities.setVisibility(View.GONE);
        } else {
            binding.tvNoData.setVisibility(View.GONE);
            binding.rvOpportunities.setVisibility(View.VISIBLE);
        }

        if (binding.swRefresh.isRefreshing())
            binding.swRefresh.setRefreshing(false);
    }

    public class OpportunityAdapter extends RecyclerView.Adapter<OpportunityViewHolder> {

        @NonNull
        @Override
        public OpportunityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ListItemOpportunityBinding listItemBinding = ListItemOpportunityBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
            );
            return new OpportunityViewHolder(listItemBinding);
        }

        @Override
        public void onBindViewHolder(@NonNull OpportunityViewHolder holder, int position) {
            Request request = requests.get(position);
            holder.bind(request);

            // One listener serves both the row and its nested stop list, so tapping a stop also
            // opens the detail screen.
            View.OnClickListener listener = view -> {
                // The event is posted before the activity starts because the detail screen takes
                // its request only from this sticky event.
                GlobalBus.getBus().postSticky(new EventRequestSelected(request));
                startActivityForResult(new Intent(OpportunityListActivity.this, OpportunityDetailActivity.class), 12);
            };

            LocationAdapter adapter = new LocationAdapter(request.getRequestLocation(), OpportunityListActivity.this, listener);
            holder.binding.rvLocations.setAdapter(adapter);
            holder.itemView.setOnClickListener(listener);
        }

        @Override
        public int getItemCount() {
            return requests != null ? requests.size() : 0;
        }
    }

    public static class OpportunityViewHolder extends RecyclerView.ViewHolder {
        public ListItemOpportunityBinding binding;

        public OpportunityViewHolder(ListItemOpportunityBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Request request) {
            binding.setRequest(request);
            // Applies the data binding right away, so a recycled row shows the new request before
            // it is laid out.
            binding.executePendingBindings();
        }
    }
}
