package com.solravo.phonefilm.net.bean;

import java.io.Serializable;

/** The names of a class or product in the seven languages the app offers. */
public class NamesBean implements Serializable {

    private String chinaName;
    private String englishName;
    private String ltalianName;
    private String germanName;
    private String frenchName;
    private String greekName;
    private String spanishName;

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
