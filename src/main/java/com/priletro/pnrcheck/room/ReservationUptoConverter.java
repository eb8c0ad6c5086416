/*
 * Converts a ReservationUpto to a JSON string for a TEXT column and back again, using a fresh Gson
 * on each call. A null object or a null string maps to null.
 */
package com.priletro.pnrcheck.room;

import androidx.room.TypeConverter;

import com.priletro.pnrcheck.models.ReservationUpto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ReservationUptoConverter {
    @TypeConverter
    public String fromReservationUpto(ReservationUpto reservationUpto) {
        if (reservationUpto == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<ReservationUpto>() {
        }.getType();
        return gson.toJson(reservationUpto, type);
    }

    @TypeConverter
    public ReservationUpto toReservationUpto(String json) {
        if (json == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<ReservationUpto>() {
        }.getType();
        // Malformed JSON makes Gson throw rather than return null, so a null result here comes
        // only from the guard above.
        return gson.fromJson(json, type);
    }
}
