/*
 * Declares the Room database holding the PNR table and hands out one shared instance, built on
 * first request and reused by every later call.
 */
package com.priletro.pnrcheck.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.priletro.pnrcheck.models.PNR;

@Database(entities = {PNR.class}, version = 1)
public abstract class PNRDatabase extends RoomDatabase {
    public abstract PNRDao getPNRDao();

    private static final String DB_NAME = "pnrDatabase.db";

    private static volatile PNRDatabase instance;

    // Synchronized so two threads asking at once cannot both see null and build two databases.
    public static synchronized PNRDatabase getInstance(Context context) {
        if(instance == null) {
            instance = create(context);
        }
        return instance;
    }

    private static PNRDatabase create(final Context context) {
        return Room.databaseBuilder(
                context,
                PNRDatabase.class,
                DB_NAME).build();
    }
}
