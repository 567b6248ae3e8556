/*
 * Searches second-level classes by name, twenty rows per page, and lists the matches. Tapping one
 * opens the device list for that class, with a title in the stored language, and closes this
 * screen. Nothing loads until the user presses the keyboard search key or pulls. Because there is
 * no refresh flag, pageIndex equal to 1 marks a refresh throughout.
 */
package com.solravo.phonefilm.ui.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.solravo.phonefilm.R;
import com.solravo.phonefilm.adapter.HomeSearchAdapter;
import com.solravo.phonefilm.net.RequestManager;
import com.solravo.phonefilm.net.bean.SysClassTwoBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.mvp.BaseActivity;
import com.zh.common.exception.ApiException;
import com.zh.common.utils.SpUtil;
import com.zh.common.utils.ToastUtils;
import com.zh.common.view.TitleBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeSearchActivity extends BaseActivity {
    TitleBarView title;
    EditText etSearch;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    TextView tvNoData;
    private HomeSearchAdapter mAdapter;
    /**
     * Shared with the adapter by reference, so every change here is followed by
     * notifyDataSetChanged.
     */
    private List<SysClassTwoBean.DataBean.BussDataBean> mDataList = new ArrayList<>();
    private Map<String, Object> mMap = new HashMap<>();
    private int pageIndex = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        title.setCenterText(getString(R.string.search));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new HomeSearchAdapter(R.layout.item_device_list, mDataList);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // No auto refresh here, so the list stays empty until a search is made.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageIndex++;
                onSysClassTwo();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                onSysClassTwo();
            }
        });
        //子条目点击事件
        mAdapter.setOnItemClick(i -> {
            Bundle bundle = new Bundle();
            bundle.putInt("id", mDataList.get(i).getId());
            // The title is picked from the name field that matches the stored language. A language
            // outside these seven puts no "title" in the bundle, so the next screen's title is
            // null.
            if (SpUtil.getStringSF("language").equals("zh_CN")) {
                bundle.putString("title", mDataList.get(i).getChinaName());
            } else if (SpUtil.getStringSF("language").equals("en")) {     //英文语言
                bundle.putString("title", mDataList.get(i).getEnglishName());
            } else if (SpUtil.getStringSF("language").equals("it_IT")) {
                bundle.putString("title", mDataList.get(i).getLtalianName());
            } else if (SpUtil.getStringSF("language").equals("german")) {
                bundle.putString("title", mDataList.get(i).getGermanName());
            } else if (SpUtil.getStringSF("language").equals("french")) {
                bundle.putString("title", mDataList.get(i).getFrenchName());
            } else if (SpUtil.getStringSF("language").equals("greek")) {
                bundle.putString("title", mDataList.get(i).getGreekName());
            } else if (SpUtil.getStringSF("language").equals("spanish")) {
                bundle.putString("title", mDataList.get(i).getSpanishName());
            }
            startActivity("/app/device_list_or_search", bundle);
            // Closes the search so that going back from the device list skips it.
            finish();
        });
        //键盘点击搜索事件
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH:
                    // Pressing search always starts again from page 1, whatever pages were loaded
                    // before.
                    pageIndex = 1;
                    onSysClassTwo();
                    return true;
                default:
                    break;
            }
            return false;
        });
    }

    //二级分类搜索分页
    private void onSysClassTwo() {
        String strSearch = etSearch.getText().toString().trim();
        // Blank or whitespace-only text sends no request: the pull ends here and load-more keeps
        // its page.
        if (TextUtils.isEmpty(strSearch)) {
            // For example, a load-more at page 2 with an empty box finishes as a load-more and
            // moves pageIndex back to 1. A pull at page 1 finishes as a refresh and leaves it at
            // 1.
            completeRefreshLayout(refreshLayout, pageIndex == 1);
            if (pageIndex > 1) pageIndex--;
            return;
        }
        mMap.clear();
        mMap.put("pageIndex", pageIndex);
        mMap.put("pageSize", "20");
        // "zh_CN" searches the Chinese name. Any other language, the five other named ones
        // included, searches the English name.
        if (SpUtil.getStringSF("language").equals("zh_CN")) {
            mMap.put("chinaNameLike", strSearch);
        } else {
            mMap.put("englishNameLike", strSearch);
        }
        RequestManager.onSysClassTwo(mMap, new BaseObserver_mvc<SysClassTwoBean>(this, true) {
            @Override
            public void onError(ApiException ex) {
                // There is no refresh flag here, so page 1 stands for a refresh when finishing the
                // animation. A failed load-more is asked for again next time.
                completeRefreshLayout(refreshLayout, pageIndex == 1);
                if (pageIndex > 1) pageIndex--;
                if (ex.getCode() == 401 || ex.getResultCode() == 401) {
                    ToastUtils.showMessage(getString(R.string.please_login_again));
                    SpUtil.setBooleanSF("isLogin", false);
                    SpUtil.setStringSF("sessionId", "");
                    startActivity("/login/login");
                }
            }

            @Override
            public void onNext(SysClassTwoBean sysClassTwoBean) {
                completeRefreshLayout(refreshLayout, pageIndex == 1);
                if (sysClassTwoBean != null && sysClassTwoBean.getData() != null && sysClassTwoBean.getData().getBussData() != null) {
                    // Page 1 replaces the rows. Later pages are appended.
                    if (pageIndex == 1) {
                        mDataList.clear();
                    }
                    mDataList.addAll(sysClassTwoBean.getData().getBussData());
                    mAdapter.notifyDataSetChanged();
                    //刷新数据时判断数据是否为空
                    if (mDataList.size() <= 0) {
                        tvNoData.setVisibility(View.VISIBLE);
                        // The empty state is set only when a reply with data arrives. Once hidden,
                        // the refresh layout comes back only after a search that returns rows.
                        refreshLayout.setVisibility(View.GONE);
                    } else {
                        tvNoData.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_device_list_or_search;
    }
}
