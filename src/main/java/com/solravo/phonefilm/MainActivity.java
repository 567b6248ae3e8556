/*
 * Hosts the app's three bottom tabs and owns its Bluetooth link to the device. initData builds the
 * fragments, selects the first tab and then starts Bluetooth: it registers a discovery receiver,
 * creates a BluetoothChatService that reports through mHandler on the main looper, and reconnects
 * a saved or paired device. Scan results and connection state reach other screens as sticky
 * EventBus events and as direct calls on the home and mine fragments. Device replies arrive as
 * MESSAGE_READ text and drive the flags deviceIsWorking, fristDevice, clickCheckDeviceStatus and
 * receivePos; when receivePos is 1, the next MESSAGE_WRITE confirms a send.
 */
package com.solravo.phonefilm;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solravo.phonefilm.fragment.HomeFragment;
import com.solravo.phonefilm.fragment.MineFragment;
import com.solravo.phonefilm.fragment.ParamFragment;
import com.solravo.phonefilm.net.RequestManager;
import com.solravo.phonefilm.net.bean.InUseConfigBean;
import com.solravo.phonefilm.net.bean.UpdateBean;
import com.solravo.phonefilm.util.BluetoothChatService;
import com.solravo.phonefilm.util.BluetoothConnectedEvent;
import com.solravo.phonefilm.util.ChecDeviceStatusEvent;
import com.solravo.phonefilm.util.Config;
import com.solravo.phonefilm.util.DeviceWorkingEvent;
import com.solravo.phonefilm.util.SendDataSuccessEvent;
import com.solravo.phonefilm.util.StringChangeUtil;
import com.zh.common.base.BaseObserver_mvc;
import com.zh.common.base.mvp.BaseActivity;
import com.zh.common.exception.ApiException;
import com.zh.common.utils.LogUtil;
import com.zh.common.utils.SpUtil;
import com.zh.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";
    private static final boolean D = true;
    /**
     * Static handle to the running activity, set in initView and cleared in onDestroy, so it is
     * null before creation and after destruction.
     */
    public static MainActivity instance;
    LinearLayout llIndex;
    TextView tvIndex;
    TextView tvParam;
    TextView tvMine;
    ArrayList<Fragment> mFragments = new ArrayList<>();
    public BluetoothChatService chatService;
    public BluetoothAdapter mBtAdapter;
    /**
     * Holds the paired devices at startup and is replaced by filtered scan results after
     * doDiscovery; MESSAGE_DEVICE_NAME also looks up the connected device here by name.
     */
    private List<BluetoothDevice> mDataList = new ArrayList<>();
    private Fragment mLastFragment;
    private HomeFragment mHomeFragment;
    private ParamFragment mParamFragment;
    private MineFragment mMineFragment;
    private View lastSelectedView;
    /**
     * Tab index from the last recognised click: 0 home, 1 param, 2 mine, matching the order of
     * mFragments.
     */
    private int position;

    public boolean clickCheckDeviceStatus = false;//标识系统设置是否点击了检查设备状态
    public int receivePos = 0;//0 默认 1 可以发送 12
    @Override
    protected void initView(Bundle savedInstanceState) {
        instance = this;
    }

    @Override
    protected void initData() {
        // The fragment list must be filled before getFragment(0) runs. At this point
        // lastSelectedView and mLastFragment are still null, so only the home tab is marked
        // selected and the home fragment is added with nothing hidden.
        initFragments();
        changeView(llIndex, lastSelectedView);
        switchFragment(mLastFragment, getFragment(0));
        initBluetooth();
    }

    @Override
    protected int setLayoutResID() {
        return R.layout.activity_main;
    }

    /**
     * Ids other than the three tabs keep the old position. Clicking the current tab again does
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llIndex:
                position = 0;
                break;
            case R.id.llParam:
                position = 1;
                break;
            case R.id.llMine:
                position = 2;
                break;
        }
        if (view != lastSelectedView) {
            changeView(view, lastSelectedView);
            switchFragment(mLastFragment, getFragment(position));
        }
    }

    /**
     * Selects the new tab first, then deselects the old one. If the same view were passed as both,
     * it would end up deselected, and the check in onViewClicked keeps that from happening.
     */
    private void changeView(View view, View lastSelectedView) {
        setBottomViewSelected(view, true);
        setBottomViewSelected(lastSelectedView, false);
        this.lastSelectedView = view;
    }

    /**
     * 设置底部ButtonBar选中或未被选中
     *
     * @param view
     * @param isSelected
     */
    private void setBottomViewSelected(View view, boolean isSelected) {
        // Null views and views that are not LinearLayouts are ignored. Only the direct children of
        // the tab get the state, not the tab itself.
        if (view != null) {
            if (view instanceof LinearLayout) {
                LinearLayout linearLayout = (LinearLayout) view;
                int childCount = linearLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = linearLayout.getChildAt(i);
                    childAt.setSelected(isSelected);
                }
            }
        }
    }

    /**
     * Reuses existing fragment instances, so calling this again rebuilds the list in the same
     * home, param, mine order without creating new fragments.
     */
    private void initFragments() {
        mFragments.clear();
        if (mHomeFragment == null) {
            mHomeFragment = new HomeFragment();
        }
        mFragments.add(mHomeFragment);
        if (mParamFragment == null) {
            mParamFragment = new ParamFragment();
        }
        mFragments.add(mParamFragment);
        if (mMineFragment == null) {
            mMineFragment = new MineFragment();
        }
        mFragments.add(mMineFragment);
    }

    /**
     * position must be 0, 1 or 2, matching the order used in initFragments.
     */
    private Fragment getFragment(int position) {
        // An empty list yields null, which switchFragment treats as nothing to show; an index
        // outside 0 to 2 throws.
        if (mFragments != null && mFragments.size() > 0) {
            return mFragments.get(position);
        }
        return null;
    }

    /**
     * 切换fragment
     *
     * @param lastFragment
     * @param newFragment
     */
    private void switchFragment(Fragment lastFragment, Fragment newFragment) {
        // The check uses the field, not the parameter; the two are the same when called from this
        // class. Fragments are hidden rather than removed, so each keeps its state and is added to
        // the container only the first time it is shown.
        if (mLastFragment != newFragment) {
            mLastFragment = newFragment;
            if (null != newFragment) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (!newFragment.isAdded()) { // 先判断是否被add过
                    if (lastFragment != null) {
                        transaction.hide(lastFragment); // 隐藏当前的fragment
                    }
                    transaction.add(R.id.frameLayout, newFragment).commit(); // 隐藏当前的fragment，add下一个到Activity中
                } else {
                    if (lastFragment != null) {
                        transaction.hide(lastFragment); // 隐藏当前的fragment
                    }
                    transaction.show(newFragment).commit(); // 隐藏当前的fragment，显示下一个
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            //监听返回键
            case KeyEvent.KEYCODE_BACK:
                // Only backgrounds the app; the base handler would finish it on key up.
                moveTaskToBack(true);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both filters register the same receiver, before the adapter check, so once this has run the
     * unregister in onDestroy always has a registration to remove.
     */
    private void initBluetooth() {
        // Register for broadcasts when a device is discovered
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        registerReceiver(mReceiver, filter);

        // Register for broadcasts when discovery has finished
        filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        registerReceiver(mReceiver, filter);

        mBtAdapter = BluetoothAdapter.getDefaultAdapter();

        // 初始化聊天服务实例
        chatService = new BluetoothChatService(this, mHandler);
        // A device already stored in MyApp while marked connected is reconnected first, even when
        // no Bluetooth adapter exists.
        if (MyApp.bluetoothStatus && MyApp.getDevice() != null) {
            chatService.connect(MyApp.getDevice());
        }
        if (null == mBtAdapter) {
            return;
        }

        // Get a set of currently paired devices
        Set<BluetoothDevice> pairedDevices = mBtAdapter.getBondedDevices();

        // If there are paired devices, add them to the device list and reconnect the last used one
        if (pairedDevices.size() > 0) {
            mDataList.addAll(pairedDevices);
            for (BluetoothDevice device : pairedDevices) {
                // Matches by the name saved on the last successful connection; only the first
                // paired device with that name is connected.
                if (SpUtil.getStringSF("device_name").equals(device.getName())) {
                    chatService.connect(device);
                    break;
                }
            }
        }
    }

    /**
     * Clears the list so that only devices found by this scan are reported; a scan already running
     * is cancelled before a new one starts.
     */
    public void doDiscovery() {
        mDataList.clear();
        if (D) LogUtil.d(TAG, "doDiscovery()");
        // If we're already discovering, stop it
        if (mBtAdapter.isDiscovering()) {
            mBtAdapter.cancelDiscovery();
        }
        // Request discover from BluetoothAdapter
        mBtAdapter.startDiscovery();
    }

    // The BroadcastReceiver that collects discovered devices and reports
    // an empty list when discovery finishes without results
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BluetoothDevice device;
            LogUtil.e(TAG, "action: " + action + " -- " + intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Keeps only named devices whose lowercased name contains the first listed
                // substring. When the saved account email equals one particular value, two more
                // substrings are also accepted.
                if (!TextUtils.isEmpty(device.getName()) && (device.getName().toLowerCase().contains("proscreen")
                        || (SpUtil.getStringSF("email").equals("tester@example.com") ? (device.getName().toLowerCase().contains("purcell") || device.getName().toLowerCase().contains("cutter") || device.getName().toLowerCase().contains("proscreen")) : device.getName().toLowerCase().contains("proscreen")))) {
                    // Devices already in the list are skipped, so each is reported once. Every new
                    // one posts the whole list as a sticky event, which replaces the previous one
                    // for late subscribers.
                    if (mDataList.indexOf(device) == -1) {
                        mDataList.add(device);
                        EventBus.getDefault().postSticky(new BluetoothConnectedEvent(mDataList));
                    }
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // A finished scan posts only when nothing matched, so listeners still get an empty
                // result; a scan with matches has already posted its list.
                if (mDataList.size() == 0) {
                    mDataList.clear();
                    EventBus.getDefault().postSticky(new BluetoothConnectedEvent(mDataList));
                }
            }
        }
    };
    public boolean deviceIsWorking = false;
    /**
     * Becomes true the first time an "RCMD=11," reply is handled and is not reset in this class;
     * from then on the last else branch of MESSAGE_READ does nothing.
     */
    private boolean fristDevice = false;
    /**
     * When true and the device is not working, every read reply is answered with "BD:100,16;" and
     * the rest of the handling is skipped.
     */
    public boolean isEditDeviceParam = false;
    /**
     * Runs on the main looper, so BluetoothChatService callbacks can update views and fragments
     * directly.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                return;
            }
            LogUtil.e(TAG, "msg.obj--" + msg.what + " data--" + msg.getData().toString());
            switch (msg.what) {
                // A connection has succeeded. The flag and saved name are updated, "SRVER;" is
                // written to the device and the in-use config is fetched. The toast, the MyApp
                // device, the event and the fragment updates happen only if a device with that
                // name is in mDataList.
                case Config.MESSAGE_DEVICE_NAME:
                    MyApp.bluetoothStatus = true;
                    // save the connected device's name
                    String deviceName = msg.getData().getString(Config.DEVICE_NAME);
                    SpUtil.setStringSF("device_name", deviceName);
                    chatService.write("SRVER;".getBytes());
                    LogUtil.e(TAG, "srver--SRVER;");

                    getUseParam();
                    for (int j = 0; j < mDataList.size(); j++) {
                        if (deviceName.equals(mDataList.get(j).getName())) {
                            MyApp.setDevice(mDataList.get(j));
                            ToastUtils.showCustomBlackMessage(getString(R.string.connect_success), 1500);
                            EventBus.getDefault().postSticky(new BluetoothConnectedEvent(MyApp.bluetoothStatus));
                            mHomeFragment.setBluetoothMateStatus(MyApp.bluetoothStatus);
                            mMineFragment.setBluetoothMateStatus();
                            break;
                        }
                    }
                    break;
                // Any toast message is treated as a lost or failed connection; the extra hint
                // appears only when the text equals the connect_failed string.
                case Config.MESSAGE_TOAST:
                    MyApp.bluetoothStatus = false;
                    SpUtil.setStringSF("device_name", "");
                    if (msg.getData().getString(Config.TOAST).equals(getString(R.string.connect_failed))) {
                        ToastUtils.showCustomBlackMessage(getString(R.string.choose_other_device), 1500);
                    }
                    EventBus.getDefault().postSticky(new BluetoothConnectedEvent(MyApp.bluetoothStatus));
                    mHomeFragment.setBluetoothMateStatus(MyApp.bluetoothStatus);
                    mMineFragment.setBluetoothMateStatus();
                    break;
                case Config.MESSAGE_READ:
                    int code = msg.what;
                    String code1 = (String) msg.obj;
                    deviceIsWorking = (code1.contains("RCMD=10,1;"));
                    LogUtil.e(TAG, "msg.obj--" + code + " code--" + code1);

                    // A working device ends handling with a toast and cancels a pending status
                    // check. Otherwise a sticky not-working event is posted and handling
                    // continues.
                    if(deviceIsWorking) {
                        clickCheckDeviceStatus = false;
                        com.zh.common.utils.ToastUtils.showMessage(getString(R.string.device_work));
                        break;
                    }else {
                        EventBus.getDefault().postSticky(new DeviceWorkingEvent(false));
                    }

                    //进入原点模式
                    if (isEditDeviceParam && !deviceIsWorking) {
                        LogUtil.e(TAG, "进入原点模式-----");
                        chatService.write("BD:100,16;".getBytes());
                        break;
                    }

                    // From here on deviceIsWorking is false. An "RCMD=11," reply takes priority
                    // over "RCMD=12,0;". The latter counts only while clickCheckDeviceStatus is
                    // set, and then sets receivePos to 1 so that the next write confirmation posts
                    // SendDataSuccessEvent.
                    if (!deviceIsWorking && code1.trim().contains("RCMD=11,")) {
                        fristDevice = true;
                        String[] args;
                        // Example: "RCMD=11,1234;RCMD=12,0;" splits into ["RCMD=11", "1234",
                        // "RCMD=12", "0"], so 1234 goes to getPassWord. A non-numeric second field
                        // is not answered.
                        args = code1.trim().substring(code1.trim().indexOf("RCMD=11,")).split("[,;]");
                        // Allowing at most 18 digits keeps Long.parseLong in range:
                        // 999999999999999999 is below Long.MAX_VALUE, 9223372036854775807, while
                        // 19 digits could overflow.
                        if (args.length >= 2 && args[1].matches("\\d{1,18}")) {
                            if(!deviceIsWorking) {
                                LogUtil.e(TAG, "device_param--111 - "+deviceIsWorking);
                                String BD = "BD:12," + StringChangeUtil.getPassWord(Long.parseLong(args[1])) + ";";
                                chatService.write(BD.getBytes());
                            }
                        }
                        // The answer to this reply is a plain write, so receivePos stays 0 and its
                        // write confirmation posts nothing.
                        receivePos = 0;
                    }else if(!deviceIsWorking && code1.trim().contains("RCMD=12,0;") && clickCheckDeviceStatus ){
                        LogUtil.e(TAG, "device_param--222 - "+deviceIsWorking);
                        EventBus.getDefault().postSticky(new ChecDeviceStatusEvent(false));
                        receivePos = 1;
                    } else if (!code1.trim().contains("RCMD=13,") && code1.trim().contains("RCMD=11,")){
                        LogUtil.e(TAG, "device_param--333 - "+deviceIsWorking+"  "+code1.trim());
                        EventBus.getDefault().postSticky(new ChecDeviceStatusEvent(false));
                        receivePos = 0;
                    }else {
                        if(!fristDevice){
                            LogUtil.e(TAG, "device_param--555 - "+deviceIsWorking+"  "+code1.trim());
                            if(deviceIsWorking){
                                receivePos = 0;
                                clickCheckDeviceStatus = false;
                                ToastUtils.showMessage(getString(R.string.device_work));
                            }else if(clickCheckDeviceStatus){
                                EventBus.getDefault().postSticky(new ChecDeviceStatusEvent(false));
                                receivePos = 1;
                            }
                        }
                    }

                    break;
                case Config.MESSAGE_WRITE:
                    LogUtil.e(TAG, "device_param--444 - "+receivePos);
                    // Fires once per armed check. For example, a "RCMD=12,0;" reply during a
                    // status check sets receivePos to 1; the next MESSAGE_WRITE posts
                    // SendDataSuccessEvent(true) and resets it to 0, so later writes post nothing.
                    if(receivePos==1){
                        SendDataSuccessEvent sendDataSuccessEvent = new SendDataSuccessEvent(true);
                        receivePos = 0;
                        EventBus.getDefault().postSticky(sendDataSuccessEvent);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
        if (mBtAdapter != null) {
            mBtAdapter.cancelDiscovery();
        }
        // Drops messages already queued so that they are not handled after destruction.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        unregisterReceiver(mReceiver);
        if (chatService != null) {
            chatService.stop();
        }
    }

    /**
     * Asks the server for the in-use configuration after each connection. Speed and pressure are
     * handed to StringChangeUtil as text only when the state is "y". A missing body or any error
     * leaves the stored values unchanged.
     */
    private void getUseParam(){
        RequestManager.sysUseConfigInUse(new BaseObserver_mvc<InUseConfigBean>(this) {
            @Override
            public void onNext(InUseConfigBean model) {
                if(model==null||model.getData()==null||model.getData().getBussData()==null)return;
                InUseConfigBean.DataBean.BussDataBean dataBean = model.getData().getBussData();
                if(dataBean.getState().equals("y")){
                    StringChangeUtil.setDeviceSpeed(""+dataBean.getSpeed());
                    StringChangeUtil.setDeviceKnife(""+dataBean.getPressure());
                }
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }

    private void updateApp(){
        RequestManager.sysAppConfig(new BaseObserver_mvc<UpdateBean>(this) {

            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onNext(UpdateBean model) {
            }
        });
    }

    /**
     * Re-reads the tab labels and refreshes the home fragment after a locale change; the param and
     * mine fragments are not touched here.
     */
    public void setChangeLanguage(){
        tvIndex.setText(getString(R.string.home));
        tvParam.setText(getString(R.string.param));
        tvMine.setText(getString(R.string.mine));
        if (mHomeFragment != null) {
            mHomeFragment.setChangeLanguage();
            mHomeFragment.setBluetoothMateStatus(MyApp.bluetoothStatus);
        }
    }
}
