/*
 * Inflates the member page, makes the fragment the click listener of its three rows, and routes
 * each tap by view id to start the settings, privacy or user agreement screen. reShow does
 * nothing, so coming back to the tab leaves the page as it was built.
 */
package com.dalmenia.sport.UI.Main.Member;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalmenia.sport.R;
import com.dalmenia.sport.UI.Basic.BasicFragment;

/**
 * The member tab: rows that open the settings, the user agreement and the privacy policy.
 */
public class MemberFragment extends BasicFragment {

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_member, container, false);
        view.findViewById(R.id.ll_seeting).setOnClickListener(this);
        view.findViewById(R.id.ll_privacy).setOnClickListener(this);
        view.findViewById(R.id.ll_user_agreement).setOnClickListener(this);
        return view;
    }

    @Override
    public void reShow() {

    }

    @Override
    public void onClick(View view) {
        // A tap from a view whose id matches no case does nothing.
        switch (view.getId()) {
            case R.id.ll_seeting:/*设置*/
                startActivity(new Intent(getActivity(), SeetingActivity.class));
                break;
            case R.id.ll_privacy:/*用户协议*/
                startActivity(new Intent(getActivity(), PrivacyActivity.class));
                break;
            case R.id.ll_user_agreement:/*隐私政策*/
                startActivity(new Intent(getActivity(), UserAgreementActivity.class));
                break;
        }
    }
}
