package com.lannevel.union.sdk.banner;

/**
 * What the ad server tells of one ad.
 */
public class AdInfo {

    public String id;
    public String title;
    public String cpm;
    public String source;
    public String wfSort;
    public String appName;
    public String iconUrl;
    public String unitId;
    public String adUnitId;
    public String adPosition;
    public String baseInfo;
    public int proType;
    /** Milliseconds. */
    public double videoDuration;
    /** Milliseconds a draw-video ad stays valid. */
    public long validDuration;
    /** Milliseconds a splash ad stays valid. */
    public long validTime;
}
