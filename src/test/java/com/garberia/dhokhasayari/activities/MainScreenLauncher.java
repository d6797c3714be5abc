/*
 * Runs MainActivity under Robolectric against whatever server R.string.base_url names, waits for
 * the three lists, then prints the text of each row and the latest toast, if any. It is written as
 * a test method so that a test runner can start it.
 */
package com.garberia.dhokhasayari.activities;

import static com.garberia.dhokhasayari.activities.ContentServerScreensTest.await;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garberia.dhokhasayari.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, kept out of the test run: starts MainActivity under Robolectric against the content
 * server at R.string.base_url, waits for the replies and prints the rows that each list shows.
 * See README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenLauncher {

    @Test
    public void start() throws InterruptedException {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Waits about 5 s at most. If a request fails, its list has no adapter, the wait times
        // out, and that heading prints with no rows.
        await(() -> activity.rvEnglishCategory.getAdapter() != null && activity.rvHindiCategory.getAdapter() != null
                && activity.rvApps.getAdapter() != null);

        print("English categories", activity.rvEnglishCategory, R.id.inf_category_tv_category_name);
        print("Hindi categories", activity.rvHindiCategory, R.id.inf_category_tv_category_name);
        print("Home apps", activity.rvApps, R.id.tvAppName);
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void print(String heading, RecyclerView list, int textViewId) {
        System.out.println(heading + ":");
        RecyclerView.Adapter adapter = list.getAdapter();
        // The null check in the loop condition lets a list that never received a reply print
        // nothing.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // Creates and binds each row directly instead of laying the list out, so every row
            // prints whatever the screen size.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            System.out.println("  " + ((TextView) row.itemView.findViewById(textViewId)).getText());
        }
    }
}
