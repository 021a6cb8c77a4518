/*
 * Runs the SDK once from start to finish on Robolectric: init, then a splash ad wrapped from a tt
 * splash object and rendered into a FrameLayout, then a draw-video ad built from a tt feed object.
 * After each ad is set up, the test itself calls the listeners left on the platform objects to
 * play show, click and close or video start. The app-side listeners print whatever reaches them.
 * At the end it prints the tracker's log lines and releases the draw ad.
 */
package com.lannevel.union.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.banner.MultiSourceDrawVideoAd;
import com.lannevel.union.sdk.banner.SplashAdWrapper;
import com.lannevel.union.sdk.tracker.AdEventTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * What an app does with the SDK: start it, show a splash ad, then a draw-video ad. Robolectric
 * stands in for the phone and the tt stand-in for the tt platform, whose part is played once
 * (show, video start, click). Run by {@code mvn -B test -Pexample}.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkExample {

    @Test
    public void run() {
        // Init runs before the activity is built, so the lifecycle callbacks it registers see that
        // activity being created and the SDK knows which activity is in front.
        AdUnionTool.getAdTool().init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Final because the draw listener below moves the rendered view into this container.
        final FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        CSJSplashAd splash = new CSJSplashAd();
        splash.splashView = new View(activity);
        SplashAdWrapper splashAd = new SplashAdWrapper(splash, adInfo("splash-1"));
        splashAd.setInteractionListener(new UnionSplashAd.InteractionListener() {
            @Override public void onAdClick(View view) { print("splash: onAdClick"); }
            @Override public void onAdShow(View view) { print("splash: onAdShow"); }
            @Override public void onAdTimeOver() { print("splash: onAdTimeOver"); }
            @Override public void onAdSkip() { print("splash: onAdSkip"); }
        });
        // Printed so the run shows render's result before any platform event is played.
        print("splash: render -> " + splashAd.render(container));
        // Plays the platform's side in order (show, click, then close) through the listener the
        // splash object holds after render; the close argument 1 is passed as it is.
        splash.splashAdListener.onSplashAdShow(splash);
        splash.splashAdListener.onSplashAdClick(splash);
        splash.splashAdListener.onSplashAdClose(splash, 1);

        TTDrawFeedAd feed = new TTDrawFeedAd();
        feed.title = "A game";
        feed.interactionType = 3;
        feed.adView = new View(activity);
        AdInfo info = adInfo("draw-1");
        // 15000 ms is a 15-second video in AdInfo's millisecond unit.
        info.videoDuration = 15000;
        MultiSourceDrawVideoAd draw = new MultiSourceDrawVideoAd(feed, info, new UnionAdSlot(1));
        draw.setVideoListener(new UnionDrawVideoAd.VideoListener() {
            @Override public void onVideoLoad() { print("draw: onVideoLoad"); }
            @Override public void onVideoAdStartPlay() { print("draw: onVideoAdStartPlay"); }
            @Override public void onVideoAdPaused() { print("draw: onVideoAdPaused"); }
            @Override public void onVideoAdContinuePlay() { print("draw: onVideoAdContinuePlay"); }
            @Override public void onVideoAdComplete() { print("draw: onVideoAdComplete"); }
            @Override public void onVideoError(int code, int extra) { print("draw: onVideoError " + code); }
            @Override public void onProgressUpdate(long current, long duration) { print("draw: onProgressUpdate"); }
        });
        draw.setInteractionListener(new UnionDrawVideoAd.InteractionListener() {
            @Override public void onAdShow(View view, int type) { print("draw: onAdShow"); }
            @Override public void onAdClick(View view, int type) { print("draw: onAdClick"); }
            @Override public void onRenderFail(View view, String msg, int code) { print("draw: onRenderFail " + msg); }
            // The rendered draw view replaces whatever the container still holds from the splash,
            // so only the draw ad is in it.
            @Override public void onRenderSuccess(View view, float width, float height) {
                container.removeAllViews();
                container.addView(view);
                print("draw: onRenderSuccess");
            }
        });
        draw.render();
        // Plays the platform's draw events: show, video start, then a click on the ad view.
        feed.interactionListener.onAdShow(feed);
        feed.videoAdListener.onVideoAdStartPlay(feed);
        feed.interactionListener.onAdCreativeClick(feed.adView, feed);
        // Runs work posted to the main looper, so events the ad handles there are done before the
        // tracker log is read.
        shadowOf(Looper.getMainLooper()).idle();

        // ShadowLog keeps log lines by tag, so this prints each line the tracker wrote during the
        // run.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AdEventTracker.TAG)) {
            print("tracker: " + item.msg);
        }
        draw.release();
    }

    /**
     * Builds an AdInfo with source tt, unit unit-<id> and cpm 10; for example splash-1 gets unit
     * unit-splash-1.
     */
    private static AdInfo adInfo(String id) {
        AdInfo info = new AdInfo();
        info.id = id;
        info.source = "tt";
        info.unitId = "unit-" + id;
        info.cpm = "10";
        return info;
    }

    private static void print(String line) {
        System.out.println(line);
    }
}
