/*
 * Binds each saved cutting configuration to a list row, showing its name, speed and pressure with
 * localized prefixes and styling a use button by whether the config is active. Edit, use and
 * delete taps are not handled here: they are registered as child clicks, so the host receives them
 * through the adapter's child-click listener together with the row position.
 */
package com.solravo.phonefilm.adapter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.phonefilm.R;
import com.solravo.phonefilm.net.bean.UseConfigBean;

import java.util.List;

/**
 * 参数设置
 */
public class ParamAdapter extends BaseQuickAdapter<UseConfigBean.DataBean.BussDataBean, BaseViewHolder> {

    public ParamAdapter(int layoutResId, List<UseConfigBean.DataBean.BussDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UseConfigBean.DataBean.BussDataBean item) {
        helper.setText(R.id.tvMySetting, item.getName());//设置标题

        // The labels come from string resources and the raw values are appended directly, so a
        // speed of 300 shows as the prefix followed by 300, with no unit added here.
        helper.setText(R.id.tvSpeed, mContext.getString(R.string.param_item_cutting_speed) + item.getSpeed());
        helper.setText(R.id.tvDown, mContext.getString(R.string.param_item_knife_under_pressure) + item.getPressure());

        // Only a state of exactly "y" counts as in use; any other value, including an uppercase
        // "Y", gets the unused style.
        isUse(helper.getView(R.id.tvUse), item.getState().equals("y"));                                                 //是否正在使用

        helper.addOnClickListener(R.id.tvEdit);  //编辑
        helper.addOnClickListener(R.id.tvUse);   //使用
        helper.addOnClickListener(R.id.tvDelete);//删除

    }

    /**
     * 是否是使用状态
     */
    private void isUse(TextView view, boolean isUse) {
        if (isUse) {
            view.setText(mContext.getString(R.string.param_item_useing));
            view.setBackgroundResource(R.drawable.param_useing);
            view.setTextColor(ContextCompat.getColor(mContext, R.color.color_3ec2d1));
        } else {
            view.setText(mContext.getString(R.string.param_item_used));
            view.setBackgroundResource(R.drawable.param_used);
            view.setTextColor(Color.WHITE);
        }
    }

    /**
     * 不足两位时前面补0，例如 1 -> 01
     */
    private String toDouble(int number) {
        String num = number + "";
        if (String.valueOf(number).length() < 2) {
            num = "0" + number;
        } else {
            num = number + "";
        }
        return num;
    }
}
