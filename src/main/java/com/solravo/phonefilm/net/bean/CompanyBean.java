package com.solravo.phonefilm.net.bean;

import com.zh.common.base.BaseResponse;

import java.util.List;

/** Companies (not paged): bussData is a list of {id, name, email}. */
public class CompanyBean extends BaseResponse<CompanyBean> {

    private DataBean data;

    public static class DataBean {

        private List<BussDataBean> bussData;

        public static class BussDataBean {

            private int id;
            private String name;
            private String email;
        }
    }
}
