/*
 * Renders one list in which status rows and native ad rows are interleaved. getItemViewType
 * chooses the row type by the item's runtime class, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder casts the item back the same way. The list is kept by reference, so
 * changes a caller makes to it show only after the view is reloaded; the tests insert an ad and
 * then reload. A tap on a status row is reported with its index among statuses only, so the
 * receiver can index straight into the category's own status list.
 */
package com.garberia.dhokhasayari.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garberia.dhokhasayari.R;
import com.garberia.dhokhasayari.models.CategoryModel;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.List;

/**
 * Adapter over a mixed list of StatusBean and UnifiedNativeAd objects: a status row for each
 * status and a native ad row for each ad.
 */
public class EnglishStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Any item that is not a UnifiedNativeAd gets type 0, so every such item must be a StatusBean,
     * or the cast in onBindViewHolder throws.
     */
    private static final int STATUS_VIEW_TYPE = 0;
    private static final int NATIVE_AD_VIEW_TYPE = 1;

    private List<Object> mRecyclerViewItems;
    private EnglishStatusAdapter.MyClickListener myClickListener;

    /**
     * Keeps the caller's list object itself rather than a copy.
     */
    public EnglishStatusAdapter(Activity activity, List<Object> recyclerViewItems) {
        this.mRecyclerViewItems = recyclerViewItems;
    }

    @Override
    public int getItemViewType(int position) {
        return mRecyclerViewItems.get(position) instanceof UnifiedNativeAd ? NATIVE_AD_VIEW_TYPE : STATUS_VIEW_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The view type from getItemViewType picks the layout; every other type gets a status row.
        if (viewType == NATIVE_AD_VIEW_TYPE) {
            return new UnifiedNativeAdViewHolder(inflater.inflate(R.layout.inf_native_ad, parent, false));
        }
        return new ViewHolder(inflater.inflate(R.layout.inf_status, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = mRecyclerViewItems.get(position);
        // Branches on the holder's class, which agrees with the item because the holder was
        // created for this position's view type.
        if (holder instanceof UnifiedNativeAdViewHolder) {
            populateNativeAdView((UnifiedNativeAd) item, ((UnifiedNativeAdViewHolder) holder).getAdView());
        } else {
            ((ViewHolder) holder).tvStatus.setText(((CategoryModel.CategoryBean.StatusBean) item).getStatus());
        }
    }

    /**
     * Each getter on adView must return a view of the type it is cast to here.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        // An ad may lack a star rating or an icon, so each is only set when present.
        if (nativeAd.getStarRating() != null) {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
        }
        if (nativeAd.getIcon() != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
        }
        // Hands the ad to its view, which then shows it and takes its clicks.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public int getItemCount() {
        return mRecyclerViewItems.size();
    }

    public void setOnItemClickListener(EnglishStatusAdapter.MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public interface MyClickListener {
        void onItemClick(int position, View v);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView tvStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            tvStatus = itemView.findViewById(R.id.inf_status_tv_status);
            // The whole row is the tap target; only status rows get this listener.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reports the status's index in the category's status list, the ads before it not
            // counted, which is the page the pager opens on.
            int statusIndex = 0;
            // Counts the StatusBean items before this row. With items [ad, s0, s1, s2], a tap at
            // adapter position 3 counts s0 and s1 and gives 2, the third status, as
            // StatusScreensTest checks. With no position (-1) the loop does not run and 0 is
            // reported.
            for (int i = 0; i < getAdapterPosition(); i++) {
                if (mRecyclerViewItems.get(i) instanceof CategoryModel.CategoryBean.StatusBean) {
                    statusIndex++;
                }
            }
            // A listener must be set before any tap, since it is called with no null check.
            myClickListener.onItemClick(statusIndex, v);
        }
    }
}
