package com.lannevel.union.sdk.download;

import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.tracker.AdEventTracker;

/**
 * Reports an ad's finished download for the unit or position it was shown in, through the
 * tracker's report.
 */
public final class AdDownloadReporter {

    private AdDownloadReporter() {
    }

    public static void report(String unitOrPosition, AdInfo adInfo) {
        AdEventTracker.report("download_report", adInfo, "for=" + unitOrPosition);
    }
}
