/*
 * Builds display text for the screens: it turns a dd-MM-yyyy boarding date into a two-line day and
 * month label, expands a two-character travel class code into a readable name, and describes the
 * gap between two dates as a rough "ago" phrase. Each method is static and stands alone, with no
 * shared state.
 */
package com.priletro.pnrcheck;

import android.annotation.SuppressLint;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressWarnings("unused")
public class Utils {

    /**
     * The input is parsed as day, month and four-digit year. A parsed date is reformatted with the
     * month name from the default locale. If parsing fails, the first two characters and
     * characters 3 to 4 of the raw string are used instead, so that path needs at least five
     * characters.
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatDate(String boardingDate) {
        Date date = null;
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        try {
            date = formatter.parse(boardingDate);
        } catch (ParseException e) {
            Log.v("Jordan", String.valueOf(e));
            e.printStackTrace();
        }

        if (date != null) {
            SimpleDateFormat output = new SimpleDateFormat("ddMMM");
            String d = output.format(date);
            // The output is the two-digit day followed by the month name, of which up to three
            // characters are taken.
            return d.substring(0, 2) + "\n" + d.substring(2, Math.min(5, d.length()));
        }
        // Unparseable date: take day and month straight from the input
        return boardingDate.substring(0, 2) + "\n" + boardingDate.substring(3, 5);
    }

    /**
     * Unknown codes are returned unchanged, so the caller always gets some text back.
     */
    public static String getClass(String code) {
        switch (code) {
            case "SL":
                return "Sleeper - SL";
            case "3A":
                return "Third AC - 3A";
            case "2A":
                return "Second AC - 2A";
            case "1A":
                return "First AC - 1A";
            case "CC":
                return "Chair Car - CC";
            case "3E":
                return "3 Tier Economy - 3E";
            case "2S":
                return "Second Sitting - 2S";
            case "FC":
                return "First Class - FC";
        }
        return code;
    }

    /**
     * Whole days are taken from the millisecond gap first, then hours and minutes from the
     * remainders, and only the largest nonzero unit is reported. For example, 90,000,000 ms is one
     * day (86,400,000) with 3,600,000 left, giving "1 days ago". If dateTo is earlier than
     * dateFrom, every unit is zero or negative, so the result is "few seconds ago".
     */
    public static String formatTime(Date dateFrom, Date dateTo) {
        long difference = dateTo.getTime() - dateFrom.getTime();
        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        long elapsedDays = difference / daysInMilli;
        difference = difference % daysInMilli;

        long elapsedHours = difference / hoursInMilli;
        difference = difference % hoursInMilli;

        long elapsedMinutes = difference / minutesInMilli;

        if (elapsedDays > 0) {
            return elapsedDays + " days ago";
        } else if (elapsedHours > 0) {
            return elapsedHours + " hours ago";
        } else if (elapsedMinutes > 0) {
            return elapsedMinutes + " minutes ago";
        }
        return "few seconds ago";
    }

}
