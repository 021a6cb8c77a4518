/*
 * Wraps one splash ad from one of several ad networks behind the UnionSplashAd interface, with a
 * short network name string choosing which stored ad object is used. The ad objects arrive through
 * the constructors (tt, adx, ks), through setters (gdt, ssp, noah, vivo view), or through the
 * public windSplashAd field. isValid combines an age limit measured from creation with the
 * network's own readiness check. render picks the branch whose name matches and whose ad is
 * non-null, clears the container and shows the ad, then forwards events to the shared
 * InteractionListener while reporting them through AdEventTracker. The adx and tt branches capture
 * the listener when render runs, so it must be set before that call; the ks branch reads the field
 * as each event fires.
 */
package com.lannevel.union.sdk.banner;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.lannevel.adx.sdk.LiquidSplashAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.download.AdDownloadReporter;
import com.lannevel.union.sdk.platform.GdtSplashRenderer;
import com.lannevel.union.sdk.platform.SmbSplashRenderer;
import com.lannevel.union.sdk.tracker.AdEventTracker;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.noah.api.SplashAd;
import com.qq.e.ads.splash.SplashAD;
import com.sigmob.windad.Splash.WindSplashAD;

import java.util.concurrent.atomic.AtomicInteger;

public final class SplashAdWrapper implements UnionSplashAd {

    private static AtomicInteger firstCounter = new AtomicInteger(0);

    private static AtomicInteger secondCounter = new AtomicInteger(0);

    /**
     * Nullable; the getters below fall back to "0", "", or null while it is unset.
     */
    private AdInfo adInfo;

    private SplashAD splashAD;

    private CSJSplashAd ttSplashAd;

    private KsSplashScreenAd ksSplashAd;

    private LiquidSplashAd liquidSplashAd;

    private SplashAd noahSplashAd;

    /**
     * Only stored and returned here; render has no branch that shows it.
     */
    private View vivoSplashView;

    private InteractionListener interactionListener;

    /**
     * Creation time in milliseconds; isValid and getCacheTime measure the ad's age from it.
     */
    private long createTime = 0;

    /**
     * Selects the branch in isValid and render; each constructor sets it to a fixed name, and the
     * first constructor takes it from the caller.
     */
    private String sdkName;

    /**
     * No setter exists for this ad, so callers assign the field directly before isValid or render
     * can use it.
     */
    public  WindSplashAD windSplashAd;

    private com.baidu.mobads.sdk.api.SplashAd bdSplashAd;

    /**
     * Used for networks whose ad object is supplied later through a setter; adInfo stays null
     * until setAdInfo is called.
     */
    public SplashAdWrapper(String sdk) {
        createTime = System.currentTimeMillis();
        adInfo = null;
        sdkName = sdk;
    }

    public SplashAdWrapper(CSJSplashAd csjSplashAd, AdInfo info) {
        createTime = System.currentTimeMillis();
        this.sdkName = "tt";
        this.ttSplashAd = csjSplashAd;
        adInfo = info;
    }

    public SplashAdWrapper(LiquidSplashAd liquidSplashAd, AdInfo info) {
        createTime = System.currentTimeMillis();
        this.sdkName = "adx";
        this.liquidSplashAd = liquidSplashAd;
        adInfo = info;
    }

    public SplashAdWrapper(KsSplashScreenAd splashScreenAd, AdInfo info) {
        createTime = System.currentTimeMillis();
        this.sdkName = "ks";
        this.ksSplashAd = splashScreenAd;
        adInfo = info;
    }

    /**
     * Returns false once the age reaches the limit, otherwise asks the named network; for example
     * validTime 300000 makes the ad invalid five minutes after construction.
     */
    @Override
    public final boolean isValid() {
        long endTime = 600000;// 默认10分钟。

        // A validTime of zero or below keeps the 10-minute default; the value is in milliseconds
        // because it is compared with a currentTimeMillis difference.
        if (adInfo != null && adInfo.validTime > 0) {
            endTime = adInfo.validTime;
        }

        BLogger.d("UAD_LOG", "isValid time= " + endTime);

        // The age check runs first, so an expired ad is invalid even when its network still
        // reports it ready.
        if ((System.currentTimeMillis() - createTime) >= endTime) {
            return false;
        }
        // Names are compared case-sensitively here; tt and adx have no branch and pass on age
        // alone.
        if ("gdt".equals(sdkName) && splashAD != null) {
            return splashAD.isValid();
        }
        if ("ssp".equals(sdkName) && bdSplashAd != null) {
            return bdSplashAd.isReady();
        }
        if ("noah".equals(sdkName) && noahSplashAd != null) {
            return noahSplashAd.isValid();
        }

        if ("smb".equals(sdkName) && windSplashAd != null) {
            return windSplashAd.isReady();
        }

        if ("ks".equals(sdkName) && ksSplashAd != null) {
            return ksSplashAd.isAdEnable();
        }
        // other platforms are treated as valid.
        return true;
    }

