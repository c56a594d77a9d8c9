/*
 * Settings screen with three rows: cache size, update check and app version. TotalCacheSize fills
 * the size label when the screen opens and again after the user confirms clearing the cache in a
 * dialog. The update row shows a fixed message, and the version row shows a toast with the
 * installed version name.
 */
package com.dalmenia.sport.UI.Main.Member;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalmenia.sport.R;
import com.dalmenia.sport.UI.Basic.BasicActivity;
import com.dalmenia.sport.UI.View.MyCancelDialog;
import com.dalmenia.sport.utils.DataCleanManager;

public class SeetingActivity extends BasicActivity{
        private TextView tv_title;
        /**
         * Shows the text returned by DataCleanManager.getTotalCacheSize; it is only refreshed by
         * TotalCacheSize.
         */
        private TextView tv_cache_size;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seeting);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(getResourcesString(R.string.about_us));
        tv_cache_size = findViewById(R.id.tv_cache_size);
        // Runs after tv_cache_size is assigned; before that it would hit a null view and the catch
        // would just print the error.
        TotalCacheSize();
        findViewById(R.id.ll_cache_size).setOnClickListener(this);
        findViewById(R.id.ll_update).setOnClickListener(this);
        findViewById(R.id.ll_guanyu).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_cache_size:
                // Clearing happens only from the positive button; the negative button is given no
                // listener.
                new MyCancelDialog(this).builder().setTitle("提示").setMsg("是否清楚缓存")
                        .setNegativeButton(getString(R.string.cancel), R.color.black, null)
                        .setPositiveButton(getString(R.string.confirm), R.color.white, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DataCleanManager.clearAllCache(SeetingActivity.this);
                                // Recomputing right after clearing updates the label to the new,
                                // smaller cache size.
                                TotalCacheSize();
                            }
                        }).show();
                break;
            case R.id.ll_update:
                // A fixed message; no version lookup or network check is made.
                showToast("已经是最新版本了");
                break;
            case R.id.ll_guanyu:
                try {
                    // Flag 0 asks PackageManager for basic package info only. If the lookup
                    // throws, the trace is printed and no toast appears.
                    showToast(getResourcesString(R.string.app_name)+"版本:"+getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Exceptions from the size calculation are printed and swallowed, so on failure the label
     * keeps its previous text.
     */
    private void TotalCacheSize(){
        try {
            tv_cache_size.setText(DataCleanManager.getTotalCacheSize(this));
        }catch ( Exception e){
            e.printStackTrace();
        }
    }

}
