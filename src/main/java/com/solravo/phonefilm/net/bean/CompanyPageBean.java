package com.solravo.phonefilm.net.bean;

import com.zh.common.base.BaseResponse;

import java.util.List;

/** One page of companies: bussData is a list of {id, name, email}. */
public class CompanyPageBean extends BaseResponse<CompanyPageBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<BussDataBean> bussData;

        public List<BussDataBean> getBussData() {
            return bussData;
        }

        public static class BussDataBean {

            private int id;
            private String name;
            private String email;

            public String getEmail() {
                return email;
            }
        }
    }
}
