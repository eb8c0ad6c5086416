/*
 * Lets Room keep a JourneyClass in one text column: the first method serializes it to JSON with
 * Gson, and the second rebuilds it from that stored text.
 */
package com.priletro.pnrcheck.room;

import androidx.room.TypeConverter;

import com.priletro.pnrcheck.models.JourneyClass;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class JourneyClassConverter {

    @TypeConverter
    public String fromJourneyClass(JourneyClass journeyClass){
        if (journeyClass == null)
            return null;

        Gson gson = new Gson();
        Type type = new TypeToken<JourneyClass>() {}.getType();
        return gson.toJson(journeyClass, type);
    }

    @TypeConverter
    public JourneyClass toJourneyClass(String journeyClass){
        // A null column becomes a null JourneyClass rather than being handed to Gson.
        if (journeyClass == null)
            return null;

        Gson gson = new Gson();
        Type type = new TypeToken<JourneyClass>() {}.getType();
        return gson.fromJson(journeyClass, type);
    }
}
