package com.solravo.phonefilm.net.bean;

import com.zh.common.base.BaseResponse;

/** The parameter set in use (bussData null if none). */
public class InUseConfigBean extends BaseResponse<InUseConfigBean> {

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

            private int id;
            private String name;
            private String speed;
            private String pressure;
            private String state;

            public String getSpeed() {
                return speed;
            }

            public String getPressure() {
                return pressure;
            }

            public String getState() {
                return state;
            }
        }
    }
}
