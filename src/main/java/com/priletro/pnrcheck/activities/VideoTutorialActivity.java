/*
 * Plays a tutorial video in an embedded YouTube player, sends an analytics screen view, and closes
 * when the continue button is tapped. The player is initialized in onCreate with this activity as
 * its listener. On success the video is cued unless the player restored its own state. On a
 * user-recoverable failure an error dialog is shown, and when that dialog returns with the same
 * request code, initialization is tried again through getYouTubePlayerProvider.
 */
package com.priletro.pnrcheck.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.priletro.pnrcheck.PNRStatus;
import com.priletro.pnrcheck.R;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class VideoTutorialActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    public static final String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";

    private YouTubePlayerView youTubeView;
    protected TextView btnContinue;

    private Tracker mTracker;

    /**
     * Request code that links the recovery dialog to the retry in onActivityResult.
     */
    private static final int RECOVERY_REQUEST = 1;

    public static void start(Context context) {
        Intent starter = new Intent(context, VideoTutorialActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_tutorial);

        youTubeView = findViewById(R.id.youtube_view);
        youTubeView.initialize(YOUTUBE_API_KEY, this);
        btnContinue = findViewById(R.id.btnContinue);
        btnContinue.setOnClickListener(view -> finish());

        initAnalytics();
    }

    private void initAnalytics() {
        // Obtain the shared Tracker instance.
        mTracker = ((PNRStatus) getApplication()).getDefaultTracker();
        mTracker.setScreenName("Activity~" + VideoTutorialActivity.class.getSimpleName());
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        // A restored player already has its video, so cueing it again would reset it; cueVideo
        // loads the video without starting playback.
        if (!wasRestored) {
            youTubePlayer.cueVideo("nszHeAoaAUI");
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        // Errors the user cannot fix get no dialog, and the player stays empty.
        if (youTubeInitializationResult.isUserRecoverableError()) {
            youTubeInitializationResult.getErrorDialog(this, RECOVERY_REQUEST).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Retries whatever the result code is, as long as the request came from the recovery
        // dialog.
        if (requestCode == RECOVERY_REQUEST) {
            getYouTubePlayerProvider().initialize(YOUTUBE_API_KEY, this);
        }
    }

    /**
     * Returns the layout's player view, so a retry initializes the same view.
     */
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return youTubeView;
    }
}
