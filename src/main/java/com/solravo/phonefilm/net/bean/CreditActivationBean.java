package com.solravo.phonefilm.net.bean;

import com.zh.common.base.BaseResponse;

/** Answer to a credit code activation: bussData true when it was activated. */
public class CreditActivationBean extends BaseResponse<CreditActivationBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean bussData;

        public boolean isBussData() {
            return bussData;
        }
    }
}
