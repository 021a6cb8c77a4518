package com.lannevel.union.sdk.ui;

import android.widget.TextView;

/**
 * The countdown text of a ks draw-video ad.
 */
public class KSDrawVideoAdViewHolder {

    public TextView ad_video_time;
}
