/*
 * Hosts the app's five bottom tabs and keeps one fragment per tab in a list whose indexes equal
 * the tab constants. onCreate binds the tab views, may request runtime permissions, and adds all
 * five fragments to one container with only the home fragment visible. switchFragment then greys
 * every tab, highlights the chosen one, sets the system bar color, and swaps the visible fragment
 * with hide and show. A public static field holds the live instance, and the back key opens the
 * launcher instead of closing the activity.
 */
package com.dalmenia.sport.UI.Main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalmenia.sport.R;
import com.dalmenia.sport.UI.Basic.BasicActivity;
import com.dalmenia.sport.UI.Basic.BasicFragment;
import com.dalmenia.sport.UI.Main.Home.HomeFragment;
import com.dalmenia.sport.UI.Main.Member.MemberFragment;
import com.dalmenia.sport.UI.Main.Publication.PublicationFragment;
import com.dalmenia.sport.UI.Main.RegProgramme.RegProgrammeFragment;
import com.dalmenia.sport.UI.Main.Shopping.ShoppingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用程序中的主要界面，根据点击底部的Tabs切换不同的Fragment
 **/
public class MainActivity extends BasicActivity {
    /**
     * This is the intent extra key read in initFragment. Its int value picks the starting tab from
     * the constants below, which also serve as indexes into fragmentBeanList.
     */
    public static final String FRAGMENT_TYPE = "fragment";                  //跳转到哪个Fragment的Key
    public static final int HOME_FRAGMENT = 0;                              //主页
    public static final int PUBLICATION_FRAGMENT = 1;                       //发布
    public static final int QR_CODE_FRAGMENT = 2;                           //报名
    public static final int SHOPPING_FRAGMENT = 3;                          //商城
    public static final int MEMBER_FRAGMENT = 4;                            //会员

    /**
     * Set in onCreate and cleared in onDestroy only when it still points at this instance. That
     * way, an older instance destroyed after a newer one was created does not null out the newer
     * reference.
     */
    public static MainActivity mainActivity;

    ConstraintLayout cl_home;
    ConstraintLayout cl_reservation;
    ConstraintLayout cl_shopping;
    ConstraintLayout cl_member;

    ImageView iv_home;
    TextView tv_home;

    ImageView iv_reservation;
    TextView tv_reservation;
    //报名出赛，中间按钮
    ConstraintLayout cl_qrcode;
    ImageView iv_qrcode;
    TextView tv_reg_programme;

    ImageView iv_shopping;
    TextView tv_shopping;

    ImageView iv_member;
    TextView tv_member;


    /**
     * Index i holds the fragment for tab constant i, so the add order in initFragment must match
     * HOME_FRAGMENT through MEMBER_FRAGMENT.
     */
    private List<BasicFragment> fragmentBeanList;       //保存Fragment的列表
    /**
     * Starts as the home fragment in initFragment. switchFragment hides this fragment before
     * showing the next, so it must always name the fragment that is currently visible.
     */
    private BasicFragment currentFragment = null;       //当前显示的Fragment

    int lastIndex = 0;

    // region - 生命周期 -------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        cl_home = findViewById(R.id.cl_home);
        cl_home.setOnClickListener(this);
        cl_reservation = findViewById(R.id.cl_reservation);
        cl_reservation.setOnClickListener(this);
        cl_shopping = findViewById(R.id.cl_shopping);
        cl_shopping.setOnClickListener(this);
        cl_member = findViewById(R.id.cl_member);
        cl_member.setOnClickListener(this);
        cl_qrcode = findViewById(R.id.cl_qrcode);
        cl_qrcode.setOnClickListener(this);
        iv_qrcode = findViewById(R.id.iv_qrcode);
        tv_reg_programme = findViewById(R.id.tv_reg_programme);
        iv_home = findViewById(R.id.iv_home);
        tv_home = findViewById(R.id.tv_home);
        iv_reservation = findViewById(R.id.iv_reservation);
        tv_reservation = findViewById(R.id.tv_reservation);
        iv_shopping = findViewById(R.id.iv_shopping);
        tv_shopping = findViewById(R.id.tv_shopping);
        iv_member = findViewById(R.id.iv_member);
        tv_member = findViewById(R.id.tv_member);

        checkPermission();
        mainActivity = this;

