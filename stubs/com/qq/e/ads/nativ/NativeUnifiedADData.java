package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;
import android.view.View;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

/**
 * Stand-in for the gdt ad SDK's native ad data. The ad platform is not rebuilt: it returns the
 * values it was given and keeps what it is bound to, so a test or the example plays the
 * platform's part by calling the kept listeners.
 */
public class NativeUnifiedADData {

    public String title;
    public String iconUrl;
    public boolean appAd;
    /** 2: video. */
    public int adPatternType;
    public int appStatus;
    public int progress;
    public NativeUnifiedADAppMiitInfo appMiitInfo;

    public boolean destroyed;
    public boolean resumed;
    public NativeAdContainer container;
    public List<View> clickViews;
    public List<View> customClickViews;
    public MediaView mediaView;
    public VideoOption videoOption;
    public NativeADMediaListener mediaListener;
    public NativeADEventListener eventListener;

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isAppAd() {
        return appAd;
    }

    public int getAdPatternType() {
        return adPatternType;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public int getProgress() {
        return progress;
    }

    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return appMiitInfo;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params,
                             List<View> clickViews, List<View> customClickViews) {
        this.container = container;
        this.clickViews = clickViews;
        this.customClickViews = customClickViews;
    }

    public void bindMediaView(MediaView view, VideoOption option, NativeADMediaListener listener) {
        mediaView = view;
        videoOption = option;
        mediaListener = listener;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    public void destroy() {
        destroyed = true;
    }

    public void resume() {
        resumed = true;
    }
}
