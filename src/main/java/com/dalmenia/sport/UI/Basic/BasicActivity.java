package com.dalmenia.sport.UI.Basic;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dalmenia.sport.R;

/**
 * Base of every screen: it is the click listener of its views (subclasses handle them in onClick)
 * and gives them a loading dialog, toasts and the status bar's colour.
 */
public abstract class BasicActivity extends AppCompatActivity implements View.OnClickListener {
    private ProgressDialog loadingDialog;

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage(getResourcesString(R.string.loading));
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public String getResourcesString(int id) {
        return getResources().getString(id);
    }

    /**
     * Keeps the content below the status bar, even where the window draws behind it.
     */
    public void setSystemBarHeight() {
        View content = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        content.setFitsSystemWindows(true);
        content.requestApplyInsets();
    }

    public void setSystemBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }
}
