/*
 * Lists the user's moves, either current or previous depending on the flag newInstance puts in the
 * arguments. onCreateView reads the flag and loads requests with it. The response goes to
 * showRequests, which replaces the list, creates the adapter once and toggles the empty state. A
 * sticky removal event moves a request between the two lists: the previous-moves fragment prepends
 * it if it is absent, and the current-moves fragment drops it. Row taps post the request as a
 * sticky selection event and open a detail screen chosen by status and flag.
 */
package com.go.flet.fragments;

import android.content.Intent;
import android.net.Uri;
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
import com.go.flet.activity.OpportunityDetailActivity;
import com.go.flet.activity.TripDetailsActivity;
import com.go.flet.adapters.LocationAdapter;
import com.go.flet.databinding.FragmentMovesBinding;
import com.go.flet.databinding.ListItemTripsBinding;
import com.go.flet.eventbus.EventRequestRemoved;
import com.go.flet.eventbus.EventRequestSelected;
import com.go.flet.eventbus.GlobalBus;
import com.go.flet.models.Request;
import com.go.flet.utils.FleteGlobals;
import com.go.flet.web.FleteNetworkHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MovesFragment extends BaseFragment {

    /**
     * One request code shared by all three detail screens started from a row.
     */
    public static final int REQUEST_CODE_DETAILS = 12;
    /**
     * Key used both for the fragment argument and for the extra passed to
     * OpportunityDetailActivity.
     */
    public static final String PREVIOUS = "previous";
    public FragmentMovesBinding binding;
    public RecyclerView recyclerView;
    public RequestAdapter adapter;
    public boolean previous;
    public List<Request> requests = new ArrayList<>();

    /**
     * The flag goes into the arguments Bundle, which the framework restores when it recreates the
     * fragment.
     */
    public static MovesFragment newInstance(boolean previous) {
        MovesFragment f = new MovesFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(PREVIOUS, previous);
        f.setArguments(bundle);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_moves, container, false);
        recyclerView = binding.rvMoves;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // Without the argument, previous stays false and the fragment loads current moves.
        if (getArguments() != null && getArguments().containsKey(PREVIOUS)) {
            previous = getArguments().getBoolean(PREVIOUS);
        }

        loadRequests();

        return binding.getRoot();
    }

    /**
     * Sticky, so a removal posted before registration is still delivered. For example, with
     * previous true and a request not yet listed, indexOf gives -1 and the request goes to the
     * top. With previous false and the request at index 2, it is removed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRequestRemoved(EventRequestRemoved requestRemoved) {
        Request request = requestRemoved.getRequest();
        int index = requests.indexOf(request);
        if (previous) {
            if (index == -1) {
                requests.add(0, request);
                showRequests(requests);
            }
        } else {
            if (index > -1) {
                requests.remove(index);
                showRequests(requests);
            }
        }
    }

    /**
     * A null response keeps the old list. Each call sets both the no-data text and the list
     * visibility, so the list shows again once it has items.
     */
    public final void showRequests(List<Request> newRequests) {
        if (newRequests != null) {
            this.requests = newRequests;
            if (adapter == null) {
                adapter = new RequestAdapter();
                binding.rvMoves.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
        }
        if (requests.isEmpty()) {
            binding.tvNoData.setVisibility(View.VISIBLE);
            binding.rvMoves.setVisibility(View.GONE);
        } else {
            binding.tvNoData.setVisibility(View.GONE);
            binding.rvMoves.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The previous flag selects which list the server returns.
     */
    public final void loadRequests() {
        FleteNetworkHelper.getInstance(getActivity()).getRequestList(previous, new ParsedRequestListener<List<Request>>() {
            @Override
            public void onResponse(List<Request> newRequests) {
                showRequests(newRequests);
            }

            @Override
            public void onError(ANError anError) {

            }
        });
    }

    public class RequestAdapter extends RecyclerView.Adapter<RequestViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull RequestViewHolder holder, int position) {
            Request request = requests.get(position);
            holder.bind(request);
            holder.binding.tvStatus.setText(FleteGlobals.getStatusText(request.getStatus()));
            holder.binding.tvStatus.setBackgroundResource(FleteGlobals.getStatusBackgroundResource(request.getStatus()));
            View.OnClickListener listener = v -> {
                GlobalBus.getBus().postSticky(new EventRequestSelected(request));
                // Status "0" opens OpportunityDetailActivity and carries the flag. Any other
                // status opens OpportunityDetailActivity with true in the previous list, or
                // TripDetailsActivity in the current list. For example, status "2" in the current
                // list opens TripDetailsActivity. The selection is posted first so the opened
                // screen can read it.
                if ("0".equals(request.getStatus())) {
                    startActivityForResult(new Intent(requireActivity(), OpportunityDetailActivity.class).putExtra(PREVIOUS, previous), REQUEST_CODE_DETAILS);
                } else if (previous) {
                    startActivityForResult(new Intent(getActivity(), OpportunityDetailActivity.class).putExtra(PREVIOUS, true), REQUEST_CODE_DETAILS);
                } else
                    startActivityForResult(new Intent(getActivity(), TripDetailsActivity.class), REQUEST_CODE_DETAILS);

            };
            // This local adapter hides the fragment's adapter field within this method.
            LocationAdapter adapter = new LocationAdapter(request.getRequestLocation(), requireContext(), listener);
            holder.binding.rvLocations.setAdapter(adapter);

            holder.binding.ivWhatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The user's phone value is appended to the send URL without change, and
                    // ACTION_VIEW opens whatever app handles that URL.
                    String url = "https://api.whatsapp.com/send?phone=" + request.getUser().getPhone();
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
            });


            holder.binding.ivPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL only opens the dialer with the number filled in; it places no
                    // call itself.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + request.getUser().getPhone()));
                    startActivity(intent);
                }
            });
            // The whole row shares the listener used by its location list.
            holder.itemView.setOnClickListener(listener);
        }

        @Override
        public int getItemCount() {
            return requests != null ? requests.size() : 0;
        }

        @NonNull
        @Override
        public RequestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ListItemTripsBinding itemPackageBinding = ListItemTripsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new RequestViewHolder(itemPackageBinding);
        }
    }

    public static class RequestViewHolder extends RecyclerView.ViewHolder {
        public ListItemTripsBinding binding;

        public RequestViewHolder(ListItemTripsBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        public void bind(Request request) {
            binding.setRequest(request);
            // Binds at once so a recycled row never shows the previous request's data.
            binding.executePendingBindings();
        }
    }

}