    @Override
    public final String getCpm() {
        if (null != adInfo) {
            return adInfo.cpm;
        }
        return "0";
    }

    @Override
    public final String getWfSort() {
        return null == adInfo ? "" : adInfo.wfSort;
    }

    @Override
    public final String source() {
        if (null != adInfo) {
            return adInfo.source;
        }
        return null;
    }

    /**
     * Age in whole seconds, truncated by integer division; 90500 ms gives "90".
     */
    @Override
    public final String getCacheTime() {
        return "" + (System.currentTimeMillis() - createTime) / 1000;
    }

    @Override
    public final String getId() {
        if (null != adInfo) {
            return adInfo.id;
        }
        return "";
    }

    @Override
    public final AdInfo getAdInfo() {
        return adInfo;
    }

    @Override
    public final SplashAD getSplashAD() {
        return splashAD;
    }

    @Override
    public final View getVivoSplashView() {
        return vivoSplashView;
    }

    @Override
    public final CSJSplashAd getTTSplashAd() {
        return ttSplashAd;
    }

    @Override
    public final com.baidu.mobads.sdk.api.SplashAd getBdSplashAd() {
        return bdSplashAd;
    }

    @Override
    public final KsSplashScreenAd getKsSplashAd() {
        return ksSplashAd;
    }

    @Override
    public final SplashAd getNoahSplashAd() {
        return noahSplashAd;
    }

    @Override
    public final InteractionListener getInteractionListener() {
        return interactionListener;
    }

    @Override
    public final void setSplashAd(SplashAD splashAD) {
        this.splashAD = splashAD;
    }

    @Override
    public final void setVivoSplashAdView(View view) {
        vivoSplashView = view;
    }

    @Override
    public final void setBdSplashAd(com.baidu.mobads.sdk.api.SplashAd bdSplashAd) {
        this.bdSplashAd = bdSplashAd;
    }

    @Override
    public final void setNoahSplashAd(SplashAd splashAd) {
        noahSplashAd = splashAd;
    }

    @Override
    public final void setInteractionListener(InteractionListener l) {
        interactionListener = l;
    }

