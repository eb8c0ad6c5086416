/*
 * Shows one PNR record passed in through the launch intent, lets the user share it as plain text,
 * and refreshes it on demand. A tap on the sync action view fetches the PNR over the network with
 * ApiClient. A non-null response is then looked up through the view model and either updated or
 * inserted. Either way the result becomes mPnr and the views are filled again. Rx subscriptions go
 * into one CompositeDisposable that is cleared in onDestroy, and each launch also sends an
 * analytics screen view and loads an interstitial ad.
 */
package com.priletro.pnrcheck.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priletro.pnrcheck.PNRStatus;
import com.priletro.pnrcheck.R;
import com.priletro.pnrcheck.Utils;
import com.priletro.pnrcheck.adapters.PassengerListAdapter;
import com.priletro.pnrcheck.models.PNR;
import com.priletro.pnrcheck.models.Passenger;
import com.priletro.pnrcheck.retrofit.ApiClient;
import com.priletro.pnrcheck.rxjava.Injection;
import com.priletro.pnrcheck.rxjava.PNRViewModel;
import com.priletro.pnrcheck.rxjava.ViewModelFactory;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PNRActivity extends AppCompatActivity {

    /**
     * Intent extra key used both by start when writing the record and by onCreate when reading it
     * back.
     */
    private static final String PNR = "pnr";
    private static final String TAG = "MainActivity";

    protected Toolbar toolbar;

    protected TextView
            txtLastSynced,
            txtPNRNumber,
            txtRoute,
            txtRouteFull,
            txtTrain,
            txtDate,
            txtClass,
            txtPassengerSize;

    protected FloatingActionButton fabShare;

    private PassengerListAdapter mAdapter;
    protected RecyclerView rvPassengers;

    private ViewModelFactory mViewModelFactory;
    private PNRViewModel mViewModel;

    /**
     * Holds every pending database subscription so onDestroy can cancel them together.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();

    private PNR mPnr;
    private Tracker mTracker;
    private InterstitialAd mInterstitialAd;

    private Animation animRotate;
    private ImageView menuSync;

    /**
     * Puts the PNR in as a Parcelable extra, which onCreate reads back with getParcelableExtra
     * under the same key.
     */
    public static void start(Context context, PNR pnr) {
        Intent starter = new Intent(context, PNRActivity.class);
        starter.putExtra(PNR, pnr);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pnr);


        //Disabling Screen Rotation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        mViewModelFactory = Injection.provideViewModelFactory(this);
        // The view model is scoped to this activity and built by the injected factory, so getPNR,
        // updatePNR and addPNRToDatabase all use the same instance.
        mViewModel = ViewModelProviders
                .of(this, mViewModelFactory)
                .get(PNRViewModel.class);

        // Must run before setUpViews, which writes into these views and into mAdapter.
        initView();

        mPnr = getIntent().getParcelableExtra(PNR);

        // Without the extra, the header and passenger list are left unfilled.
        if (mPnr != null) {
            setUpViews();
        }

        initAnalytics();
        initAds();
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        txtLastSynced = findViewById(R.id.txtLastSynced);
        txtPNRNumber = findViewById(R.id.txtPNRNumber);
        txtRoute = findViewById(R.id.txtRoute);
        txtRouteFull = findViewById(R.id.txtRouteFull);
        txtTrain = findViewById(R.id.txtTrain);
        txtDate = findViewById(R.id.txtDate);
        txtClass = findViewById(R.id.txtClass);
        txtPassengerSize = findViewById(R.id.txtPassengerSize);

        rvPassengers = findViewById(R.id.rvPassengers);

        fabShare = findViewById(R.id.fabShare);

        animRotate = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_rotate);

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        mAdapter = new PassengerListAdapter();

        rvPassengers.setLayoutManager(layoutManager);
        rvPassengers.setAdapter(mAdapter);

        fabShare.setOnClickListener(v -> sharePNR());
    }


    /**
     * Fills every header view and the passenger list from mPnr; it runs on first display and again
     * after each successful update or insert.
     */
    @SuppressLint("SetTextI18n")
    private void setUpViews() {
        txtLastSynced.setText("Last synced " + Utils.formatTime(mPnr.getCurrentTime(), Calendar.getInstance().getTime()));
        txtPNRNumber.setText(mPnr.getPnr());
        txtRoute.setText(String.format("%s - %s", mPnr.getBoardingPoint().getCode(), mPnr.getReservationUpto().getCode()));
        txtRouteFull.setText(String.format("%s - %s", mPnr.getBoardingPoint().getName(), mPnr.getReservationUpto().getName()));
        txtTrain.setText(String.format("%s - %s", mPnr.getTrain().getNumber(), mPnr.getTrain().getName()));
        txtDate.setText(mPnr.getDoj());
        txtClass.setText(Utils.getClass(mPnr.getJourneyClass().getCode()));
        txtPassengerSize.setText(String.format("Passengers - %s", mPnr.getTotalPassengers()));
        mAdapter.addPassengers(mPnr.getPassengers());
    }

    private void initAnalytics() {
        mTracker = ((PNRStatus) getApplication()).getDefaultTracker();
        mTracker.setScreenName("Activity~" + PNRActivity.class.getSimpleName());
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

    }

    private void initAds() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_interstitial_ad_id));

        AdRequest adRequest = new AdRequest.Builder().build();

        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad is shown as soon as loading finishes, so it can appear at any point while
                // this screen is open.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pnr_menu, menu);
        // The sync item's action view is used as an ImageView; if the menu gives none, no click
        // handler is set and refresh is unavailable.
        menuSync = (ImageView) menu.findItem(R.id.menuSync).getActionView();
        if (menuSync != null) {
            menuSync.setImageResource(R.drawable.ic_action_sync);
            menuSync.setPadding(dpToPix(), dpToPix(), dpToPix(), dpToPix());
            // Starts the network refresh and spins the icon; the network callbacks stop the spin.
            menuSync.setOnClickListener((v) -> {
                getPNRStatus(mPnr.getPnr());
                menuSync.startAnimation(animRotate);
            });
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NotNull MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the system share chooser with the text built by createPNRMessage.
     */
    private void sharePNR() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, createPNRMessage());
        intent.setType("text/plain");
        startActivity(intent);
    }

    private String createPNRMessage() {

        String msg = "PNR - " + mPnr.getPnr() + "\n" +
                "\nTrain No. - " + mPnr.getTrain().getNumber() + "\n" +
                mPnr.getTrain().getName() + "\n" +
                mPnr.getBoardingPoint().getName() + "(" + mPnr.getBoardingPoint().getCode() + ") - " + mPnr.getReservationUpto().getName() + "(" + mPnr.getReservationUpto().getCode() + ")" + "\n" +
                "\nDOJ : " + mPnr.getDoj() + "\n\n";


        // Adds one line per passenger with its number shifted up by one; for example, a getNo() of
        // 0 gives "PAX 1 : ".
        for (Passenger passenger : mPnr.getPassengers()) {
            msg += "PAX " + (passenger.getNo() + 1) + " : " + passenger.getBookingStatus() + "=>" + passenger.getCurrentStatus() + "\n";
        }
        msg += "\nFor more info, check this app" + "\n" +
                "https://play.google.com/store/apps/details?id=" + getPackageName();
        return msg;
    }

    /**
     * Retrofit runs the request in the background and delivers the callbacks on the main thread.
     * Both callbacks stop the sync animation, but only a non-null body moves on to the database
     * step.
     */
    public void getPNRStatus(String pnr) {
        try {
            ApiClient.getApiService().getPNRStatus(pnr).enqueue(new Callback<PNR>() {
                @Override
                public void onResponse(@NonNull Call<PNR> call, @NonNull Response<PNR> response) {
                    menuSync.clearAnimation();
                    PNR pnr = response.body();
                    if (pnr != null) {
                        getPNR(pnr);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PNR> call, @NonNull Throwable t) {
                    menuSync.clearAnimation();
                }
            });
        } catch (Exception e) {
            // Catches exceptions thrown while the call is being created or queued, which happens
            // before either callback could run.
            e.printStackTrace();
            menuSync.clearAnimation();
        }
    }

    /**
     * The view model returns a Maybe. If the PNR is already stored it emits, and doOnSuccess
     * updates the record. If it is not stored it completes empty, and doOnComplete inserts it. The
     * final subscribe does nothing itself because the work happens in these hooks, and errors are
     * only logged.
     */
    private void getPNR(PNR pnr) {
        mDisposable.add(mViewModel.getPNR(pnr.getPnr())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(s -> updatePNR(pnr))
                .doOnComplete(() -> addPNRToDatabase(pnr))
                .subscribe(s -> { }, throwable -> Log.e(TAG, "Unable to retrieve PNR", throwable)));
    }

    /**
     * Saves the fresh copy from the network, then on the main thread makes it the shown record and
     * redraws.
     */
    private void updatePNR(PNR pnr) {
        mDisposable.add(mViewModel.updatePNR(pnr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    mPnr = pnr;
                    setUpViews();
                }, throwable -> Log.e(TAG, "Unable to delete PNR", throwable)));
    }

    /**
     * Same ending as updatePNR, but for a PNR that had no stored row.
     */
    private void addPNRToDatabase(PNR pnr) {
        mDisposable.add(mViewModel.insertPNR(pnr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    mPnr = pnr;
                    setUpViews();
                }, throwable -> Log.e(TAG, "Unable to add PNR", throwable)));
    }

    /**
     * Converts a fixed 8 dp into pixels for the current screen density; at density 2.0 this gives
     * 16 px. It is used for all four paddings of the sync icon.
     */
    private int dpToPix() {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDestroy() {
        // Cancels pending subscriptions so their callbacks cannot reach views after the activity
        // is gone.
        mDisposable.clear();
        super.onDestroy();
    }
}
