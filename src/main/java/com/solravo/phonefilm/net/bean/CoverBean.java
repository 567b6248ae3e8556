package com.solravo.phonefilm.net.bean;

import com.zh.common.base.BaseResponse;

/** The two cover pictures (URLs). */
public class CoverBean extends BaseResponse<CoverBean> {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private BussDataBean bussData;

        public BussDataBean getBussData() {
            return bussData;
        }

        public static class BussDataBean {

            private String iconOne;
            private String iconTwo;

            public String getIconOne() {
                return iconOne;
            }

            public String getIconTwo() {
                return iconTwo;
            }
        }
    }
}
