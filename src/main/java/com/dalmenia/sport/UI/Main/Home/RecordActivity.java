/*
 * Shows a list with a fixed title, rows supplied by News3Adapter, a toggle that opens or closes
 * the ll_quanbu_list panel, and item taps that open AssessActivity. Swipe-to-refresh only redraws
 * the rows already there. onCreate wires the views and creates the adapter in initAdapter, which
 * must happen before any refresh calls notifyDataSetChanged on it.
 */
package com.dalmenia.sport.UI.Main.Home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmenia.sport.Adapter.News3Adapter;
import com.dalmenia.sport.R;
import com.dalmenia.sport.UI.Basic.BasicActivity;

public class RecordActivity extends BasicActivity {
    private SwipeRefreshLayout srf_content;
    private RecyclerView rv_content;
    private News3Adapter newsAdapter;
    private LinearLayout ll_quanbu_list;
    /**
     * Set the first time the list hits bottom and never cleared in this class, so the toast shows
     * at most once per activity instance.
     */
    private boolean loading;
    private TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_quanbu).setOnClickListener(this);
        rv_content = findViewById(R.id.rv_content);
        srf_content = findViewById(R.id.srf_content);
        ll_quanbu_list = findViewById(R.id.ll_quanbu_list);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("赛事活动");
        srf_content.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        srf_content.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // No data is reloaded: the adapter redraws its current items and the spinner stops
                // at once.
                newsAdapter.notifyDataSetChanged();
                srf_content.setRefreshing(false);
            }
        });
        initAdapter();
        rv_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //判断是否滑动至底部
                if (!loading) {
                    if (!recyclerView.canScrollVertically(1)) {
                        loading = true;
                        showToast("没有更多了");
                    }
                }

            }
        });
    }

    private void initAdapter() {
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        // No data list is passed in, so the rows come from News3Adapter itself.
        newsAdapter = new News3Adapter(this, new News3Adapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                startActivity(new Intent(RecordActivity.this, AssessActivity.class));
            }
        });
        rv_content.setAdapter(newsAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_quanbu:
                // Anything other than VISIBLE, including INVISIBLE, switches to VISIBLE, and
                // VISIBLE switches to GONE.
                ll_quanbu_list.setVisibility(ll_quanbu_list.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
        }
    }
}
