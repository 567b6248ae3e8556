/*
 * Shows credit usage rows for a chosen range of days together with the sum of their counts. The
 * start and end date views open date pickers that are built on first use. Picking a date, pulling
 * to refresh or tapping the title's right text resets pageIndex to 1 and calls loadHistory.
 * loadHistory fills the shared mMap from the picked dates, falling back to today, and adds the
 * stored userId and the sort flag. It then calls creditCount, whose reply refills mList, refreshes
 * the adapter and recomputes the total.
 */
package com.solravo.phonefilm.ui.mine.credit;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.solravo.phonefilm.R;
import com.solravo.phonefilm.adapter.CreditHistoryAdapter;
import com.solravo.phonefilm.net.RequestManager;
import com.solravo.phonefilm.net.bean.CreditHistoryBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.mvp.BaseActivity;
import com.zh.common.exception.ApiException;
import com.zh.common.utils.SpUtil;
import com.zh.common.utils.TimeUtils;
import com.zh.common.view.TitleBarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreditHistoryActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleBarView title;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_counter_details_sum)
    TextView tvSum;


    /**
     * Rows from the server; index 1 of each row is read as a numeric string for the total. The
     * adapter holds this same instance, so the list is cleared and refilled in place, never
     * replaced.
     */
    private List<Object[]> mList = new ArrayList<>();
    private TimePickerView pvStartTime;//选择起始时间
    private TimePickerView pvEndTime;//选择结束时间
    private CreditHistoryAdapter adapter;
    private Map<String, Object> mMap = new HashMap<>();
    /**
     * Every path that loads sets this to 1, so each reply clears the list before adding rows.
     */
    private int pageIndex = 1;
    /**
     * Sent as useCountDESC and flipped by the title's right text; it starts true.
     */
    private boolean useCountDESC = true;
    /**
     * Picked start and end days as yyyy-MM-dd; each stays null until the user picks one, and
     * loadHistory then uses currentTime instead.
     */
    private String strTime;
    private String endTime;
    /**
     * Today's date, formatted once in initView; it is the default for both ends of the range.
     */
    private String currentTime;

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_credit_history;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CreditHistoryAdapter(mList);
        recyclerView.setAdapter(adapter);


        //初始化开始和结束时间为当前日期
        currentTime = TimeUtils.date2String(new Date(), "yyyy-MM-dd");
        // If formatting gives an empty string, the two views keep whatever text the layout set.
        if (!TextUtils.isEmpty(currentTime)) {
            tvStartTime.setText(currentTime);
            tvEndTime.setText(currentTime);
        }

    }

    @Override
    protected void initData() {
        refreshLayout.autoRefresh();
        // Flipping the sort order restarts at page 1, so the rows in the new order replace the
        // list instead of extending it.
        title.setRightTextClickListener(view -> {
            useCountDESC = !useCountDESC;
            pageIndex = 1;
            loadHistory();
        });

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            loadHistory();
        });
    }

    @OnClick({R.id.tvStartTime, R.id.tvEndTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvStartTime:
                startTime();
                break;

            case R.id.tvEndTime:
                endTime();
                break;
        }
    }

    /**
     * Builds a whole-day range from the two dates. With nothing picked, start is today at 00:00:00
     * and end is today at 23:59:59. Picking only an end day moves end to 23:59:59 on that day
     * while start stays today.
     */
    private void loadHistory() {
        if (!TextUtils.isEmpty(endTime)) {
            mMap.put("end", endTime + " 23:59:59");
        } else {
            mMap.put("end", currentTime + " 23:59:59");
        }
        if (!TextUtils.isEmpty(strTime)) {
            mMap.put("start", strTime + " 00:00:00");
        } else {
            mMap.put("start", currentTime + " 00:00:00");
        }
        // mMap is reused across calls; every call overwrites these four keys.
        mMap.put("userId", SpUtil.getStringSF("userId"));
        mMap.put("useCountDESC", useCountDESC);

        RequestManager.creditCount(mMap, new BaseObserver_mvc<CreditHistoryBean>(this) {
            @Override
            public void onError(ApiException e) {
                // Both callbacks call completeRefreshLayout with the same arguments, so success
                // and failure end the refresh the same way.
                completeRefreshLayout(refreshLayout, pageIndex == 1);
            }

            @Override
            public void onNext(CreditHistoryBean creditHistoryBean) {
                completeRefreshLayout(refreshLayout, pageIndex == 1);

                // A reply missing the bean, its data or its list leaves mList, the total and the
                // adapter untouched.
                if (creditHistoryBean != null && null != creditHistoryBean.getData() && null != creditHistoryBean.getData().getBussData()) {
                    if (pageIndex == 1) {
                        mList.clear();
                    }
                    mList.addAll(creditHistoryBean.getData().getBussData());

                    // The total is summed over all of mList after the add, so rows carrying "3"
                    // and "4" show 7. A non-numeric or non-String value at index 1 makes parseInt
                    // or the cast throw.
                    int sum = 0;
                    for (Object[] ob : mList) {
                        sum += Integer.parseInt((String) ob[1]);
                    }
                    tvSum.setText(String.valueOf(sum));

                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    //选择起始时间
    private void startTime() {
        // The picker is built on the first tap and reused afterwards, so the default selection set
        // by setDate is the time of that first tap.
        if (pvStartTime == null) {

            //控制时间范围
            Calendar selectedDate = Calendar.getInstance();//系统当前时间
            Calendar startDate = Calendar.getInstance();

            startDate.set(2013, Calendar.JANUARY, 1);
            Calendar endDate = Calendar.getInstance();

            endDate.set(2050, Calendar.DECEMBER, 31);
            //时间选择器
            pvStartTime = new TimePickerBuilder(this, (date, v) -> {
                strTime = TimeUtils.date2String(date, "yyyy-MM-dd");
                tvStartTime.setText(strTime);
                pageIndex = 1;
                loadHistory();
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText(getString(R.string.home_prepaid_cacenl))//取消按钮文字
                    .setSubmitText(getString(R.string.confirm))//确认按钮文字
                    .setTitleSize(20)//标题文字大小
                    .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                    .isCyclic(true)//是否循环滚动
                    .setTitleColor(Color.BLACK)//标题文字颜色
                    .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                    .setCancelColor(Color.BLACK)//取消按钮文字颜色
                    .setTitleBgColor(Color.WHITE)//标题背景颜色
                    .setBgColor(Color.WHITE)//滚轮背景颜色
                    .setDate(selectedDate)//默认选中当前时间
                    .setRangDate(startDate, endDate)//起始终止年月日设定
                    .setLabel("", "", "", "", "", "")
                    .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label
                    .isDialog(false)//是否显示为对话框样式
                    .build();
        }
        pvStartTime.show();
    }

    //选择结束时间
    private void endTime() {
        // Built and reused the same way as the start picker, but it writes endTime and tvEndTime.
        if (pvEndTime == null) {

            //控制时间范围
            Calendar selectedDate = Calendar.getInstance();//系统当前时间
            Calendar startDate = Calendar.getInstance();

            startDate.set(2013, Calendar.JANUARY, 1);
            Calendar endDate = Calendar.getInstance();

            endDate.set(2050, Calendar.DECEMBER, 31);
            //时间选择器
            pvEndTime = new TimePickerBuilder(this, (date, v) -> {
                endTime = TimeUtils.date2String(date, "yyyy-MM-dd");
                tvEndTime.setText(endTime);
                pageIndex = 1;
                loadHistory();
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText(getString(R.string.home_prepaid_cacenl))//取消按钮文字
                    .setSubmitText(getString(R.string.confirm))//确认按钮文字
                    .setTitleSize(20)//标题文字大小
                    .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                    .isCyclic(true)//是否循环滚动
                    .setTitleColor(Color.BLACK)//标题文字颜色
                    .setSubmitColor(Color.BLACK)//确定按钮文字颜色
                    .setCancelColor(Color.BLACK)//取消按钮文字颜色
                    .setTitleBgColor(Color.WHITE)//标题背景颜色
                    .setBgColor(Color.WHITE)//滚轮背景颜色
                    .setDate(selectedDate)//默认选中当前时间
                    .setRangDate(startDate, endDate)//起始终止年月日设定
                    .setLabel("", "", "", "", "", "")
                    .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label
                    .isDialog(false)//是否显示为对话框样式
                    .build();
        }
        pvEndTime.show();
    }
}
