package com.bytedance.sdk.openadsdk;

import android.view.View;

/** Stand-in for the tt ad SDK's native ad type: only what the union SDK calls. */
public interface TTNativeAd {

    interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
