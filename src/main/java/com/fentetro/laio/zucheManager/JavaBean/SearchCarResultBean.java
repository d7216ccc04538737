/*
 * Holds one page of car search results: the page counters plus a list of SearchCarBean entries,
 * each a flat record of ints, one float and strings with a getter and a setter per field. There is
 * no logic; values go in through the setters and come out unchanged through the getters, so the
 * field set itself is the whole contract. Both classes implement Serializable without declaring
 * serialVersionUID, so the JVM derives one from the class shape and adding, removing or renaming a
 * field makes earlier serialized copies unreadable.
 */
package com.fentetro.laio.zucheManager.JavaBean;

import java.io.Serializable;
import java.util.List;

public class SearchCarResultBean implements Serializable {

    /**
     * PageCount and PageIndex are stored as given; nothing here checks that PageIndex lies within
     * PageCount or that either is positive, and both are 0 until set.
     */
    private int PageCount;
    private int PageIndex;

    /**
     * Java serialization of this object only succeeds if the concrete list passed to setList is
     * itself serializable, such as an ArrayList; a null list serializes as null.
     */
    private List<SearchCarBean> list;

    public List<SearchCarBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference without copying, so later changes to that list show
     * through getList.
     */
    public void setList(List<SearchCarBean> list) {
        this.list = list;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    /**
     * Declared static so each entry can be created, serialized and passed around without an
     * enclosing SearchCarResultBean instance.
     */
    public static class SearchCarBean implements Serializable {
        private int Carfrom;
        private String Uuid;
        private int Maxkilometre;
        private int Monthrentprice;
        private String Danweiname;
        private int Brandid;
        private String Brand;
        private int Danweiid;
        private String Model;
        private int Yearrentprice;
        /**
         * Overmileage is the only float field; every price, deposit and kilometre field is an int,
         * so fractional amounts cannot be held in them.
         */
        private float Overmileage;
        private int Modelid;
        private int Rentprice;
        private String License;
        private int Rentdeposit;
        /**
         * Both schedule times are kept as raw strings; no parsing and no check that start comes
         * before end happens in this class.
         */
        private String Scheduleendtime;
        private String Schedulestarttime;

        public int getCarfrom() {
            return Carfrom;
        }

        public void setCarfrom(int Carfrom) {
            this.Carfrom = Carfrom;
        }

        public String getUuid() {
            return Uuid;
        }

        public void setUuid(String Uuid) {
            this.Uuid = Uuid;
        }

        public int getBrandid() {
            return Brandid;
        }

        public void setBrandid(int Brandid) {
            this.Brandid = Brandid;
        }

        public String getBrand() {
            return Brand;
        }

        public void setBrand(String Brand) {
            this.Brand = Brand;
        }

        public int getModelid() {
            return Modelid;
        }

        public void setModelid(int Modelid) {
            this.Modelid = Modelid;
        }

        public String getModel() {
            return Model;
        }

        public void setModel(String Model) {
            this.Model = Model;
        }

        public int getDanweiid() {
            return Danweiid;
        }

        public void setDanweiid(int Danweiid) {
            this.Danweiid = Danweiid;
        }

        public String getDanweiname() {
            return Danweiname;
        }

        public void setDanweiname(String Danweiname) {
            this.Danweiname = Danweiname;
        }

        public String getLicense() {
            return License;
        }

        public void setLicense(String License) {
            this.License = License;
        }

        public int getMaxkilometre() {
            return Maxkilometre;
        }

        public void setMaxkilometre(int Maxkilometre) {
            this.Maxkilometre = Maxkilometre;
        }

        public float getOvermileage() {
            return Overmileage;
        }

        public void setOvermileage(float Overmileage) {
            this.Overmileage = Overmileage;
        }

        public int getRentprice() {
            return Rentprice;
        }

        public void setRentprice(int Rentprice) {
            this.Rentprice = Rentprice;
        }

        public int getMonthrentprice() {
            return Monthrentprice;
        }

        public void setMonthrentprice(int Monthrentprice) {
            this.Monthrentprice = Monthrentprice;
        }

        public int getYearrentprice() {
            return Yearrentprice;
        }

        public void setYearrentprice(int Yearrentprice) {
            this.Yearrentprice = Yearrentprice;
        }

        public int getRentdeposit() {
            return Rentdeposit;
        }

        public void setRentdeposit(int Rentdeposit) {
            this.Rentdeposit = Rentdeposit;
        }

        public String getSchedulestarttime() {
            return Schedulestarttime;
        }

        public void setSchedulestarttime(String Schedulestarttime) {
            this.Schedulestarttime = Schedulestarttime;
        }

        public String getScheduleendtime() {
            return Scheduleendtime;
        }

        public void setScheduleendtime(String Scheduleendtime) {
            this.Scheduleendtime = Scheduleendtime;
        }
    }
}
