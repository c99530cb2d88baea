/*
 * Stand-in for the Google Mobile Ads SDK, which is an ad service and is not rebuilt here: only the
 * members that the app calls, enough to let its screens run.
 */
package com.google.android.gms.ads;

public final class AdSize {

    /**
     * No dimensions, unlike the SDK.
     */
    public static final AdSize BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();

    private AdSize() {
    }
}
