/*
 * The fields are mutable statics. A test that blanks one, then calls the init or a load, drives
 * the refusal path and must put the old value back itself.
 */
package org.cocos2dx.javascript;

/**
 * The ad platform's IDs of this app. These are placeholders: the real IDs are not in this
 * repository. An empty ID makes the ad SDK refuse the init or the load.
 */
public class AppConfig {
    public static String Media_ID = "placeholder-media-id";
    public static String SPLASH_POS_ID = "placeholder-splash-pos-id";
    public static String REWARD_VIDEO_POS_ID = "placeholder-reward-video-pos-id";
    public static String NATIVE_INTERSTITIAL_POS_ID = "placeholder-native-interstitial-pos-id";
}
