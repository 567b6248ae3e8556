/*
 * A server answer whose data.bussData is a boolean. BaseResponse supplies code, msg and
 * resultCode, and DataBean repeats the result code with an error text.
 */
package com.zh.common.base;

/** Answer whose payload is a boolean. */
public class CustomBean extends BaseResponse<CustomBean> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int resultCode;
        private String errMsg;
        private boolean bussData;

        public int getResultCode() {
            return resultCode;
        }

        public String getErrMsg() {
            return errMsg;
        }

        public boolean isBussData() {
            return bussData;
        }
    }
}
