/*
 * A single shared instance: init keeps the application context, starts AdTool with it and
 * registers UnionActivityUtils, so the SDK can find the activity in front.
 */
package com.lannevel.union.sdk;

import android.app.Application;
import android.content.Context;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

/**
 * The SDK's start: the app calls {@code AdUnionTool.getAdTool().init(application)} once.
 */
public final class AdUnionTool {

    private static final AdUnionTool INSTANCE = new AdUnionTool();

    private Context context;

    public static AdUnionTool getAdTool() {
        return INSTANCE;
    }

    public void init(Application application) {
        context = application.getApplicationContext();
        AdTool.getAdTool().init(context);
        application.registerActivityLifecycleCallbacks(UnionActivityUtils.getInstance());
    }

    /**
     * Null until init has run.
     */
    public Context getContext() {
        return context;
    }
}
