/*
 * Adds the second, negative button to MyDialog and narrows each setter's return type so chained
 * calls stay on MyCancelDialog. builder must run first, because it both creates the views and
 * makes the negative button visible.
 */
package com.dalmenia.sport.UI.View;

import android.content.Context;
import android.view.View;

import com.dalmenia.sport.R;

/**
 * A message dialog with a negative and a positive button.
 */
public class MyCancelDialog extends MyDialog {

    public MyCancelDialog(Context context) {
        super(context);
    }

    @Override
    public MyCancelDialog builder() {
        // The parent must build first: btn_neg is null until it has inflated the layout.
        super.builder();
        btn_neg.setVisibility(View.VISIBLE);
        return this;
    }

    @Override
    public MyCancelDialog setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    public MyCancelDialog setMsg(String msg) {
        // The message colour is fixed to black here; callers of this class cannot choose it.
        super.setMsg(msg, R.color.black);
        return this;
    }

    @Override
    public MyCancelDialog setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        return this;
    }

    public MyCancelDialog setNegativeButton(String text, int colorRes, View.OnClickListener listener) {
        setButton(btn_neg, text, colorRes, listener);
        return this;
    }

    @Override
    public MyCancelDialog setPositiveButton(String text, int colorRes, View.OnClickListener listener) {
        super.setPositiveButton(text, colorRes, listener);
        return this;
    }
}
