/*
 * Shows a paged list of saved speed and pressure settings and lets a logged-in user add, edit,
 * delete or pick one. The picked setting is shown in two disabled seek bars and copied into
 * StringChangeUtil. ParamFragment_ViewBinding fills in the views; initView sets up the list and
 * the default bars, initData wires the row buttons and the refresh and load-more gestures, and
 * onStart loads page 1. Every load goes through sysUseConfigGet, which shares pageIndex, mMap and
 * mList with the listeners. A row whose state is "y" is treated as the active setting and copied
 * into currentBean.
 */
package com.solravo.phonefilm.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solravo.phonefilm.MyApp;
import com.solravo.phonefilm.R;
import com.solravo.phonefilm.adapter.ParamAdapter;
import com.solravo.phonefilm.net.RequestManager;
import com.solravo.phonefilm.net.bean.UseConfigBean;
import com.solravo.phonefilm.util.BluetoothUtils;
import com.solravo.phonefilm.util.StringChangeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.warkiz.widget.IndicatorSeekBar;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.CustomBean;
import com.zh.common.base.mvp.BaseFragment;
import com.zh.common.exception.ApiException;
import com.zh.common.utils.SpUtil;
import com.zh.common.utils.ToastUtils;
import com.zh.common.view.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 参数
 */
public class ParamFragment extends BaseFragment {

    /**
     * These four views are assigned by ParamFragment_ViewBinding, not in this class. They are null
     * until that binding runs and again after its unbind.
     */
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    IndicatorSeekBar sbDown;
    IndicatorSeekBar sbSpeed;

