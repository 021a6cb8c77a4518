package com.lannevel.union.sdk;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.lannevel.union.sdk.banner.AdInfo;
import com.noah.api.SplashAd;
import com.qq.e.ads.splash.SplashAD;

/**
 * A splash ad as the app sees it, whatever platform it came from.
 */
public interface UnionSplashAd {

    boolean isValid();

    String getCpm();

    String getWfSort();

    String source();

    String getCacheTime();

    String getId();

    AdInfo getAdInfo();

    void setAdInfo(AdInfo adInfo);

    SplashAD getSplashAD();

    void setSplashAd(SplashAD splashAD);

    View getVivoSplashView();

    void setVivoSplashAdView(View view);

    CSJSplashAd getTTSplashAd();

    com.baidu.mobads.sdk.api.SplashAd getBdSplashAd();

    void setBdSplashAd(com.baidu.mobads.sdk.api.SplashAd bdSplashAd);

    KsSplashScreenAd getKsSplashAd();

    SplashAd getNoahSplashAd();

    void setNoahSplashAd(SplashAd splashAd);

    InteractionListener getInteractionListener();

    void setInteractionListener(InteractionListener listener);

    /**
     * Shows the ad in the container; false when there is no container or no ad of its platform.
     */
    boolean render(ViewGroup container);

    interface InteractionListener {
        void onAdClick(View view);

        void onAdShow(View view);

        void onAdTimeOver();

        void onAdSkip();
    }
}
