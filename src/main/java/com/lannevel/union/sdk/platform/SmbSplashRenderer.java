/*
 * Passes the container to the smb WindSplashAD's show, so the ad is drawn there.
 */
package com.lannevel.union.sdk.platform;

import android.view.ViewGroup;

import com.sigmob.windad.Splash.WindSplashAD;

/**
 * Shows a smb splash ad.
 */
public final class SmbSplashRenderer {

    private SmbSplashRenderer() {
    }

    public static void render(WindSplashAD windSplashAd, ViewGroup container) {
        windSplashAd.show(container);
    }
}
