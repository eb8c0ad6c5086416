/*
 * Lets Room keep a List of Day in one text column by converting it to and from a JSON array with
 * Gson; null passes through both ways unchanged.
 */
package com.priletro.pnrcheck.room;

import androidx.room.TypeConverter;

import com.priletro.pnrcheck.models.Day;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class DayConverter {

    @TypeConverter
    public String fromDay(List<Day> days){
        if (days == null)
            return null;

        Gson gson = new Gson();
        Type type = new TypeToken<List<Day>>() {}.getType();
        return gson.toJson(days, type);
    }

    @TypeConverter
    public List<Day> toDay(String days){
        if (days == null)
            return null;

        Gson gson = new Gson();
        // Without the captured List<Day> type, Gson would fill the list with generic maps instead
        // of Day objects.
        Type type = new TypeToken<List<Day>>(){}.getType();
        return gson.fromJson(days, type);
    }
}
