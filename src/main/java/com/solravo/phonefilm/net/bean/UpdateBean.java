package com.solravo.phonefilm.net.bean;

import com.zh.common.base.BaseResponse;

/** The app's current version and download URL. */
public class UpdateBean extends BaseResponse<UpdateBean> {

    private DataBean data;

    public static class DataBean {

        private BussDataBean bussData;

        public static class BussDataBean {

            private int versionCode;
            private String versionName;
            private String url;
        }
    }
}
