package com.lannevel.adx.sdk;

import android.content.Context;

/** Stand-in for the adx ad SDK's entry: keeps the context that the union SDK's start hands it. */
public class AdTool {

    private static final AdTool INSTANCE = new AdTool();

    private Context context;

    public static AdTool getAdTool() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
