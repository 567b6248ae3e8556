package com.solravo.phonefilm.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solravo.phonefilm.R;
import com.solravo.phonefilm.adapter.ContactAdapter;
import com.solravo.phonefilm.net.RequestManager;
import com.solravo.phonefilm.net.bean.CompanyPageBean;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.mvp.BaseActivity;
import com.zh.common.exception.ApiException;
import com.zh.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 联系我们: the companies' e-mail addresses (route /app/con_us).
 */
public class ConUsActivity extends BaseActivity {
    private List<CompanyPageBean.DataBean.BussDataBean> mList = new ArrayList<>();
    private ContactAdapter mAdapter;

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_con_us;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ContactAdapter(R.layout.item_contact, mList);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", 1);
        map.put("pageSize", 20);
        RequestManager.companyPage(map, new BaseObserver_mvc<CompanyPageBean>(this) {
            @Override
            public void onError(ApiException e) {
                ToastUtils.showMessage(e.getMessage());
            }

            @Override
            public void onNext(CompanyPageBean bean) {
                if (bean != null && bean.getData() != null && bean.getData().getBussData() != null) {
                    mList.addAll(bean.getData().getBussData());
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
