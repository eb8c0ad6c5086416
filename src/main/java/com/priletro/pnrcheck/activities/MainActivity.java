/*
 * Runs the main screen, where a 10-character PNR is checked over the network and the result is
 * kept in the local database. A button click starts a Retrofit call. Its response code chooses
 * between an error text and a dialog, and the returned PNR is then looked up by number: an
 * existing row is updated and a missing one is inserted, and either path then opens PNRActivity.
 * At start-up the saved PNR list is loaded into the history list, and the drawer and menu are
 * wired for sharing, rating, privacy and tutorial actions. Every database subscription goes into
 * one CompositeDisposable, which onDestroy clears.
 */
package com.priletro.pnrcheck.activities;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.simplepass.loadingbutton.animatedDrawables.ProgressType;
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.priletro.pnrcheck.PNRStatus;
import com.priletro.pnrcheck.R;
import com.priletro.pnrcheck.adapters.PNRListAdapter;
import com.priletro.pnrcheck.dialog.ErrorDialog;
import com.priletro.pnrcheck.models.PNR;
import com.priletro.pnrcheck.retrofit.ApiClient;
import com.priletro.pnrcheck.rxjava.Injection;
import com.priletro.pnrcheck.rxjava.PNRViewModel;
import com.priletro.pnrcheck.rxjava.ViewModelFactory;
import com.bigbangbutton.editcodeview.EditCodeView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.navigation.NavigationView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = "MainActivity";
    /**
     * Collects every view-model subscription made here so that all of them can be cancelled
     * together when the activity is destroyed.
     */
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    protected EditCodeView etPNR;
    protected CircularProgressButton btnCheckStatus;
    protected RecyclerView rvHistory;
    protected NavigationView navView;
    protected DrawerLayout drawerLayout;
    protected Toolbar toolbar;
    protected TextView txtErrorMsg;
    private Tracker mTracker;
    private PNRListAdapter mAdapter;
    private PNRViewModel mViewModel;
    private ViewModelFactory mViewModelFactory;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The view model has to exist before initView runs, because initView calls getAllPNR,
        // which subscribes through mViewModel straight away.
        mViewModelFactory = Injection.provideViewModelFactory(this);
        mViewModel = ViewModelProviders.of(this, mViewModelFactory).get(PNRViewModel.class);
        initView();
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        etPNR = findViewById(R.id.etPNR);
        btnCheckStatus = findViewById(R.id.btnCheckStatus);
        rvHistory = findViewById(R.id.rvHistory);
        navView = findViewById(R.id.nav_view);
        drawerLayout = findViewById(R.id.drawer_layout);
        txtErrorMsg = findViewById(R.id.txtErrorMsg);

        mAdapter = new PNRListAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvHistory.setLayoutManager(linearLayoutManager);
        // The adapter is attached before getAllPNR so that the loaded list has somewhere to go.
        rvHistory.setAdapter(mAdapter);

        getAllPNR();
        initDrawer();
        initEvents();
        initAnalytics();
        initAds();
    }

    private void initEvents() {
        btnCheckStatus.setOnClickListener((v) -> {
            // The progress animation starts before the length check, so an invalid entry briefly
            // animates and then reverts with the error text. Only exactly 10 characters lead to a
            // network request.
            startProgressAnimation();
            if (etPNR.getCode().length() == 10) {
                getPNRStatus(etPNR.getCode());
            } else {
                stopProgressAnimation(getString(R.string.enter_valid_pnr));
            }
        });
    }

    private void initDrawer() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) getSupportActionBar().setTitle(R.string.app_name);
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle
                (this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // With the default indicator off, the custom icon is shown, and the click listener opens
        // the drawer itself.
        actionBarDrawerToggle.setDrawerIndicatorEnabled(false);
        actionBarDrawerToggle.setToolbarNavigationClickListener(v -> drawerLayout.openDrawer(GravityCompat.START));
        actionBarDrawerToggle.setHomeAsUpIndicator(R.drawable.ic_nav_drawer);
        actionBarDrawerToggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list keeps the menu icons in their own colours.
        navigationView.setItemIconTintList(null);

    }

    private void initAnalytics() {
        // This relies on the application object being PNRStatus; any other application class makes
        // the cast throw.
        mTracker = ((PNRStatus) getApplication()).getDefaultTracker();
        mTracker.setScreenName("Activity~" + MainActivity.class.getSimpleName());
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    private void initAds() {
        // The banner is built in code and added to the container. onDestroy releases it.
        mAdView = new AdView(this, getString(R.string.fb_banner_ad_id), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(mAdView);
        mAdView.loadAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NotNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuTutorial:
                VideoTutorialActivity.start(this);
                return true;
            case R.id.menuShare:
                shareApp();
                return true;
        }
        // Items not handled here fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_share_app) {
            shareApp();
        } else if (id == R.id.nav_rate_us) {
            rateApp();
        } else if (id == R.id.nav_privacy) {
            gotoPrivacyUrl();
        }
        // The drawer closes after any item, including ones that match none of the branches.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and only leaves the screen when the drawer is already
        // closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    private void gotoPrivacyUrl() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_url)));
        // If the privacy link cannot be opened, the exception is only printed and the user sees
        // nothing.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void rateApp() {
        String packageName = getPackageName();
        // The store listing address is built from this app's own package name.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException | IllegalArgumentException | NullPointerException e) {
            // no app could open the store page; ignore
        }
    }

    private void shareApp() {
        String packageName = getPackageName();
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "Check out the App at: https://play.google.com/store/apps/details?id=" + packageName);
        sharingIntent.setType("text/plain");
        startActivity(sharingIntent);
    }

    @SuppressLint("SetTextI18n")
    public void getPNRStatus(String pnr) {
        try {
            Call<PNR> call = ApiClient.getApiService().getPNRStatus(pnr);
            call.enqueue(new Callback<PNR>() {
                @Override
                public void onResponse(@NonNull Call<PNR> call, @NonNull Response<PNR> response) {
                    stopProgressAnimation("");
                    final PNR pnr = response.body();
                    if (pnr != null) {
                        setResponseCode(pnr.getResponseCode());
                        getPNR(pnr);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PNR> call, @NonNull Throwable t) {
                    stopProgressAnimation("");
                    // A timeout and a refused connection show the same text. An unknown host is
                    // treated as having no network.
                    if (t instanceof SocketTimeoutException) {
                        txtErrorMsg.setText("Timeout - Servers not responding");
                    } else if (t instanceof ConnectException) {
                        txtErrorMsg.setText("Timeout - Servers not responding");
                    } else if (t instanceof UnknownHostException) {
                        txtErrorMsg.setText("Turn on mobile data or WiFi");
                    } else {
                        txtErrorMsg.setText("Something went wrong");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    private void setResponseCode(int responseCode) {
        // The codes 404, 220 and 221 all show the error dialog, which also clears the entered
        // code. 405 and unlisted codes set an error text, and 200 clears it.
        switch (responseCode) {
            case 404:
                showDialog();
                break;
            case 220:
                showDialog();
                break;
            case 221:
                showDialog();
                break;
            case 405:
                txtErrorMsg.setText("Cannot fetch data from railways");
                break;
            case 200:
                txtErrorMsg.setText("");
                break;
            default:
                txtErrorMsg.setText("Something went wrong");
        }
    }

    @SuppressLint("SetTextI18n")
    private void showDialog() {
        // The input is cleared first, so it is emptied even if the dialog cannot be shown.
        if (etPNR != null) etPNR.clearCode();
        if (getSupportFragmentManager() != null) {
            try {
                ErrorDialog.newInstance().show(getSupportFragmentManager(), "dialog_error");
            } catch (IllegalStateException ex) {
                // Showing a dialog after the activity has saved its state throws
                // IllegalStateException, so the text line is used as a fallback.
                txtErrorMsg.setText("PNR Not found");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void startProgressAnimation() {
        txtErrorMsg.setText("");
        btnCheckStatus.setProgressType(ProgressType.INDETERMINATE);
        // The lambda is an empty completion callback; nothing is done once the animation starts.
        btnCheckStatus.startAnimation(() -> null);
    }

    private void stopProgressAnimation(String s) {
        // Passing an empty string clears any earlier message while the button returns to its
        // normal state.
        txtErrorMsg.setText(s);
        btnCheckStatus.revertAnimation(() -> null);
    }

    private void addPNRToDatabase(PNR pnr) {
        // The insert runs on the io scheduler. On success, back on the main thread, the input is
        // cleared and the new record opens in PNRActivity. A failure is only logged.
        mDisposable.add(mViewModel.insertPNR(pnr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                            if (etPNR != null) etPNR.clearCode();
                            PNRActivity.start(MainActivity.this, pnr);
                        }, throwable ->
                                Log.e(TAG, "Unable to add PNR", throwable)
                ));
    }

    private void getAllPNR() {
        // Each list that the view model emits is handed to the adapter through showPNR.
        mDisposable.add(mViewModel.getAllPNR()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::showPNR, throwable ->
                                Log.e(TAG, "Unable to retrieve PNR List", throwable)
                ));
    }

    private void getPNR(PNR pnr) {
        // The lookup uses the PNR number and acts as a Maybe. If it finds a stored row,
        // doOnSuccess updates it, and if it finds none, doOnComplete inserts it. In both cases the
        // freshly fetched object is written, not the stored one. Both side effects run on the main
        // thread and each starts its own tracked subscription.
        mDisposable.add(mViewModel.getPNR(pnr.getPnr())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(data -> updatePNR(pnr))
                .doOnComplete(() -> addPNRToDatabase(pnr))
                .subscribe(data -> { }, throwable ->
                        Log.e(TAG, "Unable to retrieve PNR", throwable))
        );
    }

    private void deletePNR(PNR pnr) {
        // After the delete completes, PNRActivity is opened with the removed record.
        mDisposable.add(mViewModel.deletePNR(pnr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() ->
                                PNRActivity.start(MainActivity.this, pnr),
                        throwable ->
                                Log.e(TAG, "Unable to delete PNR", throwable)));

    }

    private void updatePNR(PNR pnr) {
        // Success behaves like the insert path: the input is cleared and PNRActivity opens with
        // the updated record.
        mDisposable.add(mViewModel.updatePNR(pnr).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                            if (etPNR != null) etPNR.clearCode();
                            PNRActivity.start(MainActivity.this, pnr);
                        }, throwable ->
                                Log.e(TAG, "Unable to delete PNR", throwable))
        );

    }

    private void showPNR(List<PNR> pnrList) {
        // The whole emitted list is passed to the adapter, which decides how to show it.
        mAdapter.addPNRS(pnrList);
    }

    @Override
    protected void onDestroy() {
        // The ad view and the database subscriptions are released before the activity itself is
        // torn down.
        if (mAdView != null) {
            mAdView.destroy();
        }
        // Clearing cancels pending database work, so its callbacks cannot clear the input or open
        // PNRActivity after this activity is gone.
        mDisposable.clear();
        super.onDestroy();
    }
}
