/*
 * Lets Room keep a whole List of Class in one text column by writing it as a JSON array with Gson
 * and parsing it back; a null list and a null column map to each other.
 */
package com.priletro.pnrcheck.room;

import androidx.room.TypeConverter;

import com.priletro.pnrcheck.models.Class;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ClassConverter {

    @TypeConverter
    public String fromClass(List<Class> classes){
        if (classes == null)
            return null;

        Gson gson = new Gson();
        // The anonymous TypeToken keeps the List<Class> element type, which erasure would
        // otherwise hide from Gson.
        Type type = new TypeToken<List<Class>>(){}.getType();
        return gson.toJson(classes, type);
    }

    @TypeConverter
    public List<Class> toClass(String classes){
        if (classes == null)
            return null;

        Gson gson = new Gson();
        Type type = new TypeToken<List<Class>>(){}.getType();
        return gson.fromJson(classes, type);
    }
}
