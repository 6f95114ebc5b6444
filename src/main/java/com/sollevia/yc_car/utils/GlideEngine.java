package com.sollevia.yc_car.utils;

/**
 * The image engine handed to the photo picker (EasyPhotos.createAlbum). One instance serves the
 * whole app.
 */
public class GlideEngine {
    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }
}
