/*
 * Runs the PNR screen under Robolectric with a stub booking. setUp both stores that booking and
 * passes it, through a real Parcel round trip, as the pnr extra, with its fetch time set three
 * hours and one minute back. The tests check the shown fields and passenger rows and the share
 * text. They also check a sync against the MockWebServer that updates both the database row and
 * the screen and stops the spinning icon, and closing through the toolbar. tearDown closes the
 * database so each test starts from an empty one.
 */
package com.priletro.pnrcheck.activities;

import static com.priletro.pnrcheck.TestSupport.booking;
import static com.priletro.pnrcheck.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.priletro.pnrcheck.R;
import com.priletro.pnrcheck.TestSupport;
import com.priletro.pnrcheck.models.PNR;

import io.reactivex.schedulers.Schedulers;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;

// A phone's height, so that the passenger list shows every row.
@Config(qualifiers = "w360dp-h640dp")
@RunWith(RobolectricTestRunner.class)
public class PNRActivityTest {

    /**
     * A fresh server per test, since JUnit makes one instance per test.
     */
    private final MockWebServer server = new MockWebServer();
    private PNRActivity activity;

    @Before
    public void setUp() throws Exception {
        server.start();
        // The sync request reads the API address through this property.
        System.setProperty("pnr.api.url", server.url("/").toString());
        PNR pnr = TestSupport.pnr(booking("1234567890"));
        // Three hours and one minute before now, which formatTime truncates to "3 hours ago".
        pnr.setCurrentTime(new Date(System.currentTimeMillis() - 3 * 3600_000L - 60_000L));
        // Stored first, so the row exists for the sync to update and for stored() to read.
        TestSupport.viewModel().insertPNR(pnr).subscribeOn(Schedulers.io()).blockingAwait();
        // The extra goes through a parcel, as it does between two screens on a device.
        Parcel parcel = Parcel.obtain();
        pnr.writeToParcel(parcel, 0);
        // Rewinds to the start, or createFromParcel would read from the end of the written data.
        parcel.setDataPosition(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PNRActivity.class)
                .putExtra("pnr", PNR.CREATOR.createFromParcel(parcel));
        parcel.recycle();
        activity = Robolectric.buildActivity(PNRActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.closeDatabase();
        server.shutdown();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Indexes laid-out rows, not adapter positions; the two agree here because every row fits on
     * screen.
     */
    private String passengerText(int position, int id) {
        RecyclerView passengers = activity.findViewById(R.id.rvPassengers);
        return ((TextView) passengers.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePNRAndItsPassengers() throws Exception {
        // The fetch time set in setUp survives the parcel and drives this text.
        assertEquals("Last synced 3 hours ago", text(R.id.txtLastSynced));
        assertEquals("1234567890", text(R.id.txtPNRNumber));
        // The short route uses station codes, the full route uses station names.
        assertEquals("NDLS - BCT", text(R.id.txtRoute));
        assertEquals("NEW DELHI - MUMBAI CENTRAL", text(R.id.txtRouteFull));
        assertEquals("12952 - MUMBAI RAJDHANI", text(R.id.txtTrain));
        assertEquals("05-03-2027", text(R.id.txtDate));
        // Journey class code 3A, labelled through Utils.getClass.
        assertEquals("Third AC - 3A", text(R.id.txtClass));
        assertEquals("Passengers - 2", text(R.id.txtPassengerSize));
        RecyclerView passengers = activity.findViewById(R.id.rvPassengers);
        // Rows appear after a layout pass, so the test waits for both.
        waitFor(() -> passengers.getChildCount() == 2);
        // The second row holds passenger no 1, shown plus one.
        assertEquals("PAX 2", passengerText(1, R.id.txtPassenger));
        assertEquals("W/L 12,GNWL", passengerText(1, R.id.txtBookingStatus));
        assertEquals("RAC 4", passengerText(1, R.id.txtCurrentStatus));
    }

    @Test
    public void sharesThePNR() {
        activity.findViewById(R.id.fabShare).performClick();

        Intent shared = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("text/plain", shared.getType());
        // Each passenger line reads booking status, then "=>", then current status, numbered from
        // PAX 1 like the list rows.
        assertEquals("PNR - 1234567890\n\nTrain No. - 12952\nMUMBAI RAJDHANI\n"
                + "NEW DELHI(NDLS) - MUMBAI CENTRAL(BCT)\n\nDOJ : 05-03-2027\n\n"
                + "PAX 1 : CNF/B2/14/GN=>CNF\nPAX 2 : W/L 12,GNWL=>RAC 4\n"
                + "\nFor more info, check this app\n"
                + "https://play.google.com/store/apps/details?id=com.priletro.pnrcheck",
                shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void syncUpdatesTheRowAndTheScreen() throws Exception {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The sync item's action view is an image; clicking it starts the spin and the request.
        ImageView sync = (ImageView) toolbar.getMenu().findItem(R.id.menuSync).getActionView();
        server.enqueue(new MockResponse().setBody(booking("1234567890").replace("RAC 4", "CNF/B2/20/GN")));
        sync.performClick();
        // The fresh answer brings a new fetch time, so the label drops to seconds.
        waitFor(() -> text(R.id.txtLastSynced).equals("Last synced few seconds ago"));

        assertEquals("/pnr-status/pnr/1234567890/apikey/YOUR_API_KEY/", server.takeRequest().getPath());
        // The spin animation is cleared once the sync has finished.
        assertNull(sync.getAnimation());
        RecyclerView passengers = activity.findViewById(R.id.rvPassengers);
        // The list is redrawn from the new answer, with the changed status.
        waitFor(() -> passengerText(1, R.id.txtCurrentStatus).equals("CNF/B2/20/GN"));
        // Still two rows, because the passenger adapter replaces its list rather than appending.
        assertEquals(2, passengers.getAdapter().getItemCount());
        // The database row holds the synced status too, not only the screen.
        assertEquals("CNF/B2/20/GN", TestSupport.stored("1234567890").getPassengers().get(1).getCurrentStatus());

        // A failed sync stops the spin too.
        server.shutdown();
        sync.performClick();
        // The failure arrives from the background, so the test waits for the animation to clear.
        waitFor(() -> sync.getAnimation() == null);
    }

    @Test
    public void toolbarNavigationClosesTheScreen() {
        TestSupport.clickNavigation(activity.findViewById(R.id.toolbar));
        // On this screen the navigation button finishes the activity instead of opening a drawer.
        assertTrue(activity.isFinishing());
    }
}
