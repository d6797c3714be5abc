/*
 * Robolectric tests for the status list and the status pager, each started directly with a
 * three-status category in the "category" extra, so no server is needed. They check that a status
 * tap opens the pager with the status's index in "pos", even with an ad row above it. They also
 * check that next and previous stop at the ends with a toast, and that share, copy, more apps and
 * back each work.
 */
package com.garberia.dhokhasayari.activities;

import static com.garberia.dhokhasayari.activities.ContentServerScreensTest.clickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.garberia.dhokhasayari.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The status list and the status pager, given a category as MainActivity hands it on.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusScreensTest {

    private static final String CATEGORY = "{\"category_name\":\"Bewafa\",\"status\":[{\"status\":\"one\"},{\"status\":\"two\"},{\"status\":\"three\"}]}";
    /**
     * The shared and copied text is the status, a blank line, then Utility.getAppUrl for this
     * package.
     */
    private static final String SHARED_FIRST = "one\n\nhttps://play.google.com/store/apps/details?id=com.garberia.dhokhasayari";

    private EnglishStatusActivity startStatusList() {
        return Robolectric.buildActivity(EnglishStatusActivity.class, new Intent().putExtra("category", CATEGORY)).setup().get();
    }

    private Intent pagerOpenedBy(EnglishStatusActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EnglishStatusPagerActivity.class.getName(), next.getComponent().getClassName());
        // The pager receives the same category JSON the list was given, unchanged.
        assertEquals(CATEGORY, next.getStringExtra("category"));
        return next;
    }

    @Test
    public void tappingTheThirdStatusOpensThePagerOnIt() {
        EnglishStatusActivity activity = startStatusList();
        assertEquals("Bewafa", activity.tvActionTitle.getText().toString());
        assertEquals(3, activity.rvStatus.getAdapter().getItemCount());

        clickRow(activity.rvStatus, 2);
        // pos 2 is the third status.
        assertEquals(2, pagerOpenedBy(activity).getIntExtra("pos", -1));

        activity.ivActionBar.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aStatusBelowAnAdRowOpensThePagerOnItsIndexAmongTheStatuses() {
        EnglishStatusActivity activity = startStatusList();
        // An empty anonymous ad at position 0 shifts the statuses to adapter positions 1 to 3.
        // loadStatus is then called to show the changed list.
        activity.mRecyclerViewItems.add(0, new UnifiedNativeAd() {
        });
        activity.loadStatus();

        // Adapter position 3 is the third status; only the two statuses before it are counted,
        // giving 2.
        clickRow(activity.rvStatus, 3);
        assertEquals(2, pagerOpenedBy(activity).getIntExtra("pos", -1));
    }

    @Test
    public void pagerMovesToastsAtBothEndsSharesCopiesAndOpensMoreApps() {
        Intent intent = new Intent().putExtra("category", CATEGORY).putExtra("pos", 1);
        EnglishStatusPagerActivity activity = Robolectric.buildActivity(EnglishStatusPagerActivity.class, intent).setup().get();
        ViewPager viewPager = activity.findViewById(R.id.viewpager);
        // pos 1 opens the pager on its second page.
        assertEquals(1, viewPager.getCurrentItem());

        activity.findViewById(R.id.inf_status_iv_next).performClick();
        assertEquals(2, viewPager.getCurrentItem());
        activity.findViewById(R.id.inf_status_iv_next).performClick();
        // next on the last page stays there and toasts.
        assertEquals(2, viewPager.getCurrentItem());
        assertEquals("That's all, New shayaris will be added soon", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.inf_status_iv_prev).performClick();
        activity.findViewById(R.id.inf_status_iv_prev).performClick();
        assertEquals(0, viewPager.getCurrentItem());
        activity.findViewById(R.id.inf_status_iv_prev).performClick();
        // prev on the first page stays there and toasts.
        assertEquals(0, viewPager.getCurrentItem());
        assertEquals("This is the First, please press next for more", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.inf_status_iv_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Shares the page now shown, page 0.
        assertEquals(SHARED_FIRST, send.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.inf_status_iv_copy).performClick();
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        // Copying puts the same text as sharing on the clipboard and toasts.
        assertEquals(SHARED_FIRST, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Status Copied", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.inf_status_iv_more).performClick();
        // The more button opens MoreAppsActivity.
        assertEquals(MoreAppsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The back icon finishes the pager.
        activity.findViewById(R.id.ivActionBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
