package com.lannevel.union.sdk;

/**
 * What the app asks an ad for: the scene it is shown in.
 */
public class UnionAdSlot {

    private final int scene;

    public UnionAdSlot(int scene) {
        this.scene = scene;
    }

    public int getScene() {
        return scene;
    }
}
