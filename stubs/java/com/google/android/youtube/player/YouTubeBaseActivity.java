// Stand-in for the YouTube Android Player API's YouTubeBaseActivity: the YouTube app that the real
// one talks to is not on this device, so this is a plain Activity.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
