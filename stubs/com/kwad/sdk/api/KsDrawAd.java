package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ks ad SDK's draw ad. The ad platform is not rebuilt: it returns the view it was
 * given, keeps the context it was asked with and the listener, which a test or the example calls.
 */
public class KsDrawAd {

    public View drawView;

    public Context context;
    public AdInteractionListener interactionListener;

    public View getDrawView(Context context) {
        this.context = context;
        return drawView;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        interactionListener = listener;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }
}
