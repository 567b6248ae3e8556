/*
 * Holds the login reply as nested beans: data carries a result code, an error message and
 * bussData, and bussData carries the account id, the session id and pastTime, each read through
 * its getter.
 */
package com.zh.config;

import com.zh.common.base.BaseResponse;

/** Login answer: the account id, the session and when it ends. */
public class UserBean extends BaseResponse<UserBean> {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int resultCode;
        private String errMsg;
        private BussDataBean bussData;

        public BussDataBean getBussData() {
            return bussData;
        }
    }

    public static class BussDataBean {
        private String id;
        private String sessionId;
        private String pastTime;

        public String getId() {
            return id;
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getPastTime() {
            return pastTime;
        }
    }
}
