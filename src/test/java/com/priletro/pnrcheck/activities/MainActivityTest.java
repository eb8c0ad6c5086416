/*
 * Drives the main screen under Robolectric against a local MockWebServer. setUp points ApiClient
 * at that server through the pnr.api.url property. Each test types a PNR into the code view and
 * presses the check button. It then waits through TestSupport.waitFor for a started intent, the
 * inline error text or the error dialog, since replies arrive on background threads. The tests
 * cover saving and reopening a checked PNR, input, server and network errors, the history list fed
 * from the database, the drawer and options menus, and the analytics and banner setup.
 */
package com.priletro.pnrcheck.activities;

import static com.priletro.pnrcheck.TestSupport.booking;
import static com.priletro.pnrcheck.TestSupport.stored;
import static com.priletro.pnrcheck.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bigbangbutton.editcodeview.EditCodeView;
import com.facebook.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.priletro.pnrcheck.PNRStatus;
import com.priletro.pnrcheck.R;
import com.priletro.pnrcheck.TestSupport;
import com.priletro.pnrcheck.models.PNR;
import com.priletro.pnrcheck.room.PNRDatabase;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Store page address that the share text and the rate item both use.
     */
    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=com.priletro.pnrcheck";

    /**
     * JUnit makes one instance per test, so each test gets its own server and port.
     */
    private final MockWebServer server = new MockWebServer();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server.start();
        // ApiClient reads this property on every call and rebuilds Retrofit when the address
        // changes. That is why networkFailuresShowTheirMessages can switch hosts in the middle of
        // a test.
        System.setProperty("pnr.api.url", server.url("/").toString());
        // setup() takes the activity through create, start and resume, so it is in the state a
        // user would see.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        // Closes and forgets the database before the next test builds its own application.
        TestSupport.closeDatabase();
        server.shutdown();
    }

    /**
     * Acts as a user typing the code and tapping the button. Any request runs in the background,
     * so callers must wait for its outcome.
     */
    private void check(String code) {
        ((EditCodeView) activity.findViewById(R.id.etPNR)).setText(code);
        activity.findViewById(R.id.btnCheckStatus).performClick();
    }

    private String message() {
        return ((TextView) activity.findViewById(R.id.txtErrorMsg)).getText().toString();
    }

    /**
     * peekNextStartedActivity leaves the intent queued until it appears; getNextStartedActivity
     * then removes it, so a second call waits for the next start.
     */
    private Intent nextStarted() throws InterruptedException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void checkSavesThePNRAndOpensIt() throws Exception {
        // Each enqueued response answers exactly one request.
        server.enqueue(new MockResponse().setBody(booking("1234567890")));
        check("1234567890");
        Intent opened = nextStarted();

        // The PNR and the key travel as path segments; takeRequest returns the first recorded
        // request.
        assertEquals("/pnr-status/pnr/1234567890/apikey/YOUR_API_KEY/", server.takeRequest().getPath());
        assertEquals(PNRActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1234567890", ((PNR) opened.getParcelableExtra("pnr")).getPnr());
        // After a success the code field is cleared, no error text remains and the button is
        // enabled again.
        assertEquals("", ((EditCodeView) activity.findViewById(R.id.etPNR)).getCode());
        assertEquals("", message());
        assertTrue(activity.findViewById(R.id.btnCheckStatus).isEnabled());
        // stored() reads off the main thread; the second passenger's status comes from the stub
        // file.
        assertEquals("RAC 4", stored("1234567890").getPassengers().get(1).getCurrentStatus());

        // Checked again, the stored row is updated.
        server.enqueue(new MockResponse().setBody(booking("1234567890").replace("RAC 4", "CNF")));
        // The edited body answers this second check. nextStarted now returns the second intent,
        // because the first was already consumed.
        check("1234567890");
        assertEquals("1234567890", ((PNR) nextStarted().getParcelableExtra("pnr")).getPnr());
        assertEquals("CNF", stored("1234567890").getPassengers().get(1).getCurrentStatus());
    }

    @Test
    public void wrongLengthCodeIsNotSent() {
        // Five digits are rejected before any request, so the server sees nothing and the button
        // stays usable.
        check("12345");

        assertEquals(activity.getString(R.string.enter_valid_pnr), message());
        assertTrue(activity.findViewById(R.id.btnCheckStatus).isEnabled());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void serverCodesShowTheirMessages() throws Exception {
        // A body with only a response code. 404 brings up the dialog tagged dialog_error and still
        // clears the field.
        server.enqueue(new MockResponse().setBody("{\"response_code\":404}"));
        check("1234567890");
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog_error") != null);
        assertEquals("", ((EditCodeView) activity.findViewById(R.id.etPNR)).getCode());

        server.enqueue(new MockResponse().setBody("{\"response_code\":405}"));
        check("1234567890");
        // 405 and 502 leave the dialog alone and put their text in txtErrorMsg instead.
        waitFor(() -> message().equals("Cannot fetch data from railways"));

        server.enqueue(new MockResponse().setBody("{\"response_code\":502}"));
        check("1234567890");
        waitFor(() -> message().equals("Something went wrong"));

        // Once the state is saved the dialog can't be shown, so the message is inline.
        controller.pause().stop();
        server.enqueue(new MockResponse().setBody("{\"response_code\":221}"));
        check("1234567890");
        // 221 gives the not-found text, the same words the dialog uses as its title.
        waitFor(() -> message().equals("PNR Not found"));
    }

    @Test
    public void networkFailuresShowTheirMessages() throws Exception {
        // A body that is not JSON fails parsing, which shows the generic message.
        server.enqueue(new MockResponse().setBody("not a booking"));
        check("1234567890");
        waitFor(() -> message().equals("Something went wrong"));

        server.shutdown();
        // With the server shut down the connection fails, and the screen reports that as a
        // timeout.
        check("1234567890");
        waitFor(() -> message().equals("Timeout - Servers not responding"));

        // A host under the reserved .invalid domain never resolves, which gives the no-network
        // text.
        System.setProperty("pnr.api.url", "http://no-such-host.invalid/");
        check("1234567890");
        waitFor(() -> message().equals("Turn on mobile data or WiFi"));
    }

    @Test
    public void historyListsStoredPNRsAndOpensOne() throws Exception {
        // Inserted straight through the view model on an io thread, while the screen is already
        // open. The history must follow the table without a restart.
        TestSupport.viewModel().insertPNR(TestSupport.pnr(booking("2345678901")))
                .subscribeOn(Schedulers.io()).blockingAwait();
        RecyclerView history = activity.findViewById(R.id.rvHistory);
        // The list is updated asynchronously, so the test waits for the row to be laid out.
        waitFor(() -> history.getChildCount() == 1);

        View item = history.getChildAt(0);
        assertEquals("2345678901", ((TextView) item.findViewById(R.id.txtPNR)).getText().toString());
        // The route shows boarding and reservation-up-to codes.
        assertEquals("MAS - SBC", ((TextView) item.findViewById(R.id.txtRoute)).getText().toString());
        assertEquals("12007 - MYSURU SHATABDI", ((TextView) item.findViewById(R.id.txtTrain)).getText().toString());
        // formatDate gives the day, a newline and the short month name.
        assertEquals("21\nNov", ((TextView) item.findViewById(R.id.txtDate)).getText().toString());
        item.performClick();
        // A row click starts the screen synchronously, so no wait is needed here.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PNRActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2345678901", ((PNR) opened.getParcelableExtra("pnr")).getPnr());
    }

    @Test
    public void failedLookupIsLoggedNotThrown() throws Exception {
        // Collects errors RxJava could not deliver to any subscriber; the test expects none.
        List<Throwable> undelivered = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(undelivered::add);
        // With the table gone, the stored-PNR lookup fails.
        PNRDatabase.getInstance(activity).getOpenHelper().getWritableDatabase().execSQL("DROP TABLE PNR");
        server.enqueue(new MockResponse().setBody(booking("1234567890")));
        check("1234567890");
        // The failed lookup surfaces as a log line under the activity's tag instead of an
        // undelivered error.
        waitFor(() -> ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(log -> log.msg.equals("Unable to retrieve PNR")));
        // Reset before asserting, so a failing assertion leaves no handler behind for later tests.
        RxJavaPlugins.reset();
        assertEquals(List.of(), undelivered);
    }

    @Test
    public void destroyedScreenStopsFollowingTheHistory() throws Exception {
        // Destroyed first, so the insert below happens after the screen has stopped following the
        // table.
        controller.pause().stop().destroy();
        TestSupport.viewModel().insertPNR(TestSupport.pnr(booking("2345678901")))
                .subscribeOn(Schedulers.io()).blockingAwait();
        // Fifty steps give any late delivery time to arrive; none should.
        for (int i = 0; i < 50; i++) TestSupport.step();
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rvHistory)).getAdapter().getItemCount());
    }

    /**
     * Robolectric draws no frames, so the drawer's slide is stepped here as each frame would.
     */
    private void slideDrawer() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        for (int i = 0; i < 60; i++) {
            // 16 ms is roughly one frame at 60 per second, so 60 loops cover about a second of
            // sliding.
            shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(16));
            // computeScroll advances the drawer's running slide by one step, as a draw pass would.
            drawer.computeScroll();
        }
    }

    private void openDrawerFromToolbar() {
        // On this screen the toolbar's navigation button toggles the drawer.
        TestSupport.clickNavigation(activity.findViewById(R.id.toolbar));
        slideDrawer();
    }

    @Test
    public void drawerItemsStartTheirIntentsAndCloseTheDrawer() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        NavigationView navView = activity.findViewById(R.id.nav_view);
        // The three arrays are parallel: the menu item, its expected action and its expected data
        // URI.
        int[] items = {R.id.nav_share_app, R.id.nav_rate_us, R.id.nav_privacy};
        String[] actions = {Intent.ACTION_SEND, Intent.ACTION_VIEW, Intent.ACTION_VIEW};
        // Share sends text with no data URI, so its expected data string is null.
        String[] addresses = {null, STORE_URL, activity.getString(R.string.privacy_url)};
        for (int i = 0; i < items.length; i++) {
            openDrawerFromToolbar();
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
            // Runs the item's handler as a tap would, without touching the view.
            navView.getMenu().performIdentifierAction(items[i], 0);
            slideDrawer();
            // Each item closes the drawer as well as starting its intent.
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(actions[i], started.getAction());
            assertEquals(addresses[i], started.getDataString());
        }

        // Back closes an open drawer and leaves the screen open.
        openDrawerFromToolbar();
        activity.onBackPressed();
        slideDrawer();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Had back reached the default handler, the activity would be finishing.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void optionsMenuOpensTutorialAndSharesTheApp() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Options items are run by id, without opening the overflow menu.
        toolbar.getMenu().performIdentifierAction(R.id.menuTutorial, 0);
        assertEquals(VideoTutorialActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        toolbar.getMenu().performIdentifierAction(R.id.menuShare, 0);
        Intent shared = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("text/plain", shared.getType());
        // The shared text is a fixed prefix followed by the store address.
        assertEquals("Check out the App at: " + STORE_URL, shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void analyticsAndBannerAreSetUp() {
        // The screen name on the tracker's last hit shows that the activity reported itself during
        // setup.
        assertEquals("Activity~MainActivity",
                ((PNRStatus) activity.getApplication()).getDefaultTracker().getLastHit().get("screen"));
        LinearLayout banner = activity.findViewById(R.id.banner_container);
        // The banner view is added as the container's first child while the screen is set up.
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }
}
