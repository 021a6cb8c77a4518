/*
 * Getters return the public fields as set, and the flags record calls to render, destroy and
 * setCanInterruptVideoPlay for a caller to check.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;

/**
 * Stand-in for the tt ad SDK's express ad. The ad platform is not rebuilt: render() only records
 * the call; a test or the example answers through the kept listeners.
 */
public class TTNativeExpressAd {

    public View expressAdView;
    public int interactionType;

    public boolean rendered;
    public boolean destroyed;
    public boolean canInterruptVideoPlay;
    public ExpressAdInteractionListener interactionListener;
    public ExpressVideoAdListener videoAdListener;
    public TTAppDownloadListener downloadListener;

    public View getExpressAdView() {
        return expressAdView;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void render() {
        rendered = true;
    }

    public void destroy() {
        destroyed = true;
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        canInterruptVideoPlay = canInterrupt;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setVideoAdListener(ExpressVideoAdListener listener) {
        videoAdListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }
}
