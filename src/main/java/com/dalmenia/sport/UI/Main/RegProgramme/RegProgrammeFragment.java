/*
 * Provides a registration screen with a collapsible filter panel for review state, start date and
 * end date, plus a button that opens the application screen. initView makes the fragment the click
 * listener of seven views, and onClick dispatches on view id. The state picker is a bottom dialog
 * with a vertical snapping list built by initScroll. Its scroll listener stores the centred state
 * code in classId, and its confirm button calls showSelectedState to show that state's name. Reset
 * and swipe refresh both restore classId and the three labels through initScreeningView.
 */
package com.dalmenia.sport.UI.Main.RegProgramme;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.dalmenia.sport.R;
import com.dalmenia.sport.UI.Basic.BasicFragment;
import com.dalmenia.sport.UI.Main.Home.AssessActivity;
import com.dalmenia.sport.UI.View.CenterLayoutManager;
import com.dalmenia.sport.UI.View.SelectBottomDialog;
import com.dalmenia.sport.utils.DateTimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class RegProgrammeFragment extends BasicFragment {
    private TextView tv_state;

    private TextView tv_stat_date, tv_end_date;
    private SelectBottomDialog stateChooseDialog;
    private RecyclerView rv_type, rv_list;
    private LinearSnapHelper linearSnapHelper2;
    /**
     * Review state codes shown in the picker, filled with "0", "1" and "2" in initView;
     * getTypeName turns each into a label.
     */
    private ArrayList<String> typeData = new ArrayList<>();
    private String time;
    /**
     * Code of the state last centred in the picker; empty means no state has been chosen since the
     * last reset.
     */
    private String classId = "";
    /**
     * iv_direction is the arrow of the filter panel cl_screening, turned 180 degrees while the
     * panel is open.
     */
    private ImageView iv_direction;
    private ConstraintLayout cl_screening;
    private SwipeRefreshLayout srf_content;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_screening:/*筛选*/
                // The panel opens whenever it is not currently visible, so a GONE or INVISIBLE
                // panel opens and a visible one closes.
                boolean open = cl_screening.getVisibility() != View.VISIBLE;
                cl_screening.setVisibility(open ? View.VISIBLE : View.GONE);
                iv_direction.setRotation(open ? 180 : 0);
                break;
            case R.id.ll_state:/*审核状态*/
                initScroll();
                break;
            case R.id.ll_star_date:
                showDate(tv_stat_date);
                break;
            case R.id.ll_end_date:
                showDate(tv_end_date);
                break;
            case R.id.tv_cancel:/*重置*/
                initScreeningView();
                break;
            case R.id.tv_confirm:
                // Confirm only closes the panel and turns the arrow back; the chosen state and
                // dates stay in classId and the labels.
                cl_screening.setVisibility(View.GONE);
                iv_direction.setRotation(0);
                break;
            case R.id.tv_apply:/*报名*/
                startActivity(new Intent(getActivity(), AssessActivity.class));
                break;
        }
    }

    @Override
    public void reShow() {

    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_reg_programme, null);

        view.findViewById(R.id.ll_screening).setOnClickListener(this);
        view.findViewById(R.id.ll_star_date).setOnClickListener(this);
        view.findViewById(R.id.ll_end_date).setOnClickListener(this);
        view.findViewById(R.id.tv_apply).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
        view.findViewById(R.id.ll_state).setOnClickListener(this);

        tv_state = view.findViewById(R.id.tv_state);
        tv_stat_date = view.findViewById(R.id.tv_stat_date);
        tv_end_date = view.findViewById(R.id.tv_end_date);
        rv_list = view.findViewById(R.id.rv_list);
        iv_direction = view.findViewById(R.id.iv_direction);
        cl_screening = view.findViewById(R.id.cl_screening);
        srf_content = view.findViewById(R.id.srf_content);


        linearSnapHelper2 = new LinearSnapHelper();
        // The picker lists these codes in this order, so their order decides the rows of the list
        // that initScroll builds.
        typeData.add("0");
        typeData.add("1");
        typeData.add("2");

        srf_content.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        srf_content.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh only resets the filters, then stops the spinner at once because nothing
                // is loaded.
                initScreeningView();
                srf_content.setRefreshing(false);
            }
        });
        return view;
    }

    private void initScreeningView() {
        // Clears the chosen state code and puts the placeholder texts back on both date labels and
        // the state label.
        classId = "";
        tv_stat_date.setText(getActivity().getResources().getString(R.string.select_time));
        tv_end_date.setText(getActivity().getResources().getString(R.string.select_time));
        tv_state.setText(getActivity().getResources().getString(R.string.select_state));
    }

    /**
     * Each call inflates a new dialog and replaces stateChooseDialog and rv_type.
     */
    public void initScroll() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_choose_addr, null);
        rv_type = view.findViewById(R.id.rv_state);
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectedState();
            }
        });

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stateChooseDialog.dismiss();
            }
        });
        stateChooseDialog = new SelectBottomDialog(getActivity(), view);


        LinearSnapHelper linearSnapHelper1 = new LinearSnapHelper();
        // Clears any fling listener first, because SnapHelper.attachToRecyclerView throws
        // IllegalStateException when the list already has one.
        rv_type.setOnFlingListener(null);
        linearSnapHelper1.attachToRecyclerView(rv_type);
        CenterLayoutManager layoutManager = new CenterLayoutManager(getActivity());
        layoutManager.setOrientation(CenterLayoutManager.VERTICAL);
        rv_type.setLayoutManager(layoutManager);
        // A blank row before and after the states, so that each state can be the centred one.
        final ArrayList<String> names = new ArrayList<>();
        names.add("");
        for (String type : typeData) {
            names.add(getTypeName(type));
        }
        names.add("");
        // Adapter over names: item 0 and the last item are blank, and items 1 to 3 hold the three
        // state labels.
        rv_type.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_state, parent, false)) {
                };
            }

            // holder.itemView is cast to TextView, so the root of item_state must be a TextView.
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(names.get(position));
            }

            @Override
            public int getItemCount() {
                return names.size();
            }
        });
        rv_type.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Set by onScrolled when the list really moved, so an idle state reached without
            // motion is ignored.
            boolean mScrolled = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //判断是否是静止状态
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mScrolled) {
                    //设置为false，防止多次触发
                    mScrolled = false;
                    //获取snapView
                    View snapView = linearSnapHelper1.findSnapView(rv_type.getLayoutManager());
                    // When the helper finds no centred view, classId keeps its previous value.
                    if (snapView == null) {
                        return;
                    }
                    //获取Snap后的position
                    RecyclerView.LayoutManager manager = rv_type.getLayoutManager();
                    if (manager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
                        int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                        // Scans the visible adapter positions for the one whose view is the
                        // snapped view, turning that view back into a position.
                        for (int index = firstItemPosition; index <= lastItemPosition; index++) {
                            //获取每个item的位置，找出与SnapView相同的item位置
                            if (snapView.equals(linearLayoutManager.findViewByPosition(index))) {
                                // names has one blank row before the states, so adapter position p
                                // maps to typeData index p - 1: a snap on position 2 gives
                                // typeData.get(1), code "1". An empty code would be stored as "0".
                                classId = typeData.get(index - 1).equals("") ? "0" : typeData.get(index - 1);
                                break;
                            }
                        }
                    }

                }
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Any non-zero offset on either axis counts as movement.
                if (dx != 0 || dy != 0) {
                    mScrolled = true;
                }
            }
        });
        stateChooseDialog.show();

    }


    /**
     * 显示选中的审核状态并关闭弹窗
     */
    public void showSelectedState() {

        //获取snapView
        View snapView = linearSnapHelper2.findSnapView(rv_type.getLayoutManager());
        // Without a snapped view the label stays unchanged and the dialog stays open.
        if (snapView == null) {
            return;
        }
        //获取Snap后的position
        RecyclerView.LayoutManager manager = rv_type.getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
            int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            for (int index = firstItemPosition; index <= lastItemPosition; index++) {
                //获取每个item的位置，找出与SnapView相同的item位置
                if (snapView.equals(linearLayoutManager.findViewByPosition(index))) {
                    // Same p - 1 mapping as the scroll listener: the snapped row at position 3
                    // shows getTypeName("2"), the failed-review label. Only the label changes
                    // here; classId is set by the scroll listener.
                    tv_state.setText(getTypeName(typeData.get(index - 1)));
                    stateChooseDialog.dismiss();
                    break;
                }
            }
        }
    }

    /**
     * Any code other than "0" or "1", including null, gets the failed-review label.
     */
    private String getTypeName(String status) {
        if ("0".equals(status)) {
            return context.getResources().getString(R.string.under_review);
        } else if ("1".equals(status)) {
            return context.getResources().getString(R.string.approved);
        } else {
            return context.getResources().getString(R.string.audit_failed);
        }
    }

    private String getTime(Date date) {
        // Zero-padded year-month-day: month 3, day 5 gives the year followed by -03-05. The
        // pattern is built with the default locale.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(date);
    }

    /**
     * Opens a year-month-day wheel picker that writes its choice into the given label, so the same
     * method serves both the start and end date fields.
     */
    private void showDate(TextView tv_date) {
        Calendar startDate = Calendar.getInstance();
        try {
            // If parsing fails, the exception is only printed and startDate keeps the current
            // time, so the allowed range shrinks to the present moment.
            startDate.setTime(DateTimeUtil.parseStringToDate("1950-01-01"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The picker opens on the current time and cannot go past it.
        Calendar endDate = Calendar.getInstance();
        TimePickerView pvTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tv_date.setText(getTime(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText(getResources().getString(R.string.cancel))//取消按钮文字
                .setSubmitText(getResources().getString(R.string.confirm))//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .setSubmitColor(getResources().getColor(R.color.black))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.black))//取消按钮文字颜色
                .setDate(endDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .isCenterLabel(false) //是否显示为对齐样式
                .build();
        pvTime.show();
    }
}