        // Must run after the findViewById calls above, because it calls switchFragment, which
        // restyles those tab views.
        initFragment();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mainActivity == this) mainActivity = null;
    }

    // endregion ---------------------------------------------------------------------------------

    // region - 事件 -----------------------------------------------------------------------------

    /**
     * 初始化Fragment
     */
    protected void initFragment() {
        //创建Fragment实例
        fragmentBeanList = new ArrayList<>();
        fragmentBeanList.add(new HomeFragment());
        fragmentBeanList.add(new PublicationFragment());
        fragmentBeanList.add(new RegProgrammeFragment());
        fragmentBeanList.add(new ShoppingFragment());
        fragmentBeanList.add(new MemberFragment());


        //从布局里将Fragment加入列表
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // All the removals, adds and hides below share this one transaction, so they take effect
        // together on commit.
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();

        //重建时先移除系统恢复的Fragment，避免与新建的叠在一起
        for (Fragment restored : supportFragmentManager.getFragments()) {
            // When the activity is recreated, the FragmentManager brings back earlier fragments.
            // Removing every restored BasicFragment in this same transaction leaves only the five
            // new instances in fl_frame. Restored fragments of other types are left in place.
            if (restored instanceof BasicFragment) fragmentTransaction.remove(restored);
        }
        fragmentTransaction.add(R.id.fl_frame, fragmentBeanList.get(0));
        fragmentTransaction.add(R.id.fl_frame, fragmentBeanList.get(1));
        fragmentTransaction.add(R.id.fl_frame, fragmentBeanList.get(2));
        fragmentTransaction.add(R.id.fl_frame, fragmentBeanList.get(3));
        fragmentTransaction.add(R.id.fl_frame, fragmentBeanList.get(4));

        // Only index 0, the home fragment, stays visible, which matches the currentFragment value
        // set below.
        fragmentTransaction.hide(fragmentBeanList.get(1));
        fragmentTransaction.hide(fragmentBeanList.get(2));
        fragmentTransaction.hide(fragmentBeanList.get(3));
        fragmentTransaction.hide(fragmentBeanList.get(4));

        fragmentTransaction.commit();

        // currentFragment must be home before the switch, so that switchFragment hides home. With
        // the default extra HOME_FRAGMENT, the switch styles the tab and then returns early, and
        // reShow is not called.
        currentFragment = fragmentBeanList.get(HOME_FRAGMENT);

        Intent intent = getIntent();
        // The caller picks the starting tab with the FRAGMENT_TYPE extra; for example, 4 opens the
        // member tab. The value must be 0 to 4, because switchFragment indexes the list directly.
        int fragment = intent.getIntExtra(FRAGMENT_TYPE, HOME_FRAGMENT);
        switchFragment(fragment);
    }

    /**
     * 切换Fragment
     */
    public void switchFragment(int type) {
        // type must be 0 to 4. Any other value makes ArrayList.get throw IndexOutOfBoundsException
        // here, before any tab styling runs.
        BasicFragment fragment = fragmentBeanList.get(type);
        // Every tab is reset to grey at size 10 first, so each case only needs to style its own
        // tab.
        initStatus();
        switch (type) {
            case PUBLICATION_FRAGMENT:
                iv_reservation.setImageDrawable(getDrawable(R.mipmap.reservation_black));
                tv_reservation.setTextColor(getResources().getColor(R.color.black));
                tv_reservation.setTextSize(11);

                if (fragment == null)
                    fragment = new PublicationFragment();
                setSystemBarHeight();
                setSystemBarColor(getResources().getColor(R.color.colorAccent));
                break;
            // For the middle tab, only the label is recolored and resized. Its icon iv_qrcode is
            // neither greyed in initStatus nor changed in this case.
            case QR_CODE_FRAGMENT:
                tv_reg_programme.setTextColor(getResources().getColor(R.color.black));
                tv_reg_programme.setTextSize(11);
                if (fragment == null)
                    fragment = new RegProgrammeFragment();
                setSystemBarHeight();
                setSystemBarColor(getResources().getColor(R.color.color_f567));
                break;
            case SHOPPING_FRAGMENT:
                tv_shopping.setTextColor(getResources().getColor(R.color.black));
                iv_shopping.setImageDrawable(getDrawable(R.drawable.ic_message_black));
                tv_shopping.setTextSize(11);

                if (fragment == null)
                    fragment = new ShoppingFragment();
                setSystemBarHeight();
                setSystemBarColor(getResources().getColor(R.color.colorAccent));
                break;
            case MEMBER_FRAGMENT:
                tv_member.setTextSize(11);
                iv_member.setImageDrawable(getDrawable(R.mipmap.member_black));
                tv_member.setTextColor(getResources().getColor(R.color.black));

                if (fragment == null)
                    fragment = new MemberFragment();
                setSystemBarHeight();
                setSystemBarColor(getResources().getColor(R.color.color_f9));
                break;
            case HOME_FRAGMENT:
            default:
                iv_home.setImageDrawable(getDrawable(R.mipmap.home_icon));
                tv_home.setTextColor(getResources().getColor(R.color.black));
                tv_home.setTextSize(11);

                if (fragment == null)
                    fragment = new HomeFragment();
                setSystemBarHeight();
                setSystemBarColor(getResources().getColor(R.color.colorAccent));
                break;
        }

        if (currentFragment != null) {
            // Re-selecting the visible tab stops here. The tab styling and bar color above have
            // been reapplied, but no transaction runs and reShow is skipped.
            if (currentFragment.equals(fragment)) return;
            getSupportFragmentManager()
                    .beginTransaction()
                    .hide(currentFragment)
                    .show(fragment)
                    .commit();
            // commit only schedules the transaction, so reShow runs before the show has been
            // applied to the fragment.
            fragment.reShow();
        }
        currentFragment = fragment;

    }

    /**
     * 将所有Tab标志的图片和文字置灰
     */
    private void initStatus() {
        iv_home.setImageDrawable(getDrawable(R.mipmap.home_gray));
        iv_reservation.setImageDrawable(getDrawable(R.mipmap.reservation_gray));
        iv_shopping.setImageDrawable(getDrawable(R.mipmap.shopping_gray));
        iv_member.setImageDrawable(getDrawable(R.mipmap.member_gray));

        iv_shopping.setImageDrawable(getDrawable(R.drawable.ic_message_gray));

        // Inactive labels use color_d2 at size 10. switchFragment turns the selected label black
        // at size 11.
        tv_home.setTextColor(getResources().getColor(R.color.color_d2));
        tv_shopping.setTextColor(getResources().getColor(R.color.color_d2));
        tv_member.setTextColor(getResources().getColor(R.color.color_d2));
        tv_reservation.setTextColor(getResources().getColor(R.color.color_d2));
        tv_reg_programme.setTextColor(getResources().getColor(R.color.color_d2));

        tv_home.setTextSize(10);
        tv_shopping.setTextSize(10);
        tv_member.setTextSize(10);
        tv_reservation.setTextSize(10);
        tv_reg_programme.setTextSize(10);
    }

    @Override
    public void onClick(View view) {
        // Each tab view id maps to a constant. cl_reservation opens PUBLICATION_FRAGMENT, and the
        // middle cl_qrcode opens QR_CODE_FRAGMENT, whose list entry is a RegProgrammeFragment.
        switch (view.getId()) {
            case R.id.cl_home:
                switchFragment(HOME_FRAGMENT);
                break;
            case R.id.cl_reservation:
                switchFragment(PUBLICATION_FRAGMENT);
                break;
            case R.id.cl_qrcode:
                switchFragment(QR_CODE_FRAGMENT);
                break;
            case R.id.cl_shopping:
                switchFragment(SHOPPING_FRAGMENT);
                break;
            case R.id.cl_member:
                switchFragment(MEMBER_FRAGMENT);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back starts the launcher home screen as a new task and consumes the key. This activity
        // is not finished, so its fragments keep their state; other keys fall through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            this.startActivity(intent);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    // endregion ---------------------------------------------------------------------------------

    // region - 权限申请 -------------------------------------------------------------------------

    /**
     * 申请权限
     */
    public void checkPermission() {
        String[] storagePermissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };

        // Stays 0 if the package lookup fails. The version check below is then false, so no
        // permissions are requested.
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        //运行时权限仅在 Android 6.0 及以上需要申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && targetSdkVersion >= Build.VERSION_CODES.M) {
            //具备权限
            if (checkPermissionAllGranted(storagePermissions)) {
                //有权限 不做处理
            } else {
                // Reached only on Android 6.0 or later with a target of 23 or higher, and only
                // when at least one of the four permissions is missing. Request code 1 is the
                // value handled in onRequestPermissionsResult, which receives the answer
                // asynchronously.
                ActivityCompat.requestPermissions(this, storagePermissions, 1);
            }
        }
    }

    /**
     * 检查 每一个权限是否申请了
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        // Returns false at the first permission not granted; for example, camera granted but fine
        // location denied gives false. An empty array would give true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // 只要有一个权限没有被授予, 则直接返回 false
                return false;
            }
        }
        return true;
    }

    /**
     * 获取申请权限结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                // If grantResults is empty, as when the request is interrupted, the loop never
                // runs and isAllGranted stays true, so the log line is still written.
                boolean isAllGranted = true;

                // 判断是否所有的权限都已经授予了
                for (int grant : grantResults) {
                    if (grant != PackageManager.PERMISSION_GRANTED) {
                        isAllGranted = false;
                        break;
                    }
                }

                // A denied permission leads to no action. Only the all-granted case is logged, at
                // error level under the tag err.
                if (isAllGranted) {
                    // 所有的权限都授予了, 输出日志
                    Log.e("err", "权限都授权了");
                }
                break;
            }
            // A result with request code 111 switches to the publication tab, whatever the grant
            // results are.
            case 111://跳转报名
                switchFragment(PUBLICATION_FRAGMENT);
                break;
        }
    }

    //endregion ----------------------------------------------------------------------------------
}
