package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the gdt ad SDK's ad container: a plain frame the layout places. */
public class NativeAdContainer extends FrameLayout {

    public NativeAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
