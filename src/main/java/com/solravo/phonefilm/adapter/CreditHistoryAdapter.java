/*
 * Shows credit history rows from arrays whose first entry is the date string and whose second is
 * the number string; a non-String entry fails the cast.
 */
package com.solravo.phonefilm.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.phonefilm.R;

import java.util.List;

public class CreditHistoryAdapter extends BaseQuickAdapter<Object[], BaseViewHolder> {

    public CreditHistoryAdapter(List<Object[]> data) {
        super(R.layout.item_credit_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object[] item) {

        // Even positions get a light grey background and odd ones white, giving striped rows. Both
        // cases are set because rows are recycled.
        helper.setBackgroundColor(R.id.credit_llView, (helper
                .getAdapterPosition() % 2 == 0) ? Color.parseColor("#F9F9F9") : Color.WHITE);
        helper.setText(R.id.tv_credit_history_date, (String) item[0]);
        helper.setText(R.id.tv_credit_history_num, (String) item[1]);
    }
}
