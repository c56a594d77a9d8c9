/*
 * Shows a sign-up screen with a back button that closes it and a send button that opens a
 * non-cancelable confirmation dialog. Only the positive button has a listener, and it shows a
 * success toast; the negative button is given null.
 */
package com.dalmenia.sport.UI.Main.Home;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalmenia.sport.R;
import com.dalmenia.sport.UI.Basic.BasicActivity;
import com.dalmenia.sport.UI.View.MyCancelDialog;

public class AssessActivity extends BasicActivity {

    private EditText et_content;
    private TextView tv_length;
    private TextView tv_title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assess);

        // Both clicks go to this activity's onClick, so each id registered here needs a matching
        // case there.
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_send_out).setOnClickListener(this);

        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("报名需求");



    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send_out:
                // The positive listener only calls showToast. It sends no data and does not finish
                // the activity, so the screen stays open after confirming.
                new MyCancelDialog(this).builder()
                        .setTitle(getString(R.string.security_policy))
                        .setCancelable(false)
                        .setTitle("提示")
                        .setMsg("确认是否报名")
                        .setNegativeButton(getString(R.string.no_agree), R.color.black, null)
                        .setPositiveButton(getString(R.string.agree), R.color.white, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showToast("报名成功");
                            }
                        })
                        .show();
                break;
        }
    }


}
