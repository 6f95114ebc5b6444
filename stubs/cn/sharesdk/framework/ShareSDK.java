// Stand-in for ShareSDK's entry: gives the share platform of a name (any name; null for no platform).
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
