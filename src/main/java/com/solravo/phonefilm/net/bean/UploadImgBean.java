package com.solravo.phonefilm.net.bean;

import com.zh.common.base.BaseResponse;

/** An uploaded picture: fileName is the URL the server serves it at. */
public class UploadImgBean extends BaseResponse<UploadImgBean> {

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

            private String fileName;

            public String getFileName() {
                return fileName;
            }
        }
    }
}
