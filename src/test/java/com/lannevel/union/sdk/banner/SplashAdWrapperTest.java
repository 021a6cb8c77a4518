/*
 * Tests SplashAdWrapper against stub ads for the gdt, ssp, noah, smb, ks, tt and adx platforms.
 * Each test acts as the ad platform: it sets the stub's readiness flags or view, renders into a
 * container that already holds a stale child, then invokes the listeners the wrapper registered on
 * the stub. It then checks the events relayed to the shared interaction listener (heard), the
 * counts from reported() and the lines from logs().
 */
package com.lannevel.union.sdk.banner;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.lannevel.adx.sdk.LiquidSplashAd;
import com.lannevel.union.sdk.AdTestBase;
import com.lannevel.union.sdk.tracker.AdEventTracker;
import com.qq.e.ads.splash.SplashAD;
import com.sigmob.windad.Splash.WindSplashAD;

import org.junit.Before;
import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

public class SplashAdWrapperTest extends AdTestBase {

    /**
     * Rebuilt before each test and again on each pass of the last test's loop, so every render
     * starts with exactly one stale child.
     */
    private FrameLayout container;

    @Before
    public void containerWithOldChild() {
        container = new FrameLayout(activity);
        container.addView(view());
    }

    /**
     * Only the platform name, ad info "s" and the listener are set; the test must attach the ad
     * itself, and a wrapper left without one renders nothing.
     */
    private SplashAdWrapper wrapper(String sdk) {
        SplashAdWrapper wrapper = new SplashAdWrapper(sdk);
        wrapper.setAdInfo(info("s"));
        wrapper.setInteractionListener(heard);
        return wrapper;
    }

    /**
     * Exactly one child that is the given view means the stale child was removed and the ad view
     * was added once.
     */
    private void assertAlone(View view) {
        assertEquals(1, container.getChildCount());
        assertSame(view, container.getChildAt(0));
    }

    @Test
    public void isValidChecksAgeBeforeEachPlatformsReadiness() throws InterruptedException {
        SplashAD gdt = new SplashAD();
        SplashAdWrapper gdtWrapper = wrapper("gdt");
        gdtWrapper.setSplashAd(gdt);
        assertFalse(gdtWrapper.isValid());
        gdt.valid = true;
        assertTrue(gdtWrapper.isValid());
        assertTrue(logs("UAD_LOG").contains("isValid time= 600000"));
        AdInfo fiveMinutes = info("m");
        fiveMinutes.validTime = 300000;
        // The logged lifetime changes from 600000 to 300000 once this AdInfo replaces info "s", so
        // validTime is read on each call.
        gdtWrapper.setAdInfo(fiveMinutes);
        gdtWrapper.isValid();
        assertTrue(logs("UAD_LOG").contains("isValid time= 300000"));
        // A 1 ms lifetime with a 5 ms sleep makes the ad older than its lifetime, so the wrapper
        // reports invalid although gdt.valid is still true.
        fiveMinutes.validTime = 1;
        Thread.sleep(5);
        assertFalse(gdtWrapper.isValid());

        com.baidu.mobads.sdk.api.SplashAd ssp = new com.baidu.mobads.sdk.api.SplashAd();
        SplashAdWrapper sspWrapper = wrapper("ssp");
        sspWrapper.setBdSplashAd(ssp);
        com.noah.api.SplashAd noah = new com.noah.api.SplashAd();
        SplashAdWrapper noahWrapper = wrapper("noah");
        noahWrapper.setNoahSplashAd(noah);
        WindSplashAD smb = new WindSplashAD();
        SplashAdWrapper smbWrapper = wrapper("smb");
        smbWrapper.windSplashAd = smb;
        KsSplashScreenAd ks = new KsSplashScreenAd();
        // A ks wrapper built with null info still gives an answer, taken only from the stub's
        // adEnable flag.
        SplashAdWrapper ksWrapper = new SplashAdWrapper(ks, null);
        SplashAdWrapper[] wrappers = {sspWrapper, noahWrapper, smbWrapper, ksWrapper};
        for (SplashAdWrapper wrapper : wrappers) {
            assertFalse(wrapper.isValid());
        }
        ssp.ready = true;
        noah.valid = true;
        smb.ready = true;
        ks.adEnable = true;
        for (SplashAdWrapper wrapper : wrappers) {
            assertTrue(wrapper.isValid());
        }
        // A tt ad counts as valid with no readiness flag and null info.
        assertTrue(new SplashAdWrapper(new CSJSplashAd(), null).isValid());
        assertTrue(wrapper("gdt").isValid());
    }

