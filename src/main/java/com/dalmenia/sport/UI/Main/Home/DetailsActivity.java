/*
 * Loads a page URL from the launching intent into a WebView inside a scroll view, and closes at
 * once unless that URL starts with http: or https:. Web links clicked in the page load in the same
 * WebView, tel: links go to the system, and other schemes are dropped. A scroll listener compares
 * the header view's position on screen with its height minus the bar height. It shows the intent's
 * title in the bar only once the header has scrolled far enough up.
 */
package com.dalmenia.sport.UI.Main.Home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmenia.sport.R;
import com.dalmenia.sport.UI.Basic.BasicActivity;

public class DetailsActivity extends BasicActivity {

    private NestedScrollView nv_content;
    private TextView tv_title;
    private View view;
    private int[] location = new int[2];
    private int barHeight = 0;
    private int imgHeight = 0;
    private int changeDpValue;
    private LinearLayout ll_bar;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        findViewById(R.id.iv_back).setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        nv_content = findViewById(R.id.nv_content);
        view = findViewById(R.id.view);
        ll_bar = findViewById(R.id.ll_bar);
        webView = findViewById(R.id.web);

        // 支持javascript
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);// 设置此属性，可任意比例缩放。大视图模式
        webView.getSettings().setLoadWithOverviewMode(true);// 和setUseWideViewPort(true)一起解决网页自适应问题
        webView.getSettings().setSupportZoom(false);// 是否可以缩放，默认true
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setSaveFormData(false);// 不保存表单数据
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);// 不允许JS自动打开窗口
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.setInitialScale(100);//初始缩放为100%
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.addJavascriptInterface(this, "native");

        //接收网页的地址
        String URL = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // A null or non-web extra ends the activity here, before the WebView client, the loading
        // indicator and the scroll listener are set up.
        if (!isWebUrl(URL)) {
            finish();
            return;
        }
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl(URL);

        // dismissLoading is called only from onPageFinished below.
        showLoading();

        /**
         * 设置跳转页面可以继续在本页面跳转
         */
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {//打开电话拨打页面
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else if (url.startsWith("http:") || url.startsWith("https:")) {// 加载的url如果是http或者https 就访问此链接
                    view.loadUrl(url);
                }
                // Returning true for every URL means the WebView never navigates on its own. http
                // and https URLs are loaded explicitly in this view, and any scheme other than
                // tel, http or https is ignored.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoading();
            }
        });

        setSystemBarHeight();

        nv_content.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                view.getLocationOnScreen(location);
                // While either height is zero, each scroll event only re-measures the two views.
                // The comparison starts once both heights are non-zero.
                if (barHeight == 0 || imgHeight == 0) {
                    imgHeight = view.getMeasuredHeight();
                    barHeight = ll_bar.getMeasuredHeight();
                } else {
                    // location[1] is the header's top on screen and goes negative as it scrolls
                    // up. For example, imgHeight 600 and barHeight 150 give 450, so the title
                    // appears once the top passes -450 (say at -500) and hides again at -400.
                    changeDpValue = imgHeight - barHeight;
                    if (changeDpValue < -location[1]) {
                        tv_title.setText(title);
                        tv_title.setVisibility(View.VISIBLE);
                    } else {
                        tv_title.setVisibility(View.GONE);
                        tv_title.setText("");
                    }
                }
            }
        });
    }

    private static boolean isWebUrl(String url) {
        return url != null && (url.startsWith("http:") || url.startsWith("https:"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
