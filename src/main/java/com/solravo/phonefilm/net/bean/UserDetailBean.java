package com.solravo.phonefilm.net.bean;

import com.zh.common.base.BaseResponse;

/** The signed-in user. */
public class UserDetailBean extends BaseResponse<UserDetailBean> {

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
            private int mayUseCount;
            private String headPortrait;
            private String headId;
            private String companyName;
            private String countryName;

            public int getMayUseCount() {
                return mayUseCount;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public String getHeadId() {
                return headId;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getCountryName() {
                return countryName;
            }
        }
    }
}
