package com.qq.e.ads.nativ;

/** Stand-in for the gdt ad SDK's app info of an ad: the app name it was given. */
public class NativeUnifiedADAppMiitInfo {

    private final String appName;

    public NativeUnifiedADAppMiitInfo(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }
}
