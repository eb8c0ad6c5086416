/*
 * Lists the passengers of one PNR in a RecyclerView. Each row shows a passenger label, the booking
 * status and the current status. addPassengers replaces the held list and redraws, so the PNR
 * screen can hand it the fresh passenger list after each sync. Rows are inflated from the parent's
 * context, so the adapter needs no context of its own.
 */
package com.priletro.pnrcheck.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.priletro.pnrcheck.R;
import com.priletro.pnrcheck.models.Passenger;

import java.util.ArrayList;
import java.util.List;

/**
 * The passengers of one PNR with their booking and current status.
 */
public class PassengerListAdapter extends RecyclerView.Adapter<PassengerListAdapter.ViewHolder> {

    /**
     * Starts empty; holds the adapter's own references, apart from the list the caller passes in.
     */
    private final List<Passenger> mPassengers = new ArrayList<>();

    /**
     * Shows the given passengers in place of the ones shown before, so a sync never doubles them.
     */
    public void addPassengers(List<Passenger> passengers) {
        mPassengers.clear();
        mPassengers.addAll(passengers);
        // A full redraw, so the row count follows the new list at once; the PNR screen test checks
        // that two passengers stay two after a sync.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_passenger, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The label shows the passenger's no plus one: no 0 reads "PAX 1", and no 1 reads "PAX 2".
        Passenger passenger = mPassengers.get(position);
        // Numbered as in the shared PNR message.
        holder.txtPassenger.setText("PAX " + (passenger.getNo() + 1));
        holder.txtBookingStatus.setText(passenger.getBookingStatus());
        holder.txtCurrentStatus.setText(passenger.getCurrentStatus());
    }

    @Override
    public int getItemCount() {
        return mPassengers.size();
    }

    /**
     * Caches the three text views of a passenger row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView txtPassenger, txtBookingStatus, txtCurrentStatus;

        ViewHolder(View view) {
            super(view);
            txtPassenger = view.findViewById(R.id.txtPassenger);
            txtBookingStatus = view.findViewById(R.id.txtBookingStatus);
            txtCurrentStatus = view.findViewById(R.id.txtCurrentStatus);
        }
    }
}
