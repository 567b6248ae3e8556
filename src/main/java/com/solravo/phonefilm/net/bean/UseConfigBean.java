package com.solravo.phonefilm.net.bean;

import com.zh.common.base.BaseResponse;

import java.util.List;

/** One page of saved parameter sets (state "y" in use, "n" not). */
public class UseConfigBean extends BaseResponse<UseConfigBean> {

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
            private String speed;
            private String pressure;
            private String state;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSpeed() {
                return speed;
            }

            public String getPressure() {
                return pressure;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }
        }
    }
}
