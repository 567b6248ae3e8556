package com.solravo.login.net;

import com.zh.common.base.BaseResponse;

/** Answer to a registration: the new account's id and e-mail. */
public class RegisterBean extends BaseResponse<RegisterBean> {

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

            private String id;
            private String email;
        }
    }
}
