/*
 * Builds a title-less dialog around the caller's view and pins its window to the bottom edge at
 * full width, its height following the content.
 */
package com.dalmenia.sport.UI.View;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog that shows the given view across the bottom of the screen.
 */
public class SelectBottomDialog extends AppCompatDialog {

    public SelectBottomDialog(Context context, View view) {
        super(context);
        // Requested before setContentView, as a window feature must be.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
