/*
 * Abstraction over PNR storage used by PNRViewModel. Reads come back as a Flowable of all rows or
 * a Maybe for one PNR number, and writes come back as Completables.
 */
package com.priletro.pnrcheck.rxjava;

import com.priletro.pnrcheck.models.PNR;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

public interface PNRDataSource {
    Flowable<List<PNR>> getAllPNR();

    Maybe<PNR> getPNR(String pnrNumber);

    Completable insertPNR(PNR pnr);

    Completable updatePNR(PNR pnr);

    Completable deletePNR(PNR pnr);
}
