/*
 * Adapts one preloaded draw-style video ad to the UnionDrawVideoAd interface, whichever of the
 * four sources ("tt", "ks", "gdt" or "adx") supplied it. Each constructor stores a single source
 * ad with its AdInfo and slot and stamps the load time. setInteractionListener does the rendering:
 * it either builds a view from a layout and binds the ad to it, or asks the source SDK to render,
 * and then reports onRenderSuccess. getDrawView hands back that view, while SDK callbacks feed the
 * caller's listeners, AdEventTracker, a preload request for the next ad and, in scene 1, a
 * per-second countdown label. render() later starts playback or the detail animation, and
 * release() and destroy() tear down different parts of the state.
 */
package com.lannevel.union.sdk.banner;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.download.AdDownloadReporter;
import com.lannevel.union.sdk.tracker.AdEventTracker;
import com.lannevel.union.sdk.preload.AdPreloadManager;
import com.lannevel.union.sdk.ui.DrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.GDTDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.KSDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.TTDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.UnionSDKDialog;
import com.lannevel.union.sdk.utils.UIUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance holds one source ad, since each constructor assigns only one of the ad fields.
 * Every public method dispatches on sourceType plus a null check of the matching field, so a
 * method whose branch finds no ad falls through to a neutral default such as null, "" or 0.
 */
public final class MultiSourceDrawVideoAd implements UnionDrawVideoAd {

    /**
     * This ad's reward countdown. Each ad has its own, so pausing or releasing one ad leaves the
     * others' countdowns running.
     */
    CountDownTimer countdownTimer;
    /**
     * Set by the first call to setInteractionListener only, because later calls return early while
     * it is non-null. release() clears it, and that is the only way a second listener can be
     * installed.
     */
    InteractionListener interactionListener;
    /**
     * Receives onTitleClick, onCancel and onDownload from the download confirmation dialog. That
     * dialog exists only in the gdt view and the tt feed view for scenes 1 to 3. It is read when
     * the click happens, so it may be set before or after rendering.
     */
    CustomItemClickListener customItemClickListener;
    /**
     * Read at the moment each video callback fires rather than captured when rendering. It can
     * therefore be set or replaced at any time, and a null value just skips forwarding while
     * tracking still runs.
     */
    VideoListener videoListener;
    /**
     * Set when playback starts or resumes and reset to 0 after a pause is reported. Pause tracking
     * reports the time since this value.
     */
    long playStartTime = 0;
    /**
     * Milliseconds left on the scene-1 countdown, shared by the start, tick and resume handlers of
     * whichever source is active. It is seeded from adInfo.videoDuration and lowered by 1000 on
     * every tick. For example, 15000 becomes 11000 after four ticks, and a resume then starts an
     * 11000 ms timer.
     */
    long remainingDuration;
    /**
     * Metadata passed to every AdEventTracker call and read for the duration, validity window,
     * cpm, id and title. setAdInfo can swap it, and callbacks pick up the new object because they
     * read this field when they run.
     */
    AdInfo adInfo;
    /**
     * Handed to AdPreloadManager.preloadDrawAdWf on every show callback, so each exposure asks for
     * the next draw ad of the same slot.
     */
    UnionAdSlot adSlot;
    /**
     * Chooses the layout and behaviour of the tt feed and gdt views. Only the TTDrawFeedAd,
     * KsDrawAd and NativeUnifiedADData constructors set it, and the other two leave the default 0.
     */
    int scene;
    /**
     * The ks countdown ticks write the remaining seconds into its ad_video_time. Each write sits
     * in a try block whose failures are dropped, so the tick still logs.
     */
    KSDrawVideoAdViewHolder ksViewHolder;
    /**
     * Holder for the tt feed layout used in scene 0. setInteractionListener builds it, render()
     * animates it and release() nulls it. The delayed runnables and animator callbacks check it
     * for null, so they do nothing after release.
     */
    DrawVideoAdViewHolder drawViewHolder;
    /**
     * Holder for the tt feed layout used in scenes 1 to 3. Its ad_video_time shows the countdown,
     * and its adInfoContainer slides in late in scene 3.
     */
    TTDrawVideoAdViewHolder ttViewHolder;
    /**
     * Time of construction in milliseconds; getCacheTime and isValid both measure from it.
     */
    private long loadTime = 0L;
    /**
     * Replaced each time createGdtView runs; release() nulls it, and the exposure handler checks
     * it before using its container.
     */
    private GDTDrawVideoAdViewHolder gdtViewHolder;
    private NativeUnifiedADData gdtAdData;
    private KsDrawAd ksDrawAd;
    private LiquidDrawVideoAd adxDrawAd;
    private TTNativeExpressAd ttExpressAd;
    /**
     * Detail animation started by render() for the tt feed in scene 0. It is cancelled before a
     * new one starts and in release(), so two never run at once.
     */
    private Animator detailAnimator;
    private TTDrawFeedAd ttDrawFeedAd;
    /**
     * View built here for the tt feed and gdt sources. getDrawView returns it, so for those two
     * sources it stays null until setInteractionListener has run.
     */
    private View drawView;

    /**
     * Defaults to "tt", which is why the TTDrawFeedAd constructor does not set it. Every
     * comparison uses equalsIgnoreCase.
     */
    private String sourceType = "tt";


    /**
     * The only constructor that reads the scene from the slot, so adSlot must not be null here.
     */
    public MultiSourceDrawVideoAd(TTDrawFeedAd ad, AdInfo adInfo, UnionAdSlot adSlot) {
        ttDrawFeedAd = ad;
        this.adInfo = adInfo;
        loadTime = System.currentTimeMillis();
        this.adSlot = adSlot;
        scene = adSlot.getScene();
    }

    /**
     * Leaves scene at 0; the express branches of setInteractionListener and getDrawView never read
     * it.
     */
    public MultiSourceDrawVideoAd(TTNativeExpressAd ad, AdInfo adInfo, UnionAdSlot adSlot) {
        sourceType = "tt";
        ttExpressAd = ad;
        this.adInfo = adInfo;
        loadTime = System.currentTimeMillis();
        this.adSlot = adSlot;
    }

    /**
     * The caller passes the scene directly instead of it being read from the slot.
     */
    public MultiSourceDrawVideoAd(KsDrawAd ad, AdInfo adInfo, int scene, UnionAdSlot adSlot) {
        sourceType = "ks";
        ksDrawAd = ad;
        this.adInfo = adInfo;
        this.scene = scene;
        loadTime = System.currentTimeMillis();
        this.adSlot = adSlot;
    }

    /**
     * The adx ad renders and plays itself, so this path never inflates a layout or uses a view
     * holder.
     */
    public MultiSourceDrawVideoAd(LiquidDrawVideoAd ad, AdInfo adInfo, UnionAdSlot adSlot) {
        sourceType = "adx";
        adxDrawAd = ad;
        this.adInfo = adInfo;
        loadTime = System.currentTimeMillis();
        this.adSlot = adSlot;
    }


    /**
     * Scene comes from the caller; createGdtView reads it when the view is built.
     */
    public MultiSourceDrawVideoAd(NativeUnifiedADData ad, AdInfo adInfo, int scene, UnionAdSlot adSlot) {
        sourceType = "gdt";
        gdtAdData = ad;
        this.adInfo = adInfo;
        this.scene = scene;
        this.adSlot = adSlot;
        loadTime = System.currentTimeMillis();

    }

