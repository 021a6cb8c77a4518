/*
 * Drives MultiSourceDrawVideoAd for each source it wraps (tt feed, tt express, ks, adx and gdt) by
 * calling the listeners it leaves on the platform ad objects. It then checks what the app heard
 * through Heard, the views the ad built, and the lines under the tracker and preload tags. Timed
 * behaviour is checked by moving the paused clock with idle, so each assertion sits at a known
 * millisecond after render, show or video start. Constructing some ads already renders them, so
 * tests clear heard and the log before counting.
 */
package com.lannevel.union.sdk.banner;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.union.sdk.AdTestBase;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.preload.AdPreloadManager;
import com.lannevel.union.sdk.tracker.AdEventTracker;
import com.lannevel.union.sdk.ui.DrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.TTDrawVideoAdViewHolder;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class MultiSourceDrawVideoAdTest extends AdTestBase {

    /**
     * A tt feed ad with title, description, button text, icon and cover, plus a 15.2 s video; the
     * interaction type is the caller's, and the tests give 3 or 4.
     */
    private TTDrawFeedAd feedAd(int interactionType) {
        TTDrawFeedAd ad = new TTDrawFeedAd();
        ad.title = "Title";
        ad.description = "Desc";
        ad.buttonText = "Go";
        ad.interactionType = interactionType;
        ad.videoDuration = 15.2;
        ad.adView = view();
        ad.icon = new TTImage("http://localhost/i.png");
        ad.videoCoverImage = new TTImage("http://localhost/c.png");
        return ad;
    }

    /**
     * The AdInfo video length is 15000 ms. After this returns, the scene-0 test has already heard
     * one "rendered" event.
     */
    private MultiSourceDrawVideoAd feed(TTDrawFeedAd ad, int scene) {
        AdInfo info = info("f");
        info.videoDuration = 15000;
        MultiSourceDrawVideoAd draw = new MultiSourceDrawVideoAd(ad, info, new UnionAdSlot(scene));
        draw.setVideoListener(heard);
        draw.setCustomItemClickListener(heard);
        draw.setInteractionListener(heard);
        return draw;
    }

    private NativeUnifiedADData gdtAd() {
        NativeUnifiedADData ad = new NativeUnifiedADData();
        ad.title = "G";
        ad.iconUrl = "http://localhost/g.png";
        ad.appAd = true;
        ad.adPatternType = 2;
        return ad;
    }

    /**
     * The scene given here picks the view layout, while the slot's scene 7 is what the preload
     * line reports.
     */
    private MultiSourceDrawVideoAd gdt(NativeUnifiedADData ad, int scene) {
        AdInfo info = info("g");
        info.videoDuration = 15000;
        MultiSourceDrawVideoAd draw = new MultiSourceDrawVideoAd(ad, info, scene, new UnionAdSlot(7));
        draw.setVideoListener(heard);
        draw.setInteractionListener(heard);
        return draw;
    }

    /** The longest played time of the tracked pauses, by the real clock, so a few ms in a test. */
    private static long longestPlayed() {
        long longest = 0;
        for (String line : logs(AdEventTracker.TAG)) {
            if (line.startsWith("video_pause ")) {
                // The number after the last '=': "video_pause ... played=12" gives 12.
                longest = Math.max(longest, Long.parseLong(line.substring(line.lastIndexOf('=') + 1)));
            }
        }
        return longest;
    }

    /**
     * Reads the text of a view inside the last view Heard received.
     */
    private String text(int id) {
        return ((TextView) heard.view.findViewById(id)).getText().toString();
    }

    @Test
    public void ttFeedSceneZeroBuildsDetailViewAndAnimatesCard() {
        TTDrawFeedAd ad = feedAd(3);
        // The button text is the view_detail string, so the action texts below are that string
        // plus " >".
        ad.buttonText = activity.getString(R.string.view_detail);
        MultiSourceDrawVideoAd draw = feed(ad, 0);
        DrawVideoAdViewHolder h = draw.drawViewHolder;
        assertEquals(asList("rendered"), heard.events);
        assertSame(heard.view, draw.getDrawView());
        assertEquals("Title", h.user_nick_name.getText().toString());
        assertEquals("Desc", h.tv_app_desc.getText().toString());
        // The description gets " ad" appended, with an ImageSpan over the characters from index 5
        // to 7.
        assertEquals("Desc ad", h.tv_desc.getText().toString());
        assertEquals(1, ((Spanned) h.tv_desc.getText()).getSpans(5, 7, ImageSpan.class).length);
        assertEquals(ad.buttonText + " >", h.btn_video_ad_action.getText().toString());
        assertEquals(ad.buttonText + " >", h.tv_video_ad_action.getText().toString());
        // 15.2 s of video becomes a maximum of 15200 ms.
        assertEquals(15200, h.pb_ad.getMax());
        assertSame(ad.adView, h.video_layout.getChildAt(0));
        // The click views are registered in this order: container, button, then the card's action
        // text.
        assertEquals(asList(h.layout_container_ad, h.btn_video_ad_action, h.tv_video_ad_action), ad.clickViews);

        draw.render();
        assertEquals(View.GONE, h.btn_video_ad_action.getVisibility());
        // At 3.1 s after render the button shows; it is selected only by 5.1 s.
        idle(3100);
        assertEquals(View.VISIBLE, h.btn_video_ad_action.getVisibility());
        assertFalse(h.btn_video_ad_action.isSelected());
        idle(2000);
        assertTrue(h.btn_video_ad_action.isSelected());
        assertEquals(View.GONE, h.rl_ad_detail_card.getVisibility());
        // At 8.5 s the card is in and the detail block has slid to -1000; by 8.9 s the card has
        // reached 0.
        idle(3400);
        assertEquals(View.VISIBLE, h.rl_ad_detail_card.getVisibility());
        assertEquals(-1000f, h.ll_ad_detail.getTranslationX(), 0);
        idle(400);
        assertEquals(0f, h.rl_ad_detail_card.getTranslationX(), 0);

        // Closing reverses the slide within 700 ms.
        h.iv_close.performClick();
        idle(700);
        assertEquals(-1000f, h.rl_ad_detail_card.getTranslationX(), 0);
        assertEquals(0f, h.ll_ad_detail.getTranslationX(), 0);

        // A second render followed by release after 1 s: 9 s later the button is still hidden, so
        // release stops the pending timed steps.
        draw.render();
        idle(1000);
        draw.release();
        idle(9000);
        assertEquals(View.GONE, h.btn_video_ad_action.getVisibility());
    }

    @Test
    public void ttFeedCompactScenes() {
        TTDrawFeedAd ad = feedAd(3);
        // Scene 1 uses the compact holder; its root is the rendered view, and its description is
        // the reward text.
        MultiSourceDrawVideoAd reward = feed(ad, 1);
        TTDrawVideoAdViewHolder h = reward.ttViewHolder;
        assertSame(heard.view, h.layout_container_ad);
        assertEquals(activity.getString(R.string.ad_draw_reward_desc), h.tv_ad_desc.getText().toString());
        assertEquals("Title", h.ad_title.getText().toString());
        assertEquals(activity.getString(R.string.feed_ad_action_landing), h.ad_action.getText().toString());
        assertEquals(View.VISIBLE, h.ad_video_time.getVisibility());
        ad.videoAdListener.onVideoAdStartPlay(ad);
        // The countdown from 15 s reads "10s" after 5 s of play, stays put over a 3 s pause, and
        // reads "8s" one second after resume.
        idle(5000);
        assertEquals("10s", h.ad_video_time.getText().toString());
        ad.videoAdListener.onVideoAdPaused(ad);
        idle(3000);
        assertEquals("10s", h.ad_video_time.getText().toString());
        ad.videoAdListener.onVideoAdContinuePlay(ad);
        idle(1000);
        assertEquals("8s", h.ad_video_time.getText().toString());
        ad.videoAdListener.onVideoAdPaused(ad);
        assertEquals(asList("rendered", "videoStart", "videoPause", "videoResume", "videoPause"), heard.events);
        // Each pause is tracked once, with the played time taken from the real clock.
        assertEquals(2, reported("video_pause"));
        assertTrue(longestPlayed() < 60000);
        reward.release();

        TTDrawFeedAd late = feedAd(3);
        // In scene 3 the info block starts hidden and the description field shows the title.
        MultiSourceDrawVideoAd scene3 = feed(late, 3);
        RelativeLayout info = scene3.ttViewHolder.adInfoContainer;
        assertEquals(View.GONE, info.getVisibility());
        assertEquals("Title", scene3.ttViewHolder.tv_ad_desc.getText().toString());
        activity.setContentView(scene3.getDrawView());
        late.interactionListener.onAdShow(late);
        // The info block appears between 3.4 s and 3.6 s after the show event.
        idle(3400);
        assertEquals(View.GONE, info.getVisibility());
        idle(200);
        assertEquals(View.VISIBLE, info.getVisibility());

        // Interaction type 4 in scene 2: the click views are the container and layoutAction.
        TTDrawFeedAd download = feedAd(4);
        TTDrawVideoAdViewHolder d = feed(download, 2).ttViewHolder;
        assertEquals(asList(d.layout_container_ad, d.layoutAction), download.clickViews);
        d.layoutAction.setOnClickListener(v -> heard.events.add("action"));
        heard.events.clear();
        // A title click reports "title 4" and shows the dialog. Its download button dismisses the
        // dialog, and the expected order has layoutAction clicked before the app hears download.
        d.layoutTitle.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("App", ((TextView) dialog.findViewById(R.id.tv_app_name)).getText().toString());
        dialog.findViewById(R.id.btn_download).performClick();
        assertFalse(dialog.isShowing());
        d.layoutTitle.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertEquals(asList("title 4", "action", "download", "title 4", "cancel"), heard.events);

        // With the activity destroyed, UnionActivityUtils has no current activity; the title click
        // is still heard, but no showing dialog is expected.
        controller.destroy();
        d.layoutTitle.performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("title 4", heard.events.get(5));
    }

    @Test
    public void ttExpressRendersThroughExpressListener() {
        // An express ad is asked to render at construction, but nothing is heard until the
        // platform calls back.
        TTNativeExpressAd ad = new TTNativeExpressAd();
        ad.expressAdView = view();
        MultiSourceDrawVideoAd draw = new MultiSourceDrawVideoAd(ad, info("e"), new UnionAdSlot(2));
        draw.setVideoListener(heard);
        draw.setInteractionListener(heard);
        assertTrue(ad.rendered);
        assertTrue(heard.events.isEmpty());
        assertSame(ad.expressAdView, draw.getDrawView());
        View v = ad.expressAdView;
        // A render failure and then a success are both forwarded; only a success sets the size,
        // here a height of 640.
        ad.interactionListener.onRenderFail(v, "bad", 7);
        ad.interactionListener.onRenderSuccess(v, 320, 640);
        ad.interactionListener.onAdShow(v, 1);
        ad.interactionListener.onAdClicked(v, 1);
        ad.videoAdListener.onVideoAdStartPlay();
        ad.videoAdListener.onProgressUpdate(300, 1000);
        assertEquals(asList("renderFail bad 7", "rendered", "show", "click", "videoStart", "progress 300"), heard.events);
        assertEquals(640f, heard.height, 0);
        assertEquals(1, reported("expose"));
        assertEquals(1, reported("show"));
        assertEquals(1, reported("click"));
        // A single show leads to a single preload, using the slot's scene 2.
        assertEquals(asList("preloadDrawAdWf scene=2"), logs(AdPreloadManager.TAG));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void ksRendersAtOnceAndForwardsEvents() {
        KsDrawAd ad = new KsDrawAd();
        ad.drawView = view();
        AdInfo info = info("k");
        info.baseInfo = "base";
        MultiSourceDrawVideoAd draw = new MultiSourceDrawVideoAd(ad, info, 0, new UnionAdSlot(0));
        draw.setVideoListener(heard);
        draw.setInteractionListener(heard);
        assertSame(ad.drawView, heard.view);
        // The ks ad is given the current activity as its context.
        assertSame(activity, ad.context);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        assertEquals(metrics.widthPixels / metrics.density, heard.width, 0.01);
        assertEquals(360f, heard.width, 0.01);
        assertEquals(metrics.heightPixels, heard.height, 0);
        ad.interactionListener.onAdClicked();
        ad.interactionListener.onVideoPlayStart();
        ad.interactionListener.onVideoPlayPause();
        ad.interactionListener.onVideoPlayResume();
        ad.interactionListener.onVideoPlayEnd();
        // A play error reaches the app as code 403 with extra 403, and the tracker logs a line
        // with the ks platform and the ad's baseInfo.
        ad.interactionListener.onVideoPlayError();
        assertEquals(asList("rendered", "click", "videoStart", "videoPause", "videoResume", "videoComplete",
                "videoError 403 403"), heard.events);
        assertEquals(1, reported("click"));
        assertEquals(1, reported("video_complete"));
        assertTrue(logs(AdEventTracker.TAG).contains("video_error base=base platform=ks code=60009 msg=403:403"));
    }

    @Test
    public void adxForwardsRenderAndStartsVideoOnMainLooper() {
        LiquidDrawVideoAd ad = new LiquidDrawVideoAd();
        ad.view = view();
        ad.id = "x1";
        ad.title = "T";
        ad.duration = 12.5;
        // An adx ad needs no AdInfo; its getters read the platform ad instead.
        MultiSourceDrawVideoAd draw = new MultiSourceDrawVideoAd(ad, null, new UnionAdSlot(0));
        draw.setInteractionListener(heard);
        assertTrue(ad.rendered);
        // Of these two callbacks, only the render success is expected to reach the app.
        ad.interactionListener.onAdShow(ad.view, 0);
        ad.interactionListener.onRenderSuccess(ad.view, 1, 2);
        assertEquals(asList("rendered"), heard.events);
        assertSame(ad.view, heard.view);
        // render posts the video start to the main looper, so it has not started until idle(0)
        // runs the looper.
        draw.render();
        assertFalse(ad.videoStarted);
        idle(0);
        assertTrue(ad.videoStarted);
        assertEquals("x1", draw.getId());
        assertEquals("T", draw.getTitle());
        assertEquals(12.5, draw.getVideoDuration(), 0);
        assertSame(ad.view, draw.getDrawView());
    }

    @Test
    public void gdtBuildsSceneZeroViewAndFollowsStatus() {
        NativeUnifiedADData ad = gdtAd();
        MultiSourceDrawVideoAd draw = gdt(ad, 0);
        // Scene 0 for gdt: the app name comes from AdInfo, the description is the ad's title, and
        // the info block is hidden.
        assertSame(heard.view, draw.getDrawView());
        assertEquals("App", text(R.id.tv_app_name));
        assertEquals("G", text(R.id.tv_app_desc));
        assertEquals(View.GONE, heard.view.findViewById(R.id.adInfoContainer).getVisibility());
        assertSame(heard.view, ad.container);
        assertEquals(asList(heard.view.findViewById(R.id.tv_video_ad_action)), ad.clickViews);
        assertEquals(asList(heard.view.findViewById(R.id.iv_app_icon)), ad.customClickViews);
        assertSame(heard.view.findViewById(R.id.video_layout), ad.mediaView);

        // Parallel arrays: a label entry of 0 means the text entry is expected instead, and status
        // 4 shows the progress value 50.
        int[] statuses = {0, 1, 4, 8, 16, 2};
        int[] labels = {R.string.feed_ad_action_download, R.string.draw_ad_action_open, 0, 0, 0,
                R.string.feed_ad_action_landing};
        String[] texts = {null, null, "下载50%", "安装", "下载失败，重新下载", null};
        ad.progress = 50;
        for (int i = 0; i < statuses.length; i++) {
            ad.appStatus = statuses[i];
            ad.eventListener.onADStatusChanged();
            String expected = texts[i] != null ? texts[i] : activity.getString(labels[i]);
            assertEquals(expected, text(R.id.ad_action));
            assertEquals(expected, text(R.id.tv_video_ad_action));
        }
        // A non-app ad shows the landing label whatever its status.
        ad.appAd = false;
        ad.appStatus = 1;
        ad.eventListener.onADStatusChanged();
        assertEquals(activity.getString(R.string.feed_ad_action_landing), text(R.id.ad_action));

        View card = heard.view.findViewById(R.id.rl_ad_detail_card);
        assertEquals(View.VISIBLE, card.getVisibility());
        heard.view.findViewById(R.id.iv_close).performClick();
        assertEquals(View.GONE, card.getVisibility());

        // An ad error reaches the app as a render failure carrying the error's message and code.
        ad.eventListener.onADError(new AdError(5004, "no fill"));
        assertEquals(asList("rendered", "renderFail no fill 5004"), heard.events);
    }

    @Test
    public void gdtRewardSceneCountsDownAndResumesFromWhatWasLeft() {
        NativeUnifiedADData ad = gdtAd();
        MultiSourceDrawVideoAd draw = gdt(ad, 1);
        // Scene 1 for gdt shows the reward text, the ad title and the download label.
        assertEquals(activity.getString(R.string.ad_draw_reward_desc), text(R.id.tv_ad_desc));
        assertEquals("G", text(R.id.ad_title));
        assertEquals(activity.getString(R.string.feed_ad_action_download), text(R.id.ad_action));
        ad.mediaListener.onVideoStart();
        idle(5000);
        assertEquals("10s", text(R.id.ad_video_time));
        ad.mediaListener.onVideoPause();
        idle(3000);
        assertEquals("10s", text(R.id.ad_video_time));
        // After resume the countdown reads "9s" at once and "8s" a second later.
        ad.mediaListener.onVideoResume();
        idle(0);
        assertEquals("9s", text(R.id.ad_video_time));
        // Releasing an unrelated ks ad must not stop this ad's countdown.
        new MultiSourceDrawVideoAd(new KsDrawAd(), null, 0, new UnionAdSlot(0)).release();
        idle(1000);
        assertEquals("8s", text(R.id.ad_video_time));
        ad.mediaListener.onVideoPause();
        assertEquals(2, reported("video_pause"));
        assertTrue(longestPlayed() < 60000);
        // Completion sets the countdown to "0s".
        ad.mediaListener.onVideoCompleted();
        assertEquals("0s", text(R.id.ad_video_time));
        assertEquals(asList("rendered", "videoStart", "videoPause", "videoResume", "videoPause", "videoComplete"),
                heard.events);
        draw.release();
    }

    @Test
    public void exposureReachesAppTrackerAndPreloadForEverySource() {
        TTDrawFeedAd detail = feedAd(3);
        feed(detail, 0);
        TTDrawFeedAd compact = feedAd(3);
        feed(compact, 2);
        KsDrawAd ks = new KsDrawAd();
        new MultiSourceDrawVideoAd(ks, info("k"), 0, new UnionAdSlot(5)).setInteractionListener(heard);
        NativeUnifiedADData gdtAd = gdtAd();
        gdt(gdtAd, 0);
        // Construction already added render events and log lines, so both are cleared before
        // counting.
        heard.events.clear();
        ShadowLog.clear();

        detail.interactionListener.onAdShow(detail);
        compact.interactionListener.onAdShow(compact);
        ks.interactionListener.onAdShow();
        gdtAd.eventListener.onADExposed();
        detail.interactionListener.onAdCreativeClick(null, detail);
        compact.interactionListener.onAdCreativeClick(null, compact);
        gdtAd.eventListener.onADClicked();

        // Four exposures and three clicks are each heard once; every exposure also logs one expose
        // line and one show line.
        assertEquals(asList("show", "show", "show", "show", "click", "click", "click"), heard.events);
        assertEquals(4, reported("expose"));
        assertEquals(4, reported("show"));
        assertEquals(3, reported("click"));
        // One preload per exposure, in exposure order, each carrying that ad's slot scene; the gdt
        // helper's slot is 7.
        assertEquals(asList("preloadDrawAdWf scene=0", "preloadDrawAdWf scene=2", "preloadDrawAdWf scene=5",
                "preloadDrawAdWf scene=7"), logs(AdPreloadManager.TAG));
    }

    @Test
    public void downloadsReportStartAndFinishOnce() {
        TTDrawFeedAd detail = feedAd(4);
        feed(detail, 0);
        TTDrawFeedAd compact = feedAd(4);
        feed(compact, 2);
        TTNativeExpressAd express = new TTNativeExpressAd();
        express.interactionType = 4;
        new MultiSourceDrawVideoAd(express, info("e"), new UnionAdSlot(0)).setInteractionListener(heard);
        TTDrawFeedAd landing = feedAd(3);
        feed(landing, 0);
        // Interaction type 3 gets no download listener.
        assertEquals(null, landing.downloadListener);
        ShadowLog.clear();

        // Each listener receives two active and two finished callbacks, yet only one start, one
        // finish and one report line per ad are expected.
        for (TTAppDownloadListener l : asList(detail.downloadListener, compact.downloadListener,
                express.downloadListener)) {
            l.onDownloadActive(10, 1, "a.apk", "App");
            l.onDownloadActive(10, 5, "a.apk", "App");
            l.onDownloadFinished(10, "a.apk", "App");
            l.onDownloadFinished(10, "a.apk", "App");
        }
        assertEquals(3, reported("download_start"));
        assertEquals(3, reported("download_finish"));
        assertEquals(3, reported("download_report"));
        // The report's for= value is the ad's unit id.
        assertTrue(logs(AdEventTracker.TAG).contains("download_report id=e source=src unit=unit-e cpm=12 for=unit-e"));
    }

    @Test
    public void lifetimeValidityReleaseAndGettersWithoutAdInfo() throws InterruptedException {
        AdInfo shortLived = info("s");
        // Valid for 1 ms, so after a 5 ms sleep it has expired, while the default of 0 leaves the
        // other ad valid.
        shortLived.validDuration = 1;
        MultiSourceDrawVideoAd expired = new MultiSourceDrawVideoAd(new KsDrawAd(), shortLived, 0, new UnionAdSlot(0));
        MultiSourceDrawVideoAd lasting = new MultiSourceDrawVideoAd(new KsDrawAd(), info("d"), 0, new UnionAdSlot(0));
        Thread.sleep(5);
        assertFalse(expired.isValid());
        assertTrue(lasting.isValid());

        TTDrawFeedAd ad = feedAd(3);
        MultiSourceDrawVideoAd draw = feed(ad, 1);
        TextView time = draw.ttViewHolder.ad_video_time;
        ad.videoAdListener.onVideoAdStartPlay(ad);
        idle(0);
        // Released right after the video starts, the countdown stays at "15s" for the next 3 s.
        draw.release();
        idle(3000);
        assertEquals("15s", time.getText().toString());
        heard.events.clear();
        // After release, none of these platform callbacks reach the app.
        ad.interactionListener.onAdShow(ad);
        ad.interactionListener.onAdCreativeClick(null, ad);
        ad.videoAdListener.onVideoAdComplete(ad);
        assertTrue(heard.events.isEmpty());

        LiquidDrawVideoAd adx = new LiquidDrawVideoAd();
        new MultiSourceDrawVideoAd(adx, null, new UnionAdSlot(0)).release();
        assertTrue(adx.destroyed);

        // Getters with no AdInfo fall back to "", "0", -1, null and 0, while getSource still names
        // the platform, ks.
        MultiSourceDrawVideoAd bare = new MultiSourceDrawVideoAd(new KsDrawAd(), null, 0, new UnionAdSlot(0));
        assertEquals("", bare.getId());
        assertEquals("", bare.getTitle());
        assertEquals("0", bare.getCpm());
        assertEquals(-1, bare.getProType());
        assertEquals("", bare.getWfSort());
        assertEquals(null, bare.source());
        assertEquals(0, bare.getVideoDuration(), 0);
        assertEquals("ks", bare.getSource());
    }
}
