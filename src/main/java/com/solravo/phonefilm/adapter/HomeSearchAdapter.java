/*
 * Shows category entries in a three-column grid built on a flat list. getItemCount derives the
 * number of rows and caches it in count. convert then treats row p as entries 3p, 3p+1 and 3p+2
 * and hides the empty cells of a short last row. Each filled cell gets the entry's name for the
 * saved language and its icon through onDataInto. A cell tap passes the entry's flat index to the
 * OnItemClick listener, if one is set.
 */
package com.solravo.phonefilm.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.phonefilm.R;
import com.solravo.phonefilm.net.bean.SysClassTwoBean;
import com.zh.common.utils.GlideManager;
import com.zh.common.utils.SpUtil;

import java.util.List;

public class HomeSearchAdapter extends BaseQuickAdapter<SysClassTwoBean.DataBean.BussDataBean, BaseViewHolder> {
    private OnItemClick onItemClick;
    /**
     * Number of rows as last computed by getItemCount. convert compares against it to find the
     * final row, so it depends on the count having been requested first.
     */
    private int count;

    public HomeSearchAdapter(int layoutResId, @Nullable List<SysClassTwoBean.DataBean.BussDataBean> data) {
        super(layoutResId, data);
    }

    public interface OnItemClick {
        public void OnItem(int position);
    }


    @Override
    protected void convert(BaseViewHolder helper, SysClassTwoBean.DataBean.BussDataBean item) {
        TextView tvLeftItem = helper.getView(R.id.tvLeftItem);
        TextView tvCenterItem = helper.getView(R.id.tvCenterItem);
        TextView tvRightItem = helper.getView(R.id.tvRightItem);
        ImageView ivLeftItem = helper.getView(R.id.ivLeftItem);
        ImageView ivCenterItem = helper.getView(R.id.ivCenterItem);
        ImageView ivRightItem = helper.getView(R.id.ivRightItem);

        // Example with 5 entries: there are 2 rows and 5 % 3 = 2, so row 1 fills indices 3 and 4
        // and hides the right cell. 4 entries leave row 1 with index 3 alone. 9 entries fill all
        // three cells of every row.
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

        // The flat index is read from the holder's position at tap time, so in row 2 the left cell
        // reports 6, the centre 7 and the right 8.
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

    private void onDataInto(TextView textView, ImageView imageView, int pos) {
        SysClassTwoBean.DataBean.BussDataBean item = mData.get(pos);
        // Seven stored language codes are checked in turn, and each selects the matching name
        // getter of the entry.
        if (SpUtil.getStringSF("language").equals("zh_CN")) {
            textView.setText(item.getChinaName());
        } else if (SpUtil.getStringSF("language").equals("en")) {
            textView.setText(item.getEnglishName());
        } else if (SpUtil.getStringSF("language").equals("it_IT")) {
            textView.setText(item.getLtalianName());
        } else if (SpUtil.getStringSF("language").equals("german")) {
            textView.setText(item.getGermanName());
        } else if (SpUtil.getStringSF("language").equals("french")) {
            textView.setText(item.getFrenchName());
        } else if (SpUtil.getStringSF("language").equals("greek")) {
            textView.setText(item.getGreekName());
        } else if (SpUtil.getStringSF("language").equals("spanish")) {
            textView.setText(item.getSpanishName());
        }
        GlideManager.loadUrl(mContext, item.getIcon(), imageView);
    }

    @Override
    public int getItemCount() {
        // Ceiling division: 10 entries give 10 / 3 + 1 = 4 rows, 9 give 3, and 0 give 0.
        count = (mData.size() % 3 == 0) ? (mData.size() / 3) : ((mData.size() / 3) + 1);
        return count;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
