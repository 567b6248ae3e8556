package com.solravo.phonefilm.net.bean;

import com.zh.common.base.BaseResponse;

import java.util.List;

/** One page of products. */
public class ProductPageBean extends BaseResponse<ProductPageBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DetailBean> bussData;

        public List<DetailBean> getBussData() {
            return bussData;
        }
    }
}
