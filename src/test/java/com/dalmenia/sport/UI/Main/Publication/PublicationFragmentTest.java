/*
 * Opens the main screen's venue tab and checks the listed venues under Robolectric. It reads the
 * row count and one row's name, price and date, and clicks that row to inspect the intent that
 * opens the details screen. Pulling to refresh must then show a toast and keep the same rows.
 */
package com.dalmenia.sport.UI.Main.Publication;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalmenia.sport.R;
import com.dalmenia.sport.UI.Main.Home.DetailsActivity;
import com.dalmenia.sport.UI.Main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static com.dalmenia.sport.TestViews.pullToRefresh;
import static com.dalmenia.sport.TestViews.row;
import static com.dalmenia.sport.TestViews.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PublicationFragmentTest {

    @Test
    public void venuesListOpensTheirPagesUnderTheirNames() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.cl_reservation).performClick();
        // The tab switch posts work to the main looper, so it is drained before the fragment's
        // view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View page = activity.getSupportFragmentManager().getFragments().get(MainActivity.PUBLICATION_FRAGMENT).getView();
        RecyclerView list = page.findViewById(R.id.rv_content);
        Calendar c = Calendar.getInstance();

        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("重庆鳄鱼柔术馆CHQBJJ", text(row(list, 1), R.id.tv_name));
        assertEquals("300-1200", text(row(list, 1), R.id.tv_qian));
        // The expected date is built from today with unpadded fields, and Calendar.MONTH is
        // zero-based, hence the +1: the fifth of March gives year-3-5.
        assertEquals(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH),
                text(row(list, 1), R.id.tv_date));

        // The click starts DetailsActivity, carrying the venue's link as "url" and its name as
        // "title"; the next started activity records that intent.
        row(list, 1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://cloud.cloudcq.com/index.php?a=detail&id=259", intent.getStringExtra("url"));
        assertEquals("重庆鳄鱼柔术馆CHQBJJ", intent.getStringExtra("title"));

        pullToRefresh((SwipeRefreshLayout) page.findViewById(R.id.srf_content));
        assertEquals("已刷新", ShadowToast.getTextOfLatestToast());
        // After a refresh the list still holds the same 7 rows.
        assertEquals(7, list.getAdapter().getItemCount());
    }
}
