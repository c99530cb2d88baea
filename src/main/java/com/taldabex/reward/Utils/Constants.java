package com.taldabex.reward.Utils;

/**
 * Ad unit ids; Banner is the unit id of the banner AdViews and Native_adv that of Home_Activity's
 * medium rectangle.
 */
public class Constants {

    public static final String Banner = "YOUR_BANNER_AD_UNIT_ID";
    public static final String Interstitial = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static final String Interstitial_2 = "YOUR_INTERSTITIAL_2_AD_UNIT_ID";
    public static final String Native_adv = "YOUR_NATIVE_AD_UNIT_ID";
    public static final String Rewarded_video = "YOUR_REWARDED_VIDEO_AD_UNIT_ID";
    public static final String Rewarded_video_2 = "YOUR_REWARDED_VIDEO_2_AD_UNIT_ID";

}
