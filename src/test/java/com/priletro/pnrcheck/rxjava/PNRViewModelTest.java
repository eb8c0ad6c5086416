/*
 * Drives PNRViewModel against the database that TestSupport provides: it inserts, reads, updates,
 * lists and deletes PNRs, and it checks that the view model factory rejects any other ViewModel
 * class. Every database call is moved to the io scheduler and then awaited by a blocking call. The
 * database is closed after each test.
 */
package com.priletro.pnrcheck.rxjava;

import static com.priletro.pnrcheck.TestSupport.booking;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModel;

import com.priletro.pnrcheck.TestSupport;
import com.priletro.pnrcheck.models.PNR;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PNRViewModelTest {

    private final PNRViewModel viewModel = TestSupport.viewModel();

    @After
    public void tearDown() {
        // Runs after each test, so a database opened through TestSupport does not stay open into
        // the next test.
        TestSupport.closeDatabase();
    }

    // Room refuses the main thread, which is the test's own under Robolectric.
    private static Throwable run(Completable write) {
        // blockingGet returns null when the write completes and the error when it fails, so the
        // test asserts null for success and non-null for the duplicate insert.
        return write.subscribeOn(Schedulers.io()).blockingGet();
    }

    private PNR stored(String pnr) {
        // An unknown PNR gives null here, as the check for "9999999999" below expects.
        return viewModel.getPNR(pnr).subscribeOn(Schedulers.io()).blockingGet();
    }

    private List<PNR> all() {
        // The list is observed, so blockingFirst takes only its first emitted list.
        return viewModel.getAllPNR().subscribeOn(Schedulers.io()).blockingFirst();
    }

    @Test
    public void storesLooksUpUpdatesListsAndDeletesPNRs() throws Exception {
        PNR full = TestSupport.pnr(booking("1234567890"));
        PNR bare = TestSupport.pnr("{\"pnr\":\"2345678901\"}");
        // bare holds only its pnr, and its current time is cleared too, so its optional fields go
        // in as null and must come back as null.
        bare.setCurrentTime(null);
        assertNull(run(viewModel.insertPNR(full)));
        assertNull(run(viewModel.insertPNR(bare)));
        // A stored PNR can't be inserted twice; the screens update it instead.
        assertNotNull(run(viewModel.insertPNR(full)));

        PNR read = stored("1234567890");
        // The nested values (journey class, train, stations, passengers) must survive the round
        // trip through the database, not just the flat fields.
        assertEquals(Integer.valueOf(3), read.getDebit());
        assertEquals(Integer.valueOf(200), read.getResponseCode());
        assertEquals(Integer.valueOf(2), read.getTotalPassengers());
        assertFalse(read.getChartPrepared());
        assertEquals(full.getCurrentTime(), read.getCurrentTime());
        assertEquals("3A", read.getJourneyClass().getCode());
        assertEquals("MUMBAI RAJDHANI", read.getTrain().getName());
        assertEquals("NEW DELHI", read.getBoardingPoint().getName());
        assertEquals("BCT", read.getReservationUpto().getCode());
        assertEquals("W/L 12,GNWL", read.getPassengers().get(1).getBookingStatus());
        assertNotNull(read.getFromStation());
        assertNotNull(read.getToStation());

        PNR readBare = stored("2345678901");
        assertNull(readBare.getCurrentTime());
        assertNull(readBare.getTrain());
        assertNull(readBare.getPassengers());
        assertNull(readBare.getChartPrepared());
        assertNull(readBare.getTotalPassengers());
        assertNull(stored("9999999999"));

        // Changing the stored PNR and updating it must overwrite its row rather than add one, so
        // the list still holds two PNRs.
        full.setChartPrepared(true);
        assertNull(run(viewModel.updatePNR(full)));
        assertTrue(stored("1234567890").getChartPrepared());
        assertEquals(2, all().size());

        // After the delete only bare remains, so it is the first listed PNR.
        assertNull(run(viewModel.deletePNR(full)));
        assertNull(stored("1234567890"));
        assertEquals("2345678901", all().get(0).getPnr());
    }

    @Test(expected = IllegalArgumentException.class)
    public void factoryMakesNoOtherViewModel() {
        // create must throw IllegalArgumentException for a ViewModel class the factory does not
        // build, and OtherViewModel exists only to be such a class.
        Injection.provideViewModelFactory(RuntimeEnvironment.getApplication())
                .create(OtherViewModel.class);
    }

    public static class OtherViewModel extends ViewModel {
    }
}
