package com.solravo.phonefilm.net.bean;

import com.zh.common.base.BaseResponse;

import java.util.List;

/** First-level categories with their names in the seven languages. */
public class SysClassOneBean extends BaseResponse<SysClassOneBean> {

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
