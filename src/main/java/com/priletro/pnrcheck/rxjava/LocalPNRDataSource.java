/*
 * Implements PNRDataSource by passing every call straight to the PNRDao and returning its RxJava
 * types unchanged. Threading, and when each query actually runs, are decided by the DAO and by
 * whoever subscribes.
 */
package com.priletro.pnrcheck.rxjava;

import com.priletro.pnrcheck.models.PNR;
import com.priletro.pnrcheck.room.PNRDao;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

public class LocalPNRDataSource implements PNRDataSource {
    /**
     * Supplied by the caller; Injection passes in the database's getPNRDao result.
     */
    private final PNRDao mPNRDao;

    public LocalPNRDataSource(PNRDao pnrDao) {
        mPNRDao = pnrDao;
    }

    /**
     * The DAO's Flowable is returned as is, with no added scheduling, retry or error handling.
     */
    @Override
    public Flowable<List<PNR>> getAllPNR() {
        return mPNRDao.getAllPNR();
    }

    @Override
    public Maybe<PNR> getPNR(String pnrNumber) {
        return mPNRDao.getPNR(pnrNumber);
    }

    @Override
    public Completable insertPNR(PNR pnr) {
        return mPNRDao.insert(pnr);
    }

    @Override
    public Completable updatePNR(PNR pnr) {
        return mPNRDao.update(pnr);
    }

    @Override
    public Completable deletePNR(PNR pnr) {
        return mPNRDao.delete(pnr);
    }
}
