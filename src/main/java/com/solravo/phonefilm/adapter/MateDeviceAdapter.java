package com.solravo.phonefilm.adapter;

import android.bluetooth.BluetoothDevice;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.phonefilm.R;

import java.util.List;

/**
 * 蓝牙连接
 */
public class MateDeviceAdapter extends BaseQuickAdapter<BluetoothDevice, BaseViewHolder> {
    private boolean isSuccess = false;//是否配对成功
    /**
     * -1 means no row is selected. It is compared with each row's adapter position.
     */
    private int connectedPosition = -1;//正在配对的

    public void setConnectedPosition(int connectedPosition) {
        this.connectedPosition = connectedPosition;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public MateDeviceAdapter(int layoutResId, List<BluetoothDevice> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BluetoothDevice item) {
        helper.setText(R.id.tvDeviceName, item.getName());
        // A row shows the spinner only while it is the target and pairing has not succeeded, and
        // the connected label only once it has. Every other row shows neither.
        if (connectedPosition == helper.getAdapterPosition() && !isSuccess) {//正在连接
            helper.setGone(R.id.pbLoading, true);
            helper.setGone(R.id.tvDeviceStatus, false);
        } else if (connectedPosition == -1 && !isSuccess) {//默认
            helper.setGone(R.id.pbLoading, false);
            helper.setGone(R.id.tvDeviceStatus, false);
        } else if (connectedPosition == helper.getAdapterPosition() && isSuccess) {//连接成功
            helper.setGone(R.id.pbLoading, false);
            helper.setGone(R.id.tvDeviceStatus, true);
        } else {
            helper.setGone(R.id.pbLoading, false);
            helper.setGone(R.id.tvDeviceStatus, false);
        }
    }
}