    /**
     * Converts density-independent pixels to whole pixels for the current display. For example, 28
     * dp at density 3.0 gives 84.0, plus 0.5 is 84.5, which truncates to 84.
     */
    private static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;

        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values instead
        // of always rounding down.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Builds the gdt view: it inflates the layout, fills it according to scene, binds the
     * clickable views, attaches a media view for video ads and installs the event listener. It
     * returns null for null data and replaces gdtViewHolder as a side effect.
     * setInteractionListener calls it and stores the result in drawView.
     */
    private View createGdtView(final NativeUnifiedADData gdtAdData) {
        if (gdtAdData == null) {
            return null;
        }

        // Inflation and Glide use the tool's context, not an activity's.
        Context context = AdUnionTool.getAdTool().getContext();

        // Inflated without a parent view; getDrawView's caller decides where it is attached.
        View gdtView = LayoutInflater.from(context).inflate(R.layout.listitem_gdt_ad_draw_video, null);
        gdtViewHolder = new GDTDrawVideoAdViewHolder(gdtView);

        // Any exception while filling views or binding is swallowed. The method then continues to
        // the media and event listeners and still returns the view.
        try {

            // In scene 3 the info container starts hidden; onADExposed slides it in a few seconds
            // after exposure.
            if (scene == 3) {
                gdtViewHolder.adInfoContainer.setVisibility(View.GONE);

            }


            // reward
            if (scene == 1) {
                gdtViewHolder.adInfoContainer.setVisibility(View.VISIBLE);


                // The time label is shown only when a positive duration is known. onVideoStart
                // starts the timer that fills it under the same condition.
                if (adInfo != null && adInfo.videoDuration > 0) {
                    gdtViewHolder.ad_video_time.setVisibility(View.VISIBLE);
                } else {
                    gdtViewHolder.ad_video_time.setVisibility(View.GONE);
                }
                // In scene 1 the description is a fixed resource string; every other scene shows
                // the ad title.
                gdtViewHolder.tv_ad_desc.setText(context.getResources().getString(R.string.ad_draw_reward_desc));
            } else {
                gdtViewHolder.ad_video_time.setVisibility(View.GONE);

                gdtViewHolder.tv_ad_desc.setText(gdtAdData.getTitle());
            }


            List<View> clickableViews = new ArrayList<>();//需要注册点击的view

            List<View> customClickableViews = new ArrayList<>();//需要注册自定义事件点击的view

            // Scene 0 uses the detail card instead of the info container. The app name comes from
            // the ad's Miit info first and falls back to adInfo.appName when that is missing or
            // empty.
            if (scene == 0) {
                gdtViewHolder.adInfoContainer.setVisibility(View.GONE);
                gdtViewHolder.rl_ad_detail_card.setVisibility(View.VISIBLE);
                String appName = "";
                if (gdtAdData.getAppMiitInfo() != null) {
                    appName = gdtAdData.getAppMiitInfo().getAppName();
                }
                if (TextUtils.isEmpty(appName)) {
                    if (adInfo != null) {
                        appName = adInfo.appName;
                    }
                }
                gdtViewHolder.tv_app_name.setText(appName);
                gdtViewHolder.tv_app_desc.setText(gdtAdData.getTitle());


                // The button label depends only on whether the ad is an app ad; onADStatusChanged
                // later overwrites it as the download state changes.
                gdtViewHolder.tv_video_ad_action.setText(gdtAdData.isAppAd() ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);

                // The icon is registered as a custom-click view and the action button as an
                // ad-click view in the bindAdToView call below.
                customClickableViews.add(gdtViewHolder.iv_app_icon);

                clickableViews.add(gdtViewHolder.tv_video_ad_action);


                Glide.with(context).load(gdtAdData.getIconUrl()).into(gdtViewHolder.iv_app_icon);

                // The close button only hides the card, and nothing in this method shows it again.
                gdtViewHolder.iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gdtViewHolder.rl_ad_detail_card.setVisibility(View.GONE);
                    }
                });


            } else {
                // Scenes other than 0 fill the title row and action button of the info container.
                gdtViewHolder.ad_title.setText(gdtAdData.getTitle());
                gdtViewHolder.ad_action.setText(gdtAdData.isAppAd() ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);

                // Stores the icon URL on the shared adInfo, the object that is then passed to the
                // download confirmation dialog.
                adInfo.iconUrl = gdtAdData.getIconUrl();
                // For app ads, tapping the title opens a confirmation dialog instead of clicking
                // straight through. For other ads the title row is registered as a custom-click
                // view.
                if (gdtAdData.isAppAd()) {
                    gdtViewHolder.layoutTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Dialog dialog = UnionSDKDialog.showDownloadSureDialog(context, new UnionSDKDialog.OnDownloadDialogBtnClickListener() {
                                @Override
                                public void onCancel() {
                                    if (customItemClickListener != null) {
                                        customItemClickListener.onCancel();
                                    }

                                }

                                @Override
                                public void onDownload() {
                                    // Confirming simulates a tap on layoutAction. That view is in
                                    // clickableViews, so the SDK treats the tap as a normal ad
                                    // click.
                                    gdtViewHolder.layoutAction.performClick();

                                    if (customItemClickListener != null) {
                                        customItemClickListener.onDownload();
                                    }

                                }
                            }, adInfo);

                            // onTitleClick fires on every tap of the title, before the dialog is
                            // shown and whether or not it is shown.
                            if (customItemClickListener != null) {
                                customItemClickListener.onTitleClick(gdtAdData.getAdPatternType());
                            }
                            // The dialog is shown only while a current activity exists and is
                            // neither destroyed nor finishing; otherwise it is built and dropped.
                            if (UnionActivityUtils.getInstance().getCurrentActivity() != null && !UnionActivityUtils.getInstance().getCurrentActivity().isDestroyed() && !UnionActivityUtils.getInstance().getCurrentActivity().isFinishing()) {
                                dialog.show();
                            }

                        }
                    });

                } else {
                    customClickableViews.add(gdtViewHolder.layoutTitle);

                }
                // The action button is an ad-click view in every scene other than 0.
                clickableViews.add(gdtViewHolder.layoutAction);
            }


            // Registers both lists with the ad. It is the last step in the try, so an exception
            // earlier in the block skips the registration.
            gdtAdData.bindAdToView(context, gdtViewHolder.layout_container_ad, null, clickableViews, customClickableViews);


        } catch (Exception e) {
        }

        // Only ads whose pattern type is 2 get a media view and the video callbacks below, so the
        // countdown never starts for other ads.
        if (gdtAdData.getAdPatternType() == 2) {
            VideoOption.Builder builder = new VideoOption.Builder();
            builder.setAutoPlayPolicy(1);
            // Playback in the view has sound, the detail page is muted and no progress bar is
            // drawn; the autoplay policy value is passed through as 1.
            builder.setAutoPlayMuted(false);
            builder.setDetailPageMuted(true);
            builder.setNeedProgressBar(false);

            gdtAdData.bindMediaView(gdtViewHolder.video_layout, builder.build(), new NativeADMediaListener() {



                @Override
                public void onVideoInit() {

                }

                @Override
                public void onVideoLoading() {

                }

                @Override
                public void onVideoReady() {

                }

                // The duration argument is ignored, and only the load event is forwarded.
                @Override
                public void onVideoLoaded(int videoDuration) {
                    if (videoListener != null) {
                        videoListener.onVideoLoad();
                    }
                }

                @Override
                public void onVideoStart() {
                    // Marks the start of a play span, so the next pause can report how long it
                    // lasted.
                    playStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdStartPlay();
                    }
                    // The countdown runs only in scene 1 with a positive duration. It replaces any
                    // timer this ad is still running.
                    if (scene == 1 && adInfo != null && adInfo.videoDuration > 0) {
                        if (countdownTimer != null) {
                            countdownTimer.cancel();
                            countdownTimer = null;
                        }
                        // The timer treats adInfo.videoDuration as milliseconds, so a value of
                        // 15000 gives a 15-second countdown.
                        remainingDuration = (long) adInfo.videoDuration;
                        BLogger.d("UAD_LOG", "onVideoStart");
                        // Ticks once per second; the label shows whole seconds left, so 9400 ms
                        // remaining displays "9s".
                        countdownTimer = new CountDownTimer(remainingDuration, 1000L) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                try {
                                    // Lowered by a flat 1000 per tick rather than set from
                                    // millisUntilFinished, so it counts how many ticks have fired.
                                    remainingDuration -= 1000;
                                    if (millisUntilFinished < 0) {
                                        gdtViewHolder.ad_video_time.setText("0s");
                                    } else {
                                        gdtViewHolder.ad_video_time.setText(millisUntilFinished / 1000 + "s");
                                    }
                                } catch (Exception e) {

                                }
                                BLogger.d("UAD_LOG", "downTime=" + millisUntilFinished);
                            }

                            @Override
                            public void onFinish() {

                            }
                        };
                        countdownTimer.start();
                    }
                }

                @Override
                public void onVideoPause() {
                    // The reported pause value is the length of the play span that just ended,
                    // measured from playStartTime.
                    AdEventTracker.trackVideoPause(adInfo, System.currentTimeMillis() - playStartTime);
                    playStartTime = 0;
                    if (videoListener != null) {
                        videoListener.onVideoAdPaused();
                    }
                    BLogger.d("UAD_LOG", "onVideoPause");

                    // The timer is cancelled but remainingDuration is kept, so a resume can
                    // restart from what is left.
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                    }

                }

                @Override
                public void onVideoResume() {
                    playStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdContinuePlay();
                    }

                    BLogger.d("UAD_LOG", "onVideoResume");

                    // The old timer is dropped before a new one is made from the remaining
                    // milliseconds. For example, a 15000 ms count paused after six ticks resumes
                    // as a 9000 ms timer.
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                        countdownTimer = null;
                    }
                    // remainingDuration is only seeded under the scene-1 check, so in any other
                    // scene it stays 0 and resuming starts no timer.
                    if (remainingDuration > 0) {
                        countdownTimer = new CountDownTimer(remainingDuration, 1000L) {
                            @Override
                            public void onTick(long millisUntilFinished) {

                                try {
                                    remainingDuration -= 1000;
                                    if (millisUntilFinished < 0) {
                                        gdtViewHolder.ad_video_time.setText("0s");
                                    } else {
                                        gdtViewHolder.ad_video_time.setText(millisUntilFinished / 1000 + "s");
                                    }
                                } catch (Exception e) {

                                }
                                BLogger.d("UAD_LOG", "downTime=" + millisUntilFinished);
                            }

                            @Override
                            public void onFinish() {

                            }
                        };
                        countdownTimer.start();
                    }
                }

                @Override
                public void onVideoStop() {

                }

                // On completion the label is forced to "0s" whatever the last tick showed, and
                // completion is tracked before the listener hears of it.
                @Override
                public void onVideoCompleted() {
                    AdEventTracker.trackVideoComplete(adInfo);
                    if (videoListener != null) {
                        videoListener.onVideoAdComplete();
                    }
                    if (gdtViewHolder.ad_video_time != null) {
                        gdtViewHolder.ad_video_time.setText("0s");
                    }
                }

                // The SDK error carries one code, so it is passed as both code and extra; the
                // report uses the same fixed 60009 value as every other source here, with
                // "code:message" as detail.
                @Override
                public void onVideoError(AdError adError) {
                    if (videoListener != null) {
                        videoListener.onVideoError(adError.getErrorCode(), adError.getErrorCode());
                    }
                    AdEventTracker.trackVideoError(adInfo.baseInfo, "gdt", 60009, adError.getErrorCode() + ":" + adError.getErrorMsg());
                }

                // Video clicks are ignored here; clicks are reported through onADClicked of the
                // event listener.
                @Override
                public void onVideoClicked() {

                }
            });
        }
        gdtAdData.setNativeAdEventListener(new NativeADEventListener() {

            // On each exposure the listener gets a null view, expose and show are tracked, and the
            // next draw ad for the slot is preloaded.
            @Override
            public void onADExposed() {
                if (interactionListener != null) {
                    interactionListener.onAdShow(null, 0);
                }
                AdEventTracker.trackExpose(adInfo);
                AdEventTracker.trackShow(adInfo);

                AdPreloadManager.getInstance().preloadDrawAdWf(adSlot);
                // Read when exposure fires, so after release() the holder is null and the slide-in
                // is skipped.
                final RelativeLayout layout = gdtViewHolder != null ? gdtViewHolder.adInfoContainer : null;
                if (layout != null) {
                    try {

                        // in scene 3 the info container slides in some time after the ad is shown
                        if (scene == 3) {
                            // The container becomes visible 3000 ms plus 500 ms after exposure. It
                            // then slides up from one of its own heights below to its place over
                            // 400 ms.
                            layout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (layout != null) {
                                        //滑动动画，参数：fromXType,fromXValue,toXType ,toXValue , fromYType ,fromYValue, toYType ,toYValue
                                        final TranslateAnimation slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                                                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                                                Animation.RELATIVE_TO_SELF, 0.0f);
                                        slideAnimation.setDuration(400);
                                        layout.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                layout.setVisibility(View.VISIBLE);
                                                layout.startAnimation(slideAnimation);
                                            }
                                        }, 500);
                                    }
                                }
                            }, 3000);
                        }
                    } catch (Exception e) {
                    }
                }
            }

            // Clicks reach the listener with a null view and type 0, then are tracked.
            @Override
            public void onADClicked() {
                if (interactionListener != null) {
                    interactionListener.onAdClick(null, 0);
                }

                AdEventTracker.trackClick(adInfo);

            }

            // A later ad error is reported as a render failure with a null view, even though
            // onRenderSuccess has already been sent.
            @Override
            public void onADError(AdError error) {
                if (interactionListener != null) {
                    interactionListener.onRenderFail(null, error.getErrorMsg(), error.getErrorCode());
                }
            }

            // Keeps the action labels in step with the download state. Both the info-container
            // button and the detail-card button are set, so whichever view the scene shows is up
            // to date.
            @Override
            public void onADStatusChanged() {
                try {
                    if (!gdtAdData.isAppAd()) {
                        gdtViewHolder.ad_action.setText(R.string.feed_ad_action_landing);
                        return;
                    }
                    // Maps each app status to a label: 0 and 32 show the download string, 1 the
                    // open string, 4 the progress, 8 an install label, 16 a retry label, and any
                    // other value the landing string. For example, progress 37 gives the text
                    // 下载37%.
                    switch (gdtAdData.getAppStatus()) {
                        case 0:
                        case 32:
                            gdtViewHolder.ad_action.setText(R.string.feed_ad_action_download);
                            gdtViewHolder.tv_video_ad_action.setText(R.string.feed_ad_action_download);
                            break;
                        case 1:
                            gdtViewHolder.ad_action.setText(R.string.draw_ad_action_open);
                            gdtViewHolder.tv_video_ad_action.setText(R.string.draw_ad_action_open);
                            break;
                        case 4:
                            gdtViewHolder.ad_action.setText("下载" + gdtAdData.getProgress() + "%");
                            gdtViewHolder.tv_video_ad_action.setText("下载" + gdtAdData.getProgress() + "%");
                            break;
                        case 8:
                            gdtViewHolder.ad_action.setText("安装");
                            gdtViewHolder.tv_video_ad_action.setText("安装");
                            break;
                        case 16:
                            gdtViewHolder.ad_action.setText("下载失败，重新下载");
                            gdtViewHolder.tv_video_ad_action.setText("下载失败，重新下载");
                            break;
                        default:
                            gdtViewHolder.ad_action.setText(R.string.feed_ad_action_landing);
                            gdtViewHolder.tv_video_ad_action.setText(R.string.feed_ad_action_landing);

                    }
                } catch (Exception e) {

                }
            }
        });
        return gdtView;

    }

    /**
     * Destroys only the gdt and tt feed ads. Timers, animators, views and listeners are left for
     * release().
     */
    @Override
    public void destroy() {
        if (gdtAdData != null) {
            gdtAdData.destroy();

        }
        if (ttDrawFeedAd != null) {
            ttDrawFeedAd.destroy();

        }
    }

    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }

    /**
     * Whole seconds since construction, truncated: 12999 ms gives "12".
     */
    @Override
    public String getCacheTime() {
        return ((System.currentTimeMillis() - loadTime) / 1000) + "";
    }

    /**
     * "0" when there is no AdInfo; otherwise the stored cpm, which may itself be null.
     */
    @Override
    public String getCpm() {
        if (adInfo != null) {
            return adInfo.cpm;

        }
        return "0";
    }

    /**
     * The adx, tt express and ks views come straight from the SDK. The tt feed and gdt views are
     * the drawView built in setInteractionListener, so for those sources this returns null until
     * that call.
     */
    @Override
    public View getDrawView() {
        if ("adx".equalsIgnoreCase(sourceType)) {
            if (adxDrawAd != null) {
                return adxDrawAd.getView();
            }
        }

        if ("tt".equalsIgnoreCase(sourceType)) {
            if (ttDrawFeedAd != null) {
                return drawView;

            }
        }
        // An instance holds either a feed ad or an express ad, so at most one of the two "tt"
        // checks can match.
        if ("tt".equalsIgnoreCase(sourceType)) {
            if (ttExpressAd != null) {
                return ttExpressAd.getExpressAdView();
            }
        }

        if ("ks".equalsIgnoreCase(sourceType)) {
            if (ksDrawAd != null) {
                // Asks the ks ad for a view with whatever activity is current at each call.
                return ksDrawAd.getDrawView(UnionActivityUtils.getInstance().getCurrentActivity());
            }
        }
        if ("gdt".equalsIgnoreCase(sourceType)) {
            if (gdtAdData != null) {
                return drawView;
            }
        }
        return null;
    }

    /**
     * Only adx reads the id from the ad itself; the other sources use adInfo.id. The result is ""
     * when no branch matches or adInfo is null.
     */
    @Override
    public String getId() {
        if ("adx".equalsIgnoreCase(sourceType)) {
            if (adxDrawAd != null) {
                return adxDrawAd.getId();
            }
        }
        if ("tt".equalsIgnoreCase(sourceType) && adInfo != null) {
            return adInfo.id;
        }
        if ("ks".equalsIgnoreCase(sourceType) && adInfo != null) {
            return adInfo.id;
        }
        if ("gdt".equalsIgnoreCase(sourceType) && adInfo != null) {
            return adInfo.id;
        }
        return "";
    }

    /**
     * -1 signals that no AdInfo is present.
     */
    @Override
    public int getProType() {
        if (adInfo == null) {
            return -1;
        }
        return adInfo.proType;
    }

    /**
     * The source tag set by the constructor; source() below reads adInfo instead.
     */
    @Override
    public String getSource() {
        return sourceType;
    }

    /**
     * Only adx reads the title from the ad itself; the other sources use adInfo.title. The result
     * is "" when no branch matches or adInfo is null.
     */
    @Override
    public String getTitle() {
        if ("adx".equalsIgnoreCase(sourceType)) {
            if (adxDrawAd != null) {
                return adxDrawAd.getTitle();
            }
        }
        if ("tt".equalsIgnoreCase(sourceType) && adInfo != null) {
            return adInfo.title;
        }
        if ("ks".equalsIgnoreCase(sourceType) && adInfo != null) {
            return adInfo.title;
        }
        if ("gdt".equalsIgnoreCase(sourceType) && adInfo != null) {
            return adInfo.title;
        }


        return "";
    }

    /**
     * For adx the ad reports its own duration. For the other sources adInfo.videoDuration is
     * divided by 1000, so 15000 returns 15.
     */
    @Override
    public double getVideoDuration() {
        if ("adx".equalsIgnoreCase(sourceType)) {
            if (adxDrawAd != null) {
                return adxDrawAd.getDuration();
            }
        }
        if ("tt".equalsIgnoreCase(sourceType) && adInfo != null) {
            return adInfo.videoDuration / 1000;
        }
        if ("ks".equalsIgnoreCase(sourceType) && adInfo != null) {
            return adInfo.videoDuration / 1000;
        }
        if ("gdt".equalsIgnoreCase(sourceType) && adInfo != null) {
            return adInfo.videoDuration / 1000;
        }
        return 0;
    }

    @Override
    public String getWfSort() {
        if (adInfo == null) {
            return "";
        }
        return adInfo.wfSort;
    }

    /**
     * The ad counts as valid while its age is strictly below the window. The window is
     * adInfo.validDuration when positive, or 1200000 ms (20 minutes) otherwise, so an ad loaded 19
     * minutes ago with no window set is valid and one loaded 21 minutes ago is not.
     */
    @Override
    public boolean isValid() {
        long validDuration = 0L;

        if (adInfo != null && adInfo.validDuration > 0) {
            validDuration = adInfo.validDuration;
        } else {
            validDuration = 1200000;
        }
        return (System.currentTimeMillis() - loadTime) < validDuration;

    }

    /**
     * Unlike destroy(), this cancels this ad's countdown. It also drops all listeners, so no
     * callback reaches the caller afterwards.
     */
    @Override
    public void release() {
        // The adx ad is destroyed and dropped; the tt feed and ks ads are only dropped; the
        // express ad is destroyed but kept. gdtAdData is not touched. After this, getDrawView
        // returns null for adx, tt feed and ks.
        if (adxDrawAd != null) {
            adxDrawAd.destroy();
            adxDrawAd = null;
        }
        if (ttDrawFeedAd != null) {
            ttDrawFeedAd = null;
        }
        if (ttExpressAd != null) {
            ttExpressAd.destroy();
        }

        if (ksDrawAd != null) {
            ksDrawAd = null;
        }
        // Nulling the holders makes the pending runnables and animator callbacks in render() and
        // the gdt exposure handler skip their work.
        drawViewHolder = null;
        gdtViewHolder = null;
        drawView = null;
        if (detailAnimator != null) {
            detailAnimator.cancel();
            detailAnimator = null;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        interactionListener = null;
        videoListener = null;
        customItemClickListener = null;
    }

    /**
     * adx starts playback; the tt feed in scene 0 replays the detail animation; every other source
     * and scene does nothing. For the tt feed, setInteractionListener must run first, because it
     * builds drawViewHolder.
     */
    @Override
    public void render() {
        if ("adx".equalsIgnoreCase(sourceType) && adxDrawAd != null) {
            // Posted to the main looper so render() can be called from any thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    adxDrawAd.startVideo();
                }
            });
            return;
        }
        if ("tt".equalsIgnoreCase(sourceType) && ttDrawFeedAd != null) {
            // Scenes 1 to 3 use the other layout, which has no detail animation.
            if (scene == 1 || scene == 2 || scene == 3) {
                return;
            }
            // Cancelling first keeps repeated render() calls from stacking animations.
            if (detailAnimator != null) {
                detailAnimator.cancel();
                detailAnimator = null;
            }
            // Resets the view before replaying: the button is hidden, the card is hidden and
            // pushed 1000 px left, the detail block is put back at 0, and the button is
            // deselected.
            drawViewHolder.btn_video_ad_action.setVisibility(View.GONE);
            drawViewHolder.rl_ad_detail_card.setVisibility(View.GONE);
            drawViewHolder.rl_ad_detail_card.setTranslationX(-1000F);
            drawViewHolder.rl_ad_detail_card.clearAnimation();

            drawViewHolder.ll_ad_detail.setTranslationX(0);
            drawViewHolder.ll_ad_detail.clearAnimation();

            drawViewHolder.btn_video_ad_action.setSelected(false);
            // The animator resource targets ll_ad_detail; on its end the card is revealed.
            detailAnimator = AnimatorInflater.loadAnimator(AdTool.getAdTool().getContext(), R.animator.draw_video_detail_anim);
            detailAnimator.setTarget(drawViewHolder.ll_ad_detail);

            detailAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // new Handler() binds to the calling thread's Looper, so this part of render()
                    // must run on a thread that has one. The button appears 3000 ms after the
                    // animation starts and is selected at 5000 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (drawViewHolder != null) {
                                drawViewHolder.btn_video_ad_action.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 3000);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (drawViewHolder != null) {
                                drawViewHolder.btn_video_ad_action.setSelected(true);
                            }
                        }
                    }, 5000);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The card is only revealed once the detail animation has fully ended, and not
                    // when release() cancels it.
                    if (drawViewHolder == null) {
                        return;
                    }
                    drawViewHolder.rl_ad_detail_card.setVisibility(View.VISIBLE);
                    // Slides the card from -1000 px back to 0 over 300 ms. View.animate() returns
                    // the same animator as the close button's, so the close listener also hears
                    // this reveal.
                    drawViewHolder.rl_ad_detail_card.animate().translationX(0F).setDuration(300).start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            detailAnimator.start();
        }
    }

    /**
     * Only the gdt ad is resumed; the other sources ignore the call.
     */
    @Override
    public void resume() {
        if (gdtAdData != null) {
            gdtAdData.resume();
        }
    }

    /**
     * Callbacks read the field when they fire, so tracking after this call uses the new AdInfo.
     */
    @Override
    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public void setCustomItemClickListener(CustomItemClickListener listener) {
        this.customItemClickListener = listener;
    }

    /**
     * This is the render step for every source, not just a setter. It builds or renders the view
     * and then reports onRenderSuccess, synchronously for tt feed, gdt and ks, and from the SDK
     * for adx and tt express.
     */
    @Override
    public void setInteractionListener(final InteractionListener listener) {
        if (interactionListener != null) {
            return;
        }
        interactionListener = listener;

        // Only render success is forwarded from the adx ad; its show, click and failure callbacks
        // are ignored here.
        if ("adx".equalsIgnoreCase(sourceType) && adxDrawAd != null) {
            adxDrawAd.setInteractionListener(new LiquidDrawVideoAd.InteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {

                }

                @Override
                public void onAdShow(View view, int type) {

                }

                @Override
                public void onRenderFail(View view, String msg, int code) {

                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    // Uses the parameter, which is the same object that was just stored in
                    // interactionListener.
                    listener.onRenderSuccess(view, width, height);
                }
            });
            adxDrawAd.render();
            return;
        }

        // The tt feed ad in scenes 1 to 3 uses the info-container layout with the countdown; scene
        // 0 falls through to the detail-card layout below.
        if ("tt".equalsIgnoreCase(sourceType) && ttDrawFeedAd != null) {
            if (scene == 1 || scene == 2 || scene == 3) {
                View contentView = null;
                if (ttDrawFeedAd != null) {
                    final Context context = AdUnionTool.getAdTool().getContext();

                    ttDrawFeedAd.setCanInterruptVideoPlay(true);

                    contentView = LayoutInflater.from(context).inflate(R.layout.listitem_tt_ad_draw_video, null);

                    ttViewHolder = new TTDrawVideoAdViewHolder(contentView);

                    // In scene 3 the container starts hidden and slides in after onAdShow; scenes
                    // 1 and 2 show it at once.
                    if (scene == 3) {
                        ttViewHolder.adInfoContainer.setVisibility(View.GONE);

                    } else {
                        ttViewHolder.adInfoContainer.setVisibility(View.VISIBLE);

                    }

                    ttViewHolder.video_layout.setVisibility(View.VISIBLE);

                    // The SDK video view is fetched here but added to video_layout only after all
                    // listeners are installed.
                    View adView = ttDrawFeedAd.getAdView();
                    ttDrawFeedAd.setCanInterruptVideoPlay(true);
                    // A cover image is loaded into the thumbnail only when the ad has one with a
                    // URL.
                    if (ttDrawFeedAd.getVideoCoverImage() != null && ttDrawFeedAd.getVideoCoverImage().getImageUrl() != null) {
                        Glide.with(context).load(ttDrawFeedAd.getVideoCoverImage().getImageUrl()).into(ttViewHolder.img_thumb);

                    }

                    ttViewHolder.ad_title.setText(ttDrawFeedAd.getTitle());

                    // Interaction type 4 gets the download label and the download confirmation on
                    // the title; any other type is clicked straight through.
                    ttViewHolder.ad_action.setText(ttDrawFeedAd.getInteractionType() == 4 ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);

                    if (scene == 1) {
                        if (adInfo != null && adInfo.videoDuration > 0) {
                            ttViewHolder.ad_video_time.setVisibility(View.VISIBLE);
                        } else {
                            ttViewHolder.ad_video_time.setVisibility(View.GONE);
                        }
                        ttViewHolder.tv_ad_desc.setText(context.getResources().getString(R.string.ad_draw_reward_desc));


                    } else {
                        ttViewHolder.ad_video_time.setVisibility(View.GONE);

                        ttViewHolder.tv_ad_desc.setText(ttDrawFeedAd.getTitle());
                    }
                    // The container and action button are always clickable, and the title only
                    // when it has no confirmation dialog. creativeViews stays empty.
                    List<View> clickableViews = new ArrayList<>();
                    List<View> creativeViews = new ArrayList<>();
                    clickableViews.add(ttViewHolder.layout_container_ad);

                    if (ttDrawFeedAd.getInteractionType() != 4) {
                        clickableViews.add(ttViewHolder.layoutTitle);

                    } else {
                        ttViewHolder.layoutTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                BLogger.d("UAD_LOG", "ttViewHolder.layoutTitle click");

                                Dialog dialog = UnionSDKDialog.showDownloadSureDialog(context, new UnionSDKDialog.OnDownloadDialogBtnClickListener() {
                                    @Override
                                    public void onCancel() {
                                        if (customItemClickListener != null) {
                                            customItemClickListener.onCancel();
                                        }

                                    }

                                    @Override
                                    public void onDownload() {
                                        // Confirming taps layoutAction, which is in
                                        // clickableViews, so the SDK handles it as an ad click.
                                        ttViewHolder.layoutAction.performClick();

                                        if (customItemClickListener != null) {
                                            customItemClickListener.onDownload();
                                        }

                                    }
                                }, adInfo);

                                if (customItemClickListener != null) {
                                    customItemClickListener.onTitleClick(ttDrawFeedAd.getInteractionType());
                                }
                                // The dialog is shown only while a live current activity exists;
                                // otherwise it is discarded.
                                if (UnionActivityUtils.getInstance().getCurrentActivity() != null && !UnionActivityUtils.getInstance().getCurrentActivity().isDestroyed() && !UnionActivityUtils.getInstance().getCurrentActivity().isFinishing()) {
                                    dialog.show();
                                }
                            }
                        });
                    }

                    clickableViews.add(ttViewHolder.layoutAction);

                    ttDrawFeedAd.registerViewForInteraction(ttViewHolder.layout_container_ad, clickableViews, creativeViews, new TTNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, TTNativeAd ad) {

                        }

                        // Clicks are tracked and forwarded only from this callback; onAdClicked
                        // above is ignored.
                        @Override
                        public void onAdCreativeClick(View view, TTNativeAd ad) {
                            AdEventTracker.trackClick(adInfo);
                            if (interactionListener != null) {
                                interactionListener.onAdClick(view, 0);
                            }

                        }

                        @Override
                        public void onAdShow(TTNativeAd ad) {
                            // Read when the show fires, so after release() the holder is null and
                            // the slide-in is skipped.
                            final RelativeLayout layout = ttViewHolder != null ? ttViewHolder.adInfoContainer : null;

                            if (interactionListener != null) {
                                interactionListener.onAdShow(null, 0);
                            }

                            AdEventTracker.trackExpose(adInfo);
                            AdEventTracker.trackShow(adInfo);

                            AdPreloadManager.getInstance().preloadDrawAdWf(adSlot);

                            if (layout != null) {


                                try {

                                    // in scene 3 the info container slides in some time after the ad is shown
                                    if (scene == 3) {
                                        // Same timing as the gdt view: visible 3500 ms after the
                                        // show, then a 400 ms slide up from one own height below.
                                        layout.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (layout != null) {
                                                    //滑动动画，参数：fromXType,fromXValue,toXType ,toXValue , fromYType ,fromYValue, toYType ,toYValue
                                                    final TranslateAnimation slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                                                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                                                            Animation.RELATIVE_TO_SELF, 0.0f);
                                                    slideAnimation.setDuration(400);
                                                    layout.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            layout.setVisibility(View.VISIBLE);
                                                            layout.startAnimation(slideAnimation);
                                                        }
                                                    }, 500);
                                                }
                                            }
                                        }, 3000);
                                    }
                                } catch (Exception e) {
                                }
                            }

                        }
                    });
                    ttDrawFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                        @Override
                        public void onVideoLoad(TTFeedAd ttFeedAd) {
                            if (videoListener != null) {
                                videoListener.onVideoLoad();
                            }

                        }

                        @Override
                        public void onVideoAdStartPlay(TTFeedAd ad) {
                            playStartTime = System.currentTimeMillis();
                            if (videoListener != null) {
                                videoListener.onVideoAdStartPlay();
                            }

                            // Same countdown as the gdt view: scene 1 with a positive duration
                            // only, replacing any running timer.
                            if (scene == 1 && adInfo != null && adInfo.videoDuration > 0) {
                                if (countdownTimer != null) {
                                    countdownTimer.cancel();
                                    countdownTimer = null;
                                }
                                remainingDuration = (long) adInfo.videoDuration;
                                countdownTimer = new CountDownTimer(remainingDuration, 1000L) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        try {
                                            remainingDuration -= 1000;
                                            if (millisUntilFinished < 0) {
                                                ttViewHolder.ad_video_time.setText("0s");
                                            } else {
                                                ttViewHolder.ad_video_time.setText(millisUntilFinished / 1000 + "s");
                                            }
                                        } catch (Exception e) {

                                        }
                                        BLogger.d("UAD_LOG", "downTime=" + millisUntilFinished);
                                    }

                                    @Override
                                    public void onFinish() {

                                    }
                                };
                                countdownTimer.start();
                            }
                        }

                        @Override
                        public void onVideoAdPaused(TTFeedAd ad) {
                            // Reports the length of the play span that just ended, then clears the
                            // start time.
                            AdEventTracker.trackVideoPause(adInfo, System.currentTimeMillis() - playStartTime);
                            playStartTime = 0;
                            if (videoListener != null) {
                                videoListener.onVideoAdPaused();
                            }

                            // Cancelled but not dropped; remainingDuration survives for the resume
                            // handler.
                            if (countdownTimer != null) {
                                countdownTimer.cancel();
                            }

                        }

                        @Override
                        public void onVideoAdContinuePlay(TTFeedAd ad) {
                            playStartTime = System.currentTimeMillis();
                            if (videoListener != null) {
                                videoListener.onVideoAdContinuePlay();
                            }

                            // As for gdt, the countdown cancelled on pause restarts from what is left.
                            if (countdownTimer != null) {
                                countdownTimer.cancel();
                                countdownTimer = null;
                            }
                            if (remainingDuration > 0) {
                                countdownTimer = new CountDownTimer(remainingDuration, 1000L) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        try {
                                            remainingDuration -= 1000;
                                            if (millisUntilFinished < 0) {
                                                ttViewHolder.ad_video_time.setText("0s");
                                            } else {
                                                ttViewHolder.ad_video_time.setText(millisUntilFinished / 1000 + "s");
                                            }
                                        } catch (Exception e) {

                                        }
                                        BLogger.d("UAD_LOG", "downTime=" + millisUntilFinished);
                                    }

                                    @Override
                                    public void onFinish() {

                                    }
                                };
                                countdownTimer.start();
                            }
                        }

                        // Progress is forwarded unchanged; this view has no progress bar of its
                        // own.
                        @Override
                        public void onProgressUpdate(long current, long duration) {

                            if (videoListener != null) {
                                videoListener.onProgressUpdate(current, duration);
                            }

                        }

                        @Override
                        public void onVideoError(int code, int extra) {

                            if (videoListener != null) {
                                videoListener.onVideoError(code, extra);
                            }

                            // Tracked with the fixed 60009 value used by every source here, and
                            // "code:extra" as detail.
                            AdEventTracker.trackVideoError(adInfo.baseInfo, "tt", 60009, code + ":" + extra);
                        }

                        @Override
                        public void onVideoAdComplete(TTFeedAd ad) {
                            AdEventTracker.trackVideoComplete(adInfo);
                            if (videoListener != null) {
                                videoListener.onVideoAdComplete();
                            }

                        }
                    });

                    // Only type 4 ads get a download listener. Its two flags belong to this
                    // listener instance, so start and finish are each tracked at most once per ad,
                    // even if the SDK repeats the callbacks.
                    if (ttDrawFeedAd.getInteractionType() == 4) {
                        ttDrawFeedAd.setDownloadListener(new TTAppDownloadListener() {
                            private boolean downloadStarted;

                            private boolean downloadFinished;

                            @Override
                            public void onIdle() {

                            }

                            @Override
                            public void onDownloadActive(long totalBytes, long currBytes,
                                                         String fileName, String appName) {

                                if (!downloadStarted) {
                                    AdEventTracker.trackDownloadStart(adInfo);

                                    downloadStarted = true;
                                }
                            }

                            @Override
                            public void onDownloadPaused(long totalBytes, long currBytes,
                                                         String fileName, String appName) {
                            }

                            @Override
                            public void onDownloadFailed(long totalBytes, long currBytes,
                                                         String fileName, String appName) {
                            }

                            @Override
                            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                if (!downloadFinished) {
                                    // Finishing also calls AdDownloadReporter with the unit id,
                                    // but only when AdInfo is present.
                                    AdEventTracker.trackDownloadFinish(adInfo);

                                    if (adInfo != null) {
                                        AdDownloadReporter.report(adInfo.unitId, adInfo);
                                    }

                                    downloadFinished = true;
                                }
                            }

                            @Override
                            public void onInstalled(String fileName, String appName) {
                            }
                        });
                    }

                    // Clears the container before adding the SDK view, so it holds only that view.
                    ttViewHolder.video_layout.removeAllViews();
                    ttViewHolder.video_layout.addView(adView);
                }
                // The size is reported as 0 by 0; the caller gets the built layout, not the SDK
                // view.
                drawView = contentView;
                interactionListener.onRenderSuccess(drawView, 0, 0);
                return;
            }

            // Scene 0 path: the detail-card layout, animated later by render().
            View contentView = null;
            if (ttDrawFeedAd != null) {
                final Context context = AdUnionTool.getAdTool().getContext();

                ttDrawFeedAd.setCanInterruptVideoPlay(true);

                contentView = LayoutInflater.from(context).inflate(R.layout.listitem_ad_draw_video, null);

                drawViewHolder = new DrawVideoAdViewHolder(contentView);
                drawViewHolder.video_layout.setVisibility(View.VISIBLE);

                View adView = ttDrawFeedAd.getAdView();
                ttDrawFeedAd.setCanInterruptVideoPlay(true);
                // Both icons show the ad icon when it has a URL, and otherwise the SDK's logo
                // bitmap.
                if (ttDrawFeedAd.getIcon() != null && ttDrawFeedAd.getIcon().getImageUrl() != null) {
                    Glide.with(context).load(ttDrawFeedAd.getIcon().getImageUrl()).into(drawViewHolder.iv_head_icon);
                    Glide.with(context).load(ttDrawFeedAd.getIcon().getImageUrl()).into(drawViewHolder.iv_app_icon);

                } else {
                    drawViewHolder.iv_head_icon.setImageBitmap(ttDrawFeedAd.getAdLogo());
                    drawViewHolder.iv_app_icon.setImageBitmap(ttDrawFeedAd.getAdLogo());

                }

                if (ttDrawFeedAd.getVideoCoverImage() != null && ttDrawFeedAd.getVideoCoverImage().getImageUrl() != null) {
                    Glide.with(context).load(ttDrawFeedAd.getVideoCoverImage().getImageUrl()).into(drawViewHolder.img_thumb);

                }
                drawViewHolder.user_nick_name.setText(ttDrawFeedAd.getTitle());
                drawViewHolder.tv_app_name.setText(ttDrawFeedAd.getTitle());

                drawViewHolder.tv_desc.setText(ttDrawFeedAd.getDescription());
                drawViewHolder.tv_app_desc.setText(ttDrawFeedAd.getDescription());

                // The logo is drawn 28 by 16 dp, so at density 3.0 it is 84 by 48 px.
                Drawable drawable = context.getResources().getDrawable(R.mipmap.draw_video_ad_logo_icon);
                drawable.setBounds(0, 0, dpToPx(context, 28), dpToPx(context, 16));

                ImageSpan span = new ImageSpan(drawable);

                SpannableString spanString = new SpannableString(" ad");
                // The span covers characters 1 to 3 of " ad", so the image replaces "ad" and the
                // leading space separates it from the description text.
                spanString.setSpan(span, 1, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                drawViewHolder.tv_desc.append(spanString);

                drawViewHolder.video_layout.removeAllViews();
                drawViewHolder.video_layout.addView(adView);
                // getVideoDuration is scaled to milliseconds for the progress bar's maximum: 15.2
                // gives 15200.
                int duration = (int) (1000 * ttDrawFeedAd.getVideoDuration());
                drawViewHolder.pb_ad.setMax(duration);


                // The close button slides the card off to -1000 px over 300 ms, then slides the
                // detail block back.
                drawViewHolder.iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        drawViewHolder.rl_ad_detail_card.animate().translationX(-1000F).setDuration(300).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // View.animate() returns the same animator every time, so this
                                // listener also hears render()'s reveal. The check slides the
                                // detail block only when the card really ended at -1000 px.
                                if (drawViewHolder.rl_ad_detail_card.getTranslationX() == -1000F) {

                                    drawViewHolder.ll_ad_detail.animate().translationX(0F).setDuration(300).start();
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        }).start();


                    }
                });
                drawViewHolder.tv_video_ad_action.setSelected(true);
                // When the button text equals the view_detail resource string, " >" is appended to
                // both buttons.
                if (context.getResources().getString(R.string.view_detail).equals(ttDrawFeedAd.getButtonText())) {
                    drawViewHolder.btn_video_ad_action.setText(ttDrawFeedAd.getButtonText() + " >");
                    drawViewHolder.tv_video_ad_action.setText(ttDrawFeedAd.getButtonText() + " >");
                } else {
                    drawViewHolder.btn_video_ad_action.setText(ttDrawFeedAd.getButtonText());
                    drawViewHolder.tv_video_ad_action.setText(ttDrawFeedAd.getButtonText());
                }

                // The container and both action buttons count as ad clicks; the title is not
                // clickable in this layout.
                List<View> clickableViews = new ArrayList<>();
                List<View> creativeViews = new ArrayList<>();
                clickableViews.add(drawViewHolder.layout_container_ad);
                clickableViews.add(drawViewHolder.btn_video_ad_action);
                clickableViews.add(drawViewHolder.tv_video_ad_action);

                ttDrawFeedAd.registerViewForInteraction(drawViewHolder.layout_container_ad, clickableViews, creativeViews, new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, TTNativeAd ad) {

                    }

                    @Override
                    public void onAdCreativeClick(View view, TTNativeAd ad) {
                        AdEventTracker.trackClick(adInfo);
                        if (interactionListener != null) {
                            interactionListener.onAdClick(view, 0);
                        }

                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                        if (interactionListener != null) {
                            interactionListener.onAdShow(null, 0);
                        }

                        AdEventTracker.trackExpose(adInfo);
                        AdEventTracker.trackShow(adInfo);

                        AdPreloadManager.getInstance().preloadDrawAdWf(adSlot);
                    }
                });
                // Same forwarding and tracking as the other tt feed path, but with no countdown,
                // since scene 0 has no time label.
                ttDrawFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                    @Override
                    public void onVideoLoad(TTFeedAd ttFeedAd) {
                        if (videoListener != null) {
                            videoListener.onVideoLoad();
                        }

                    }

                    @Override
                    public void onVideoAdStartPlay(TTFeedAd ad) {
                        playStartTime = System.currentTimeMillis();
                        if (videoListener != null) {
                            videoListener.onVideoAdStartPlay();
                        }

                    }

                    @Override
                    public void onVideoAdPaused(TTFeedAd ad) {
                        AdEventTracker.trackVideoPause(adInfo, System.currentTimeMillis() - playStartTime);

                        playStartTime = 0;
                        if (videoListener != null) {
                            videoListener.onVideoAdPaused();
                        }

                    }

                    @Override
                    public void onVideoAdContinuePlay(TTFeedAd ad) {
                        playStartTime = System.currentTimeMillis();
                        if (videoListener != null) {
                            videoListener.onVideoAdContinuePlay();
                        }

                    }

                    @Override
                    public void onProgressUpdate(long current, long duration) {

                        if (videoListener != null) {
                            videoListener.onProgressUpdate(current, duration);
                        }

                    }

                    @Override
                    public void onVideoError(int code, int extra) {

                        if (videoListener != null) {
                            videoListener.onVideoError(code, extra);
                        }

                        AdEventTracker.trackVideoError(adInfo.baseInfo, "tt", 60009, code + ":" + extra);
                    }

                    @Override
                    public void onVideoAdComplete(TTFeedAd ad) {
                        AdEventTracker.trackVideoComplete(adInfo);

                        if (videoListener != null) {
                            videoListener.onVideoAdComplete();
                        }

                    }
                });

                // Same once-only download tracking as the other tt feed path.
                if (ttDrawFeedAd.getInteractionType() == 4) {
                    ttDrawFeedAd.setDownloadListener(new TTAppDownloadListener() {
                        private boolean downloadStarted;

                        private boolean downloadFinished;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes,
                                                     String fileName, String appName) {

                            if (!downloadStarted) {
                                AdEventTracker.trackDownloadStart(adInfo);

                                downloadStarted = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes,
                                                     String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes,
                                                     String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            if (!downloadFinished) {
                                AdEventTracker.trackDownloadFinish(adInfo);

                                if (adInfo != null) {
                                    AdDownloadReporter.report(adInfo.unitId, adInfo);
                                }

                                downloadFinished = true;
                            }
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
            }
            // Reached for any tt feed ad; the reported size is 0 by 0.
            drawView = contentView;
            interactionListener.onRenderSuccess(drawView, 0, 0);
            return;
        }

        // The gdt view is built synchronously. drawView is null if createGdtView got null, and it
        // is reported as a success either way.
        if ("gdt".equalsIgnoreCase(sourceType) && gdtAdData != null) {
            drawView = createGdtView(gdtAdData);
            interactionListener.onRenderSuccess(drawView, 0, 0);
            return;
        }

        // The express ad renders itself. Success and failure reach the caller through the SDK's
        // callbacks after render() at the end of this block, together with the view and size it
        // reports.
        if ("tt".equalsIgnoreCase(sourceType) && ttExpressAd != null) {
            ttExpressAd.setCanInterruptVideoPlay(true);
            ttExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                // Unlike the built layouts, the express callbacks pass the SDK's view and type
                // through to the caller.
                @Override
                public void onAdClicked(View view, int type) {
                    if (interactionListener != null) {
                        interactionListener.onAdClick(view, type);
                    }

                    AdEventTracker.trackClick(adInfo);

                }

                @Override
                public void onAdShow(View view, int type) {
                    if (interactionListener != null) {
                        interactionListener.onAdShow(view, type);
                    }
                    AdEventTracker.trackExpose(adInfo);
                    AdEventTracker.trackShow(adInfo);

                    AdPreloadManager.getInstance().preloadDrawAdWf(adSlot);
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    if (interactionListener != null) {
                        interactionListener.onRenderFail(view, msg, code);
                    }

                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    if (interactionListener != null) {
                        interactionListener.onRenderSuccess(view, width, height);
                    }

                }
            });

            // Express video events are forwarded and tracked with no countdown.
            ttExpressAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                @Override
                public void onVideoAdStartPlay() {
                    playStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdStartPlay();
                    }
                }

                @Override
                public void onVideoAdPaused() {
                    AdEventTracker.trackVideoPause(adInfo, System.currentTimeMillis() - playStartTime);

                    playStartTime = 0;
                    if (videoListener != null) {
                        videoListener.onVideoAdPaused();
                    }

                }

                @Override
                public void onVideoAdContinuePlay() {
                    playStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdContinuePlay();
                    }

                }

                @Override
                public void onProgressUpdate(long current, long duration) {
                    if (videoListener != null) {
                        videoListener.onProgressUpdate(current, duration);
                    }

                }

                @Override
                public void onVideoLoad() {
                    if (videoListener != null) {
                        videoListener.onVideoLoad();
                    }

                }

                @Override
                public void onVideoError(int code, int extra) {
                    if (videoListener != null) {
                        videoListener.onVideoError(code, extra);
                    }

                    AdEventTracker.trackVideoError(adInfo.baseInfo, "tt", 60009, code + ":" + extra);

                }

                // Retry clicks are ignored.
                @Override
                public void onClickRetry() {

                }

                @Override
                public void onVideoAdComplete() {
                    AdEventTracker.trackVideoComplete(adInfo);
                    if (videoListener != null) {
                        videoListener.onVideoAdComplete();
                    }

                }
            });

            // Same once-only download tracking as the feed paths, for type 4 ads only.
            if (ttExpressAd.getInteractionType() == 4) {
                ttExpressAd.setDownloadListener(new TTAppDownloadListener() {
                    private boolean downloadStarted;

                    private boolean downloadFinished;

                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                        if (!downloadStarted) {
                            AdEventTracker.trackDownloadStart(adInfo);

                            downloadStarted = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        if (!downloadFinished) {
                            AdEventTracker.trackDownloadFinish(adInfo);

                            if (adInfo != null) {
                                AdDownloadReporter.report(adInfo.unitId, adInfo);
                            }

                            downloadFinished = true;
                        }
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }
                });
            }
            // Starts the SDK's rendering; onRenderSuccess or onRenderFail arrives through the
            // listener set above.
            ttExpressAd.render();
            return;
        }

        if ("ks".equalsIgnoreCase(sourceType) && ksDrawAd != null) {

            // The ks ad is reported as rendered before its interaction listener is installed. The
            // width comes from UIUtils in dp and the height from UIUtils for the current activity.
            if (listener != null) {
                listener.onRenderSuccess(ksDrawAd.getDrawView(UnionActivityUtils.getInstance().getCurrentActivity()), UIUtils.getScreenWidthDp(UnionActivityUtils.getInstance().getCurrentActivity()), UIUtils.getHeight(UnionActivityUtils.getInstance().getCurrentActivity()));
            }
            // The play callbacks of the ks ad are reported through this listener, including the
            // scene-1 countdown.
            ksDrawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                @Override
                public void onAdShow() {
                    if (interactionListener != null) {
                        interactionListener.onAdShow(null, 0);
                    }

                    AdEventTracker.trackExpose(adInfo);
                    AdEventTracker.trackShow(adInfo);

                    AdPreloadManager.getInstance().preloadDrawAdWf(adSlot);
                }

                @Override
                public void onAdClicked() {
                    if (interactionListener != null) {
                        interactionListener.onAdClick(null, 0);
                    }

                    AdEventTracker.trackClick(adInfo);

                }

                @Override
                public void onVideoPlayStart() {
                    playStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdStartPlay();
                    }
                    BLogger.d("UAD_LOG", "onVideoPlayStart");

                    // Same scene-1 countdown as the other sources, written into ksViewHolder's
                    // label.
                    if (scene == 1 && adInfo != null && adInfo.videoDuration > 0) {
                        if (countdownTimer != null) {
                            countdownTimer.cancel();
                            countdownTimer = null;
                        }
                        remainingDuration = (long) adInfo.videoDuration;
                        countdownTimer = new CountDownTimer(remainingDuration, 1000L) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                try {
                                    remainingDuration -= 1000;
                                    if (millisUntilFinished < 0) {
                                        ksViewHolder.ad_video_time.setText("0s");
                                    } else {
                                        ksViewHolder.ad_video_time.setText(millisUntilFinished / 1000 + "s");
                                    }
                                } catch (Exception e) {

                                }
                                BLogger.d("UAD_LOG", "downTime=" + millisUntilFinished);
                            }

                            @Override
                            public void onFinish() {

                            }
                        };
                        countdownTimer.start();
                    }
                }

                @Override
                public void onVideoPlayError() {
                    if (videoListener != null) {
                        // The ks callback gives no error detail, so a fixed 403 is sent as both
                        // code and extra and in the tracked message.
                        videoListener.onVideoError(403, 403);
                    }

                    AdEventTracker.trackVideoError(adInfo.baseInfo, "ks", 60009, "403:403");
                }

                @Override
                public void onVideoPlayEnd() {
                    AdEventTracker.trackVideoComplete(adInfo);
                    if (videoListener != null) {
                        videoListener.onVideoAdComplete();
                    }

                }

                @Override
                public void onVideoPlayPause() {

                    BLogger.d("UAD_LOG", "onVideoPlayPause");
                    // Reports the length of the ended play span and keeps remainingDuration for
                    // the resume.
                    AdEventTracker.trackVideoPause(adInfo, System.currentTimeMillis() - playStartTime);
                    playStartTime = 0;
                    if (videoListener != null) {
                        videoListener.onVideoAdPaused();
                    }

                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                    }

                }

                @Override
                public void onVideoPlayResume() {
                    playStartTime = System.currentTimeMillis();
                    BLogger.d("UAD_LOG", "onVideoPlayResume");
                    if (videoListener != null) {
                        videoListener.onVideoAdContinuePlay();
                    }

                    // Unlike the other resume handlers, this one checks the scene and AdInfo
                    // itself before restarting the countdown.
                    if (scene != 1 || adInfo == null) {
                        return;
                    }
                    // Nothing is left to count once remainingDuration has reached 0 or gone below
                    // it.
                    if (remainingDuration <= 0) {
                        return;
                    }
                    if (countdownTimer != null) {
                        countdownTimer.cancel();
                        countdownTimer = null;
                    }
                    countdownTimer = new CountDownTimer(remainingDuration, 1000L) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            try {
                                remainingDuration -= 1000;
                                if (millisUntilFinished < 0) {
                                    ksViewHolder.ad_video_time.setText("0s");
                                } else {
                                    ksViewHolder.ad_video_time.setText(millisUntilFinished / 1000 + "s");
                                }
                            } catch (Exception e) {

                            }
                            BLogger.d("UAD_LOG", "downTime=" + millisUntilFinished);
                        }

                        @Override
                        public void onFinish() {

                        }
                    };
                    countdownTimer.start();

                }


            });
        }

    }

    @Override
    public void setVideoListener(VideoListener listener) {
        // Read at event time by every video callback, so it can be set before or after rendering.
        this.videoListener = listener;

    }

    /**
     * The source stored in AdInfo, or null when there is none; this differs from getSource(),
     * which returns the constructor's tag.
     */
    @Override
    public String source() {
        if (adInfo != null) {
            return adInfo.source;
        }
        return null;
    }



}
