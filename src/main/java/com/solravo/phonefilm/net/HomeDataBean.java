/*
 * Builds a three-level tree of display entries, each level Parcelable so that the whole tree can
 * cross an Android Parcel. A top entry holds a name, an int resId and a list of children; each
 * child holds the same two fields plus one detail; each detail holds a name, a resId and a
 * dataName. At every level the parcel constructor reads fields in exactly the order writeToParcel
 * writes them. The parent writes its list with writeTypedList and reads it back through
 * ChildBean.CREATOR. Each child writes its detail with writeParcelable and reads it back through
 * DetailBean's class loader.
 */
package com.solravo.phonefilm.net;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HomeDataBean implements Parcelable {
    private String name;
    private int resId;
    private ArrayList<ChildBean> childBean;

    public HomeDataBean() {
    }


    /**
     * Reads string, int and then list, in the same order that writeToParcel uses. Reordering only
     * one side makes every later read pick up the wrong bytes.
     */
    protected HomeDataBean(Parcel in) {
        name = in.readString();
        resId = in.readInt();
        // Rebuilds each element with ChildBean.CREATOR. A null list written by writeTypedList is
        // read back as null, not as an empty list.
        childBean = in.createTypedArrayList(ChildBean.CREATOR);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public ArrayList<ChildBean> getChildBean() {
        return childBean;
    }

    public void setChildBean(ArrayList<ChildBean> childBean) {
        this.childBean = childBean;
    }

    /**
     * The field order name, resId, childBean is the contract with the protected constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(resId);
        // Writes the children inline without their class name, so the reader has to be told the
        // element type; the constructor supplies it as ChildBean.CREATOR.
        dest.writeTypedList(childBean);
    }

    /**
     * 0 means the parcelled data holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild a HomeDataBean from a Parcel and to
     * allocate typed arrays.
     */
    public static final Creator<HomeDataBean> CREATOR = new Creator<HomeDataBean>() {
        @Override
        public HomeDataBean createFromParcel(Parcel in) {
            return new HomeDataBean(in);
        }

        @Override
        public HomeDataBean[] newArray(int size) {
            return new HomeDataBean[size];
        }
    };

    /**
     * Second level of the tree. Because it is a static nested class, it needs no enclosing
     * HomeDataBean instance and can be rebuilt on its own by its CREATOR.
     */
    public static class ChildBean implements Parcelable {
        private String name;
        private int resId;
        private DetailBean detailBean;

        public ChildBean() {
        }

        /**
         * Reads in the order name, resId, detailBean, matching writeToParcel below.
         */
        protected ChildBean(Parcel in) {
            name = in.readString();
            resId = in.readInt();
            // readParcelable finds DetailBean from the class name that writeParcelable stored,
            // using this class loader; a null detail comes back as null.
            detailBean = in.readParcelable(DetailBean.class.getClassLoader());
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getResId() {
            return resId;
        }

        public void setResId(int resId) {
            this.resId = resId;
        }

        public DetailBean getDetailBean() {
            return detailBean;
        }

        public void setDetailBean(DetailBean detailBean) {
            this.detailBean = detailBean;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeInt(resId);
            // Unlike the parent's writeTypedList, this stores the class name together with the
            // fields, which is why the read side uses readParcelable; flags are passed through
            // unchanged.
            dest.writeParcelable(detailBean, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ChildBean> CREATOR = new Creator<ChildBean>() {
            @Override
            public ChildBean createFromParcel(Parcel in) {
                return new ChildBean(in);
            }

            @Override
            public ChildBean[] newArray(int size) {
                return new ChildBean[size];
            }
        };

        /**
         * Leaf level of the tree: it has no children and carries only two strings and one int.
         */
        public static class DetailBean implements Parcelable{
            private String name;
            private int resId;
            private String dataName;

            public DetailBean() {
            }

            /**
             * The order name, resId, dataName must stay the same as in writeToParcel below.
             */
            protected DetailBean(Parcel in) {
                name = in.readString();
                resId = in.readInt();
                dataName = in.readString();
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getResId() {
                return resId;
            }

            public void setResId(int resId) {
                this.resId = resId;
            }

            public String getDataName() {
                return dataName;
            }

            public void setDataName(String dataName) {
                this.dataName = dataName;
            }

            /**
             * Writes the two strings around the int; any new field must be added at the same
             * position here and in the constructor.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(name);
                dest.writeInt(resId);
                dest.writeString(dataName);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<DetailBean> CREATOR = new Creator<DetailBean>() {
                @Override
                public DetailBean createFromParcel(Parcel in) {
                    return new DetailBean(in);
                }

                @Override
                public DetailBean[] newArray(int size) {
                    return new DetailBean[size];
                }
            };
        }
    }

}
