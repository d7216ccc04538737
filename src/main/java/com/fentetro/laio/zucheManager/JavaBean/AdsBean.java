/*
 * Holds the ad list a GETADS or GETDIALOGADS reply carries, one Aderinfo per ad, with field names
 * matching the keys of the sample JSON.
 */
package com.fentetro.laio.zucheManager.JavaBean;

import java.util.List;

/**
 * Ads list (D of GETADS / GETDIALOGADS). Adtype 0 = banner, 1 = popup.
 */
public class AdsBean {

    /**
     * List : [{"Adtype":0,"Titlepic":"string","Url":"string"}]
     */

    private List<Aderinfo> List;

    /**
     * Returns the stored list itself. It stays null until setList runs.
     */
    public List<Aderinfo> getList() {
        return List;
    }

    public void setList(List<Aderinfo> List) {
        this.List = List;
    }

    /**
     * One ad. Adtype, Titlepic and Url are stored as given, with no checks.
     */
    public static class Aderinfo {
        private int Adtype;
        private String Titlepic;
        private String Url;

        public int getAdtype() {
            return Adtype;
        }

        public void setAdtype(int Adtype) {
            this.Adtype = Adtype;
        }

        public String getTitlepic() {
            return Titlepic;
        }

        public void setTitlepic(String Titlepic) {
            this.Titlepic = Titlepic;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }
    }
}
