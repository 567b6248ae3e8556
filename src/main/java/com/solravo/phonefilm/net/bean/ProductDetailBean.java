package com.solravo.phonefilm.net.bean;

import com.zh.common.base.BaseResponse;

/** One product. */
public class ProductDetailBean extends BaseResponse<ProductDetailBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private DetailBean bussData;

        public DetailBean getBussData() {
            return bussData;
        }
    }
}
