/*
 * Looks up every child view of the inflated draw-video layout once, by id, into public fields that
 * the ad's code fills and animates. findViewById returns null for an id the given root lacks, so
 * the view must be that layout. The tests use this holder for a tt feed ad in scene 0 and check
 * its text, click views and timed animations.
 */
package com.lannevel.union.sdk.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannevel.union.sdk.R;

/**
 * The views of {@code R.layout.listitem_ad_draw_video}: the detail block over the video, and the
 * detail card that takes its place.
 */
public class DrawVideoAdViewHolder {

    public FrameLayout layout_container_ad;
    /**
     * The tests expect the platform's ad view as its first child.
     */
    public FrameLayout video_layout;
    public ImageView img_thumb;
    /**
     * Slides to a translationX of -1000 while the detail card is in, and back to 0 when the card
     * closes.
     */
    public LinearLayout ll_ad_detail;
    public ImageView iv_head_icon;
    public TextView user_nick_name;
    public TextView tv_desc;
    /**
     * Its maximum is the video length in ms; a 15.2 s video gives 15200.
     */
    public ProgressBar pb_ad;
    /**
     * In the tests it is hidden at render, shown about 3.1 s later, and selected about 5.1 s after
     * render.
     */
    public Button btn_video_ad_action;
    /**
     * Shown about 8.5 s after render; clicking iv_close slides it back out.
     */
    public RelativeLayout rl_ad_detail_card;
    public ImageView iv_app_icon;
    public TextView tv_app_name;
    public TextView tv_app_desc;
    public ImageView iv_close;
    public TextView tv_video_ad_action;

    public DrawVideoAdViewHolder(View view) {
        layout_container_ad = view.findViewById(R.id.layout_container_ad);
        video_layout = view.findViewById(R.id.video_layout);
        img_thumb = view.findViewById(R.id.img_thumb);
        ll_ad_detail = view.findViewById(R.id.ll_ad_detail);
        iv_head_icon = view.findViewById(R.id.iv_head_icon);
        user_nick_name = view.findViewById(R.id.user_nick_name);
        tv_desc = view.findViewById(R.id.tv_desc);
        pb_ad = view.findViewById(R.id.pb_ad);
        btn_video_ad_action = view.findViewById(R.id.btn_video_ad_action);
        rl_ad_detail_card = view.findViewById(R.id.rl_ad_detail_card);
        iv_app_icon = view.findViewById(R.id.iv_app_icon);
        tv_app_name = view.findViewById(R.id.tv_app_name);
        tv_app_desc = view.findViewById(R.id.tv_app_desc);
        iv_close = view.findViewById(R.id.iv_close);
        tv_video_ad_action = view.findViewById(R.id.tv_video_ad_action);
    }
}
