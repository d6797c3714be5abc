package com.garberia.dhokhasayari.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garberia.dhokhasayari.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Holder for a native ad row that maps each asset of the ad to its own child view.
 */
public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {

    private UnifiedNativeAdView adView;

    public UnifiedNativeAdView getAdView() {
        return adView;
    }

    /**
     * The asset views are registered once, when the holder is created, so later binding only has
     * to fill in content.
     */
    UnifiedNativeAdViewHolder(View view) {
        super(view);
        // The layout must contain R.id.ad_view, or every call below fails on a null adView.
        adView =  view.findViewById(R.id.ad_view);

        // The MediaView will display a video asset if one is present in the ad, and the
        // first image asset otherwise.
        adView.setMediaView( adView.findViewById(R.id.ad_media));

        // Register the view used for each individual asset.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

    }
}
