/*
 * Shows one category's statuses in a list and opens the pager screen for a tapped item. The
 * category arrives as JSON in the "category" intent extra. It is parsed with Gson, its statuses
 * fill mRecyclerViewItems, and the same JSON string is forwarded to EnglishStatusPagerActivity
 * together with the tapped position. Native ads load in the background and are spliced into the
 * same list, after which the adapter is rebuilt. A tap shows a loaded interstitial first and
 * defers navigation to the ad's close callback, while the action-bar views all act as back.
 */
package com.garberia.dhokhasayari.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garberia.dhokhasayari.R;
import com.garberia.dhokhasayari.adapters.EnglishStatusAdapter;
import com.garberia.dhokhasayari.models.CategoryModel;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class EnglishStatusActivity extends Activity implements EnglishStatusAdapter.MyClickListener, View.OnClickListener{

    String TAG = EnglishStatusActivity.class.getSimpleName();

    Activity activity;
    ArrayList<CategoryModel.CategoryBean.StatusBean> statusBean;
    RecyclerView rvStatus;
    private CategoryModel.CategoryBean categoryBean;
    Intent intent;
    LinearLayout llActionBar;
    ImageView ivActionBar;
    TextView tvActionTitle;
    String category_name;
    private String category;
    /**
     * Last tapped list position, kept in a field so the interstitial's close callback can forward
     * it after the ad is dismissed.
     */
    int position;
    AdLoader adLoader;

    //    Admob
    private AdView adView;

    /**
     * Mixed list handed to the adapter: StatusBean entries from the category plus UnifiedNativeAd
     * objects inserted by insertAdsInMenuItems.
     */
    List<Object> mRecyclerViewItems = new ArrayList<>();
    List<UnifiedNativeAd> mNativeAds = new ArrayList<>();
    /**
     * Upper bound requested from the AdLoader in one batch; fewer ads may arrive.
     */
    public static final int NUMBER_OF_ADS = 5;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status);
        getActionBar().hide();
        init();
    }

    @Override
    public void onItemClick(int position, View v) {

        this.position = position;
        // With a ready interstitial the ad is shown and navigation waits for onAdClosed; otherwise
        // the pager opens straight away with the same extras.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Intent i = new Intent(activity, EnglishStatusPagerActivity.class);
            i.putExtra("pos", position);
            i.putExtra("category", category);
            startActivity(i);
        }
    }

    void init() {

        activity = this;

        MobileAds.initialize(this, getString(R.string.app_id));

        adView = findViewById(R.id.adViewStatus);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_status));
        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Closing the ad starts loading the next interstitial, then opens the pager with the
        // position saved by onItemClick.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                Intent i = new Intent(activity, EnglishStatusPagerActivity.class);
                i.putExtra("pos", position);
                i.putExtra("category", category);
                startActivity(i);
            }
        });

        llActionBar = findViewById(R.id.llActionBar);
        ivActionBar = findViewById(R.id.ivActionBack);
        tvActionTitle = findViewById(R.id.tvActionTitle);

        Typeface typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font_app));
        tvActionTitle.setTypeface(typeface);

        llActionBar.setOnClickListener(this);
        ivActionBar.setOnClickListener(this);
        tvActionTitle.setOnClickListener(this);

        rvStatus = findViewById(R.id.rvStatus);
        rvStatus.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvStatus.setItemAnimator(new DefaultItemAnimator());

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(activity, R.anim.layout_animation_slide_bottom);
        rvStatus.setLayoutAnimation(controller);

        intent = getIntent();
        // Gson returns null for a null string, so without the "category" extra the getStatus call
        // below throws.
        category = intent.getStringExtra("category");
        Gson gson = new Gson();
        categoryBean = gson.fromJson(category, CategoryModel.CategoryBean.class);
        statusBean = categoryBean.getStatus();
        category_name = categoryBean.getCategory_name();
        tvActionTitle.setText(category_name);
        mRecyclerViewItems.addAll(statusBean);
        // The list is shown at once with statuses only; the ad callbacks later rebuild the adapter
        // with the ads spliced in.
        loadStatus();
        loadNativeAds();
    }

    private void loadNativeAds() {

        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.native_ad));
        adLoader = builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

                    // OnUnifiedNativeAdLoadedListener implementation.
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        mNativeAds.add(unifiedNativeAd);
                        // isLoading stays true until the whole batch has finished, so insertion
                        // and the adapter rebuild wait for the batch instead of running for each
                        // ad.
                        if (!adLoader.isLoading()) {
                            insertAdsInMenuItems();
                            loadStatus();
                        }
                    }
                }).withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Show whatever ads arrived once loading is over
                        if (!adLoader.isLoading()) {
                            insertAdsInMenuItems();
                            loadStatus();
                        }
                    }
                }).build();

        // Load the Native ads.
        adLoader.loadAds(new AdRequest.Builder().build(), NUMBER_OF_ADS);
    }

    private void insertAdsInMenuItems() {
        // With no ads loaded nothing is inserted, which also keeps the division below from
        // dividing by zero.
        if (mNativeAds.size() <= 0) {
            return;
        }

        // Spreads ads evenly from the top. With 20 statuses and 5 ads, offset is 20 / 5 + 1 = 5,
        // and inserting at 0, 5, 10, 15 and 20 while the list grows leaves ads at those final
        // positions with four statuses between each pair.
        int offset = (mRecyclerViewItems.size() / mNativeAds.size()) + 1;
        int index = 0;
        for (UnifiedNativeAd ad : mNativeAds) {
            mRecyclerViewItems.add(index, ad);
            index = index + offset;
        }
    }

    void loadStatus() {
        // A fresh adapter is built on each call, so the click listener has to be attached again
        // every time.
        rvStatus.setAdapter(new EnglishStatusAdapter(activity, mRecyclerViewItems));
        ((EnglishStatusAdapter) rvStatus.getAdapter()).setOnItemClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llActionBar:
            case R.id.ivActionBack:
            case R.id.tvActionTitle:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Native ads are released when the screen goes away, before the superclass teardown runs.
        for (UnifiedNativeAd ad : mNativeAds) {
            ad.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
