package com.solravo.phonefilm.net.bean;

import java.io.Serializable;

/** A product; Serializable because it travels in an Intent extra. file is the cut file's URL. */
public class DetailBean implements Serializable {

    private int id;
    private int classTwoId;
    private String chinaName;
    private String englishName;
    private String ltalianName;
    private String germanName;
    private String frenchName;
    private String greekName;
    private String spanishName;
    private String coverIcon;
    private String detailIcon;
    private String file;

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
