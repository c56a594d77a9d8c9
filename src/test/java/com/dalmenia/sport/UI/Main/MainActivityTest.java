/*
 * Robolectric tests of MainActivity's five tabs: which page shows, label colour and size, status
 * bar colour, the permission request at launch, the tab chosen by an extra, recreation, the back
 * key, the shop page and the member rows. TABS, LABELS and BAR_COLORS are parallel arrays indexed
 * by MainActivity's tab constants, and assertTabShown checks every tab against the chosen one.
 */
package com.dalmenia.sport.UI.Main;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmenia.sport.R;
import com.dalmenia.sport.UI.Main.Member.PrivacyActivity;
import com.dalmenia.sport.UI.Main.Member.SeetingActivity;
import com.dalmenia.sport.UI.Main.Member.UserAgreementActivity;
import com.dalmenia.sport.UI.Main.Shopping.ShoppingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Index i of each array belongs to tab i, matching the fragment order in the fragment manager.
     */
    private static final int[] TABS = {R.id.cl_home, R.id.cl_reservation, R.id.cl_qrcode, R.id.cl_shopping, R.id.cl_member};
    private static final int[] LABELS = {R.id.tv_home, R.id.tv_reservation, R.id.tv_reg_programme, R.id.tv_shopping, R.id.tv_member};
    /**
     * Three tabs share colorAccent; the qrcode and member tabs have their own status bar colours.
     */
    private static final int[] BAR_COLORS = {R.color.colorAccent, R.color.colorAccent, R.color.color_f567, R.color.colorAccent, R.color.color_f9};

    private static MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static MainActivity clickTab(MainActivity activity, int tab) {
        activity.findViewById(TABS[tab]).performClick();
        // Runs posted work so the fragment switch and restyling finish before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Only the tab's page shows, only its label is black, and the status bar takes its colour. */
    private static void assertTabShown(MainActivity activity, int tab) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        int black = ContextCompat.getColor(activity, R.color.black);
        int gray = ContextCompat.getColor(activity, R.color.color_d2);
        for (int i = 0; i < TABS.length; i++) {
            // Every other tab's page must be hidden, not only the one shown before.
            assertEquals("page " + i, i == tab, fragments.get(i).isVisible());
            TextView label = activity.findViewById(LABELS[i]);
            assertEquals("label " + i, i == tab ? black : gray, label.getCurrentTextColor());
        }
        TextView chosen = activity.findViewById(LABELS[tab]);
        // With five tabs, (tab + 1) % 5 always differs from tab and wraps 4 to 0, so there is
        // always another label to compare with.
        TextView other = activity.findViewById(LABELS[(tab + 1) % TABS.length]);
        // The chosen label must be 1.1 times the others, e.g. 11 beside 10; the 0.01 tolerance
        // absorbs pixel rounding.
        assertEquals(11f / 10f, chosen.getTextSize() / other.getTextSize(), 0.01);
        assertEquals(ContextCompat.getColor(activity, BAR_COLORS[tab]), activity.getWindow().getStatusBarColor());
    }

    @Test
    public void launchShowsHomeAndAsksForThePermissions() {
        MainActivity activity = start(new Intent());

        assertTabShown(activity, MainActivity.HOME_FRAGMENT);
        // Four permissions, in this order, in the latest request.
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void eachTabShowsItsPageAndHighlightsOnlyItsLabel() {
        MainActivity activity = start(new Intent());

        // Tab 2 comes twice and the run ends on home, so going back to an earlier tab is checked
        // too.
        for (int tab : new int[]{2, 1, 3, 4, 2, 0}) {
            assertTabShown(clickTab(activity, tab), tab);
        }
    }

    @Test
    public void fragmentTypeExtraOpensThatTab() {
        // The FRAGMENT_TYPE extra must open the qrcode tab straight away.
        MainActivity activity = start(new Intent().putExtra(MainActivity.FRAGMENT_TYPE, MainActivity.QR_CODE_FRAGMENT));

        assertTabShown(activity, MainActivity.QR_CODE_FRAGMENT);
    }

    @Test
    public void recreatingKeepsOnePageOfEachTab() {
        // After recreate, pages restored from saved state must not be added again, so the frame
        // holds one view per tab.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().recreate().get();

        assertEquals(TABS.length, ((ViewGroup) activity.findViewById(R.id.fl_frame)).getChildCount());
        clickTab(activity, MainActivity.MEMBER_FRAGMENT);
        assertTrue(activity.findViewById(R.id.ll_seeting).isShown());
        // After recreation the member tab must show its rows and the home banner must be hidden.
        assertFalse(activity.findViewById(R.id.banner).isShown());
    }

    @Test
    public void backKeyGoesToTheLauncherHome() {
        MainActivity activity = start(new Intent());

        // onKeyDown must consume the back key by returning true.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, started.getAction());
        assertTrue(started.hasCategory(Intent.CATEGORY_HOME));
        // Back sends the user to the launcher's home; the activity itself must not finish.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void shopTabShowsItsPage() {
        // Opening the shop tab must show a ShoppingFragment page at its index.
        MainActivity activity = clickTab(start(new Intent()), MainActivity.SHOPPING_FRAGMENT);

        Fragment shop = activity.getSupportFragmentManager().getFragments().get(MainActivity.SHOPPING_FRAGMENT);
        assertTrue(shop instanceof ShoppingFragment);
        assertTrue(shop.getView().isShown());
    }

    @Test
    public void memberRowsOpenTheirScreens() {
        MainActivity activity = clickTab(start(new Intent()), MainActivity.MEMBER_FRAGMENT);
        int[] rows = {R.id.ll_seeting, R.id.ll_privacy, R.id.ll_user_agreement};
        Class<?>[] screens = {SeetingActivity.class, PrivacyActivity.class, UserAgreementActivity.class};

        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            // Each row must start its own screen; the queue of started intents is read once per
            // row.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
