package com.priletro.pnrcheck;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.priletro.pnrcheck.models.PNR;
import com.priletro.pnrcheck.room.PNRDatabase;
import com.priletro.pnrcheck.rxjava.Injection;
import com.priletro.pnrcheck.rxjava.PNRViewModel;

import io.reactivex.schedulers.Schedulers;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Shared by the tests: the stand-in server's bookings, the app's view model and a wait that runs
 * the main looper while background work (Room, Retrofit) finishes.
 */
public final class TestSupport {

    public static String booking(String pnr) throws IOException {
        return new String(Files.readAllBytes(Paths.get("stubs/pnr-api/data/" + pnr + ".json")), StandardCharsets.UTF_8);
    }

    public static PNR pnr(String json) {
        return new Gson().fromJson(json, PNR.class);
    }

    public static PNRViewModel viewModel() {
        return Injection.provideViewModelFactory(RuntimeEnvironment.getApplication()).create(PNRViewModel.class);
    }

    /**
     * The stored row of a PNR, or null; read off the main thread, which Room refuses.
     */
    public static PNR stored(String pnr) {
        return viewModel().getPNR(pnr).subscribeOn(Schedulers.io()).blockingGet();
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) step();
        assertTrue(done.getAsBoolean());
    }

    /**
     * Gives background work a moment, then runs what it posted to the main looper.
     */
    public static void step() throws InterruptedException {
        Thread.sleep(10);
        // Advancing the clock lets the frames run too (layout, animations).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Taps the toolbar's navigation icon, as a user would.
     */
    public static void clickNavigation(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
    }

    /**
     * Each test starts on an empty database of its own application.
     */
    public static void closeDatabase() {
        PNRDatabase.getInstance(RuntimeEnvironment.getApplication()).close();
        ReflectionHelpers.setStaticField(PNRDatabase.class, "instance", null);
    }
}
