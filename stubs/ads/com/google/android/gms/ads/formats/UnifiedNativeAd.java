// Stand-in for the Google Mobile Ads SDK (an ad service, not served here): no ad inventory, so no ad ever loads.
package com.google.android.gms.ads.formats;

/**
 * A native ad; this stand-in makes none, and an ad made elsewhere has no assets.
 */
public abstract class UnifiedNativeAd {

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }

    /**
     * Every asset getter here returns null, whatever the ad.
     */
    public String getHeadline() {
        return null;
    }

    public String getBody() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public NativeAd.Image getIcon() {
        return null;
    }

    public void destroy() {
    }
}
