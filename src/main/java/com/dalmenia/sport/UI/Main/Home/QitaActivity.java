/*
 * Shows a screen whose title comes from the launching intent, with two tabs over a ViewPager. Each
 * page is an ItemFragment filled with ten rows built locally. onCreate finds the views and then
 * calls initData, which fills the fragment and title lists that ArticleAdapter reads by position,
 * so both lists must be filled before the adapter is set. Only the selected tab carries the
 * item_tab custom view, and the tab listener moves it as the selection changes. Each ItemFragment
 * picks its header block from the type it was created with and rebuilds its list on
 * swipe-to-refresh.
 */
package com.dalmenia.sport.UI.Main.Home;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmenia.sport.Adapter.News3Adapter;
import com.dalmenia.sport.Adapter.News5Adapter;
import com.dalmenia.sport.R;
import com.dalmenia.sport.UI.Basic.BasicActivity;
import com.dalmenia.sport.UI.Basic.BasicFragment;
import com.dalmenia.sport.UI.View.MyDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class QitaActivity extends BasicActivity {
    /**
     * initData clears this list before refilling, so each onCreate rebuilds it from scratch.
     */
    private ArrayList<ItemFragment> mFragments = new ArrayList<>();
    private TabLayout mTabLayout;
    private ViewPager mVpContent;
    private ArrayList<String> mTitles = new ArrayList<>();
    private TextView tv_title;
    /**
     * Index of the last tab chosen, written by onTabSelected; it stays 0 until the user picks a
     * tab.
     */
    private int position;
    /**
     * ALL equals the type given to the first page, and ItemFragment compares against it to decide
     * which header block to show.
     */
    public static final String ALL = "1";
    public static final String SEND_EXAMINE = "2";
    public static final String SEND_EXAMINE_3 = "3";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qi_ta);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        // A missing "title" extra yields null, which TextView shows as empty text.
        String name = getIntent().getStringExtra("title");
        tv_title.setText(name);
        this.mTabLayout = findViewById(R.id.tl_my_article_title);
        this.mVpContent = findViewById(R.id.vp_content);
        // initData needs mTabLayout and mVpContent assigned first, so it must stay after the two
        // lookups above.
        initData();
    }

    private void initData() {
        this.mFragments.clear();
        this.mTitles.clear();
        // The order of these adds sets the page order and must line up with the order of mTitles,
        // because ArticleAdapter reads both lists by the same position.
        this.mFragments.add(ItemFragment.newInstance("1"));
        this.mFragments.add(ItemFragment.newInstance("2"));
        this.mTitles.add("国内社区");
        this.mTitles.add("国外社区");
        // The two tabs share the bar width instead of scrolling.
        this.mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // With only two pages, a limit of 2 keeps both fragments' views alive, so switching tabs
        // does not destroy and rebuild either page.
        this.mVpContent.setOffscreenPageLimit(2);
        this.mVpContent.setAdapter(new ArticleAdapter(getSupportFragmentManager()));
        // setupWithViewPager creates the tabs from getPageTitle, so no tab exists before this call
        // and getTabAt must come after it.
        this.mTabLayout.setupWithViewPager(this.mVpContent);
        // Right after setup the selected position is the pager's current item, 0 at first, so the
        // first tab gets the custom view before any selection event fires.
        TabLayout.Tab selectedTab = this.mTabLayout.getTabAt(this.mTabLayout.getSelectedTabPosition());
        selectedTab.setCustomView(R.layout.item_tab);
        ((TextView) selectedTab.getCustomView().findViewById(R.id.tv_tab)).setText(selectedTab.getText());
        this.mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each selection inflates a fresh item_tab view and copies the tab title into it,
                // as was done for the first tab above.
                tab.setCustomView(R.layout.item_tab);
                ((TextView) tab.getCustomView().findViewById(R.id.tv_tab)).setText(tab.getText().toString());
                position = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Clearing the custom view restores the default tab look, so only the selected tab
                // shows item_tab.
                tab.setCustomView(null);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow is handled; clicks from any other view id do nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * One pager page. Its type argument chooses between header ll_1 (type ALL) and ll_2 (any other
     * type), and its data list backs News5Adapter, so refresh and getNews change what the list
     * shows.
     */
    public static class ItemFragment extends BasicFragment {
        private LinearLayout ll_adress_1;
        private LinearLayout ll_adress_2;
        private LinearLayout ll_adress_3;
        private LinearLayout ll_recore_1;
        private LinearLayout ll_recore_2;
        private LinearLayout ll_recore_3;
        private LinearLayout ll_recore_4;
        private News5Adapter newsAdapter;
        private SwipeRefreshLayout srf_content;
        private RecyclerView rv_content;
        private String type;
        private Boolean isLastLimit = false;
        private int totals = 0;
        /**
         * Passed to News5Adapter in initAdapter; getNews appends rows to it and then notifies the
         * adapter.
         */
        private ArrayList<HashMap<String, String>> data = new ArrayList<>();
        public ConstraintLayout ll_1, ll_2;
        /**
         * Set by the scroll listener when the bottom is reached and cleared by getNews, so the
         * end-of-list toast shows once per load.
         */
        private boolean loading;
        /**
         * Ten picture URLs, one per generated row in getNews.
         */
        private String imgs[] = {"http://img.okbao.com/uploads/160426/1517-160426101RLW.jpg", "https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=2574181639,1724099141&fm=26&gp=0.jpg", "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1596601332505&di=3cd61f620c1a8d1f428fd186af546fea&imgtype=0&src=http%3A%2F%2Fwatermark.lovepik.com%2Fphoto%2F50000%2F8240.jpg_wh1200.jpg"
                , "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1596601332504&di=94d418bad51b4ae4dbca72c42573ba35&imgtype=0&src=http%3A%2F%2Fdpic.tiankong.com%2Fzb%2Fis%2FQJ6306147021.jpg%3Fx-oss-process%3Dstyle%2Fshow"
                , "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1596603509870&di=67ef19d734229c3b6a818e4809ffffbb&imgtype=0&src=http%3A%2F%2Fimg1.imgtn.bdimg.com%2Fit%2Fu%3D3875204621%2C219334018%26fm%3D214%26gp%3D0.jpg"
                , "https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=2944990901,4204755850&fm=26&gp=0.jpg"
                , "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1596601332502&di=368b9cd15814f0365b6b77f700da2292&imgtype=0&src=http%3A%2F%2Fpic3.16pic.com%2F00%2F49%2F68%2F16pic_4968845_b.jpg"
                , "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3576518831,796928784&fm=26&gp=0.jpg"
                , "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1596601332496&di=cd17a5321ab96aad78774cdd28002c89&imgtype=0&src=http%3A%2F%2Fimg.pconline.com.cn%2Fimages%2Fupload%2Fupc%2Ftx%2Fitbbs%2F1503%2F31%2Fc41%2F4695050_1427781757597_mthumb.jpg"
                , "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1596601332494&di=42bee98dcaf3f68335f892be5f9695eb&imgtype=0&src=http%3A%2F%2Fbpic.588ku.com%2Fback_pic%2F03%2F56%2F71%2F01579ee642b1abb.jpg"};

        public ItemFragment() {
        }

        /**
         * The type is kept in the argument bundle under "key", so it is still there when the
         * system recreates the fragment through the empty constructor.
         */
        public static ItemFragment newInstance(String type) {
            Bundle bundle = new Bundle();
            bundle.putString("key", type);
            ItemFragment fragment = new ItemFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_list, container, false);
            // Arguments exist only when the fragment was made through newInstance; the empty
            // constructor alone leaves getArguments null.
            this.type = getArguments().getString("key");
            view.findViewById(R.id.ll_adress).setOnClickListener(this);
            view.findViewById(R.id.ll_qiye).setOnClickListener(this);
            srf_content = view.findViewById(R.id.srf_content);
            rv_content = view.findViewById(R.id.rv_content);
            ll_adress_1 = view.findViewById(R.id.ll_adress_1);
            ll_adress_2 = view.findViewById(R.id.ll_adress_2);
            ll_1 = view.findViewById(R.id.ll_one);
            ll_2 = view.findViewById(R.id.ll_two);
            // Type "1" (first tab) shows ll_1 and hides ll_2; "2" or any other value does the
            // reverse.
            if (type.equals(ALL)) {
                ll_1.setVisibility(View.VISIBLE);
                ll_2.setVisibility(View.GONE);
            } else {
                ll_1.setVisibility(View.GONE);
                ll_2.setVisibility(View.VISIBLE);
            }
            srf_content.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
            srf_content.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Clearing before getNews keeps a refreshed list at ten rows instead of
                    // appending another ten.
                    data.clear();
                    getNews();
                }
            });
            // initAdapter must run before getNews, because getNews calls notifyDataSetChanged on
            // newsAdapter.
            initAdapter();
            getNews();
            rv_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (!loading) {
                        // canScrollVertically(1) is false once the list cannot move further down.
                        // No more rows are loaded at that point; the user only gets a toast.
                        if (!recyclerView.canScrollVertically(1)) {
                            loading = true;
                            showToast("没有更多了");
                        }
                    }

                }
            });

            return view;
        }

        private void initAdapter() {
            rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
            // Every item tap shows the same non-cancelable dialog with one confirm button whose
            // listener is null, so confirming only closes it.
            newsAdapter = new News5Adapter(getActivity(), data, new News3Adapter.OnItemClickListener() {
                @Override
                public void onClick(int position, View view) {
                    new MyDialog(getActivity()).builder().setTitle(getString(R.string.hint)).setMsg("该消息已删除", R.color.black)
                            .setPositiveButton(getResources().getString(R.string.confirm), R.color.white, null)
                            .setCancelable(false).show();
                }
            });
            rv_content.setAdapter(newsAdapter);
        }

        private void getNews() {
            // Reset so the end-of-list toast can show again after a refresh.
            loading = false;
            // The spinner is switched on and off within this one call, because the rows are built
            // synchronously.
            srf_content.setRefreshing(true);
            HashMap<String, String> map;
            // Ten passes match the ten entries of imgs, so imgs[i] stays in range; each name gets
            // its index appended, 0 through 9.
            for (int i = 0; i < 10; i++) {
                map = new HashMap<>();
                map.put("name", "最新的国内社区消息" + i);
                map.put("pic", imgs[i]);
                data.add(map);
            }
            srf_content.setRefreshing(false);
            newsAdapter.notifyDataSetChanged();
            dismissLoading();
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ll_adress:
                    // Tapping ll_adress toggles the first panel and closes the second, and ll_qiye
                    // does the reverse, so at most one panel is open at a time.
                    ll_adress_1.setVisibility(ll_adress_1.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    ll_adress_2.setVisibility(View.GONE);
                    break;
                case R.id.ll_qiye:
                    ll_adress_1.setVisibility(View.GONE);
                    ll_adress_2.setVisibility(ll_adress_2.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    break;

            }
        }

        @Override
        public void reShow() {
        }
    }

    /**
     * Declared as an inner class so it can read the activity's mFragments and mTitles; initData
     * puts two entries in each, so count and titles agree.
     */
    public class ArticleAdapter extends FragmentPagerAdapter {
        public ArticleAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Pages come from the mFragments list, so position 0 is type "1" and position 1
            // is type "2".
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count follows mFragments, so mTitles must be at least as long or
            // getPageTitle fails for a later position.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }
}
