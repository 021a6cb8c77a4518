package com.bytedance.sdk.openadsdk;

/** Stand-in for the tt ad SDK's image: the URL it was given. */
public class TTImage {

    private final String imageUrl;

    public TTImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