    @Override
    public final void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    /**
     * Returns true when a branch shows the ad, and false for a null container or when no network
     * name matches with a non-null ad object.
     */
    @Override
    public final boolean render(ViewGroup container) {

        if (container == null) {
            return false;
        }

        // 第三方sdk渲染入口。
        if ("adx".equalsIgnoreCase(sdkName) && liquidSplashAd != null) {
            // The listener is captured now, so a later setInteractionListener call does not reach
            // this ad's events.
            final InteractionListener l = interactionListener;
            if (liquidSplashAd != null) {
                // This branch forwards events only and reports nothing to AdEventTracker.
                liquidSplashAd.setInteractionListener(new LiquidSplashAd.InteractionListener() {
                    @Override
                    public void onAdClick(View view) {
                        if (l != null) {
                            l.onAdClick(view);
                        }
                    }

                    @Override
                    public void onAdShow(View view) {
                        if (l != null) {
                            l.onAdShow(view);
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        if (l != null) {
                            l.onAdTimeOver();
                        }
                    }

                    @Override
                    public void onAdSkip() {
                        if (l != null) {
                            l.onAdSkip();
                        }
                    }
                });
            }
            // Existing children are removed so the ad view is the container's only child.
            container.removeAllViews();
            container.addView(liquidSplashAd.getView());
            return true;
        }
        // Render is reported before showing; show, click and close are each reported and then
        // forwarded to the captured listener.
        if ("tt".equalsIgnoreCase(sdkName) && ttSplashAd != null) {
            AdEventTracker.reportRender(adInfo);
            final InteractionListener l = interactionListener;
            if (ttSplashAd != null) {
                ttSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        AdEventTracker.reportShow(adInfo);
                        if (l != null) {
                            l.onAdShow(csjSplashAd.getSplashView());
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        AdEventTracker.reportClick(adInfo);
                        if (l != null) {
                            l.onAdClick(csjSplashAd.getSplashView());
                        }
                    }

                    // Every closeType maps to onAdTimeOver, so the caller cannot tell a skip from
                    // a timeout on this network.
                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                        AdEventTracker.reportClose(adInfo);
                        if (l != null) {
                            l.onAdTimeOver();
                        }
                    }
                });

                // 4: download-type interaction
                if (ttSplashAd.getInteractionType() == 4) {
                    ttSplashAd.setDownloadListener(new TTAppDownloadListener() {
                        // Progress callbacks can fire many times; these flags limit each report to
                        // once per listener instance.
                        private boolean activeReported;
                        private boolean finishReported;
                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!activeReported) {
                                AdEventTracker.reportDownloadActive(adInfo);
                                activeReported = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            if (!finishReported) {
                                AdEventTracker.reportDownloadFinished(adInfo);
                                // reportDownloadFinished receives adInfo even when it is null, but
                                // AdDownloadReporter is called only with a non-null adInfo.
                                if (null != adInfo) {
                                    AdDownloadReporter.report(adInfo.adPosition, adInfo);
                                }
                                finishReported = true;
                            }
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
            }
            container.removeAllViews();
            // Shown through the splash view, which is the same view passed to onAdShow and
            // onAdClick.
            container.addView(ttSplashAd.getSplashView());
            return true;
        }

        // Only render is reported here; showing the ad, and any further handling, is left to
        // GdtSplashRenderer, which also receives adInfo.
        if ("gdt".equalsIgnoreCase(sdkName) && splashAD != null) {
            AdEventTracker.reportRender(adInfo);
            container.removeAllViews();
            GdtSplashRenderer.show(container, splashAD, adInfo);
            return true;
        }
        if ("ssp".equalsIgnoreCase(sdkName) && bdSplashAd != null) {
            AdEventTracker.reportRender(adInfo);
            container.removeAllViews();
            // The network draws into the container itself; no listener is wired in this branch.
            bdSplashAd.show(container);
            return true;
        }

        if ("smb".equalsIgnoreCase(sdkName) && windSplashAd != null) {
            AdEventTracker.reportRender(adInfo);
            container.removeAllViews();
            // Drawing is delegated to SmbSplashRenderer after the container is cleared.
            SmbSplashRenderer.render(windSplashAd, container);
            return true;
        }
        if ("ks".equalsIgnoreCase(sdkName) && ksSplashAd != null) {
            AdEventTracker.reportRender(adInfo);
            container.removeAllViews();
            // The ks view is built against the activity that UnionActivityUtils tracks as current;
            // each callback reads interactionListener when it fires, so the latest listener
            // receives the event.
            View view = ksSplashAd.getView(UnionActivityUtils.getInstance().getCurrentActivity(), new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    AdEventTracker.reportClick(adInfo);
                    if (interactionListener != null) {
                        // No view is available from this callback, so null is passed to onAdClick,
                        // and to onAdShow below.
                        interactionListener.onAdClick(null);
                    }
                }
                @Override
                public void onAdShowError(int code, String msg) {
                    // The error is reported with the ad unit id and the network name, then mapped
                    // to onAdSkip so the caller treats a failed show like a skip.
                    AdEventTracker.reportError(adInfo.adUnitId, "ks",code,msg);
                    if (interactionListener != null) {
                        interactionListener.onAdSkip();
                    }
                }
                @Override
                public void onAdShowStart() {
                    AdEventTracker.reportShow(adInfo);
                    if (interactionListener != null) {
                        interactionListener.onAdShow(null);
                    }
                }

                @Override
                public void onDownloadTipsDialogShow() {

                }

                @Override
                public void onDownloadTipsDialogDismiss() {

                }

                @Override
                public void onDownloadTipsDialogCancel() {

                }

                @Override
                public void onSkippedAd() {
                    // A user skip is reported and forwarded as onAdSkip, while a normal end below
                    // maps to onAdTimeOver.
                    AdEventTracker.reportSkip(adInfo);
                    if (interactionListener != null) {
                        interactionListener.onAdSkip();
                    }
                }
                @Override
                public void onAdShowEnd() {
                    AdEventTracker.reportClose(adInfo);
                    if (interactionListener != null) {
                        interactionListener.onAdTimeOver();
                    }
                }
            });
            // The ks view is sized to fill the container before it is added.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(view);
            return true;
        }

        if ("noah".equalsIgnoreCase(sdkName) && noahSplashAd != null) {
            // Only render is reported; noah shows the ad itself and no listener forwarding happens
            // in this branch.
            AdEventTracker.reportRender(adInfo);
            container.removeAllViews();
            if (noahSplashAd != null) {
                BLogger.d("UAD_LOG","noah show...");
                noahSplashAd.showSplashAd(container);
            }
            return true;
        }
        // Reached when the name matches no branch or the matching ad object is null, which
        // includes the vivo view.
        return false;
    }

}
