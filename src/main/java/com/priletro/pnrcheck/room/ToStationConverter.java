/*
 * Room converter pair that serializes a ToStation to JSON for storage and deserializes it when a
 * row is read. Nulls pass straight through.
 */
package com.priletro.pnrcheck.room;

import androidx.room.TypeConverter;

import com.priletro.pnrcheck.models.ToStation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ToStationConverter {
    @TypeConverter
    public String fromToStation(ToStation station) {
        if (station == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<ToStation>() {
        }.getType();
        return gson.toJson(station, type);
    }

    @TypeConverter
    public ToStation toToStation(String json) {
        // Checking for null first means a NULL column becomes a null field without calling Gson.
        if (json == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<ToStation>() {
        }.getType();
        return gson.fromJson(json, type);
    }
}
