/*
 * Wraps an AppCompatDialog built from the dialog_my layout and exposes chained setters for its
 * title, message, buttons and cancelability. builder must be called before any setter or show,
 * because it inflates the views and creates the dialog the other methods use; calling them earlier
 * fails on the null fields. Buttons wired through setButton close the dialog before running the
 * caller's listener.
 */
package com.dalmenia.sport.UI.View;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dalmenia.sport.R;

/**
 * A message dialog with one button: builder(), then the setters, then show().
 */
public class MyDialog {
    protected Context context;
    protected AppCompatDialog dialog;
    /**
     * Null until builder runs; MyDialog never sets btn_neg's visibility or listener,
     * MyCancelDialog does.
     */
    protected TextView tv_title, tv_msg, btn_neg, btn_pos;

    public MyDialog(Context context) {
        this.context = context;
    }

    public MyDialog builder() {
        // No parent is given because the dialog's window becomes the parent once setContentView
        // runs.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_my, null);
        tv_title = view.findViewById(R.id.tv_title);
        tv_msg = view.findViewById(R.id.tv_msg);
        btn_neg = view.findViewById(R.id.btn_neg);
        btn_pos = view.findViewById(R.id.btn_pos);
        dialog = new AppCompatDialog(context);
        // A window feature has to be requested before setContentView, so this order is required.
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        return this;
    }

    public MyDialog setTitle(String title) {
        tv_title.setText(title);
        return this;
    }

    public MyDialog setMsg(String msg, int colorRes) {
        tv_msg.setText(msg);
        tv_msg.setTextColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    public MyDialog setPositiveButton(String text, int colorRes, View.OnClickListener listener) {
        setButton(btn_pos, text, colorRes, listener);
        return this;
    }

    public MyDialog setCancelable(boolean cancelable) {
        // With false, the back key and a tap outside no longer close the dialog.
        dialog.setCancelable(cancelable);
        return this;
    }

    public MyDialog show() {
        dialog.show();
        return this;
    }

    /**
     * The button closes the dialog, then calls the listener when there is one.
     */
    protected void setButton(TextView button, String text, int colorRes, final View.OnClickListener listener) {
        button.setText(text);
        button.setTextColor(ContextCompat.getColor(context, colorRes));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before the listener runs, so a listener that opens another
                // dialog or finishes the screen does so with this one already gone; with a null
                // listener the button just closes it.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
    }
}
