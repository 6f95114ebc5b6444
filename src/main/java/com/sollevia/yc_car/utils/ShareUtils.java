package com.sollevia.yc_car.utils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/**
 * Shares through ShareSDK.
 */
public class ShareUtils {

    /**
     * Shares a link with its title and a line of text, on the platform the user picks. imageUrl
     * (the logo's address) is not passed on.
     */
    public static void showShare(String title, String url, String text, String imageUrl) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(text);
        params.setUrl(url);
        Platform platform = ShareSDK.getPlatform(null);
        platform.share(params);
    }

    /**
     * Shares a saved image file to the named platform (Wechat.NAME, WechatMoments.NAME, QZone.NAME).
     */
    public static void showShareImg(String imagePath, String platformName) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setImagePath(imagePath);
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.share(params);
    }
}
