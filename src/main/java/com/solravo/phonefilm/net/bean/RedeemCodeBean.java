package com.solravo.phonefilm.net.bean;

import com.zh.common.base.BaseResponse;

/** A prepaid code: its cuts (useNum) and state ("n" unused, "y" used). */
public class RedeemCodeBean extends BaseResponse<RedeemCodeBean> {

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

            private String code;
            private int useNum;
            private String state;

            public int getUseNum() {
                return useNum;
            }

            public String getState() {
                return state;
            }
        }
    }
}
