/*
 * A RecyclerView adapter for a list of RequestLocation. The view type depends on the list size,
 * not the row. A single location uses the single-location layout. Two or more use the
 * multiple-location layout, and the last row is styled as the endpoint. Each row is data-bound
 * through its holder's bind method, and every row gets the same click listener.
 */
package com.go.flet.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.go.flet.R;
import com.go.flet.databinding.ListItemMultipleLocationBinding;
import com.go.flet.databinding.ListItemSingleLocationBinding;
import com.go.flet.models.RequestLocation;

import java.util.List;

public class LocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These values only tell the two layouts apart in getItemViewType and onCreateViewHolder.
     */
    public final static int ITEM_TYPE_SINGLE_LOCATION = 2;
    public final static int ITEM_TYPE_MUTIPLE_LOCATION = 1;
    public List<RequestLocation> locations;
    public View.OnClickListener itemClickListener;

    public LocationAdapter(List<RequestLocation> locations, Context context, View.OnClickListener itemClickListener) {
        this.locations = locations;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows, so getItemViewType and onBindViewHolder are not called for
        // it.
        return locations != null ? locations.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row returns the same type. With 3 locations, all rows are multiple. With 1
        // location, that row is single.
        return locations.size() > 1 ? ITEM_TYPE_MUTIPLE_LOCATION : ITEM_TYPE_SINGLE_LOCATION;
    }

    public List<RequestLocation> getLocationList() {
        return locations;
    }

    /**
     * This only swaps the reference. The caller must notify the adapter for the rows to refresh.
     */
    public void setLocationList(List<RequestLocation> shipments) {
        this.locations = shipments;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The holder's type matches the type returned by getItemViewType, which depends on the
        // list size.
        RequestLocation shipment = locations.get(position);
        if (holder instanceof SingleLocationViewHolder) {
            ((SingleLocationViewHolder) holder).bind(shipment);
        } else if (holder instanceof MultipleLocationViewHolder) {
            MultipleLocationViewHolder stopLocationViewHolder = (MultipleLocationViewHolder) holder;
            stopLocationViewHolder.bind(shipment);
            // The last stop gets the red end icon and hides the connector view. Earlier stops hide
            // the end icon and textView11. A reused row shows again what the other case hid.
            if (position == locations.size() - 1) {
                stopLocationViewHolder.binding.ivLocationIconEnd.setImageResource(R.drawable.ic_location_red);
                stopLocationViewHolder.binding.ivLocationIconEnd.setVisibility(View.VISIBLE);
                stopLocationViewHolder.binding.textView11.setVisibility(View.VISIBLE);
                stopLocationViewHolder.binding.view.setVisibility(View.GONE);
            } else {
                stopLocationViewHolder.binding.ivLocationIconEnd.setVisibility(View.GONE);
                stopLocationViewHolder.binding.textView11.setVisibility(View.GONE);
                stopLocationViewHolder.binding.view.setVisibility(View.VISIBLE);
            }
        }

        if (itemClickListener != null) {
            // One listener object is shared by every row. It receives the clicked row view, not a
            // position. When the listener is null, no listener is set here.
            holder.itemView.setOnClickListener(itemClickListener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // create a new view
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Any other type, including the multiple type, gets the multiple-location layout.
        if (viewType == ITEM_TYPE_SINGLE_LOCATION) {
            ListItemSingleLocationBinding binding = ListItemSingleLocationBinding.inflate(layoutInflater, parent, false);
            return new SingleLocationViewHolder(binding);
        } else {
            ListItemMultipleLocationBinding binding = ListItemMultipleLocationBinding.inflate(layoutInflater, parent, false);
            return new MultipleLocationViewHolder(binding);
        }

    }

    /**
     * Holds the inflated binding so bind can reuse it when the row is recycled.
     */
    public static class SingleLocationViewHolder extends RecyclerView.ViewHolder {
        public ListItemSingleLocationBinding binding;

        public SingleLocationViewHolder(ListItemSingleLocationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(RequestLocation requestLocation) {
            binding.setRequestLocation(requestLocation);
            // Applies the new variable at once, so the row shows this location during the current
            // bind instead of on a later frame.
            binding.executePendingBindings();
        }
    }

    /**
     * Same pattern as SingleLocationViewHolder. onBindViewHolder also sets this binding's end icon
     * and the visibility of its views.
     */
    public static class MultipleLocationViewHolder extends RecyclerView.ViewHolder {
        public ListItemMultipleLocationBinding binding;

        public MultipleLocationViewHolder(ListItemMultipleLocationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(RequestLocation requestLocation) {
            binding.setRequestLocation(requestLocation);
            binding.executePendingBindings();
        }
    }
}
