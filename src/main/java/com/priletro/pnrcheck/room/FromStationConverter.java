/*
 * Lets Room keep a FromStation in one text column: the first method serializes it to JSON with
 * Gson, and the second rebuilds it from that JSON.
 */
package com.priletro.pnrcheck.room;

import androidx.room.TypeConverter;

import com.priletro.pnrcheck.models.FromStation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class FromStationConverter {

    @TypeConverter
    public String fromFromStation(FromStation fromStation){
        if (fromStation == null)
            return null;

        Gson gson = new Gson();
        Type type = new TypeToken<FromStation>(){}.getType();
        return gson.toJson(fromStation, type);
    }

    @TypeConverter
    public FromStation toFromStation(String fromStation){
        // A null column becomes a null FromStation rather than being handed to Gson.
        if (fromStation == null)
            return null;

        Gson gson = new Gson();
        Type type = new TypeToken<FromStation>() {}.getType();
        return gson.fromJson(fromStation, type);
    }
}
