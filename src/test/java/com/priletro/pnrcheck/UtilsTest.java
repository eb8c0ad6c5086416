/*
 * Checks the three formatters in Utils against fixed inputs. It covers formatDate's day-and-month
 * output, its fallback for unparseable text and a locale with a short month name. It also covers
 * getClass's labels and formatTime's choice of the largest whole time unit.
 */
package com.priletro.pnrcheck;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.Locale;

// Robolectric, for the android.util.Log call on an unparseable date.
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void formatDateGivesDayAndMonth() {
        assertEquals("05\nMar", Utils.formatDate("05-03-2027"));
        // Unparseable: day and month straight from the text.
        assertEquals("05\n03", Utils.formatDate("05.03.2027"));
        // A locale whose short month name is under three characters.
        Locale locale = Locale.getDefault();
        // The default locale is process-wide, so the finally block restores it; otherwise later
        // tests would format dates in Japanese.
        Locale.setDefault(Locale.JAPANESE);
        try {
            assertEquals("05\n3月", Utils.formatDate("05-03-2027"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void getClassLabelsKnownCodes() {
        // SL gains its name in front of the code, while EC comes back exactly as given.
        assertEquals("Sleeper - SL", Utils.getClass("SL"));
        assertEquals("EC", Utils.getClass("EC"));
    }

    @Test
    public void formatTimeGivesTheLargestWholeUnit() {
        Date from = new Date(0);
        // 29 hours and 5 seconds after the epoch reads "1 days ago": whole days come first and the
        // leftover 5 hours are dropped. The unit word stays plural even for 1.
        assertEquals("1 days ago", Utils.formatTime(from, new Date((29 * 3600 + 5) * 1000L)));
        // 5 hours 59 minutes still reads 5 hours, because each unit is truncated, not rounded.
        assertEquals("5 hours ago", Utils.formatTime(from, new Date((5 * 3600 + 59 * 60) * 1000L)));
        // 90 seconds is one whole minute. 59 seconds, under a minute, gives the seconds wording
        // instead of a count.
        assertEquals("1 minutes ago", Utils.formatTime(from, new Date(90_000L)));
        assertEquals("few seconds ago", Utils.formatTime(from, new Date(59_000L)));
    }
}
