// Stand-in for the Google Mobile Ads SDK (an ad service, not served here): no ad inventory, so no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Does nothing here.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
