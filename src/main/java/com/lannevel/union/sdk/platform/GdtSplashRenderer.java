/*
 * Hands the container to the gdt SplashAD's showAd, which draws the splash ad into it.
 */
package com.lannevel.union.sdk.platform;

import android.view.ViewGroup;

import com.lannevel.union.sdk.banner.AdInfo;
import com.qq.e.ads.splash.SplashAD;

/**
 * Shows a gdt splash ad.
 */
public final class GdtSplashRenderer {

    private GdtSplashRenderer() {
    }

    public static void show(ViewGroup container, SplashAD splashAD, AdInfo adInfo) {
        splashAD.showAd(container);
    }
}
