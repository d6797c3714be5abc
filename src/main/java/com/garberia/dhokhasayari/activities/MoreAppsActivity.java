/*
 * Shows one list of apps, fetched once on creation through APIClient. The adapter is kept in a
 * field so that onItemClick can look up the tapped app's link. The whole custom action bar, its
 * back icon and its title all lead to onBackPressed, so a tap anywhere on the bar leaves the
 * screen.
 */
package com.garberia.dhokhasayari.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garberia.dhokhasayari.APIs.APIClient;
import com.garberia.dhokhasayari.R;
import com.garberia.dhokhasayari.adapters.MoreAppsAdapter;
import com.garberia.dhokhasayari.models.AppsModel;

/**
 * Lists the apps from the content server; a tap opens that app's link.
 */
public class MoreAppsActivity extends Activity implements MoreAppsAdapter.MyClickListener, View.OnClickListener {

    Activity activity;
    LinearLayout llActionBar;
    ImageView ivActionBar;
    TextView tvActionTitle;
    RecyclerView rvMoreApps;
    /**
     * Stays null until the reply arrives. Rows, and therefore taps that reach onItemClick, only
     * exist after it is set.
     */
    MoreAppsAdapter moreAppsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);
        // Hides the platform action bar, because the layout supplies its own bar, llActionBar.
        getActionBar().hide();
        init();
    }

    void init() {

        activity = this;

        llActionBar = findViewById(R.id.llActionBar);
        ivActionBar = findViewById(R.id.ivActionBack);
        tvActionTitle = findViewById(R.id.tvActionTitle);

        // Loads the font file named by R.string.font_app from the app's assets, for the title
        // only.
        Typeface typeface = Typeface.createFromAsset(getAssets(), getString(R.string.font_app));
        tvActionTitle.setTypeface(typeface);

        // All three views share this one handler, and the switch in onClick lists each of their
        // ids.
        llActionBar.setOnClickListener(this);
        ivActionBar.setOnClickListener(this);
        tvActionTitle.setOnClickListener(this);

        rvMoreApps = findViewById(R.id.rvMoreApps);
        rvMoreApps.setLayoutManager(new LinearLayoutManager(activity));

        APIClient.getClient(activity).doGetApps().enqueue(new APIClient.Reply<AppsModel>(activity) {
            @Override
            public void onReply(AppsModel appsModel) {
                moreAppsAdapter = new MoreAppsAdapter(activity, appsModel.getApps());
                moreAppsAdapter.setOnItemClickListener(MoreAppsActivity.this);
                rvMoreApps.setAdapter(moreAppsAdapter);
            }
        });
    }

    @Override
    public void onItemClick(int position, View v) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(moreAppsAdapter.getItem(position).getLink())));
    }

    @Override
    public void onClick(View v) {
        // Only these three ids are registered with this listener, and each of them leads back.
        switch (v.getId()) {
            case R.id.llActionBar:
            case R.id.ivActionBack:
            case R.id.tvActionTitle:
                onBackPressed();
                break;
        }
    }
}
