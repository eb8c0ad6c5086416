/*
 * Stores a Train as a JSON string and rebuilds it on read with Gson, mapping null to null both
 * ways.
 */
package com.priletro.pnrcheck.room;

import androidx.room.TypeConverter;

import com.priletro.pnrcheck.models.Train;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class TrainConverter {
    @TypeConverter
    public String fromTrain(Train train) {
        if (train == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<Train>() {
        }.getType();
        // Each call makes its own Gson instance, so the converter keeps no state between rows.
        return gson.toJson(train, type);
    }

    @TypeConverter
    public Train toTrain(String json) {
        if (json == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<Train>() {
        }.getType();
        return gson.fromJson(json, type);
    }
}
