package com.solravo.phonefilm.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solravo.phonefilm.R;
import com.solravo.phonefilm.adapter.StatisticsAdapter;
import com.solravo.phonefilm.net.RequestManager;
import com.solravo.phonefilm.net.bean.ProductCountBean;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.mvp.BaseActivity;
import com.zh.common.exception.ApiException;
import com.zh.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 统计: the use count per product (route /app/statistics).
 */
public class StatisticsActivity extends BaseActivity {
    private List<ProductCountBean.DataBean.BussDataBean> mList = new ArrayList<>();
    private StatisticsAdapter mAdapter;

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_statistics;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new StatisticsAdapter(mList);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // One page, large enough for every product the user has cut.
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", 1);
        map.put("pageSize", 100);
        RequestManager.productCount(map, new BaseObserver_mvc<ProductCountBean>(this) {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showMessage(e.getMessage());
            }

            @Override
            public void onNext(ProductCountBean bean) {
                if (bean != null && bean.getData() != null && bean.getData().getBussData() != null) {
                    mList.addAll(bean.getData().getBussData());
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
