package com.solravo.phonefilm.net.bean;

/**
 * A product; Serializable (as NamesBean) because it travels in an Intent extra. file is the cut
 * file's URL.
 */
public class DetailBean extends NamesBean {

    private int id;
    private String coverIcon;
    private String detailIcon;
    private String file;

    public int getId() {
        return id;
    }

    public String getCoverIcon() {
        return coverIcon;
    }

    public String getDetailIcon() {
        return detailIcon;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