    /**
     * Backing list of the adapter. Every change here is followed by notifyDataSetChanged so the
     * rows match it.
     */
    private List<UseConfigBean.DataBean.BussDataBean> mList = new ArrayList<>();
    /**
     * Request parameters, reused and cleared on each load.
     */
    private Map<String, Object> mMap = new HashMap<>();
    private ParamAdapter adapter;
    /**
     * Page number starting at 1. Refresh and onStart set it to 1, load-more raises it, and a
     * failed load-more lowers it again.
     */
    private int pageIndex = 1;
    /**
     * The row whose state is "y". It is null before any such row is found and after the active row
     * is deleted, and its id is sent to the edit screen from tvReset.
     */
    private UseConfigBean.DataBean.BussDataBean currentBean;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_param;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusableInTouchMode(false);
        adapter = new ParamAdapter(R.layout.item_param, mList);
        recyclerView.setAdapter(adapter);
        // The bars only display the active setting, so disabling them keeps the user from dragging
        // them. Their defaults, speed 1 and pressure 30 both at progress 0, are the same values
        // restored when the active row is deleted.
        sbSpeed.setEnabled(false);
        sbDown.setEnabled(false);
        sbSpeed.setFormatProgress("1");
        sbSpeed.setProgress(0);
        sbDown.setFormatProgress("30");
        sbDown.setProgress(0);

    }

    @Override
    protected void initData() {
        adapter.notifyDataSetChanged();
        // One listener serves all row buttons, which are told apart by view id. i is the row's
        // position in mList at the time of the click.
        adapter.setOnItemChildClickListener((adapter, view, i) -> {
            if (view.getId() == R.id.tvEdit) {
                // Edit, use and delete all need the login flag saved in SpUtil; without it the
                // user is sent to the login route instead.
                if (SpUtil.getBooleanSF("isLogin")) {
                    Bundle bundle = new Bundle();
                    // The edit action opens the same route as adding, but passes the row's id and
                    // values to prefill.
                    bundle.putString("id", mList.get(i).getId() + "");
                    bundle.putString("speed", mList.get(i).getSpeed());
                    bundle.putString("pressure", mList.get(i).getPressure());
                    bundle.putString("name", mList.get(i).getName());
                    startActivity("/app/add_param", bundle);
                } else {
                    startActivity("/login/login");
                }
            } else if (view.getId() == R.id.tvUse) {
                if (SpUtil.getBooleanSF("isLogin")) {
                    // Picking the row that is already active sends no request.
                    if(mList.get(i).getState().equals("y")){
                        return;
                    }
                    // A state change is sent only while MyApp.bluetoothStatus is set. Otherwise
                    // Bluetooth is opened and, if that succeeds, the device-matching screen opens,
                    // without changing the state.
                    if (MyApp.bluetoothStatus) {
                        sysUseConfigChangeState(mList.get(i).getId(), "y", i);
                    } else {
                        BluetoothUtils.getInstance().openBluetooth(getContext(), false, isOpen -> {
                            if (isOpen) {
                                startActivity("/app/mate_device");
                            }
                        });
                    }
                } else {
                    startActivity("/login/login");
                }
            } else if (view.getId() == R.id.tvDelete) {
                if (SpUtil.getBooleanSF("isLogin")) {
                    // The delete runs only after the user confirms, using the row index captured
                    // when the button was pressed.
                    new CustomDialog.Builder(getContext())
                            .setTitle(getString(R.string.tips))
                            .setMessage(getString(R.string.delete_the_data))
                            .setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                                sysUseConfigDelete(mList.get(i).getId(), i);
                                dialog.dismiss();
                            })
                            .setNegativeButton(getString(R.string.no), (dialog, which) -> dialog.dismiss())
                            .create().show();
                } else {
                    startActivity("/login/login");
                }
            }
        });
        // Refresh restarts at page 1 and load-more asks for the next page. Both reuse
        // sysUseConfigGet, which ends the layout's animation.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            pageIndex = 1;
            sysUseConfigGet();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageIndex++;
            sysUseConfigGet();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The list is requested on every onStart, so returning from the add or edit screens shows
        // the current data. Like a refresh, it restarts at page 1.
        pageIndex = 1;
        sysUseConfigGet();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAdd:
                // Adding needs a login, while tvReset needs only Bluetooth and passes an empty id
                // when no setting is active.
                if (SpUtil.getBooleanSF("isLogin")) {
                    startActivity("/app/add_param");
                } else {
                    startActivity("/login/login");
                }
                break;
            case R.id.tvReset:
                if (MyApp.bluetoothStatus) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", currentBean != null ? currentBean.getId() + "" : "");
                    startActivity("/app/edit_param", bundle);
                } else {
                    BluetoothUtils.getInstance().openBluetooth(getContext(), false, isOpen -> {
                        if (isOpen) {
                            startActivity("/app/mate_device");
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    private void sysUseConfigGet() {
        // Clearing first drops the previous call's parameters; each request asks for ten rows of
        // page pageIndex.
        mMap.clear();
        mMap.put("pageSize", 10);
        mMap.put("pageIndex", pageIndex);
        RequestManager.sysUseConfigGet(mMap, new BaseObserver_mvc<UseConfigBean>(this) {

            @Override
            public void onError(ApiException e) {
                // The layout still has to stop its animation on error. pageIndex == 1 tells
                // completeRefreshLayout whether a refresh or a load-more is ending. A failed
                // load-more is asked for again next time.
                completeRefreshLayout(refreshLayout, pageIndex == 1);
                if (pageIndex > 1) pageIndex--;
            }

            @Override
            public void onNext(UseConfigBean bean) {
                completeRefreshLayout(refreshLayout, pageIndex == 1);
                // A response without data leaves the list as it was, even on page 1. A page-1
                // response with data replaces the list, and later pages append to it.
                if (bean != null && bean.getData() != null && bean.getData().getBussData() != null) {
                    if (pageIndex == 1) {
                        mList.clear();
                    }
                    mList.addAll(bean.getData().getBussData());
                    adapter.notifyDataSetChanged();

                    // The whole list is scanned, not just the new page, and the first row in state
                    // "y" becomes active; if none is found, currentBean and the bars keep their
                    // earlier values. Speed maps to progress speed minus 1, and pressure maps to
                    // (pressure - 30) / 15 with integer division. So speed "4" gives 3, pressure
                    // "60" gives 2 and pressure "50" gives 1. Both strings must parse as integers,
                    // or parseInt throws NumberFormatException.
                    for (UseConfigBean.DataBean.BussDataBean b : mList) {
                        if (b.getState().equals("y")) {
                            currentBean = b;
                            sbSpeed.setFormatProgress(b.getSpeed());
                            sbDown.setFormatProgress(b.getPressure());
                            sbSpeed.setProgress(Integer.parseInt(b.getSpeed()) - 1);
                            sbDown.setProgress((Integer.parseInt(b.getPressure()) - 30) / 15);
                            StringChangeUtil.setDeviceSpeed(b.getSpeed());
                            StringChangeUtil.setDeviceKnife(b.getPressure());
                            break;
                        }
                    }
                }
            }
        });
    }

    private void sysUseConfigChangeState(int id, String state, int index) {

        // On failure the server message is shown as a toast and the list is left unchanged.
        RequestManager.sysUseConfigChangeState(id, state, new BaseObserver_mvc<CustomBean>(this, true) {

            @Override
            public void onError(ApiException e) {
                ToastUtils.showMessage(e.getMessage());
            }

            @Override
            public void onNext(CustomBean bean) {
                // Only a response whose data reports true is applied, and the list is then updated
                // locally rather than reloaded.
                if (bean != null && bean.getData() != null && bean.getData().isBussData()) {
                    int size = mList.size();
                    // The chosen row becomes "y" and every other row becomes "n", so at most one
                    // row is active afterwards. The bars and StringChangeUtil get the chosen row's
                    // values through the same mapping as in sysUseConfigGet.
                    for (int i = 0; i < size; i++) {
                        if (i == index) {
                            mList.get(i).setState("y");
                            currentBean = mList.get(i);
                            sbSpeed.setFormatProgress(mList.get(i).getSpeed());
                            sbDown.setFormatProgress(mList.get(i).getPressure());
                            sbSpeed.setProgress(Integer.parseInt(mList.get(i).getSpeed()) - 1);
                            sbDown.setProgress((Integer.parseInt(mList.get(i).getPressure()) - 30) / 15);
                            StringChangeUtil.setDeviceSpeed(mList.get(i).getSpeed());
                            StringChangeUtil.setDeviceKnife(mList.get(i).getPressure());
                        } else {
                            mList.get(i).setState("n");
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void sysUseConfigDelete(int id, int index) {
        RequestManager.sysUseConfigDelete(id, new BaseObserver_mvc<CustomBean>(this) {

            @Override
            public void onError(ApiException e) {
                ToastUtils.showMessage(e.getMessage());
            }

            @Override
            public void onNext(CustomBean bean) {
                if (bean != null && bean.getData() != null && bean.getData().isBussData()) {
                    // If the deleted row was the active one, no active setting is left.
                    // currentBean is cleared, and the device values and bars go back to speed 1
                    // and pressure 30, the defaults from initView.
                    if(mList.get(index).getState().equals("y")){
                        currentBean = null;
                        StringChangeUtil.setDeviceSpeed("1");
                        StringChangeUtil.setDeviceKnife("30");
                        sbSpeed.setFormatProgress("1");
                        sbSpeed.setProgress(0);
                        sbDown.setFormatProgress("30");
                        sbDown.setProgress(0);
                    }
                    // The row is removed only after a true response, and the list is not reloaded
                    // from the server.
                    mList.remove(index);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

}
