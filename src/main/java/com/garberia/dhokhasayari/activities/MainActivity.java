/*
 * On creation, sets up three vertical lists, schedules the daily alarm, then starts three
 * independent requests to the content server through APIClient. Each reply comes back through
 * APIClient.Reply, which fills only its own list with an adapter and a tap handler. A failed reply
 * toasts and leaves that list without an adapter, while the other two still fill. The English and
 * Hindi replies are also saved as JSON files before their lists are set. A category tap hands the
 * tapped category on to the next screen as JSON in the "category" extra.
 */
package com.garberia.dhokhasayari.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garberia.dhokhasayari.APIs.APIClient;
import com.garberia.dhokhasayari.APIs.APIInterface;
import com.garberia.dhokhasayari.R;
import com.garberia.dhokhasayari.adapters.AppsAdapter;
import com.garberia.dhokhasayari.adapters.EnglishCategoryAdapter;
import com.garberia.dhokhasayari.adapters.HindiCategoryAdapter;
import com.garberia.dhokhasayari.models.CategoryModel;
import com.garberia.dhokhasayari.models.HomeAppsModel;
import com.garberia.dhokhasayari.notification.NotificationHelper;
import com.garberia.dhokhasayari.utils.Utility;
import com.google.gson.Gson;

/**
 * Lists the English and Hindi categories and the home apps from the content server, and schedules
 * the daily notification.
 */
public class MainActivity extends Activity {

    /**
     * Used inside the anonymous callbacks below, where this names the callback object rather than
     * the activity.
     */
    Activity activity;
    /**
     * Package-private; the tests read these lists directly to wait for their adapters and check
     * them.
     */
    RecyclerView rvEnglishCategory, rvHindiCategory, rvApps;
    APIInterface apiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        init();
    }

    void init() {

        activity = this;

        rvEnglishCategory = findViewById(R.id.rvEnglishCategory);
        rvHindiCategory = findViewById(R.id.rvHindiCategory);
        rvApps = findViewById(R.id.rvApps);
        rvEnglishCategory.setLayoutManager(new LinearLayoutManager(activity));
        rvHindiCategory.setLayoutManager(new LinearLayoutManager(activity));
        rvApps.setLayoutManager(new LinearLayoutManager(activity));

        // Called on each creation. NotificationHelper reuses one PendingIntent, so this call
        // resets the single daily alarm rather than adding another, and moves its first firing to
        // a day from now.
        NotificationHelper.scheduleRepeatingElapsedNotification(activity);

        apiInterface = APIClient.getClient(activity);
        // The three calls run in parallel, and their replies may return in any order. Each reply
        // touches only its own list, so no order is needed between them.
        loadEnglishCategories();
        loadHindiCategories();
        loadHomeApps();
    }

    private void loadEnglishCategories() {
        apiInterface.doGetEnglishStatus().enqueue(new APIClient.Reply<CategoryModel>(activity) {
            @Override
            public void onReply(CategoryModel categoryModel) {
                // AlarmReceiver takes its notification text from this file.
                Utility.writeToFile(activity, "CATEGORY_ENGLISH_GRUNGE_DHOKHA_SHAYARI", new Gson().toJson(categoryModel));
                // The adapter is only built once a body has arrived, so until then the list has no
                // adapter; the tests wait on exactly that.
                final EnglishCategoryAdapter adapter = new EnglishCategoryAdapter(activity, categoryModel.getCategory());
                adapter.setOnItemClickListener(new EnglishCategoryAdapter.MyClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {
                        Intent i = new Intent(activity, EnglishStatusActivity.class);
                        // Passes the whole tapped category, name and statuses, as JSON. For row 1
                        // of the test data this is
                        // {"category_name":"Sad","status":[{"status":"e3"}]}.
                        i.putExtra("category", new Gson().toJson(adapter.getItem(position)));
                        startActivity(i);
                    }
                });
                rvEnglishCategory.setAdapter(adapter);
            }
        });
    }

    private void loadHindiCategories() {
        apiInterface.doGetHindiStatus().enqueue(new APIClient.Reply<CategoryModel>(activity) {
            @Override
            public void onReply(CategoryModel categoryModel) {
                // Saved under its own file name, so the English and Hindi caches do not overwrite
                // each other.
                Utility.writeToFile(activity, "CATEGORY_HINDI_GRUNGE_DHOKHA_SHAYARI", new Gson().toJson(categoryModel));
                final HindiCategoryAdapter adapter = new HindiCategoryAdapter(activity, categoryModel.getCategory());
                adapter.setOnItemClickListener(new HindiCategoryAdapter.MyClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {
                        // A Hindi category opens straight on its statuses, in the Hindi pages.
                        Intent i = new Intent(activity, EnglishStatusPagerActivity.class);
                        i.putExtra("category", new Gson().toJson(adapter.getItem(position)));
                        i.putExtra("hindi", true);
                        startActivity(i);
                    }
                });
                rvHindiCategory.setAdapter(adapter);
            }
        });
    }

    private void loadHomeApps() {
        apiInterface.doGetHomeApps().enqueue(new APIClient.Reply<HomeAppsModel>(activity) {
            @Override
            public void onReply(HomeAppsModel homeAppsModel) {
                // Same pattern as the category lists, but a tap leaves the app: the row's link is
                // parsed to a Uri and opened with ACTION_VIEW.
                final AppsAdapter adapter = new AppsAdapter(activity, homeAppsModel.getHome_apps());
                adapter.setOnItemClickListener(new AppsAdapter.MyClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.getItem(position).getLink())));
                    }
                });
                rvApps.setAdapter(adapter);
            }
        });
    }
}
