/*
 * Lists company contact emails, one row per item, filling each email into the factory_email string
 * format.
 */
package com.solravo.phonefilm.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.phonefilm.R;
import com.solravo.phonefilm.net.bean.CompanyPageBean;

import java.util.List;

public class ContactAdapter extends BaseQuickAdapter<CompanyPageBean.DataBean.BussDataBean,BaseViewHolder> {
    public ContactAdapter(int layoutResId, List<CompanyPageBean.DataBean.BussDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyPageBean.DataBean.BussDataBean item) {
        helper.setText(R.id.tvFactoryEmail,String.format(mContext.getString(R.string.factory_email),item.getEmail()));
        // The divider flag is true for every row except the last, so with three items rows 0 and 1
        // show the line and row 2 hides it.
        helper.setGone(R.id.line,helper.getAdapterPosition() != mData.size() - 1);
    }
}
