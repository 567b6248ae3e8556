package com.solravo.phonefilm.net.bean;

import com.zh.common.base.BaseResponse;

import java.util.List;

/** One page of second-level classes with icon and names in the seven languages. */
public class SysClassTwoBean extends BaseResponse<SysClassTwoBean> {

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
            private int classOneId;
            private String icon;
            private String chinaName;
            private String englishName;
            private String ltalianName;
            private String germanName;
            private String frenchName;
            private String greekName;
            private String spanishName;

            public int getId() {
                return id;
            }

            public String getIcon() {
                return icon;
            }

            public String getChinaName() {
                return chinaName;
            }

            public String getEnglishName() {
                return englishName;
            }

            public String getLtalianName() {
                return ltalianName;
            }

            public String getGermanName() {
                return germanName;
            }

            public String getFrenchName() {
                return frenchName;
            }

            public String getGreekName() {
                return greekName;
            }

            public String getSpanishName() {
                return spanishName;
            }
        }
    }
}
