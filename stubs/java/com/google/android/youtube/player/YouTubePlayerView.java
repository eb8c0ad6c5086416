// Stand-in for the YouTube Android Player API's YouTubePlayerView: the YouTube app is a host that
// isn't here, so initialize hands the listener a fresh (not restored) player that only keeps the
// id of the video it was cued with.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class YouTubePlayerView extends View implements YouTubePlayer.Provider {

    private String cuedVideoId;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, videoId -> cuedVideoId = videoId, false);
    }

    public String getCuedVideoId() {
        return cuedVideoId;
    }
}
