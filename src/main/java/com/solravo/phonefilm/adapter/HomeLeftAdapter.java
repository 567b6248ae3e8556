/*
 * Builds the category list. Each row's name is chosen by the saved language, then the row is
 * restyled by the brand prefix before the first dash. A prefix equal to proscreen, in any letter
 * case, selects the proscreen background and logo, white text and a 60dp logo width. Anything else
 * gets the proskin art, a teal text colour and a 110dp width. The row finally shows only the part
 * after the first dash, when there is one.
 */
package com.solravo.phonefilm.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.phonefilm.R;
import com.solravo.phonefilm.net.bean.SysClassOneBean;
import com.zh.common.utils.SpUtil;

import java.util.List;

public class HomeLeftAdapter extends BaseQuickAdapter<SysClassOneBean.DataBean.BussDataBean, BaseViewHolder> {
    public HomeLeftAdapter(int layoutResId, List<SysClassOneBean.DataBean.BussDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SysClassOneBean.DataBean.BussDataBean item) {
        TextView tvContent = helper.getView(R.id.tvContent);
        View ivCategory = helper.getView(R.id.ivCategory);
        if (SpUtil.getStringSF("language").equals("zh_CN")) {
            tvContent.setText(item.getChinaName());
        } else if (SpUtil.getStringSF("language").equals("en")) {
            tvContent.setText(item.getEnglishName());
        } else if (SpUtil.getStringSF("language").equals("it_IT")) {
            tvContent.setText(item.getLtalianName());
        } else if (SpUtil.getStringSF("language").equals("german")) {
            tvContent.setText(item.getGermanName());
        } else if (SpUtil.getStringSF("language").equals("french")) {
            tvContent.setText(item.getFrenchName());
        } else if (SpUtil.getStringSF("language").equals("greek")) {
            tvContent.setText(item.getGreekName());
        } else if (SpUtil.getStringSF("language").equals("spanish")) {
            tvContent.setText(item.getSpanishName());
        }
        // Splitting drops trailing empty pieces, so a name made only of dashes such as "-" gives
        // an empty array and neither styling branch runs. "ProScreen-Glass-Clear" gets proscreen
        // styling and shows the text Glass.
        String[] split = tvContent.getText().toString().split("-");
        if (split.length>0){
            if (split[0].toLowerCase().compareTo("proscreen")==0){
                helper.setImageResource(R.id.ivBg,R.mipmap.proscreen_back);
                helper.setImageResource(R.id.ivCategory,R.mipmap.proscreen_logo_wh);
                // A recycled proskin row gets the layout's white text and 60dp logo back.
                tvContent.setTextColor(Color.WHITE);
                ivCategory.getLayoutParams().width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, tvContent.getResources().getDisplayMetrics());
                ivCategory.requestLayout();
            }else{
                helper.setImageResource(R.id.ivBg,R.mipmap.proskin_back);
                helper.setImageResource(R.id.ivCategory,R.mipmap.proskin_logo);
                tvContent.setTextColor(Color.parseColor("#ff31667b"));
                ViewGroup.LayoutParams layoutParams = ivCategory.getLayoutParams();
                // applyDimension scales by screen density and the cast drops the fraction: 110dp
                // at density 2.75 is 302.5, stored as 302 pixels.
                layoutParams.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, tvContent.getResources().getDisplayMetrics());
                ivCategory.setLayoutParams(layoutParams);
            }
            if (split.length > 1) {
                tvContent.setText(split[1]);
            }
        }
    }
}
