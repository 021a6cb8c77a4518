package com.lannevel.union.sdk.preload;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.UnionAdSlot;

/**
 * Stand-in for the preload of the next ad: asking the ad server's waterfall for it is the ad
 * service's work, not rebuilt here. It logs, under {@link #TAG}, the slot it was asked to preload.
 */
public final class AdPreloadManager {

    public static final String TAG = "UAD_PRELOAD";

    private static final AdPreloadManager INSTANCE = new AdPreloadManager();

    public static AdPreloadManager getInstance() {
        return INSTANCE;
    }

    public void preloadDrawAdWf(UnionAdSlot slot) {
        BLogger.d(TAG, "preloadDrawAdWf scene=" + slot.getScene());
    }
}
