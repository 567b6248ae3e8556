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

        public static class BussDataBean extends NamesBean {

            private int id;

            public int getId() {
                return id;
            }
        }
    }
}
