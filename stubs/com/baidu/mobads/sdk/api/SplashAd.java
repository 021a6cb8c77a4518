package com.baidu.mobads.sdk.api;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the ssp ad SDK's splash ad: reports the readiness it was given and shows its view. */
public class SplashAd {

    public View view;
    public boolean ready;

    public boolean isReady() {
        return ready;
    }

    public void show(ViewGroup container) {
        container.addView(view);
    }
}
