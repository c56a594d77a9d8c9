package com.dalmenia.sport.UI.View;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The layout manager of the state chooser, whose snap helper keeps the chosen row in the centre.
 */
public class CenterLayoutManager extends LinearLayoutManager {

    public CenterLayoutManager(Context context) {
        super(context);
    }
}