    @Test
    public void ttSplashRendersAndMapsEvents() {
        CSJSplashAd ad = new CSJSplashAd();
        ad.splashView = view();
        // The log at the end expects the ad position "pos", which comes from info.adPosition.
        ad.interactionType = 4;
        AdInfo info = info("t");
        info.adPosition = "pos";
        SplashAdWrapper wrapper = new SplashAdWrapper(ad, info);
        wrapper.setInteractionListener(heard);
        assertTrue(wrapper.render(container));
        assertAlone(ad.splashView);
        ad.splashAdListener.onSplashAdShow(ad);
        assertSame(ad.splashView, heard.view);
        ad.splashAdListener.onSplashAdClick(ad);
        // Close type 2 reaches the listener as "timeOver" but is still counted as a "close"
        // report.
        ad.splashAdListener.onSplashAdClose(ad, 2);
        assertEquals(asList("show", "click", "timeOver"), heard.events);
        for (String event : asList("render", "show", "click", "close")) {
            assertEquals(event, 1, reported(event));
        }
        // Two progress callbacks, at 1 and then 5 of 10 bytes, must produce only one
        // download_start; the two finished callbacks likewise produce one download_finish.
        ad.downloadListener.onDownloadActive(10, 1, "a.apk", "App");
        ad.downloadListener.onDownloadActive(10, 5, "a.apk", "App");
        ad.downloadListener.onDownloadFinished(10, "a.apk", "App");
        ad.downloadListener.onDownloadFinished(10, "a.apk", "App");
        assertEquals(1, reported("download_start"));
        assertEquals(1, reported("download_finish"));
        // The log line carries the fields of info "t" plus the ad position "pos".
        assertTrue(logs(AdEventTracker.TAG).contains("download_report id=t source=src unit=unit-t cpm=12 for=pos"));
    }

    @Test
    public void ksSplashFillsContainerAndMapsEvents() {
        KsSplashScreenAd ad = new KsSplashScreenAd();
        ad.view = view();
        AdInfo info = info("k");
        info.adUnitId = "au";
        SplashAdWrapper wrapper = new SplashAdWrapper(ad, info);
        wrapper.setInteractionListener(heard);
        assertTrue(wrapper.render(container));
        assertAlone(ad.view);
        // render passes the container's context, here the activity, when it asks the ks ad for its
        // view.
        assertSame(activity, ad.context);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, ad.view.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, ad.view.getLayoutParams().height);
        ad.interactionListener.onAdShowStart();
        ad.interactionListener.onAdClicked();
        // Skip, show end and show error reach the listener as skip, timeOver and skip, yet the
        // tracker counts one skip and one close.
        ad.interactionListener.onSkippedAd();
        ad.interactionListener.onAdShowEnd();
        ad.interactionListener.onAdShowError(3, "x");
        assertEquals(asList("show", "click", "skip", "timeOver", "skip"), heard.events);
        assertEquals(1, reported("skip"));
        assertEquals(1, reported("close"));
        // The error log uses info.adUnitId "au" and the code and message from onAdShowError.
        assertTrue(logs(AdEventTracker.TAG).contains("error unit=au platform=ks code=3 msg=x"));
    }

    @Test
    public void adxSplashRendersAndForwardsEvents() {
        LiquidSplashAd ad = new LiquidSplashAd();
        ad.view = view();
        SplashAdWrapper wrapper = new SplashAdWrapper(ad, info("a"));
        wrapper.setInteractionListener(heard);
        assertTrue(wrapper.render(container));
        assertAlone(ad.view);
        ad.interactionListener.onAdShow(ad.view);
        ad.interactionListener.onAdClick(ad.view);
        ad.interactionListener.onAdTimeOver();
        ad.interactionListener.onAdSkip();
        assertEquals(asList("show", "click", "timeOver", "skip"), heard.events);
    }

    @Test
    public void otherPlatformsDrawTheirViewAloneAndRenderNeedsContainerAndAd() {
        Map<SplashAdWrapper, View> shown = new LinkedHashMap<>();
        SplashAD gdt = new SplashAD();
        gdt.view = view();
        SplashAdWrapper gdtWrapper = wrapper("gdt");
        gdtWrapper.setSplashAd(gdt);
        shown.put(gdtWrapper, gdt.view);
        com.baidu.mobads.sdk.api.SplashAd ssp = new com.baidu.mobads.sdk.api.SplashAd();
        ssp.view = view();
        SplashAdWrapper sspWrapper = wrapper("ssp");
        sspWrapper.setBdSplashAd(ssp);
        shown.put(sspWrapper, ssp.view);
        WindSplashAD smb = new WindSplashAD();
        smb.view = view();
        SplashAdWrapper smbWrapper = wrapper("smb");
        smbWrapper.windSplashAd = smb;
        shown.put(smbWrapper, smb.view);
        com.noah.api.SplashAd noah = new com.noah.api.SplashAd();
        noah.view = view();
        SplashAdWrapper noahWrapper = wrapper("noah");
        noahWrapper.setNoahSplashAd(noah);
        shown.put(noahWrapper, noah.view);
        for (Map.Entry<SplashAdWrapper, View> entry : shown.entrySet()) {
            // Each pass starts from a fresh container, so the view left by the previous wrapper
            // does not break assertAlone.
            containerWithOldChild();
            assertTrue(entry.getKey().render(container));
            assertAlone(entry.getValue());
        }
        assertEquals(4, reported("render"));

        // render returns false for a null container, for a wrapper with no ad attached and for the
        // unhandled platform name "vivo".
        assertFalse(gdtWrapper.render(null));
        assertFalse(wrapper("gdt").render(container));
        assertFalse(wrapper("vivo").render(container));
    }
}
