/*
 * Turns each ad event into one debug line under TAG through BLogger: the event name, then the ad's
 * id, source, unit and cpm when an AdInfo is given, then any extra text. Each track and report
 * method passes a fixed event name to report. Several pairs write identical lines (show, click,
 * download_start, download_finish), so a count by event name covers both callers. The tests read
 * these lines back by tag to count events.
 */
package com.lannevel.union.sdk.tracker;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.banner.AdInfo;

/**
 * Reports each event of an ad. The report server is not rebuilt: the log under {@link #TAG}
 * stands in for it, one line an event, with the ad's id, source, unit and cpm when the ad is
 * known.
 */
public final class AdEventTracker {

    public static final String TAG = "UAD_REPORT";

    private AdEventTracker() {
    }

    /**
     * Builds the line in this order. A null AdInfo drops all four fields and a null extra drops
     * the tail, while a null field inside AdInfo prints as null. Example: "close", an ad with id
     * f, source src, unit unit-f and cpm 12, and no extra give "close id=f source=src unit=unit-f
     * cpm=12".
     */
    public static void report(String event, AdInfo adInfo, String extra) {
        StringBuilder line = new StringBuilder(event);
        if (adInfo != null) {
            line.append(" id=").append(adInfo.id).append(" source=").append(adInfo.source)
                    .append(" unit=").append(adInfo.unitId).append(" cpm=").append(adInfo.cpm);
        }
        if (extra != null) {
            line.append(' ').append(extra);
        }
        BLogger.d(TAG, line.toString());
    }

    public static void trackExpose(AdInfo adInfo) {
        report("expose", adInfo, null);
    }

    /**
     * Writes the same "show" line as reportShow, so the two cannot be told apart in the log.
     */
    public static void trackShow(AdInfo adInfo) {
        report("show", adInfo, null);
    }

    public static void trackClick(AdInfo adInfo) {
        report("click", adInfo, null);
    }

    public static void trackVideoComplete(AdInfo adInfo) {
        report("video_complete", adInfo, null);
    }

    public static void trackVideoPause(AdInfo adInfo, long playedMillis) {
        report("video_pause", adInfo, "played=" + playedMillis);
    }

    /**
     * No AdInfo is passed, so everything goes in the extra text; the ks test expects "video_error
     * base=base platform=ks code=60009 msg=403:403".
     */
    public static void trackVideoError(String baseInfo, String platform, int code, String msg) {
        report("video_error", null, "base=" + baseInfo + " platform=" + platform + " code=" + code + " msg=" + msg);
    }

    public static void trackDownloadStart(AdInfo adInfo) {
        report("download_start", adInfo, null);
    }

    public static void trackDownloadFinish(AdInfo adInfo) {
        report("download_finish", adInfo, null);
    }

    public static void reportRender(AdInfo adInfo) {
        report("render", adInfo, null);
    }

    public static void reportShow(AdInfo adInfo) {
        report("show", adInfo, null);
    }

    public static void reportClick(AdInfo adInfo) {
        report("click", adInfo, null);
    }

    public static void reportClose(AdInfo adInfo) {
        report("close", adInfo, null);
    }

    public static void reportSkip(AdInfo adInfo) {
        report("skip", adInfo, null);
    }

    /**
     * Writes the same line as trackDownloadStart.
     */
    public static void reportDownloadActive(AdInfo adInfo) {
        report("download_start", adInfo, null);
    }

    public static void reportDownloadFinished(AdInfo adInfo) {
        report("download_finish", adInfo, null);
    }

    public static void reportError(String unitId, String platform, int code, String msg) {
        report("error", null, "unit=" + unitId + " platform=" + platform + " code=" + code + " msg=" + msg);
    }
}
