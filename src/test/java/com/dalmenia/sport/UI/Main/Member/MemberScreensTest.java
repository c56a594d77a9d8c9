/*
 * Drives the settings screen and two text screens under Robolectric, checking what each shows and
 * does after clicks. The settings test writes cache files and reads the size the screen reports.
 * It then cancels the clear dialog, confirms it, and checks the files and the shown size. It ends
 * by reading the toasts from the update and about rows. The text-screen helper opens a given
 * activity, compares its title and the start of its text, and checks that the back icon finishes
 * it.
 */
package com.dalmenia.sport.UI.Main.Member;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dalmenia.sport.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.dalmenia.sport.TestViews.shownDialog;
import static com.dalmenia.sport.TestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MemberScreensTest {

    /**
     * Creates the directory if it is missing and fills a new file with the given count of zero
     * bytes, so the test controls the exact size the cache total must add up to.
     */
    private static File write(File dir, String name, int bytes) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    @Test
    public void settingsShowsAndClearsTheCache() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // 2048 bytes in a subfolder of the internal cache plus 1024 in the external cache make
        // 3072 bytes, which the screen must show as 3.00KB; the subfolder checks that nested files
        // are counted too.
        File inner = write(new File(app.getCacheDir(), "images"), "a.jpg", 2048);
        File outer = write(app.getExternalCacheDir(), "b.jpg", 1024);
        SeetingActivity activity = Robolectric.buildActivity(SeetingActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();

        assertEquals("3.00KB", text(screen, R.id.tv_cache_size));
        activity.findViewById(R.id.ll_cache_size).performClick();
        // The negative button must leave the cache alone, so the file written above still exists
        // afterwards.
        shownDialog().findViewById(R.id.btn_neg).performClick();
        assertTrue(inner.exists());

        activity.findViewById(R.id.ll_cache_size).performClick();
        shownDialog().findViewById(R.id.btn_pos).performClick();
        assertFalse(inner.exists());
        assertFalse(outer.exists());
        // Clearing deletes the files in both caches but keeps the cache directory itself, and the
        // label drops to 0B.
        assertTrue(app.getCacheDir().exists());
        assertEquals("0B", text(screen, R.id.tv_cache_size));

        activity.findViewById(R.id.ll_update).performClick();
        assertEquals("已经是最新版本了", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.ll_guanyu).performClick();
        assertEquals("示例运动版本:1.0", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Takes any activity class so both text screens share one check; finishing is read through
     * isFinishing because the back click only asks the activity to finish.
     */
    private static void assertTextScreen(Class<? extends Activity> screen, String title, String textStart) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();

        assertEquals(title, text(activity.getWindow().getDecorView(), R.id.tv_title));
        assertTrue(text(activity.getWindow().getDecorView(), R.id.tv_user_agreement).startsWith(textStart));
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void userAgreementShowsItsText() {
        assertTextScreen(PrivacyActivity.class, "用户协议", "本协议为您与");
    }

    @Test
    public void privacyPolicyShowsItsText() {
        assertTextScreen(UserAgreementActivity.class, "隐私政策", "本应用尊重并保护您的隐私");
    }
}
