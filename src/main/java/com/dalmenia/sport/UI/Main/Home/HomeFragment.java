/*
 * Builds the home tab: a banner that cycles three remote images through Glide, four shortcut views
 * that open other screens, and a pull-to-refresh list of seven exercise tips. The list data is one
 * ArrayList of maps, handed to the adapter once; getNews refills that same list object and then
 * notifies the adapter. initView must call initAdapter before the first getNews, because getNews
 * ends by calling the adapter. Tapping a tip sends its list position to InfoActivity, which uses
 * it as an index into its own arrays, so both classes must keep the same tip order.
 */
package com.dalmenia.sport.UI.Main.Home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalmenia.sport.Adapter.NewsAdapter;
import com.dalmenia.sport.R;
import com.dalmenia.sport.UI.Basic.BasicFragment;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class HomeFragment extends BasicFragment {

    /*状态变量*/
    private boolean loading = false;
    /*内容控件*/
    private Banner banner;/*轮播控件*/
    private RecyclerView rv_content;/*新闻*/
    private NewsAdapter newsAdapter;
    private SwipeRefreshLayout srf_content;
    /*数据*/
    private String[] name = {"饭前饭后不宜做剧烈运动", "运动前要充分热身", "生病时避免剧烈运动", "睡觉前不宜剧烈运动"
            , "运动后不易马上洗澡", "早上运动不宜过早", "做运动前一瓶淡盐水"};
    /**
     * Picture ids for the tips, one per entry of name and in the same order; getNews reads this
     * array and qian with every index of name, so all three must have the same length or the loop
     * throws ArrayIndexOutOfBoundsException.
     */
    private int[] img = {R.mipmap.img_01, R.mipmap.img_02, R.mipmap.img_03,
            R.mipmap.img_04, R.mipmap.img_05, R.mipmap.img_06, R.mipmap.img_07};
    /**
     * Short summaries for each tip, stored under the key qian and passed on to InfoActivity when a
     * tip is tapped.
     */
    private String[] qian = {"许多人认为空腹运动容易......", "人在运动时......", "当我们生病时......", "适当的运动能......",
            "许多人喜欢运动......", "许多人认为早上......", "运动导致人大量......"};
    /*数据*/
    private ArrayList<HashMap<String, Object>> data = new ArrayList<>();

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {/*创建布局*/
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home, null);
        showLoading();/*启动加载*/
        /*事件*/
        view.findViewById(R.id.ll_search).setOnClickListener(this);
        view.findViewById(R.id.tv_marquee).setOnClickListener(this);
        view.findViewById(R.id.iv_shequ).setOnClickListener(this);
        view.findViewById(R.id.iv_huodong).setOnClickListener(this);
        /*控件*/
        rv_content = view.findViewById(R.id.rv_content);/*新闻*/
        srf_content = view.findViewById(R.id.srf_content);/*新闻刷新*/
        banner = view.findViewById(R.id.banner);/*轮播图*/
        /*初始化*/
        ArrayList<String> list_images = new ArrayList<>();
        list_images.add("https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=3836010369,196474655&fm=26&gp=0.jpg");
        list_images.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1596516572935&di=acd774def0b1aa367b71448fe6268195&imgtype=0&src=http%3A%2F%2Fb.zol-img.com.cn%2Fdesk%2Fbizhi%2Fstart%2F4%2F138361564750.jpg");
        list_images.add("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1596516572938&di=46b306f0a8f322c089f4a7bfd919e91d&imgtype=0&src=http%3A%2F%2Fb-ssl.duitang.com%2Fuploads%2Fitem%2F201804%2F29%2F20180429070534_bpfvj.jpg");
        // The banner receives these URL strings, and GlideImageLoader gets each one as its path
        // argument.
        banner.setImages(list_images);/*填充图片*/
        banner.setImageLoader(new GlideImageLoader());/*加载器*/
        banner.setBannerStyle(1);
        banner.isAutoPlay(true);/*自动播放*/
        // 6000 ms, so each slide stays six seconds before the next.
        banner.setDelayTime(6000);/*轮播时间*/
        banner.setIndicatorGravity(6);/*中心显示*/
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {/*点击轮播图*/

            }
        });
        banner.start();/*开始*/
        /*新闻刷新*/
        srf_content.setColorSchemeColors(getResources().getColor(R.color.colorAccent));/*设置loading进度条的颜色*/
        srf_content.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {/*添加事件*/
                // A pull-down rebuilds the same seven entries from the arrays.
                getNews();/*更新*/
            }
        });
        /*初始化*/
        initAdapter();/*初始化适配器*/
        // Must come after initAdapter, since getNews calls newsAdapter.notifyDataSetChanged.
        getNews();/*更新*/
        /*加载更多*/
        rv_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) turns false once the list cannot move further down, so
                // the last item is reached; loading is set here and nothing in this class sets it
                // back, so the notice shows at most once per view.
                if (!loading && !recyclerView.canScrollVertically(1)) {/*加载*/
                    loading = true;
                    showToast("没有更多了");
                }
            }
        });
        // Paired with showLoading above; all setup between them runs synchronously.
        dismissLoading();/*完成*/
        return view;
    }

    @Override
    public void reShow() {/*更新显示*/

    }

    /*事件*/
    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            // The search bar and the activity icon fall through to the same screen.
            case R.id.ll_search:/*活动*/
            case R.id.iv_huodong:
                intent = new Intent(getActivity(), RecordActivity.class);/*显示*/
                startActivity(intent);
                break;
            case R.id.iv_shequ:/*社区*/
                intent = new Intent(getActivity(), QitaActivity.class).putExtra("title", "体育社区");
                startActivity(intent);
                break;
            case R.id.tv_marquee:
                // The marquee text opens a detail screen with a fixed page address in the url
                // extra.
                intent = new Intent(getActivity(), DetailsActivity.class).putExtra("url", "http://portal.example:8990/xnty/wx/index.html?zjId=198");
                startActivity(intent);
                break;
        }
    }

    /*初始化适配器*/
    private void initAdapter() {
        rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
        newsAdapter = new NewsAdapter(getActivity(), data, new NewsAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {/*跳转到新闻界面*/
                Intent intent = new Intent(getActivity(), InfoActivity.class);/*显示*/
                // Concatenating with "" turns the stored Object into a String; a missing key would
                // yield the text null.
                intent.putExtra("name", data.get(position).get("name") + "");
                // The position is used by InfoActivity as an index into its picture and text
                // arrays, which follow this list's order.
                intent.putExtra("index", position);
                intent.putExtra("qian", data.get(position).get("qian") + "");
                startActivity(intent);
            }
        });
        rv_content.setAdapter(newsAdapter);
    }

    /*获取新闻*/
    private void getNews() {
        // Clearing first keeps repeated refreshes from appending duplicate entries.
        data.clear();/*清空*/
        // The spinner is switched on here and off a few lines below within the same synchronous
        // call.
        srf_content.setRefreshing(true);/*开始刷新*/
        /*当前时间*/
        Calendar c = Calendar.getInstance();/*获得一个日历*/
        int year = c.get(Calendar.YEAR);/*获取年份*/
        int month = c.get(Calendar.MONTH) + 1;/*获取月份，月份从0开始*/
        int day = c.get(Calendar.DATE);/*获取日*/
        for (int i = 0; i < name.length; i++) {
            HashMap<String, Object> temp = new HashMap<>();
            temp.put("name", name[i]);/*标题*/
            temp.put("img", img[i]);/*图片*/
            temp.put("qian", qian[i]);/*摘要*/
            // Built from the current day without zero padding, so a single-digit month or day
            // gives one digit; every entry shares the same value.
            temp.put("date", year + "-" + month + "-" + day);/*时间*/
            data.add(temp);
        }
        srf_content.setRefreshing(false);/*完成刷新*/
        newsAdapter.notifyDataSetChanged();/*更新数据*/
    }

    /*加载图片*/
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // path is one of the URL strings given to banner.setImages.
            Glide.with(context).load(path).into(imageView);
        }
    }

}
