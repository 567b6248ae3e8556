/*
 * Holds a parsed product-count response: the outer class carries one DataBean, which carries
 * paging numbers, a result code and a list of per-product entries. Each entry pairs a product id
 * and a use count with a product name and a brand name for each of seven languages. All three
 * classes are plain holders with getters and setters and no logic. Callers read values through
 * nested getters such as getData().getBussData() and must check each level for null.
 */
package com.solravo.phonefilm.net.bean;

import com.zh.common.base.BaseResponse;

import java.util.List;

/**
 * Passes itself as BaseResponse's type argument, so the generic base is typed to this same
 * response class.
 */
public class ProductCountBean extends BaseResponse<ProductCountBean> {

    /**
     * Stays null until setData is called; every reader goes through this single field to reach the
     * counts and the product list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The numeric fields default to 0 and the list to null when never set, so a zero count here
     * cannot be told apart from an absent one.
     */
    public static class DataBean {

        private int count;
        private int pageCount;
        private int resultCode;
        /**
         * setBussData stores the given list reference directly, so later changes to that list show
         * through getBussData.
         */
        private List<BussDataBean> bussData;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public int getResultCode() {
            return resultCode;
        }

        public void setResultCode(int resultCode) {
            this.resultCode = resultCode;
        }

        public List<BussDataBean> getBussData() {
            return bussData;
        }

        public void setBussData(List<BussDataBean> bussData) {
            this.bussData = bussData;
        }

        /**
         * One product row: an id, a use count, and a name and brand-name string per language; any
         * of the strings may be null if never set.
         */
        public static class BussDataBean {

            /**
             * productId and useCount are the only int fields in this row; both default to 0, and
             * their getters return that value unchanged.
             */
            private int productId;
            private String frenchName;
            private String chinaName;
            private int useCount;
            private String spanishName;
            private String spanishBrandName;
            private String chinaBrandName;
            private String greekName;
            private String englishName;
            private String englishBrandName;
            /**
             * The ltalian prefix is used the same way in the field, getter and setter names, so
             * any renaming must change all of them together.
             */
            private String ltalianBrandName;
            private String germanName;
            private String ltalianName;
            private String greekBrandName;
            private String frenchBrandName;
            private String germanBrandName;

            /**
             * The getters and setters below follow no grouping order; each one reads or writes
             * exactly its matching field, with no checks or conversion.
             */
            public int getProductId() {
                return productId;
            }

            public String getFrenchBrandName() {
                return frenchBrandName;
            }

            public void setFrenchBrandName(String frenchBrandName) {
                this.frenchBrandName = frenchBrandName;
            }

            public String getEnglishBrandName() {
                return englishBrandName;
            }

            public void setEnglishBrandName(String englishBrandName) {
                this.englishBrandName = englishBrandName;
            }

            public String getGermanName() {
                return germanName;
            }

            public void setGermanName(String germanName) {
                this.germanName = germanName;
            }

            public String getSpanishName() {
                return spanishName;
            }

            public void setSpanishName(String spanishName) {
                this.spanishName = spanishName;
            }

            public String getEnglishName() {
                return englishName;
            }

            public void setEnglishName(String englishName) {
                this.englishName = englishName;
            }

            public String getChinaName() {
                return chinaName;
            }

            public void setChinaName(String chinaName) {
                this.chinaName = chinaName;
            }

            public String getFrenchName() {
                return frenchName;
            }

            public void setFrenchName(String frenchName) {
                this.frenchName = frenchName;
            }

            public String getChinaBrandName() {
                return chinaBrandName;
            }

            public void setChinaBrandName(String chinaBrandName) {
                this.chinaBrandName = chinaBrandName;
            }

            public String getSpanishBrandName() {
                return spanishBrandName;
            }

            public void setSpanishBrandName(String spanishBrandName) {
                this.spanishBrandName = spanishBrandName;
            }

            public String getLtalianName() {
                return ltalianName;
            }

            public void setLtalianName(String ltalianName) {
                this.ltalianName = ltalianName;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public String getLtalianBrandName() {
                return ltalianBrandName;
            }

            public void setLtalianBrandName(String ltalianBrandName) {
                this.ltalianBrandName = ltalianBrandName;
            }

            public String getGermanBrandName() {
                return germanBrandName;
            }

            public void setGermanBrandName(String germanBrandName) {
                this.germanBrandName = germanBrandName;
            }

            public String getGreekName() {
                return greekName;
            }

            public void setGreekName(String greekName) {
                this.greekName = greekName;
            }

            public int getUseCount() {
                return useCount;
            }

            public void setUseCount(int useCount) {
                this.useCount = useCount;
            }

            public String getGreekBrandName() {
                return greekBrandName;
            }

            public void setGreekBrandName(String greekBrandName) {
                this.greekBrandName = greekBrandName;
            }
        }
    }
}
