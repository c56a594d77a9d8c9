/*
 * Robolectric tests of screens reached from the home tab, each built directly from an intent: the
 * events list and its filter, the sign-up confirmation, the two-tab community page, the web page
 * screen and the venue filters. They tap views with performClick, trigger refreshes through
 * TestViews, and read dialogs and toasts from Robolectric's shadows.
 */
package com.dalmenia.sport.UI.Main.Home;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import com.dalmenia.sport.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import static com.dalmenia.sport.TestViews.pullToRefresh;
import static com.dalmenia.sport.TestViews.row;
import static com.dalmenia.sport.TestViews.shownDialog;
import static com.dalmenia.sport.TestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    @Test
    public void eventsListOpensSignUpAndTogglesTheFilter() throws Exception {
        RecordActivity activity = Robolectric.buildActivity(RecordActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_content);
        View filter = activity.findViewById(R.id.ll_quanbu_list);

        assertEquals("赛事活动", text(activity.getWindow().getDecorView(), R.id.tv_title));
        // The expected count is read from the events array itself, so the test follows changes to
        // that resource.
        assertEquals(activity.getResources().getStringArray(R.array.events).length, list.getAdapter().getItemCount());
        row(list, 1).performClick();
        // Tapping an event must start AssessActivity.
        assertEquals(AssessActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // One view toggles the filter: the first tap shows it, the second hides it with GONE
        // rather than INVISIBLE.
        activity.findViewById(R.id.ll_quanbu).performClick();
        assertEquals(View.VISIBLE, filter.getVisibility());
        activity.findViewById(R.id.ll_quanbu).performClick();
        assertEquals(View.GONE, filter.getVisibility());

        SwipeRefreshLayout refresh = activity.findViewById(R.id.srf_content);
        // Refreshing is switched on by hand first, so the check proves the refresh handler itself
        // turns the spinner off.
        refresh.setRefreshing(true);
        pullToRefresh(refresh);
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void signUpAsksFirstAndOnlyTheYesSignsUp() {
        AssessActivity activity = Robolectric.buildActivity(AssessActivity.class).setup().get();

        activity.findViewById(R.id.tv_send_out).performClick();
        // The first tap must only ask; nothing is signed up before the positive button.
        assertEquals("确认是否报名", text(shownDialog().getWindow().getDecorView(), R.id.tv_msg));
        shownDialog().findViewById(R.id.btn_neg).performClick();
        assertNull(shownDialog());
        // After the negative button no toast may show at all; getTextOfLatestToast is null when
        // none was shown.
        assertNull(ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.tv_send_out).performClick();
        shownDialog().findViewById(R.id.btn_pos).performClick();
        assertNull(shownDialog());
        // Only the positive button signs up, which it confirms with a toast.
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void communityHasTwoTabsOfTenMessages() throws Exception {
        // The title arrives as an intent extra, as the home tab sends it.
        Intent intent = new Intent().putExtra("title", "体育社区");
        QitaActivity activity = Robolectric.buildActivity(QitaActivity.class, intent).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tl_my_article_title);

        assertEquals("体育社区", text(activity.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(2, tabs.getTabCount());
        assertEquals("国内社区", text(tabs.getTabAt(0).getCustomView(), R.id.tv_tab));
        tabs.getTabAt(1).select();
        // The screen must take the custom view off a tab that loses selection and give one to the
        // chosen tab.
        assertNull(tabs.getTabAt(0).getCustomView());
        assertEquals("国外社区", text(tabs.getTabAt(1).getCustomView(), R.id.tv_tab));

        // Index 1 is the page of the second tab; its list must hold ten messages before and after
        // a refresh.
        View page = activity.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView list = page.findViewById(R.id.rv_content);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_two).getVisibility());
        assertEquals(10, list.getAdapter().getItemCount());
        pullToRefresh((SwipeRefreshLayout) page.findViewById(R.id.srf_content));
        assertEquals(10, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        // Tapping a message shows a dialog instead of opening a screen.
        assertEquals("该消息已删除", text(shownDialog().getWindow().getDecorView(), R.id.tv_msg));

        View address = page.findViewById(R.id.ll_adress_1), company = page.findViewById(R.id.ll_adress_2);
        // The address and company panels: opening the company one must close the address one.
        page.findViewById(R.id.ll_adress).performClick();
        assertEquals(View.VISIBLE, address.getVisibility());
        page.findViewById(R.id.ll_qiye).performClick();
        assertEquals(View.GONE, address.getVisibility());
        assertEquals(View.VISIBLE, company.getVisibility());
    }

    @Test
    public void webPageLoadsOnlyWebUrlsDialsTelLinksAndTitlesOnScroll() throws Exception {
        // A web url and a title go in; the title is checked again after scrolling.
        Intent intent = new Intent().putExtra("url", "http://localhost/page.html").putExtra("title", "场馆");
        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.web);

        assertEquals("http://localhost/page.html", shadowOf(web).getLastLoadedUrl());
        // The WebViewClient must claim tel: links by returning true and start an ACTION_VIEW
        // intent with the same uri instead of loading them.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:10086"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals(Uri.parse("tel:10086"), dial.getData());

        // A tall WebView gives the scroll view room to scroll.
        web.getLayoutParams().height = 5000;
        web.requestLayout();
        View scroll = activity.findViewById(R.id.nv_content);
        // the window reports a scroll on its next frame; here that report is sent by hand
        Method scrolled = ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
        scrolled.setAccessible(true);
        // Positions 0, 10 and 2000 are each applied, laid out, and reported, so the screen sees
        // the top, a small offset and a far one; at the end the title must read the one given in
        // the intent.
        for (int y : new int[]{0, 10, 2000}) {
            scroll.scrollTo(0, y);
            shadowOf(Looper.getMainLooper()).idle();
            scrolled.invoke(scroll.getViewTreeObserver());
        }
        assertEquals("场馆", text(activity.getWindow().getDecorView(), R.id.tv_title));

        DetailsActivity notWeb = Robolectric.buildActivity(DetailsActivity.class,
                new Intent().putExtra("url", "file:///sdcard/page.html")).setup().get();
        // A file: url is not a web url, so the screen must finish at once instead of loading it.
        assertTrue(notWeb.isFinishing());
    }

    @Test
    public void venueFiltersOpenOneAtATime() throws Exception {
        ChangDiActivity activity = Robolectric.buildActivity(ChangDiActivity.class).setup().get();
        View sortList = activity.findViewById(R.id.ll_zonghe_list), allList = activity.findViewById(R.id.ll_quanbu_list);

        // Opening the all filter must close the sort filter, so at most one list shows.
        activity.findViewById(R.id.ll_zonghe).performClick();
        assertEquals(View.VISIBLE, sortList.getVisibility());
        activity.findViewById(R.id.ll_quanbu).performClick();
        assertEquals(View.GONE, sortList.getVisibility());
        assertEquals(View.VISIBLE, allList.getVisibility());

        pullToRefresh((SwipeRefreshLayout) activity.findViewById(R.id.srf_content));
        // A refresh on this screen is expected to show a toast.
        assertEquals("已刷新", ShadowToast.getTextOfLatestToast());
    }
}
