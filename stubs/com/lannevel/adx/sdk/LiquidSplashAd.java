package com.lannevel.adx.sdk;

import android.view.View;

/** Stand-in for the adx ad SDK's splash ad: returns its view and keeps the listener it is given. */
public class LiquidSplashAd {

    public View view;

    public InteractionListener interactionListener;

    public View getView() {
        return view;
    }

    public void setInteractionListener(InteractionListener listener) {
        interactionListener = listener;
    }

    public interface InteractionListener {
        void onAdClick(View view);

        void onAdShow(View view);

        void onAdTimeOver();

        void onAdSkip();
    }
}
