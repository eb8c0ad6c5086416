/*
 * Builds VideoTutorialActivity through its full lifecycle, checks that its player view was cued
 * with the expected video id, then clicks the continue button and expects the activity to be
 * finishing.
 */
package com.priletro.pnrcheck.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.youtube.player.YouTubePlayerView;
import com.priletro.pnrcheck.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoTutorialActivityTest {

    @Test
    public void cuesTheTutorialAndContinueCloses() {
        VideoTutorialActivity activity = Robolectric.buildActivity(VideoTutorialActivity.class).setup().get();

        // getCuedVideoId returns the id that the activity passed to cueVideo once the player
        // initialized.
        assertEquals("nszHeAoaAUI", ((YouTubePlayerView) activity.findViewById(R.id.youtube_view)).getCuedVideoId());
        activity.findViewById(R.id.btnContinue).performClick();
        assertTrue(activity.isFinishing());
    }
}
