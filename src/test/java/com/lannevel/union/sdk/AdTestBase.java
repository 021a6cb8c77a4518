/*
 * Base for the SDK's Robolectric tests. Before each test it starts the SDK as an app would, sets
 * up a front activity, clears the log and pauses frames. Subclasses then drive ads, move the clock
 * with idle, and check what reached Heard and how many tracker lines of an event were logged.
 * Heard is one listener for all draw and splash callbacks, so a test passes the same object
 * everywhere and reads a single ordered event list.
 */
package com.lannevel.union.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.tracker.AdEventTracker;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The SDK started as an app starts it, an activity in front, and what the app hears. */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestBase {

    /**
     * Kept so a test can drive the activity's lifecycle, for example destroy it.
     */
    protected ActivityController<Activity> controller;
    protected Activity activity;
    protected final Heard heard = new Heard();

    @Before
    public void startSdk() {
        // Init runs first, so the activity built next is seen by the lifecycle callbacks and
        // becomes the SDK's current activity.
        AdUnionTool.getAdTool().init(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        // Cleared after setup, so counts start from the lines the test itself causes.
        ShadowLog.clear();
        // frames come only as the test moves the clock, so timed steps of an animation show
        ShadowChoreographer.setPaused(true);
    }

    /**
     * appName and iconUrl are filled because the download dialog shows them; info("f") gives unit
     * unit-f and cpm 12.
     */
    protected static AdInfo info(String id) {
        AdInfo info = new AdInfo();
        info.id = id;
        info.source = "src";
        info.unitId = "unit-" + id;
        info.cpm = "12";
        info.appName = "App";
        info.iconUrl = "http://localhost/icon.png";
        return info;
    }

    protected static List<String> logs(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    /** Tracker lines that start with the event. */
    protected static int reported(String event) {
        // A line counts when it is the event alone or starts with the event and a space, so
        // "video_pause played=3" counts for video_pause, and "download_report" never counts for
        // download.
        int n = 0;
        for (String line : logs(AdEventTracker.TAG)) {
            if (line.startsWith(event + " ") || line.equals(event)) {
                n++;
            }
        }
        return n;
    }

    /** Moves the clock a frame at a time. */
    protected static void idle(long millis) {
        // Steps of 16 ms, about one frame: idle(40) moves 16, 16, then 8 ms. idle(0) skips the
        // loop and only runs what is already due.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (long step; millis > 0; millis -= step) {
            step = Math.min(millis, 16);
            looper.idleFor(Duration.ofMillis(step));
        }
        looper.idle();
    }

    protected View view() {
        return new View(activity);
    }

    /**
     * Implements the draw interaction, video and custom-click listeners and the splash interaction
     * listener. The two onAdShow overloads log the same word, and so do the two onAdClick
     * overloads.
     */
    public static class Heard implements UnionDrawVideoAd.InteractionListener, UnionDrawVideoAd.VideoListener,
            UnionDrawVideoAd.CustomItemClickListener, UnionSplashAd.InteractionListener {
        public final List<String> events = new ArrayList<>();
        public View view;
        public float width;
        public float height;

        /**
         * Only the callbacks that carry a view come through here, so view holds the one from the
         * latest show, click, render or render-fail callback.
         */
        private void add(String event, View v) {
            events.add(event);
            view = v;
        }

        @Override public void onAdShow(View v, int type) { add("show", v); }
        @Override public void onAdClick(View v, int type) { add("click", v); }
        @Override public void onRenderFail(View v, String msg, int code) { add("renderFail " + msg + " " + code, v); }
        /**
         * width and height are kept only from a render success.
         */
        @Override public void onRenderSuccess(View v, float w, float h) { add("rendered", v); width = w; height = h; }
        @Override public void onVideoLoad() { events.add("videoLoad"); }
        @Override public void onVideoAdStartPlay() { events.add("videoStart"); }
        @Override public void onVideoAdPaused() { events.add("videoPause"); }
        @Override public void onVideoAdContinuePlay() { events.add("videoResume"); }
        @Override public void onVideoAdComplete() { events.add("videoComplete"); }
        @Override public void onVideoError(int code, int extra) { events.add("videoError " + code + " " + extra); }
        @Override public void onProgressUpdate(long current, long duration) { events.add("progress " + current); }
        @Override public void onCancel() { events.add("cancel"); }
        @Override public void onDownload() { events.add("download"); }
        @Override public void onTitleClick(int type) { events.add("title " + type); }
        @Override public void onAdClick(View v) { add("click", v); }
        @Override public void onAdShow(View v) { add("show", v); }
        @Override public void onAdTimeOver() { events.add("timeOver"); }
        @Override public void onAdSkip() { events.add("skip"); }
    }
}
