/*
 * Robolectric tests that run the two server-backed screens against a MockWebServer on the port of
 * R.string.base_url, so the app's own Retrofit client reaches it unchanged. A path dispatcher
 * answers each endpoint with fixed JSON, answers 500 for the path in failingPath and 404 for
 * anything else. Retrofit calls finish on OkHttp threads and post to the main looper, so each test
 * polls with await before it checks adapters, started intents, cache files, the alarm or toasts.
 * clickRow lays a list out so that a real row exists to tap.
 */
package com.garberia.dhokhasayari.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garberia.dhokhasayari.R;
import com.garberia.dhokhasayari.adapters.HindiStatusViewPagerAdapter;
import com.garberia.dhokhasayari.utils.Utility;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The screens that load from the content server, served by MockWebServer at R.string.base_url.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentServerScreensTest {

    /**
     * Two English categories, the second holding one status. Tests tap row 1 and expect "Sad" with
     * that single status.
     */
    static final String ENGLISH = "{\"category\":[{\"category_name\":\"Bewafa\",\"status\":[{\"status\":\"e1\"},{\"status\":\"e2\"}]},"
            + "{\"category_name\":\"Sad\",\"status\":[{\"status\":\"e3\"}]}]}";
    /**
     * Non-ASCII text, so the cache comparison also checks that the reply and the file round-trip
     * as UTF-8.
     */
    static final String HINDI = "{\"category\":[{\"category_name\":\"धोखा\",\"status\":[{\"status\":\"दिल\"}]}]}";
    static final String HOME_APPS = "{\"home_apps\":[{\"name\":\"Home A\",\"thumb\":\"\",\"link\":\"https://example.com/a\"},"
            + "{\"name\":\"Home B\",\"thumb\":\"\",\"link\":\"https://example.com/b\"}]}";
    static final String APPS = "{\"apps\":[{\"name\":\"App A\",\"desc\":\"First\",\"thumb\":\"\",\"link\":\"https://example.com/1\"},"
            + "{\"name\":\"App B\",\"desc\":\"Second\",\"thumb\":\"\",\"link\":\"https://example.com/2\"}]}";

    private final Context context = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    /**
     * A test sets this to a full request path to make that endpoint alone answer 500.
     */
    private String failingPath = "";

    @Before
    public void startServer() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Checked first, so it overrides the normal reply for that path.
                if (path.equals(failingPath)) return new MockResponse().setResponseCode(500);
                if (path.endsWith("getEnglishStatus.php")) return new MockResponse().setBody(ENGLISH);
                if (path.endsWith("getHindiStatus.php")) return new MockResponse().setBody(HINDI);
                if (path.endsWith("getHomeApps.php")) return new MockResponse().setBody(HOME_APPS);
                if (path.endsWith("/apps/api/apps.php")) return new MockResponse().setBody(APPS);
                // Reply treats a 404 as a failure too, since an error response has no parsed body.
                return new MockResponse().setResponseCode(404);
            }
        });
        // Listens on base_url's port, so the app's client reaches this server without any change.
        server.start(HttpUrl.get(context.getString(R.string.base_url)).port());
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
    }

    /**
     * Lets the replies arrive (on OkHttp's threads) and their callbacks run on the main looper.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times with 25 ms between polls, about 5 s in all, and drains the main
        // looper each time so that posted callbacks run. On timeout it returns silently and leaves
        // the assertions to fail.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Lays the list out and taps the row at position; returns the row.
     */
    static View clickRow(RecyclerView list, int position) {
        // Measuring and laying out creates the view holders; without this,
        // findViewHolderForAdapterPosition finds none. 4000 px is tall enough for the few rows
        // used here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        row.performClick();
        return row;
    }

    private MainActivity startMain() throws InterruptedException {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Waits for all three lists, since the replies come back in any order.
        await(() -> activity.rvEnglishCategory.getAdapter() != null && activity.rvHindiCategory.getAdapter() != null
                && activity.rvApps.getAdapter() != null);
        return activity;
    }

    @Test
    public void mainScreenListsTheRepliesCachesTheCategoriesAndSchedulesTheAlarm() throws Exception {
        MainActivity activity = startMain();

        assertEquals(2, activity.rvEnglishCategory.getAdapter().getItemCount());
        assertEquals(1, activity.rvHindiCategory.getAdapter().getItemCount());
        assertEquals(2, activity.rvApps.getAdapter().getItemCount());
        // The cache holds Gson's re-serialised model. It equals the served text only because the
        // test JSON uses the model's key order and has no spaces.
        assertEquals(ENGLISH, Utility.readFromFile(context, "CATEGORY_ENGLISH_GRUNGE_DHOKHA_SHAYARI"));
        assertEquals(HINDI, Utility.readFromFile(context, "CATEGORY_HINDI_GRUNGE_DHOKHA_SHAYARI"));
        // Shows that onCreate registered the daily alarm.
        assertNotNull(shadowOf(context.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
    }

    @Test
    public void englishCategoryTapOpensItsStatusList() throws Exception {
        MainActivity activity = startMain();
        View row = clickRow(activity.rvEnglishCategory, 1);
        assertEquals("Sad", ((TextView) row.findViewById(R.id.inf_category_tv_category_name)).getText().toString());

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EnglishStatusActivity.class.getName(), next.getComponent().getClassName());
        // The extra is the one tapped category, not the whole reply.
        assertEquals("{\"category_name\":\"Sad\",\"status\":[{\"status\":\"e3\"}]}", next.getStringExtra("category"));

        // The captured intent is fed to the next screen, to check that the screen reads the extra.
        EnglishStatusActivity statusList = Robolectric.buildActivity(EnglishStatusActivity.class, next).setup().get();
        assertEquals("Sad", statusList.tvActionTitle.getText().toString());
        assertEquals(1, statusList.rvStatus.getAdapter().getItemCount());
    }

    @Test
    public void hindiCategoryTapOpensThePagerWithHindiPages() throws Exception {
        MainActivity activity = startMain();
        clickRow(activity.rvHindiCategory, 0);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EnglishStatusPagerActivity.class.getName(), next.getComponent().getClassName());
        EnglishStatusPagerActivity pager = Robolectric.buildActivity(EnglishStatusPagerActivity.class, next).setup().get();
        ViewPager viewPager = pager.findViewById(R.id.viewpager);
        // The pager class is the English one, so it is the hindi extra that must select the Hindi
        // page adapter.
        assertTrue(viewPager.getAdapter() instanceof HindiStatusViewPagerAdapter);
        assertEquals(1, viewPager.getAdapter().getCount());
        assertEquals("धोखा", pager.tvActionTitle.getText().toString());
    }

    @Test
    public void homeAppTapOpensItsLink() throws Exception {
        MainActivity activity = startMain();
        clickRow(activity.rvApps, 1);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://example.com/b", next.getDataString());
    }

    @Test
    public void moreAppsListsTheAppsAndATapOpensItsLink() throws Exception {
        MoreAppsActivity activity = Robolectric.setupActivity(MoreAppsActivity.class);
        await(() -> activity.rvMoreApps.getAdapter() != null);
        View row = clickRow(activity.rvMoreApps, 1);
        assertEquals("Second", ((TextView) row.findViewById(R.id.tvAppDesc)).getText().toString());

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://example.com/2", next.getDataString());

        // The back icon finishes the screen through onBackPressed.
        activity.ivActionBar.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withTheServerStoppedTheMainScreenToastsAndStaysEmpty() throws Exception {
        // Shutting the server down before the activity starts makes all three requests fail, hence
        // three toasts.
        server.shutdown();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        await(() -> ShadowToast.shownToastCount() == 3);

        assertEquals("Could not load, please check your connection", ShadowToast.getTextOfLatestToast());
        assertNull(activity.rvEnglishCategory.getAdapter());
        assertNull(activity.rvApps.getAdapter());
    }

    @Test
    public void anErrorReplyToastsAndLeavesOnlyItsListEmpty() throws Exception {
        // Only the English path answers 500; the Hindi and home apps requests still succeed.
        failingPath = "/apis/grunge/dhokha/getEnglishStatus.php";
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Waits for the toast and for the Hindi list, since the failure alone does not show that
        // the other replies have arrived.
        await(() -> ShadowToast.shownToastCount() == 1 && activity.rvHindiCategory.getAdapter() != null);

        assertNull(activity.rvEnglishCategory.getAdapter());
        assertEquals(1, activity.rvHindiCategory.getAdapter().getItemCount());
        // readFromFile returns empty text when it cannot read the file, so this shows the failed
        // reply wrote no cache.
        assertEquals("", Utility.readFromFile(context, "CATEGORY_ENGLISH_GRUNGE_DHOKHA_SHAYARI"));
    }
}
