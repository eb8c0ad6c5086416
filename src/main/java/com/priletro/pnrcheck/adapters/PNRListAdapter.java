/*
 * Binds the stored PNRs to a RecyclerView list. Each row shows the PNR number, the boarding and
 * reservation-up-to station codes, the train number and name, and the journey date as
 * Utils.formatDate renders it. addPNRS swaps the whole backing list and redraws. A tap on a row
 * starts PNRActivity with that row's PNR. The adapter keeps its own list, so a later change to the
 * list the caller passed is not seen until the next addPNRS.
 */
package com.priletro.pnrcheck.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.priletro.pnrcheck.R;
import com.priletro.pnrcheck.Utils;
import com.priletro.pnrcheck.activities.PNRActivity;
import com.priletro.pnrcheck.models.PNR;

import java.util.ArrayList;
import java.util.List;

/**
 * The checked PNRs; a tap opens one on the PNR screen.
 */
public class PNRListAdapter extends RecyclerView.Adapter<PNRListAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Starts empty, so getItemCount is 0 until the first addPNRS.
     */
    private final List<PNR> mPNRList = new ArrayList<>();

    public PNRListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Shows the given list in place of the one shown before.
     */
    public void addPNRS(List<PNR> pnrList) {
        // Clearing first makes this a replace rather than an append.
        mPNRList.clear();
        mPNRList.addAll(pnrList);
        // A full redraw: no per-item change events are sent, so rows are rebound without item
        // animations.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_pnr, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PNR pnr = mPNRList.get(position);
        holder.txtPNR.setText(pnr.getPnr());
        // Uses the boarding point and reservation-up-to codes, not the from and to stations; for
        // example, MAS and SBC give "MAS - SBC". Both nested objects must be present on every
        // listed PNR.
        holder.txtRoute.setText(String.format("%s - %s", pnr.getBoardingPoint().getCode(), pnr.getReservationUpto().getCode()));
        holder.txtTrain.setText(String.format("%s - %s", pnr.getTrain().getNumber(), pnr.getTrain().getName()));
        holder.txtDate.setText(Utils.formatDate(pnr.getDoj()));
        // The lambda captures this row's PNR, so a recycled holder gets the PNR of its new
        // position when it is rebound. The screen is started from the adapter's context.
        holder.itemView.setOnClickListener(v -> PNRActivity.start(mContext, pnr));
    }

    @Override
    public int getItemCount() {
        return mPNRList.size();
    }

    /**
     * Looks up the four text views once per inflated row, so binding does no view searches.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView txtPNR, txtRoute, txtTrain, txtDate;

        ViewHolder(View view) {
            super(view);
            txtPNR = view.findViewById(R.id.txtPNR);
            txtRoute = view.findViewById(R.id.txtRoute);
            txtTrain = view.findViewById(R.id.txtTrain);
            txtDate = view.findViewById(R.id.txtDate);
        }
    }
}
