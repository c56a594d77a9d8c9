/*
 * Shows a fixed list of seven sports venues in a vertical list and opens a detail screen when one
 * is tapped. Four parallel arrays hold each venue's name, image address, detail page address and
 * price range, and a given index describes the same venue in each. initView wires the views,
 * builds the adapter over the shared data list, then fills that list through getNews. Swipe
 * refresh and reaching the bottom only show a message and load nothing.
 */
package com.dalmenia.sport.UI.Main.Publication;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalmenia.sport.Adapter.NewsAdapter;
import com.dalmenia.sport.R;
import com.dalmenia.sport.UI.Basic.BasicFragment;
import com.dalmenia.sport.UI.Main.Home.DetailsActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class PublicationFragment extends BasicFragment {
    private RecyclerView rv_content;
    private SwipeRefreshLayout srf_content;
    private NewsAdapter newsAdapter;

    /**
     * name, img, url and qian must keep the same length and order: getNews reads name.length
     * entries from each, and the click handler reads name and url by adapter position.
     */
    private String[] name = new String[]{
            "大田湾全民健身中心",
            "重庆鳄鱼柔术馆CHQBJJ",
            "渝北SM广场三人制足球场",
            "海联羽毛球馆",
            "驰骋绿茵奥体足球中心",
            "奥体中心网球场",
            "金竹健身运动城"
    };
    private String[] img = new String[]{
            "http://cloud.cloudcq.com/register/upload/ueditor/image/20151223/1450839451944547.png",
            "http://cloud.cloudcq.com/register/upload/ueditor/image/20151223/1450850935543792.jpg",
            "http://cloud.cloudcq.com/upload/field/144651771549520568.jpg",
            "https://qcloud.dpfile.com/pc/Z7IIo2t4DpaC4KWY8hvqFqHeelNJivlNR9QPsXNhEYG97MeSLYiTrOPJtpNzNiTol0cm-Lf9tDMlLZpO7rb3bg.jpg",
            "http://cloud.cloudcq.com/register/upload/ueditor/image/20151222/1450764014133058.png",
            "http://cloud.cloudcq.com/upload/field/145024648447713317.png",
            "http://cloud.cloudcq.com/register/upload/ueditor/image/20151224/1450941951776723.png"
    };
    private String[] url = new String[]{
            "http://cloud.cloudcq.com/index.php?a=detail&id=70",
            "http://cloud.cloudcq.com/index.php?a=detail&id=259",
            "http://cloud.cloudcq.com/index.php?a=detail&id=10" ,
            "http://cloud.cloudcq.com/index.php?a=detail&id=23",
            "http://cloud.cloudcq.com/index.php?a=detail&id=203",
            "http://cloud.cloudcq.com/index.php?a=detail&id=127",
            "http://cloud.cloudcq.com/index.php?a=detail&id=192",
    } ;
    private String[] qian = new String[]{"30-50","300-1200","80-120","300-500","40-100","70-180","130-180"} ;
    /**
     * Rows handed to NewsAdapter, one map per venue with the keys name, qian, img and date.
     */
    private ArrayList<HashMap<String,Object>> data = new ArrayList<>() ;

    @Override
    public void onClick(View view) {

    }

    @Override
    public void reShow() {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_publication,null) ;
        rv_content = view.findViewById(R.id.rv_content) ;
        srf_content = view.findViewById(R.id.srf_content) ;
        srf_content.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        srf_content.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showToast("已刷新");
                // Stops the spinner at once: nothing is reloaded, and SwipeRefreshLayout keeps
                // spinning until setRefreshing(false) is called.
                srf_content.setRefreshing(false);
            }
        });

        // The adapter must exist before getNews runs, since getNews ends by calling
        // notifyDataSetChanged on it.
        initAdapter();
        getNews();
        rv_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // canScrollVertically(1) is false once the list cannot move further down. loading
                // is set here and never cleared, so the message appears only the first time the
                // bottom is reached.
                if (!loading && !recyclerView.canScrollVertically(1)) {
                    loading = true ;
                    showToast("没有更多的数据了");
                }
            }
        });
        return view ;
    }

    private boolean loading ;
    private void initAdapter() {
        rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
        newsAdapter = new NewsAdapter(getActivity(), data, new NewsAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                // position indexes the arrays directly, so row 2 opens with name[2] and url[2];
                // the adapter must show data in array order for the right venue to open.
                startActivity(new Intent(getActivity(), DetailsActivity.class)
                        .putExtra("title",name[position])
                        .putExtra("url",url[position]));
            }
        });
        rv_content.setAdapter(newsAdapter);
    }

    private void getNews() {
        Calendar today = Calendar.getInstance();  //今天

        int year = today.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so the third month reads as 2 and is stored as 3.
        int month = today.get(Calendar.MONTH) + 1;
        int day = today.get(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < name.length; i++) {
            HashMap<String,Object> map = new HashMap<>() ;
            map.put("name",name[i]) ;
            map.put("qian",qian[i]) ;
            map.put("img",img[i]) ;
            // Each row gets the current date without zero padding: month 3, day 5 becomes the year
            // followed by -3-5.
            map.put("date",year + "-" + month + "-" + day) ;
            data.add(map) ;
        }
        srf_content.setRefreshing(false);
        newsAdapter.notifyDataSetChanged();
    }
}
