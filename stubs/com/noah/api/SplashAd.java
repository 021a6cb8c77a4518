package com.noah.api;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the noah ad SDK's splash ad: reports the readiness it was given and shows its view. */
public class SplashAd {

    public View view;
    public boolean valid;

    public boolean isValid() {
        return valid;
    }

    public void showSplashAd(ViewGroup container) {
        container.addView(view);
    }
}
