package com.lannevel.adx.sdk;

import android.view.View;

/**
 * Stand-in for the adx ad SDK's draw-video ad. The ad platform is not rebuilt: it returns the
 * values it was given and records render, startVideo and destroy; a test or the example answers
 * through the kept listener.
 */
public class LiquidDrawVideoAd {

    public View view;
    public String id;
    public String title;
    /** Seconds. */
    public double duration;

    public boolean rendered;
    public boolean videoStarted;
    public boolean destroyed;
    public InteractionListener interactionListener;

    public View getView() {
        return view;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getDuration() {
        return duration;
    }

    public void render() {
        rendered = true;
    }

    public void startVideo() {
        videoStarted = true;
    }

    public void destroy() {
        destroyed = true;
    }

    public void setInteractionListener(InteractionListener listener) {
        interactionListener = listener;
    }

    public interface InteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
