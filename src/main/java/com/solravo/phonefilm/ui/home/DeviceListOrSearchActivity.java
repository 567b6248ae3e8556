/*
 * Shows a paged product list for one second-level class, whose id arrives as an Intent extra, with
 * optional filtering by name from the search box. A pull-to-refresh, the keyboard search key and
 * emptying the box each reload page 1, while load-more asks for the next page. The three paths
 * share pageIndex and mMap, and results land in mDataList, which the adapter reads. Tapping a row
 * asks for the storage permissions and then opens the device detail screen with that row's id and
 * bean.
 */
package com.solravo.phonefilm.ui.home;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.solravo.phonefilm.R;
import com.solravo.phonefilm.adapter.DeviceListOrSearchAdapter;
import com.solravo.phonefilm.net.RequestManager;
import com.solravo.phonefilm.net.bean.DetailBean;
import com.solravo.phonefilm.net.bean.ProductPageBean;
import com.luck.picture.lib.permissions.RxPermissions;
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

@Route(path = "/app/device_list_or_search")
public class DeviceListOrSearchActivity extends BaseActivity {
    TitleBarView title;
    EditText etSearch;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    TextView tvNoData;
    /**
     * Filled by the ARouter injector from the "title" extra and shown as the title bar text in
     * initView.
     */
    @Autowired(name = "title")
    String titleString;
    /**
     * Sent as "classTwoId" with every page request, so the list only covers this one class.
     */
    @Autowired
    int id;
    private RxPermissions rxPermissions;
    private DeviceListOrSearchAdapter mAdapter;
    /**
     * The adapter is built on this same list, so each change here must be followed by
     * notifyDataSetChanged.
     */
    private List<DetailBean> mDataList = new ArrayList<>();
    /**
     * Reused for each request and cleared first, so a name filter from an earlier search does not
     * stay in the query once the box is empty.
     */
    private Map<String, Object> mMap = new HashMap<>();
    /**
     * One-based page number. Refresh sets it to 1, load-more adds one before the request and a
     * failed load-more takes it back.
     */
    private int pageIndex = 1;
    /**
     * Set to the open screen in initView and set back to null in onDestroy.
     */
    public static DeviceListOrSearchActivity instance;

    @Override
    protected void initView(Bundle savedInstanceState) {
        rxPermissions = new RxPermissions(this);
        title.setCenterText(titleString);
        instance = this;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new DeviceListOrSearchAdapter(R.layout.item_device_list, mDataList);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Starts the pull animation for the first load. The listener set just below is what sends
        // the request.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageIndex++;
                onProductPage(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                onProductPage(true);
            }
        });
        //子条目点击事件
        mAdapter.setOnItemClick(i -> {
            // requestEach emits once per permission, and the flag skips the first granted one.
            // With both granted, the second emission opens the detail screen. If the first is
            // denied, the flag stays true and the second grant is skipped too, so the screen opens
            // only when both are granted.
            final boolean[] isFirst = {true};
            rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            if (!isFirst[0]) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("id", mDataList.get(i).getId());
                                bundle.putSerializable("data", mDataList.get(i));
                                startActivity("/app/device_detail", bundle);
                            }
                            isFirst[0] = false;
                        }
                    });

        });
        //键盘点击搜索事件
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH:
                    onProductPage(true);
                    return true;
                default:
                    break;
            }
            return false;
        });
        //监听文字的改变
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    // Clearing the box reloads page 1 with no name filter, so the full class list
                    // comes back without pressing search.
                    if (s.length() == 0) {
                        onProductPage(true);
                    }
                }
            }
        });
    }

    //产品列表分页
    private void onProductPage(boolean isRefresh) {
        // Trimmed so text made only of spaces counts as empty and adds no name filter.
        String strSearch = etSearch.getText().toString().trim();
        if (isRefresh) {
            pageIndex = 1;
        }
        mMap.clear();
        mMap.put("pageIndex", pageIndex);
        mMap.put("pageSize", "20");
        mMap.put("classTwoId", id);
        if (!TextUtils.isEmpty(strSearch)) {
            // A stored language of "zh_CN" filters by Chinese name. Any other value filters by
            // English name.
            if (SpUtil.getStringSF("language").equals("zh_CN")) {
                mMap.put("chinaNameLike", strSearch);
            } else {
                mMap.put("englishNameLike", strSearch);
            }
        }
        RequestManager.onProductPage(mMap, new BaseObserver_mvc<ProductPageBean>(this) {
            @Override
            public void onError(ApiException ex) {
                // The refresh or load-more animation is finished on error as well, and a failed
                // load-more is asked for again next time.
                completeRefreshLayout(refreshLayout, isRefresh);
                // For example, if loading page 3 fails, pageIndex goes back to 2, and the next
                // load-more asks for page 3 again.
                if (!isRefresh) pageIndex--;
                // On a 401 from either code field, the stored login flag and session id are
                // cleared and the login screen opens.
                if (ex.getCode() == 401 || ex.getResultCode() == 401) {
                    ToastUtils.showMessage(getString(R.string.please_login_again));
                    SpUtil.setBooleanSF("isLogin", false);
                    SpUtil.setStringSF("sessionId", "");
                    startActivity("/login/login");
                }
            }

            @Override
            public void onNext(ProductPageBean productPageBean) {
                completeRefreshLayout(refreshLayout, isRefresh);
                // A reply with no data or no list leaves the rows as they were. Only the pull
                // animation is finished.
                if (productPageBean != null && productPageBean.getData() != null && productPageBean.getData().getBussData() != null) {
                    // A refresh replaces the rows. A load-more appends the new page after the ones
                    // already shown.
                    if (isRefresh) {
                        mDataList.clear();
                    }
                    mDataList.addAll(productPageBean.getData().getBussData());
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_device_list_or_search;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }
}
