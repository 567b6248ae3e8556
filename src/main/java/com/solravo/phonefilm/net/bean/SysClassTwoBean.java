package com.solravo.phonefilm.net.bean;

import com.zh.common.base.BaseResponse;

import java.util.List;

/** One page of second-level classes with icon and names in the seven languages. */
public class SysClassTwoBean extends BaseResponse<SysClassTwoBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<BussDataBean> bussData;

        public List<BussDataBean> getBussData() {
            return bussData;
        }

        public static class BussDataBean extends NamesBean {

            private int id;
            private String icon;

            public int getId() {
                return id;
            }

            public String getIcon() {
                return icon;
            }
        }
    }
}
