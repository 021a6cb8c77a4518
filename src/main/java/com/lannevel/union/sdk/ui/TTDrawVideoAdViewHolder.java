/*
 * Looks up once, by id, the views of the compact tt draw-video layout: the video area and the
 * title, description, countdown and action views over it. The tests use it for scenes 1 to 3,
 * where the ad fills these views and sets the click targets.
 */
package com.lannevel.union.sdk.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannevel.union.sdk.R;

/**
 * The views of {@code R.layout.listitem_tt_ad_draw_video}: the video and the info container over
 * it.
 */
public class TTDrawVideoAdViewHolder {

    /**
     * The tests expect this to be the view the ad reports as rendered.
     */
    public FrameLayout layout_container_ad;
    public FrameLayout video_layout;
    public ImageView img_thumb;
    /**
     * Hidden in scene 3 at first, then shown between 3.4 s and 3.6 s after the show event.
     */
    public RelativeLayout adInfoContainer;
    /**
     * For an interaction type of 4, clicking here reports the title click and opens the download
     * dialog.
     */
    public LinearLayout layoutTitle;
    public TextView ad_title;
    public TextView tv_ad_desc;
    public TextView ad_video_time;
    /**
     * A click view together with layout_container_ad; the dialog's download button clicks it.
     */
    public LinearLayout layoutAction;
    public TextView ad_action;

    public TTDrawVideoAdViewHolder(View view) {
        layout_container_ad = view.findViewById(R.id.layout_container_ad);
        video_layout = view.findViewById(R.id.video_layout);
        img_thumb = view.findViewById(R.id.img_thumb);
        adInfoContainer = view.findViewById(R.id.adInfoContainer);
        layoutTitle = view.findViewById(R.id.layoutTitle);
        ad_title = view.findViewById(R.id.ad_title);
        tv_ad_desc = view.findViewById(R.id.tv_ad_desc);
        ad_video_time = view.findViewById(R.id.ad_video_time);
        layoutAction = view.findViewById(R.id.layoutAction);
        ad_action = view.findViewById(R.id.ad_action);
    }
}
