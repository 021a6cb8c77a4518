package com.bytedance.sdk.openadsdk;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Stand-in for the tt ad SDK's draw feed ad. The ad platform is not rebuilt: it returns the values
 * it was given and keeps what the union SDK hands it, so a test or the example plays the
 * platform's part by calling the kept listeners.
 */
public class TTDrawFeedAd implements TTFeedAd {

    public String title;
    public String description;
    public String buttonText;
    public int interactionType;
    /** Seconds. */
    public double videoDuration;
    public TTImage icon;
    public TTImage videoCoverImage;
    public Bitmap adLogo;
    public View adView;

    public boolean destroyed;
    public boolean canInterruptVideoPlay;
    public ViewGroup container;
    public List<View> clickViews;
    public List<View> creativeViews;
    public AdInteractionListener interactionListener;
    public VideoAdListener videoAdListener;
    public TTAppDownloadListener downloadListener;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public double getVideoDuration() {
        return videoDuration;
    }

    public TTImage getIcon() {
        return icon;
    }

    public TTImage getVideoCoverImage() {
        return videoCoverImage;
    }

    public Bitmap getAdLogo() {
        return adLogo;
    }

    public View getAdView() {
        return adView;
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        canInterruptVideoPlay = canInterrupt;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        this.container = container;
        this.clickViews = clickViews;
        this.creativeViews = creativeViews;
        this.interactionListener = listener;
    }

    public void setVideoAdListener(VideoAdListener listener) {
        videoAdListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void destroy() {
        destroyed = true;
    }
}
