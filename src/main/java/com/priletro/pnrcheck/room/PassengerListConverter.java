/*
 * Room type converter that stores a list of Passenger objects as a JSON string and reads it back
 * with Gson. A null value passes through as null in both directions.
 */
package com.priletro.pnrcheck.room;

import androidx.room.TypeConverter;

import com.priletro.pnrcheck.models.Passenger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class PassengerListConverter {

    @TypeConverter
    public String fromPassengerList(List<Passenger> list) {
        if (list == null) {
            return null;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<Passenger>>() {}.getType();
        return gson.toJson(list, type);
    }

    @TypeConverter
    public List<Passenger> toPassengerList(String json) {
        if (json == null) {
            return null;
        }
        Gson gson = new Gson();
        // The TypeToken keeps the List<Passenger> element type, so Gson builds Passenger objects
        // on read instead of generic maps.
        Type type = new TypeToken<List<Passenger>>() {}.getType();
        return gson.fromJson(json, type);
    }
}
