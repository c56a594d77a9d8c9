/*
 * Shows a community screen with two collapsible lists and a pull-to-refresh container. Tapping one
 * header toggles its own list and hides the other, so after any header click at most one list is
 * open. Pulling down shows a toast and then stops the spinner.
 */
package com.dalmenia.sport.UI.Main.Home;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmenia.sport.R;
import com.dalmenia.sport.UI.Basic.BasicActivity;

public class ChangDiActivity extends BasicActivity {

    private LinearLayout ll_zonghe_list;
    private LinearLayout ll_quanbu_list;
    private TextView tv_title;
    private SwipeRefreshLayout srf_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chang_di);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_quanbu).setOnClickListener(this);
        findViewById(R.id.ll_zonghe).setOnClickListener(this);
        ll_zonghe_list = findViewById(R.id.ll_zonghe_list);
        ll_quanbu_list = findViewById(R.id.ll_quanbu_list);
        tv_title = findViewById(R.id.tv_title);
        srf_content = findViewById(R.id.srf_content);

        tv_title.setText("体育社区");

        srf_content.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        // The refresh loads nothing. setRefreshing(false) has to be called here, or the spinner
        // would keep showing after the pull.
        srf_content.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showToast("已刷新");
                srf_content.setRefreshing(false);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_zonghe:
                // GONE becomes VISIBLE, and anything else (VISIBLE or INVISIBLE) becomes GONE;
                // ll_quanbu_list is then forced to GONE. For example, with ll_quanbu_list open,
                // tapping this header opens ll_zonghe_list and closes the other.
                ll_zonghe_list.setVisibility(ll_zonghe_list.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                ll_quanbu_list.setVisibility(View.GONE);
                break;
            case R.id.ll_quanbu:
                ll_quanbu_list.setVisibility(ll_quanbu_list.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                ll_zonghe_list.setVisibility(View.GONE);
                break;
        }
    }




}
