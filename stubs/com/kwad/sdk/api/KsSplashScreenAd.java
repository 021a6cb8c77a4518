package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ks ad SDK's splash ad: returns the view and readiness it was given and keeps
 * the context and listener that getView receives.
 */
public class KsSplashScreenAd {

    public View view;
    public boolean adEnable;

    public Context context;
    public SplashScreenAdInteractionListener interactionListener;

    public boolean isAdEnable() {
        return adEnable;
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        this.context = context;
        interactionListener = listener;
        return view;
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
