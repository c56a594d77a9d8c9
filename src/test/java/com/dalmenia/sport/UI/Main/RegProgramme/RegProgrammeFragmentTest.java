/*
 * Opens the main screen's sign-up tab before each test and works its filter panel, refresh and
 * apply button under Robolectric. The filter test shows the panel and picks a state from a dialog
 * twice, once as shown and once after scrolling. It then sets a start date, clears the filter and
 * hides the panel. Clicks go through a helper that drains the main looper, so posted view updates
 * land before any text is read.
 */
package com.dalmenia.sport.UI.Main.RegProgramme;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalmenia.sport.R;
import com.dalmenia.sport.UI.Main.Home.AssessActivity;
import com.dalmenia.sport.UI.Main.MainActivity;
import com.dalmenia.sport.utils.DateTimeUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.dalmenia.sport.TestViews.pullToRefresh;
import static com.dalmenia.sport.TestViews.shownDialog;
import static com.dalmenia.sport.TestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegProgrammeFragmentTest {
    private MainActivity activity;
    private View page;

    @Before
    public void openSignUpTab() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.cl_qrcode).performClick();
        idle();
        page = activity.getSupportFragmentManager().getFragments().get(MainActivity.QR_CODE_FRAGMENT).getView();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a view inside the fragment and then drains the looper, because the screen's reactions
     * are posted rather than run inline.
     */
    private void click(int id) {
        page.findViewById(id).performClick();
        idle();
    }

    @Test
    public void filterPanelTakesStateAndDatesAndClears() throws Exception {
        View panel = page.findViewById(R.id.cl_screening);
        click(R.id.ll_screening);
        assertEquals(View.VISIBLE, panel.getVisibility());

        click(R.id.ll_state);
        RecyclerView states = shownDialog().findViewById(R.id.rv_state);
        assertEquals(5, states.getAdapter().getItemCount());
        // Confirming without scrolling takes the first state, and the dialog must close.
        shownDialog().findViewById(R.id.tv_confirm).performClick();
        assertNull(shownDialog());
        assertEquals("审核中", text(page, R.id.tv_state));
        click(R.id.ll_state);
        states = shownDialog().findViewById(R.id.rv_state);
        // Scrolling by exactly one row's height moves the list on by one entry, so confirming now
        // takes the second state.
        states.scrollBy(0, states.getChildAt(0).getHeight());
        shownDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("已通过", text(page, R.id.tv_state));

        click(R.id.ll_star_date);
        DatePickerDialog picker = (DatePickerDialog) shownDialog();
        // The picker may not go before 1950-01-01.
        assertEquals(DateTimeUtil.parseStringToDate("1950-01-01").getTime(), picker.getDatePicker().getMinDate());
        // DatePicker months are zero-based, so month 4 is May and the label reads 2020-05-06.
        picker.updateDate(2020, 4, 6);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("2020-05-06", text(page, R.id.tv_stat_date));

        // Cancel resets both labels to their prompts; confirm then hides the panel.
        click(R.id.tv_cancel);
        assertEquals("请选择状态", text(page, R.id.tv_state));
        assertEquals("请选择时间", text(page, R.id.tv_stat_date));
        click(R.id.tv_confirm);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void refreshClearsTheFilterAndStops() throws Exception {
        click(R.id.ll_state);
        shownDialog().findViewById(R.id.tv_confirm).performClick();
        SwipeRefreshLayout refresh = page.findViewById(R.id.srf_content);
        // Refreshing is switched on by hand so the test can check that the refresh handler
        // switches it off again.
        refresh.setRefreshing(true);
        pullToRefresh(refresh);

        assertEquals("请选择状态", text(page, R.id.tv_state));
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void applyOpensSignUp() {
        // Apply starts AssessActivity.
        click(R.id.tv_apply);

        assertEquals(AssessActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
