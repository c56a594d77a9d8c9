package com.dalmenia.sport.UI.Basic;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the pages: the page builds its view in initView, is the click listener of its views,
 * and shows loading and toasts through its BasicActivity.
 */
public abstract class BasicFragment extends Fragment implements View.OnClickListener {
    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }

    public abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Called when the page is shown again.
     */
    public abstract void reShow();

    public void showLoading() {
        ((BasicActivity) getActivity()).showLoading();
    }

    public void dismissLoading() {
        ((BasicActivity) getActivity()).dismissLoading();
    }

    public void showToast(String msg) {
        ((BasicActivity) getActivity()).showToast(msg);
    }
}
