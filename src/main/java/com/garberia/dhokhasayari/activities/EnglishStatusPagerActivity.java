/*
 * Shows one category's statuses one per page and lets the user step through, share or copy them.
 * init reads the "pos" index and the "category" JSON from the intent and parses the JSON with
 * Gson. setData then picks a Hindi or English pager adapter over the status list, depending on the
 * "hindi" extra, and jumps to pos. The prev and next buttons move one page and show a toast at
 * either end. Share and copy take the status at the current page from statusBean, append the link
 * from Utility.getAppUrl, and show a loaded interstitial, whose close callback only preloads the
 * next one.
 */
package com.garberia.dhokhasayari.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.garberia.dhokhasayari.R;
import com.garberia.dhokhasayari.adapters.EnglishStatusAdapter;
import com.garberia.dhokhasayari.adapters.EnglishStatusViewPagerAdapter;
import com.garberia.dhokhasayari.adapters.HindiStatusViewPagerAdapter;
import com.garberia.dhokhasayari.models.CategoryModel;
import com.garberia.dhokhasayari.utils.Utility;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;

import java.util.ArrayList;

public class EnglishStatusPagerActivity extends Activity implements EnglishStatusAdapter.MyClickListener, View.OnClickListener {

    String TAG = EnglishStatusPagerActivity.class.getSimpleName();

    Activity activity;
    ArrayList<CategoryModel.CategoryBean.StatusBean> statusBean;
    private CategoryModel.CategoryBean categoryBean;
    Intent intent;
    LinearLayout llActionBar;
    ImageView ivActionBar;
    TextView tvActionTitle;
    String category_name;

    //    Admob
    private AdView adView;

    private int currPos = 0;
    /**
     * Page index from the "pos" extra, defaulting to 0; setData opens the pager at it.
     */
    int pos;

    //    Status views
    private RelativeLayout rlPagerParent;
    private ImageView ivPrev, ivNext, ivBackground, ivShare, ivCopy, ivMore;
    private TextView tvStatus;

    ProgressDialog mProgressDialog;
    private ViewPager viewPager;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_pager);
        getActionBar().hide();
        init();
    }

    /**
     * Required by EnglishStatusAdapter.MyClickListener; item clicks do nothing on this screen.
     */
    @Override
    public void onItemClick(int position, View v) {
    }


    void init() {

        activity = this;

        MobileAds.initialize(activity, getString(R.string.app_id));

        adView = findViewById(R.id.adViewStatus);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_category));
        // Load ads into Interstitial Ads
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Unlike the list screen, closing the ad here only preloads the next one, because the
        // share or copy has already run.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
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

        ivPrev = findViewById(R.id.inf_status_iv_prev);
        ivNext = findViewById(R.id.inf_status_iv_next);
        ivShare = findViewById(R.id.inf_status_iv_share);
        ivCopy = findViewById(R.id.inf_status_iv_copy);
        ivMore = findViewById(R.id.inf_status_iv_more);

        ivPrev.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivCopy.setOnClickListener(this);
        ivMore.setOnClickListener(this);

        intent = getIntent();
        currPos = pos = intent.getIntExtra("pos", 0);
        String category = intent.getStringExtra("category");
        Gson gson = new Gson();
        // Gson returns null for a null string, so a missing "category" extra makes the getStatus
        // call below throw.
        categoryBean = gson.fromJson(category, CategoryModel.CategoryBean.class);
        statusBean = categoryBean.getStatus();
        category_name = categoryBean.getCategory_name();
        // The title stays as laid out when Utility.isNull reports the name as null.
        if (!Utility.isNull(category_name))
            tvActionTitle.setText(category_name);

        mProgressDialog = new ProgressDialog(activity);
        mProgressDialog.setMessage("Downloading...");
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setCancelable(true);

        //        Setup Template
        ivBackground = findViewById(R.id.inf_status_pager_iv_bg);
        rlPagerParent = findViewById(R.id.rlPagerParent);
        tvStatus = findViewById(R.id.inf_status_tv_status);

        viewPager = findViewById(R.id.viewpager);
        setData();

    }

    private void setData() {
        if (categoryBean != null) {
            // A Hindi category (extra "hindi") gets the Hindi pages, in their Devanagari font.
            if (intent.getBooleanExtra("hindi", false))
                viewPager.setAdapter(new HindiStatusViewPagerAdapter(activity, categoryBean.getStatus()));
            else
                viewPager.setAdapter(new EnglishStatusViewPagerAdapter(activity, categoryBean.getStatus()));
            // Runs after setAdapter because setCurrentItem needs the adapter's page count to place
            // the tapped status.
            viewPager.setCurrentItem(pos);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llActionBar:
            case R.id.ivActionBack:
            case R.id.tvActionTitle:
                onBackPressed();
                break;
            case R.id.inf_status_iv_next:
                // The last page is count - 1; pressing next there shows a toast instead of moving.
                if (viewPager.getCurrentItem() != viewPager.getAdapter().getCount() - 1) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                } else {
                    Utility.toast(activity, "That's all, New shayaris will be added soon");
                }
                break;
            case R.id.inf_status_iv_prev:
                // Page 0 is the first, so pressing prev there only shows a toast.
                if (viewPager.getCurrentItem() != 0) {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                } else {
                    Utility.toast(activity, "This is the First, please press next for more");
                }
                break;
            case R.id.inf_status_iv_more:
                startActivity(new Intent(activity, MoreAppsActivity.class));
                break;
            case R.id.inf_status_iv_share:
                // The ad is shown if ready, but the share chooser is launched right after either
                // way, without waiting for the ad to close.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                // The current page index doubles as the index into statusBean, which was read from
                // the same categoryBean as the adapter's list.
                String sharedStatus = statusBean.get(viewPager.getCurrentItem()).getStatus();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Status and app link are separated by a blank line, and copying uses the same
                // format.
                sendIntent.putExtra(Intent.EXTRA_TEXT, sharedStatus + "\n\n" + Utility.getAppUrl(activity));
                sendIntent.setType("text/plain");
                activity.startActivity(Intent.createChooser(sendIntent, "Select one"));
                break;
            case R.id.inf_status_iv_copy:
                // Copies the current status plus app link as plain text labelled "status",
                // confirms with a toast, then shows a ready interstitial.
                String copiedStatus = statusBean.get(viewPager.getCurrentItem()).getStatus();
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("status", copiedStatus+"\n\n"+Utility.getAppUrl(activity));
                clipboard.setPrimaryClip(clip);
                Utility.toast(activity, "Status Copied");
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
