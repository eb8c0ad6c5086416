package com.priletro.pnrcheck.activities;

import static com.priletro.pnrcheck.TestSupport.booking;
import static com.priletro.pnrcheck.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.bigbangbutton.editcodeview.EditCodeView;
import com.priletro.pnrcheck.R;
import com.priletro.pnrcheck.TestSupport;
import com.priletro.pnrcheck.models.PNR;
import com.priletro.pnrcheck.rxjava.PNRViewModel;

import io.reactivex.schedulers.Schedulers;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final MockWebServer server = new MockWebServer();
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty("pnr.api.url", server.url("/").toString());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.closeDatabase();
        server.shutdown();
    }

    private void check(String code) {
        ((EditCodeView) activity.findViewById(R.id.etPNR)).setText(code);
        activity.findViewById(R.id.btnCheckStatus).performClick();
    }

    @Test
    public void checkSavesThePNRAndOpensIt() throws Exception {
        server.enqueue(new MockResponse().setBody(booking("1234567890")));
        check("1234567890");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals("/pnr-status/pnr/1234567890/apikey/YOUR_API_KEY/", server.takeRequest().getPath());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PNRActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1234567890", ((PNR) opened.getParcelableExtra("pnr")).getPnr());
        assertEquals("", ((EditCodeView) activity.findViewById(R.id.etPNR)).getCode());
        PNRViewModel viewModel = TestSupport.viewModel();
        PNR stored = viewModel.getPNR("1234567890").subscribeOn(Schedulers.io()).blockingGet();
        assertEquals("CNF", stored.getPassengers().get(0).getCurrentStatus());
    }
}
