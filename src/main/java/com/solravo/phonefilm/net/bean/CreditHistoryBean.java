package com.solravo.phonefilm.net.bean;

import com.zh.common.base.BaseResponse;

import java.util.List;

/** Credits used per day: bussData is a list of [day, credits] string pairs. */
public class CreditHistoryBean extends BaseResponse<CreditHistoryBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<String[]> bussData;

        public List<String[]> getBussData() {
            return bussData;
        }
    }
}
