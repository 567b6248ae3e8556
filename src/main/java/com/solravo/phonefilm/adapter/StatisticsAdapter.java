/*
 * Shows product usage statistics as a striped table, one row per model with its brand, model name
 * and usage count. Brand and model names come from the locale-specific fields that match the
 * language stored in preferences, so rebinding after a language change updates them.
 */
package com.solravo.phonefilm.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.phonefilm.R;
import com.solravo.phonefilm.net.bean.ProductCountBean;
import com.zh.common.utils.SpUtil;

import java.util.List;

/**
 * 统计
 */
public class StatisticsAdapter extends BaseQuickAdapter<ProductCountBean.DataBean.BussDataBean, BaseViewHolder> {

    public StatisticsAdapter(List<ProductCountBean.DataBean.BussDataBean> data) {
        // The row layout is fixed here, unlike the other adapters, which take it as a constructor
        // argument.
        super(R.layout.item_statistics, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ProductCountBean.DataBean.BussDataBean item) {
        // Even positions get a light grey background and odd ones get white, which makes
        // alternating stripes. The color is set on every bind, so a recycled row never keeps the
        // stripe of the row it showed before.
        helper.setBackgroundColor(R.id.llView, helper.getAdapterPosition() % 2 == 0 ? Color.parseColor("#F9F9F9") : Color.WHITE);

        // Appending an empty string turns the usage count into text, so a count of 12 shows as
        // "12".
        helper.setText(R.id.tvNun3,item.getUseCount()+"");

        if (SpUtil.getStringSF("language").equals("zh_CN")) {
            helper.setText(R.id.tvNun1, item.getChinaBrandName()); //品牌
            helper.setText(R.id.tvNun2, item.getChinaName()); //型号
        } else if (SpUtil.getStringSF("language").equals("en")) {
            helper.setText(R.id.tvNun1, item.getEnglishBrandName()); //品牌
            helper.setText(R.id.tvNun2, item.getEnglishName()); //型号
        } else if (SpUtil.getStringSF("language").equals("it_IT")) {
            helper.setText(R.id.tvNun1, item.getLtalianBrandName());//品牌
            helper.setText(R.id.tvNun2, item.getLtalianName());//型号
        } else if (SpUtil.getStringSF("language").equals("german")) {
            helper.setText(R.id.tvNun1, item.getGermanBrandName());//品牌
            helper.setText(R.id.tvNun2, item.getGermanName());//型号
        } else if (SpUtil.getStringSF("language").equals("french")) {
            helper.setText(R.id.tvNun1, item.getFrenchBrandName());//品牌
            helper.setText(R.id.tvNun2, item.getFrenchName());//型号
        } else if (SpUtil.getStringSF("language").equals("greek")) {
            helper.setText(R.id.tvNun1, item.getGreekBrandName());//品牌
            helper.setText(R.id.tvNun2, item.getGreekName());//型号
        } else if (SpUtil.getStringSF("language").equals("spanish")) {
            helper.setText(R.id.tvNun1, item.getSpanishBrandName());//品牌
            helper.setText(R.id.tvNun2, item.getSpanishName());//型号
        }

    }
}
