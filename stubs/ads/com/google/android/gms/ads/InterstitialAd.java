// Stand-in for the Google Mobile Ads SDK (an ad service, not served here): no ad inventory, so no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Never loaded, so never shown.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    /**
     * Always false here, even after loadAd.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
