/*
 * Lets Room store a BoardingPoint in one text column: the first method writes it as JSON with Gson
 * and the second parses that text back into a BoardingPoint.
 */
package com.priletro.pnrcheck.room;

import androidx.room.TypeConverter;

import com.priletro.pnrcheck.models.BoardingPoint;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class BoardingPointConverter {

    @TypeConverter
    public String fromBoardingPoint(BoardingPoint boardingPoint){
        // A null object maps to a null column, so Gson never sees null.
        if (boardingPoint == null)
            return null;

        Gson gson = new Gson();
        Type type = new TypeToken<BoardingPoint>() {}.getType();
        return gson.toJson(boardingPoint, type);
    }

    @TypeConverter
    public BoardingPoint toBoardingPoint(String boardingPoint){
        if (boardingPoint == null)
            return null;

        Gson gson = new Gson();
        Type type = new TypeToken<BoardingPoint>() {}.getType();
        return gson.fromJson(boardingPoint, type);
    }
}
