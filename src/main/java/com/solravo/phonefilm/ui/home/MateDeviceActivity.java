/*
 * Runs a timed Bluetooth device search and lets the user pick a device to connect to, using the
 * discovery, adapter and chat service held by MainActivity.instance. A 40 ms ticker counts the
 * ring down from 359 and stops discovery when it reaches zero. The found devices and the connect
 * results arrive as sticky BluetoothConnectedEvents on the main thread. A successful connect
 * closes the screen.
 */
package com.solravo.phonefilm.ui.home;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solravo.phonefilm.MainActivity;
import com.solravo.phonefilm.R;
import com.solravo.phonefilm.adapter.MateDeviceAdapter;
import com.solravo.phonefilm.util.BluetoothConnectedEvent;
import com.solravo.phonefilm.view.CircleProgressBar;
import com.zh.common.base.mvp.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 配对设备
 */
public class MateDeviceActivity extends BaseActivity {
    RecyclerView recyclerView;
    CircleProgressBar progressBar;
    private MateDeviceAdapter mAdapter;
    private List<BluetoothDevice> mDataList = new ArrayList<>();
    /**
     * time is the last tick value and so also the number of steps shown on the ring.
     * connectedPosition is the row last tapped, or -1 when none is.
     */
    private int time = 359, connectedPosition = -1;
    /**
     * Holds the running countdown so onDestroy can stop it.
     */
    private Disposable subscribe;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registration comes before the early return, so the unregister in onDestroy always has a
        // match. The adapter exists first, as a sticky event is delivered inside register().
        mAdapter = new MateDeviceAdapter(R.layout.item_mate_device, mDataList);
        EventBus.getDefault().register(this);
        // Without MainActivity.instance the list gets no layout manager or adapter.
        if (MainActivity.instance == null) {
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        startMateDevice();
        progressBar.setOnClickListener(v -> {
            // The ring starts a new search only after a countdown has ended and shows the reset
            // label. A tap while it is counting does nothing.
            if (progressBar.getTextString().equals(getString(R.string.reset_search))) {
                startMateDevice();
            }
        });
        //子条目点击事件
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            // Remembered so that a later success event can mark this row as connected.
            connectedPosition = i;
            mAdapter.setConnectedPosition(i);
            mAdapter.setSuccess(false);
            mAdapter.notifyDataSetChanged();
            //蓝牙配对
            MainActivity.instance.chatService.connect(mDataList.get(i));
        });
    }

    private void startMateDevice() {
        //进度条
        subscribe = Observable.interval(0, 40, TimeUnit.MILLISECONDS).take(time + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Ticks can still arrive after the views are unbound, when progressBar is
                    // null.
                    if (progressBar == null) return;
                    // On the last tick the ring shows 0 and the reset label. Earlier ticks show
                    // time - tick, so 359 counts down to 1.
                    if (time == aLong) {
                        if (MainActivity.instance.mBtAdapter != null) {
                            MainActivity.instance.mBtAdapter.cancelDiscovery();
                        }
                        progressBar.update(0, getString(R.string.reset_search));
                    } else {
                        progressBar.update((int) (time - aLong), getString(R.string.searching));
                    }
                });
        // Rows from an earlier search are dropped before discovery fills the list again.
        mDataList.clear();
        mAdapter.setConnectedPosition(-1);
        mAdapter.setSuccess(false);
        mAdapter.notifyDataSetChanged();
        MainActivity.instance.doDiscovery();
    }

    //已配对设备列表
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBluetoothListData(BluetoothConnectedEvent event) {
        // A data event replaces the device list. A success event marks the tapped row and closes
        // the screen. Any other event clears the connected mark.
        if (event.isData()) {
            mDataList.clear();
            mDataList.addAll(event.getmDataList());
        } else if (event.isSuccess()) {
            mAdapter.setConnectedPosition(connectedPosition);
            mAdapter.setSuccess(true);
            finish();
        } else {
            mAdapter.setConnectedPosition(-1);
            mAdapter.setSuccess(false);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the countdown if it is still running, so no tick arrives after the screen is gone.
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
            subscribe = null;
        }
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_mate_device;
    }
}
