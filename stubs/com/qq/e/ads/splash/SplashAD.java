package com.qq.e.ads.splash;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the gdt ad SDK's splash ad: reports the readiness it was given and shows its view. */
public class SplashAD {

    public View view;
    public boolean valid;

    public boolean isValid() {
        return valid;
    }

    public void showAd(ViewGroup container) {
        container.addView(view);
    }
}
