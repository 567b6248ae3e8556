package com.zh.common.base;

/** Answer whose payload is an int (the id of a new row). */
public class CustomIntBean extends BaseResponse<CustomIntBean> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int resultCode;
        private String errMsg;
        private int bussData;

        public int getResultCode() {
            return resultCode;
        }

        public String getErrMsg() {
            return errMsg;
        }

        public int getBussData() {
            return bussData;
        }
    }
}
