/*
 * Defines the Room queries for the PNR table: writes return Completables, the full table comes as
 * a Flowable, and a lookup by number returns a Maybe.
 */
package com.priletro.pnrcheck.room;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.priletro.pnrcheck.models.PNR;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

@Dao
public interface PNRDao {

    @Insert
    Completable insert(PNR pnr);

    @Update
    Completable update(PNR pnr);

    @Delete
    Completable delete(PNR pnr);

    /**
     * Room re-emits the whole list each time the PNR table changes.
     */
    @Query("SELECT * FROM PNR")
    Flowable<List<PNR>> getAllPNR();

    /**
     * The Maybe completes without a value when no row matches.
     */
    @Query("SELECT * FROM PNR WHERE pnr=:pnr")
    Maybe<PNR> getPNR(String pnr);
}
