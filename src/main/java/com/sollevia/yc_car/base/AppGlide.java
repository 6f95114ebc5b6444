package com.sollevia.yc_car.base;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module; Glide's annotation processor makes GlideApp from it.
 */
@GlideModule
public class AppGlide extends AppGlideModule {

    /**
     * All configuration is here; no manifest modules are read.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
