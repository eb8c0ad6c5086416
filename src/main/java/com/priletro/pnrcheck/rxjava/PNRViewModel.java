/*
 * ViewModel that gives the UI access to PNR data by delegating each read and write to the
 * PNRDataSource passed in at construction. It subscribes to nothing itself, so callers pick the
 * schedulers and dispose of subscriptions.
 */
package com.priletro.pnrcheck.rxjava;

import androidx.lifecycle.ViewModel;

import com.priletro.pnrcheck.models.PNR;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

public class PNRViewModel extends ViewModel {

    private final PNRDataSource mDataSource;

    public PNRViewModel(PNRDataSource dataSource) {
        mDataSource = dataSource;
    }

    public Flowable<List<PNR>> getAllPNR() {
        // The identity map passes each emitted list through unchanged.
        return mDataSource.getAllPNR().map(list -> list);
    }

    public Maybe<PNR> getPNR(String pnrNumber) {
        // The same pass-through applies here: the Maybe emits the stored PNR unchanged.
        return mDataSource.getPNR(pnrNumber).map(pnr -> pnr);
    }

    public Completable insertPNR(PNR pnr) {
        return mDataSource.insertPNR(pnr);
    }

    public Completable  updatePNR(PNR pnr) {
        return mDataSource.updatePNR(pnr);
    }

    public Completable deletePNR(PNR pnr) {
        return mDataSource.deletePNR(pnr);
    }
}
