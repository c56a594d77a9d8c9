/*
 * Shows the full text of one exercise tip chosen on the home list. onCreate reads the title and
 * list position from the launching Intent and uses the position to pick a picture and body text
 * from two arrays kept in the same order as HomeFragment's tip arrays. The back icon closes the
 * screen and the send button opens a message dialog.
 */
package com.dalmenia.sport.UI.Main.Home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmenia.sport.R;
import com.dalmenia.sport.UI.Basic.BasicActivity;
import com.dalmenia.sport.UI.View.MyDialog;

public class InfoActivity extends BasicActivity {

    private TextView tv_title, tv_qian, tv_content;
    private ImageView iv_pic;
    private int[] img = {R.mipmap.img_01, R.mipmap.img_02, R.mipmap.img_03,
            R.mipmap.img_04, R.mipmap.img_05, R.mipmap.img_06, R.mipmap.img_07};
    /**
     * Full tip texts, one per picture in img and in the same order as the home list, so index 0 to
     * 6 selects a matching pair.
     */
    private String[] content = {"许多人认为空腹运动容易消耗人体的脂肪，饭后运动，促进消化，有利于减肥，这种观点是错误的。" +
            "大家都知道运动是是要消耗血糖的，而人体的血糖要维持在一个适当的水平才能满足各种机能的实现，" +
            "长期低血糖容易发生头晕恶心、并对肠胃造成很大影响。所以运动前需吃高热量低脂肪的食物，不可空腹运动。",

            "人在运动时，身体需要一个慢慢适应的过程才能逐渐达到良好的运动状态，活动前进行适当的拉伸，" +
                    "有效提高身体的核心温度，让肌肉充分放松、关节润滑，能够有效的避免运动造成的损伤。",

            "当我们生病时，身体的各项机能都处于低谷，此时适当的运动能够增强体质，但进行剧烈运动，" +
                    "反而会加重身体的不适。这时我们需要的是充足的休息。",

            "适当的运动能够改善睡眠，但睡前剧烈的运动会让身体很兴奋，" +
                    "无法及时进入睡眠状态，如果运动过度，还会导致晚上做噩梦，早上起来昏昏沉沉。",

            "许多人喜欢运动后冲个热水澡，冲走身上的汗渍，吃点东西，缓解疲劳。然运动能加快血液循环，" +
                    "再冲个热水澡更加快了血液循环，会造成脑部缺氧，对身体不健康。",

            "许多人认为早上运动越早越好，其实不对的。早上太阳还未升其这段时间由于晚上植物进行有氧呼吸少，" +
                    "导致空气中二氧化碳增多，不利于人体健康。",

            "运动导致人大量水分流失，喝盐水可以很好的补充人体能量。切勿喝凉水。"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*初始化*/
        setContentView(R.layout.activity_info);
        /*点击事件*/
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_send_out).setOnClickListener(this);
        /*控件*/
        tv_title = findViewById(R.id.tv_title);/*标题*/
        tv_qian = findViewById(R.id.tv_qian);
        iv_pic = findViewById(R.id.iv_pic);/*图片*/
        tv_content = findViewById(R.id.tv_content);/*内容*/
        /*获取数据*/
        String name = getIntent().getStringExtra("name");/*获取标题*/
        // Defaults to 0 when no index extra is present; a value outside 0 to 6 throws
        // ArrayIndexOutOfBoundsException on the next lines.
        int index = getIntent().getIntExtra("index", 0);/*获取序号*/
        // Context.getDrawable(int) needs API level 21 or higher.
        iv_pic.setBackground(getDrawable(img[index]));/*图片*/
        // The tip title is shown in the tv_qian view.
        tv_qian.setText(name);/*标题*/
        tv_content.setText(content[index]);/*内容*/
    }

    @Override
    public void onClick(View view) {/*点击事件*/
        switch (view.getId()) {
            case R.id.iv_back:/*返回*/
                finish();
                break;
            case R.id.tv_send_out:/*减肥成功*/
                // Builds a dialog with a title, black message text and a confirm button labelled
                // from string resources, passing no click listener.
                new MyDialog(this).builder().setTitle("提示").setMsg("祝你早日减肥成功", R.color.black).setPositiveButton(getResources().getString(R.string.confirm), R.color.white, null).setCancelable(false).show();
                break;
        }
    }
}
