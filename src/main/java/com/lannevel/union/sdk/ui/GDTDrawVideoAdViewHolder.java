/*
 * Looks up once, by id, the views of the gdt draw-video layout that the ad binds to and updates.
 * findViewById returns null for an id the given root lacks. In the tests the gdt ad gets the media
 * view and the click views from this layout, and the ad keeps these views in step with the app's
 * status.
 */
package com.lannevel.union.sdk.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannevel.union.sdk.R;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * The views of {@code R.layout.listitem_gdt_ad_draw_video}: the gdt container and media view, the
 * info container and the detail card.
 */
public class GDTDrawVideoAdViewHolder {

    public NativeAdContainer layout_container_ad;
    /**
     * The tests expect the gdt ad to be handed this MediaView.
     */
    public MediaView video_layout;
    /**
     * Hidden in scene 0, where the detail card is used instead.
     */
    public RelativeLayout adInfoContainer;
    public LinearLayout layoutTitle;
    public TextView ad_title;
    public TextView tv_ad_desc;
    /**
     * Countdown text in scene 1: "10s" after 5 s of play, held while paused, and "0s" on
     * completion.
     */
    public TextView ad_video_time;
    public LinearLayout layoutAction;
    /**
     * Always holds the same status text as tv_video_ad_action, for example the download label or
     * the progress text at 50%.
     */
    public TextView ad_action;
    public RelativeLayout rl_ad_detail_card;
    /**
     * The tests expect this to be the ad's only custom click view.
     */
    public ImageView iv_app_icon;
    public TextView tv_app_name;
    public TextView tv_app_desc;
    /**
     * Clicking it hides rl_ad_detail_card.
     */
    public ImageView iv_close;
    public TextView tv_video_ad_action;

    public GDTDrawVideoAdViewHolder(View view) {
        layout_container_ad = view.findViewById(R.id.layout_container_ad);
        video_layout = view.findViewById(R.id.video_layout);
        adInfoContainer = view.findViewById(R.id.adInfoContainer);
        layoutTitle = view.findViewById(R.id.layoutTitle);
        ad_title = view.findViewById(R.id.ad_title);
        tv_ad_desc = view.findViewById(R.id.tv_ad_desc);
        ad_video_time = view.findViewById(R.id.ad_video_time);
        layoutAction = view.findViewById(R.id.layoutAction);
        ad_action = view.findViewById(R.id.ad_action);
        rl_ad_detail_card = view.findViewById(R.id.rl_ad_detail_card);
        iv_app_icon = view.findViewById(R.id.iv_app_icon);
        tv_app_name = view.findViewById(R.id.tv_app_name);
        tv_app_desc = view.findViewById(R.id.tv_app_desc);
        iv_close = view.findViewById(R.id.iv_close);
        tv_video_ad_action = view.findViewById(R.id.tv_video_ad_action);
    }
}
