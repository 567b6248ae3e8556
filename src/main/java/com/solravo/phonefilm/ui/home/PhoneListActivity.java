/*
 * Shows a paged list of second-level entries under the first-level id the activity was opened
 * with, and opens a device list for a tapped entry. initView attaches an adapter over mDataList.
 * initData starts a refresh and registers the refresh and load-more listeners. Both listeners set
 * pageIndex and call onSysClassTwo, whose callbacks replace or extend mDataList and end the
 * refresh layout's animation. The item click reads mDataList at the tapped position, so the list
 * and the adapter's view of it must stay in step.
 */
package com.solravo.phonefilm.ui.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solravo.phonefilm.R;
import com.solravo.phonefilm.adapter.PhoneListAdapter;
import com.solravo.phonefilm.net.RequestManager;
import com.solravo.phonefilm.net.bean.SysClassTwoBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.mvp.BaseActivity;
import com.zh.common.exception.ApiException;
import com.zh.common.utils.SpUtil;
import com.zh.common.utils.ToastUtils;
import com.zh.common.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PhoneListActivity extends BaseActivity {


    TitleBarView title;

    RecyclerView recyclerViewContent;

    SmartRefreshLayout refreshLayout;

    private PhoneListAdapter itemAdapterContent;

    /**
     * Passed to the adapter in initView and changed in place by onNext, which then notifies the
     * adapter.
     */
    private List<SysClassTwoBean.DataBean.BussDataBean> mDataList = new ArrayList<>();

    /**
     * Request parameters, reused for every call; cleared first so no keys carry over from an
     * earlier request.
     */
    private Map<String, Object> mMap = new HashMap<>();

    /**
     * One-based page number: set to 1 on refresh, raised by one on load-more, and lowered again
     * when a load-more request fails.
     */
    private int pageIndex = 1;

    /**
     * First-level class id from the "id" extra, sent as classOneId.
     */
    int id;

    /**
     * Title bar text from the "title" extra.
     */
    String titleString;


    @Override
    protected int setLayoutResID() {
        return R.layout.activity_phone_list;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        title.setCenterText(titleString);
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(getContext()));
        itemAdapterContent = new PhoneListAdapter(R.layout.item_device_list, mDataList);
        recyclerViewContent.setAdapter(itemAdapterContent);

    }


    @Override
    protected void initData() {

        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Restarting at page 1 makes onNext replace the list instead of appending to it.
            pageIndex = 1;
            onSysClassTwo();
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Example: after pages 1 and 2 have loaded, pageIndex becomes 3 and onNext appends
            // that page's rows.
            pageIndex++;
            onSysClassTwo();
        });

        itemAdapterContent.setOnItemClick(position -> {

            Bundle bundle = new Bundle();
            // The next screen gets the entry's id and a title in the language saved under
            // "language".
            bundle.putInt("id", mDataList.get(position).getId());

            // The first three cases compare against Locale strings ("zh_CN", "en", "it_IT"); the
            // rest compare against plain names. If nothing matches, the bundle has no title.
            if (SpUtil.getStringSF("language").equals(Locale.SIMPLIFIED_CHINESE.toString())) {
                bundle.putString("title", mDataList.get(position).getChinaName());
            } else if (SpUtil.getStringSF("language").equals(Locale.ENGLISH.toString())) {
                bundle.putString("title", mDataList.get(position).getEnglishName());
            } else if (SpUtil.getStringSF("language").equals(Locale.ITALY.toString())) {
                bundle.putString("title", mDataList.get(position).getLtalianName());
            } else if (SpUtil.getStringSF("language").equals("german")) {
                bundle.putString("title", mDataList.get(position).getGermanName());
            } else if (SpUtil.getStringSF("language").equals("french")) {
                bundle.putString("title", mDataList.get(position).getFrenchName());
            } else if (SpUtil.getStringSF("language").equals("greek")) {
                bundle.putString("title", mDataList.get(position).getGreekName());
            } else if (SpUtil.getStringSF("language").equals("spanish")) {
                bundle.putString("title", mDataList.get(position).getSpanishName());
            }

            startActivity("/app/device_list_or_search", bundle);
        });
    }

    /**
     * Reached through the binding's click listener on rlSearch; any other view id is ignored.
     */
    public void onViewClicked(View view) {

        if (view.getId() == R.id.rlSearch) {
            startActivity("/app/home_search");
        }
    }

    /**
     * 二级列表
     */
    private void onSysClassTwo() {
        // pageSize is sent as the string "20", while classOneId and pageIndex are sent as ints.
        mMap.clear();
        mMap.put("classOneId", id);
        mMap.put("pageIndex", pageIndex);
        mMap.put("pageSize", "20");
        RequestManager.onSysClassTwo(mMap, new BaseObserver_mvc<SysClassTwoBean>(this) {

            @Override
            public void onError(ApiException e) {
                // Passes true when the failed request was for the first page. A failed load-more is
                // asked for again next time.
                completeRefreshLayout(refreshLayout, pageIndex == 1);
                if (pageIndex > 1) pageIndex--;
                // A 401 in either code field is treated as an expired session: the login flag and
                // session id are cleared and the login screen opens.
                if (e.getCode() == 401 || e.getResultCode() == 401) {
                    ToastUtils.showMessage(getString(R.string.please_login_again));
                    SpUtil.setBooleanSF("isLogin", false);
                    SpUtil.setStringSF("sessionId", "");
                    PhoneListActivity.this.startActivity("/login/login");
                }
            }

            @Override
            public void onNext(SysClassTwoBean bean) {
                // The refresh or load-more animation is ended first, so it stops even when the
                // body is empty.
                completeRefreshLayout(refreshLayout, pageIndex == 1);
                // An empty body leaves both the list and pageIndex unchanged.
                if (bean != null && bean.getData() != null && bean.getData().getBussData() != null) {
                    // Page 1 replaces the rows and later pages append. For example, 20 rows from a
                    // refresh followed by a 20-row load-more gives 40 rows.
                    if (pageIndex == 1) {
                        mDataList.clear();
                    }

                    mDataList.addAll(bean.getData().getBussData());
                    itemAdapterContent.notifyDataSetChanged();
                }
            }
        });
    }
}
