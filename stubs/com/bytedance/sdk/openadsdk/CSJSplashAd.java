package com.bytedance.sdk.openadsdk;

import android.view.View;

/** Stand-in for the tt ad SDK's splash ad: returns its view and keeps the listeners it is given. */
public class CSJSplashAd {

    public View splashView;
    public int interactionType;

    public SplashAdListener splashAdListener;
    public TTAppDownloadListener downloadListener;

    public View getSplashView() {
        return splashView;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        splashAdListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
