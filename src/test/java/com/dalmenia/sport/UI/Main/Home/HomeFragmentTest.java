/*
 * Robolectric tests of MainActivity's home tab: the tips list with today's date and its pictures,
 * the auto-playing banner, opening a tip in InfoActivity with its dialog and back arrow, and the
 * entry views that start other screens. Each test starts from a fresh Glide and a fully set-up
 * MainActivity, then takes the home page from the fragment manager at index HOME_FRAGMENT.
 */
package com.dalmenia.sport.UI.Main.Home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalmenia.sport.R;
import com.dalmenia.sport.UI.Main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Calendar;

import static com.dalmenia.sport.TestViews.pullToRefresh;
import static com.dalmenia.sport.TestViews.row;
import static com.dalmenia.sport.TestViews.shownDialog;
import static com.dalmenia.sport.TestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private MainActivity activity;
    private View home;

    @Before
    public void startOnHome() throws Exception {
        // A new Glide for each test: Robolectric empties the main looper between tests, so a load whose
        // result an earlier test left posted there never ends, and the same picture would wait on it.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        // tearDown is not public, so it is reached by reflection and called as a static method
        // with a null receiver.
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        home = activity.getSupportFragmentManager().getFragments().get(MainActivity.HOME_FRAGMENT).getView();
    }

    @Test
    public void homeListsTheTipsWithTodayAndTheBannerPlays() throws Exception {
        RecyclerView list = home.findViewById(R.id.rv_content);
        Calendar c = Calendar.getInstance();
        // Calendar months start at 0, hence the +1, and nothing is zero-padded: the fifth of March
        // gives year-3-5, so the list must print dates in that same form.
        String today = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DATE);

        // Seven tips before and seven after a refresh: the refresh must replace the list, not add
        // to it.
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("饭前饭后不宜做剧烈运动", text(row(list, 0), R.id.tv_name));
        assertEquals(today, text(row(list, 0), R.id.tv_date));
        // The picture arrives later from Glide, so it is polled instead of read right after
        // binding.
        assertNotNull(loadedPicture((ImageView) row(list, 0).findViewById(R.id.iv_img)));
        pullToRefresh((SwipeRefreshLayout) home.findViewById(R.id.srf_content));
        assertEquals(7, list.getAdapter().getItemCount());

        // The banner's first child is taken to be its ViewPager, which must hold three pages and
        // start on the first.
        ViewPager pages = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(0, pages.getCurrentItem());
        // idleFor runs the looper's delayed work across six seconds of simulated time; in that
        // span the banner must move exactly one page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, pages.getCurrentItem());
    }

    /** Glide decodes on its own thread and posts the picture to the main looper: wait a few seconds at most. */
    private static Drawable loadedPicture(ImageView view) throws InterruptedException {
        // At most 100 rounds of 50 ms, about five seconds; each round sleeps so Glide's thread can
        // post, then runs the main looper to deliver it. Null is returned if nothing arrived.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view.getDrawable();
    }

    @Test
    public void tappedTipOpensInFull() {
        RecyclerView list = home.findViewById(R.id.rv_content);
        // Row 2 is the third tip; the started intent is then used to build InfoActivity, as the
        // system would.
        row(list, 2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, intent).setup().get();

        assertEquals("生病时避免剧烈运动", text(info.getWindow().getDecorView(), R.id.tv_qian));
        assertTrue(text(info.getWindow().getDecorView(), R.id.tv_content).startsWith("当我们生病时"));
        // The picture is set as the view's background, so its resource id is read from the
        // background drawable's shadow.
        assertEquals(R.mipmap.img_03, shadowOf(info.findViewById(R.id.iv_pic).getBackground()).getCreatedFromResId());

        info.findViewById(R.id.tv_send_out).performClick();
        // shownDialog gives null when no dialog shows, so a missing dialog fails here.
        View dialog = shownDialog().getWindow().getDecorView();
        assertEquals("祝你早日减肥成功", text(dialog, R.id.tv_msg));
        dialog.findViewById(R.id.btn_pos).performClick();
        // The positive button must close the dialog.
        assertNull(shownDialog());

        info.findViewById(R.id.iv_back).performClick();
        assertTrue(info.isFinishing());
    }

    @Test
    public void homeEntriesOpenTheirScreens() {
        // Entries and screens pair by index; two entries open RecordActivity, and the community
        // one must also carry its title extra.
        int[] entries = {R.id.ll_search, R.id.iv_huodong, R.id.iv_shequ, R.id.tv_marquee};
        Class<?>[] screens = {RecordActivity.class, RecordActivity.class, QitaActivity.class, DetailsActivity.class};

        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each round reads only the
            // start caused by its own click.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            if (screens[i] == QitaActivity.class) {
                assertEquals("体育社区", intent.getStringExtra("title"));
            }
        }
    }
}
