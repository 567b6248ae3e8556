/*
 * Home screen that lists the top-level phone categories, shows how many cuts the user has left and
 * shows the Bluetooth connection state. Categories are fetched page by page through a
 * pull-to-refresh layout. The remaining count is re-fetched on every resume and gates category
 * taps: mayUseCount starts at 0, so taps are refused until a user-detail response arrives with a
 * positive count. Other code pushes Bluetooth and language changes in through the two public
 * methods.
 */
package com.solravo.phonefilm.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravo.phonefilm.MyApp;
import com.solravo.phonefilm.R;
import com.solravo.phonefilm.adapter.HomeLeftAdapter;
import com.solravo.phonefilm.net.RequestManager;
import com.solravo.phonefilm.net.bean.SysClassOneBean;
import com.solravo.phonefilm.net.bean.UserDetailBean;
import com.solravo.phonefilm.util.DocumentManagement;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.mvp.BaseFragment;
import com.zh.common.exception.ApiException;
import com.zh.common.utils.SpUtil;
import com.zh.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
分类
 */
public class HomeFragment extends BaseFragment {

    RecyclerView recyclerViewLeft;
    SmartRefreshLayout refreshLayout;
    //蓝牙连接状态
    TextView tvDeviceStatus;
    //剩余数量
    TextView tvNumber;
    ImageView ivBag;
    private HomeLeftAdapter mLeftAdapter;
    private List<SysClassOneBean.DataBean.BussDataBean> mLeftList = new ArrayList<>();
    private Map<String, Object> mMap = new HashMap<>();
    /**
     * Cuts left for the user, filled in from the user-detail request; zero or less blocks opening
     * a category.
     */
    private int mayUseCount=0;
    private int pageIndex = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvNumber.setText(String.format(getString(R.string.home_cut_number),0));
        recyclerViewLeft.setLayoutManager(new LinearLayoutManager(getContext()));

        // If creating the download folder fails, the error is only logged and the screen still
        // opens.
        try {
            DocumentManagement.checkExist(MyApp.downloadPath); //创建文件夹
        } catch (Exception e) {
            e.printStackTrace();
        }

        recyclerViewLeft.setNestedScrollingEnabled(false); //禁止嵌套滑动 true可以，false禁止
        recyclerViewLeft.setFocusableInTouchMode(false);//禁止焦点抢占

        mLeftAdapter = new HomeLeftAdapter(R.layout.item_home_left_list, mLeftList);
        recyclerViewLeft.setAdapter(mLeftAdapter);

        tvDeviceStatus.setText(getString(R.string.home_not_connected));
        // Starts from the app-wide status, so the label is correct even if the connection changed
        // before this fragment existed.
        setBluetoothMateStatus(MyApp.bluetoothStatus);
    }

    private UserDetailBean.DataBean.BussDataBean useBean=null;

    @Override
    protected void initData() {
        refreshLayout.autoRefresh();
        // Pulling to refresh restarts at page 1, while loading more asks for the next page; both
        // go through the same request.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            pageIndex = 1;
            onSysClassOne();
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            pageIndex++;
            onSysClassOne();
        });


        mLeftAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mayUseCount<=0){ //刀不够
                ToastUtils.showMessage(getString(R.string.home_cut_over));
                return;
            }
            TextView tvContent = view.findViewById(R.id.tvContent);
            Bundle bundle = new Bundle();
            bundle.putInt("id", mLeftList.get(position).getId()); //分类id
            // The title is taken from the row's displayed text, so the next screen receives it in
            // the current language.
            bundle.putString("title", tvContent.getText().toString()); //分类标题
            startActivity("/app/phone_list", bundle);
        });
    }

    /**
     * 请求数据
     */
    private void onSysClassOne() {
        mMap.clear();
        mMap.put("pageIndex", pageIndex); //当前页
        mMap.put("pageSize", 10);    //每页联数
        RequestManager.onSysClassOne(new BaseObserver_mvc<SysClassOneBean>(this) {
            @Override
            public void onError(ApiException e) {
                completeRefreshLayout(refreshLayout, pageIndex == 1);
                // A 401 in either code field means the session has expired. The login flag and
                // session id are cleared and the login screen opens.
                if (e.getCode() == 401 || e.getResultCode() == 401) {//登录失效
                    ToastUtils.showMessage(getString(R.string.please_login_again));
                    SpUtil.setBooleanSF("isLogin", false);//登录
                    SpUtil.setStringSF("sessionId", "");
                    startActivity("/login/login");
                }
            }

            @Override
            public void onNext(SysClassOneBean bean) {
                completeRefreshLayout(refreshLayout, pageIndex == 1);
                if (bean != null && bean.getData() != null && bean.getData().getBussData() != null) {
                    // The list is replaced by the response's items and the adapter is redrawn. A
                    // null response or missing data leaves the current list as it is.
                    mLeftList.clear();
                    mLeftList.addAll(bean.getData().getBussData());
                    mLeftAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * 蓝牙连接状态
     */
    public void setBluetoothMateStatus(boolean isMate) {
        // getString needs the fragment to be attached, so calls that arrive before attach or after
        // detach are ignored.
        if (isAdded()) {
            tvDeviceStatus.setText(getString(isMate ? R.string.home_connected : R.string.home_not_connected));
            tvDeviceStatus.setTextColor(isMate ? Color.GREEN : Color.RED);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetched again on every resume, so the remaining count is refreshed whenever the screen
        // comes back.
        onUserDetail();
    }

    private void onUserDetail() {
        RequestManager.onUserDetail(new BaseObserver_mvc<UserDetailBean>(this) {
            @Override
            public void onNext(UserDetailBean bean) {
                if (bean!=null&&bean.getData()!=null&&bean.getData().getBussData()!=null){
                    useBean = bean.getData().getBussData();
                    // tvNumber is null once the view bindings are cleared, so a late response does
                    // not touch a destroyed view.
                    if (tvNumber != null) {
                        mayUseCount = useBean.getMayUseCount();
                        // Below 10 the user sees a warning and the number turns red; at 10 or more
                        // it uses the normal color. For example, 9 shows in red and 10 does not.
                        if (mayUseCount<10){
                            ToastUtils.showMessage(getResources().getString(R.string.less_than_10));
                            tvNumber.setTextColor(getResources().getColor(R.color.red_cuts));
                        }else {
                            tvNumber.setTextColor(getResources().getColor(R.color.white_cuts));
                        }
                        tvNumber.setText(String.format(getString(R.string.home_cut_number), mayUseCount));
                    }
                }
            }
            @Override
            public void onError(ApiException e) {}
        });
    }

    /**
     * 切换语言
     */
    public void setChangeLanguage(){
        if (!isAdded())return;
        if (useBean!=null){
            // Re-formats the count with the template for the newly selected language; the adapter
            // refresh below redraws the category titles the same way.
            tvNumber.setText(String.format(getString(R.string.home_cut_number),useBean.getMayUseCount()));

        }
        if (mLeftAdapter != null) {
            mLeftAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_home;
    }
}
