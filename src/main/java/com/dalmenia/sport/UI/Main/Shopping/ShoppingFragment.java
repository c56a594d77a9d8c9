/*
 * Gives the shop tab a page that only inflates its layout; reShow and onClick are empty, so
 * nothing on it reacts to taps or to the tab being shown again.
 */
package com.dalmenia.sport.UI.Main.Shopping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalmenia.sport.R;
import com.dalmenia.sport.UI.Basic.BasicFragment;

/**
 * The shop tab: a page of its own, nothing to tap yet.
 */
public class ShoppingFragment extends BasicFragment {

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shopping, container, false);
    }

    @Override
    public void reShow() {

    }

    @Override
    public void onClick(View view) {

    }
}
