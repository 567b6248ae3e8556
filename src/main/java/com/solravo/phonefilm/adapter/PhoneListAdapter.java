/*
 * Lays out a flat list of phone models as rows of up to three cells, so adapter position p shows
 * items 3p, 3p+1 and 3p+2. getItemCount turns the item count into a row count and caches it in
 * count, and convert uses that cached value to find the last row and hide its unused cells. Each
 * cell's title is picked by the language stored in preferences and its icon is loaded by URL. Taps
 * reach the OnItemClick callback as the flat item index, not as the row position.
 */
package com.solravo.phonefilm.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.phonefilm.R;
import com.solravo.phonefilm.net.bean.SysClassTwoBean;
import com.zh.common.utils.GlideManager;
import com.zh.common.utils.SpUtil;

import java.util.List;

/**
 * 手机列表 3个
 */
public class PhoneListAdapter extends BaseQuickAdapter<SysClassTwoBean.DataBean.BussDataBean, BaseViewHolder> {

    public PhoneListAdapter(int layoutResId, List<SysClassTwoBean.DataBean.BussDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, SysClassTwoBean.DataBean.BussDataBean item) {
        final TextView tvLeftItem = helper.getView(R.id.tvLeftItem); //左
        final TextView tvCenterItem = helper.getView(R.id.tvCenterItem); //中
        final TextView tvRightItem = helper.getView(R.id.tvRightItem);   //右

        final ImageView ivLeftItem = helper.getView(R.id.ivLeftItem); //左
        final ImageView ivCenterItem = helper.getView(R.id.ivCenterItem); //中
        final ImageView ivRightItem = helper.getView(R.id.ivRightItem);   //右

        // The last row is partial when the size is not a multiple of three. With 8 items there are
        // 3 rows, and row 2 shows items 6 and 7 with the right cell hidden. With 7 items, row 2
        // shows only item 6.
        if (mData.size() % 3 == 2 && count - 1 == helper.getAdapterPosition()) {
            helper.setVisible(R.id.llCenterItem, true);
            helper.setVisible(R.id.llRightItem, false);
            onDataInto(tvLeftItem, ivLeftItem, helper.getAdapterPosition() * 3);
            onDataInto(tvCenterItem, ivCenterItem, helper.getAdapterPosition() * 3 + 1);
        } else if (mData.size() % 3 == 1 && count - 1 == helper.getAdapterPosition()) {
            helper.setVisible(R.id.llCenterItem, false);
            helper.setVisible(R.id.llRightItem, false);
            onDataInto(tvLeftItem, ivLeftItem, helper.getAdapterPosition() * 3);
        } else {
            helper.setVisible(R.id.llCenterItem, true);
            helper.setVisible(R.id.llRightItem, true);
            onDataInto(tvLeftItem, ivLeftItem, helper.getAdapterPosition() * 3);
            onDataInto(tvCenterItem, ivCenterItem, helper.getAdapterPosition() * 3 + 1);
            onDataInto(tvRightItem, ivRightItem, helper.getAdapterPosition() * 3 + 2);
        }

        // The position is read from the holder when the tap happens, not captured at bind time, so
        // a recycled holder reports the index for the row it currently shows.
        helper.getView(R.id.llLeftItem).setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.OnItem(helper.getAdapterPosition() * 3);
            }
        });

        helper.getView(R.id.llCenterItem).setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.OnItem(helper.getAdapterPosition() * 3 + 1);
            }
        });

        helper.getView(R.id.llRightItem).setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.OnItem(helper.getAdapterPosition() * 3 + 2);
            }
        });
    }

    private void onDataInto(TextView tvItem, ImageView ivItem, int position) {
        final SysClassTwoBean.DataBean.BussDataBean bussDataBean = mData.get(position);
        // The language key is read from preferences again for each comparison; a value that
        // matches none of these branches leaves the title text unchanged.
        if (SpUtil.getStringSF("language").equals("zh_CN")) {
            tvItem.setText(bussDataBean.getChinaName());//设置类型标题
        } else if (SpUtil.getStringSF("language").equals("en")) {
            tvItem.setText(bussDataBean.getEnglishName());//设置类型标题
        } else if (SpUtil.getStringSF("language").equals("it_IT")) {
            tvItem.setText(bussDataBean.getLtalianName());//设置类型标题
        } else if (SpUtil.getStringSF("language").equals("german")) {
            tvItem.setText(bussDataBean.getGermanName());//设置类型标题
        } else if (SpUtil.getStringSF("language").equals("french")) {
            tvItem.setText(bussDataBean.getFrenchName());//设置类型标题
        } else if (SpUtil.getStringSF("language").equals("greek")) {
            tvItem.setText(bussDataBean.getGreekName());//设置类型标题
        } else if (SpUtil.getStringSF("language").equals("spanish")) {
            tvItem.setText(bussDataBean.getSpanishName());//设置类型标题
        }

        GlideManager.loadUrl(mContext, bussDataBean.getIcon(), ivItem);//设置里面的图标
    }

    private int count;

    @Override
    public int getItemCount() { //每3个算一行
        count = mData.size() % 3 == 0 ? mData.size() / 3 : mData.size() / 3 + 1;
        return count;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    private OnItemClick onItemClick;

    public interface OnItemClick {
        void OnItem(int position);
    }

}
