/*
 * The app's single view of a draw-video ad, whatever its source. The app sets the listeners, calls
 * render and later release, and reads the ad's data through getters and AdInfo. Three listener
 * interfaces carry what happens back to the app: render and user interaction, the ad's own title
 * and download dialog, and video playback.
 */
package com.lannevel.union.sdk;

import android.view.View;

import com.lannevel.union.sdk.banner.AdInfo;

/**
 * A draw-video ad as the app sees it, whatever source it came from.
 */
public interface UnionDrawVideoAd {

    String getId();

    String getTitle();

    String getCpm();

    String getWfSort();

    String getSource();

    String source();

    int getProType();

    double getVideoDuration();

    String getCacheTime();

    boolean isValid();

    AdInfo getAdInfo();

    void setAdInfo(AdInfo adInfo);

    View getDrawView();

    void setInteractionListener(InteractionListener listener);

    void setCustomItemClickListener(CustomItemClickListener listener);

    void setVideoListener(VideoListener listener);

    void render();

    void resume();

    void destroy();

    void release();

    /**
     * Render outcome, exposure and clicks. The view passed is the ad's view, and the int is passed
     * through from the platform.
     */
    interface InteractionListener {
        void onAdShow(View view, int type);

        void onAdClick(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /**
     * The ad's own title and download-confirm dialog.
     */
    interface CustomItemClickListener {
        void onCancel();

        void onDownload();

        void onTitleClick(int type);
    }

    /**
     * Playback events, including the error codes and progress values the platform reports.
     */
    interface VideoListener {
        void onVideoLoad();

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onVideoAdComplete();

        void onVideoError(int errorCode, int extraCode);

        void onProgressUpdate(long current, long duration);
    }
}
