/*
 * Holds the payment methods on offer, one ListBean each with an id, a display name, an Inuse flag
 * and a 2D-barcode string. It has no logic beyond its getters and setters.
 */
package com.fentetro.laio.zucheManager.JavaBean;

import java.util.List;

/**
 * 收款方式列表 (D of the pay-type request), kept in ConfigAll.payTypeBean.
 */
public class PayTypeBean {

    /**
     * List : [{"Id":0,"Name":"string","Inuse":0,"Charge2dbarcode":"string"}]
     */

    private List<ListBean> List;

    /**
     * Returns the stored list itself, so a caller's changes to it show in every later read.
     */
    public List<ListBean> getList() {
        return List;
    }

    public void setList(List<ListBean> List) {
        this.List = List;
    }

    public static class ListBean {
        private int Id;
        private String Name;
        /**
         * Inuse is an int flag. This class gives its values no meaning, so callers compare it
         * themselves.
         */
        private int Inuse;
        /**
         * Charge2dbarcode is kept as an opaque string and is not parsed here.
         */
        private String Charge2dbarcode;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public int getInuse() {
            return Inuse;
        }

        public void setInuse(int Inuse) {
            this.Inuse = Inuse;
        }

        public String getCharge2dbarcode() {
            return Charge2dbarcode;
        }

        public void setCharge2dbarcode(String Charge2dbarcode) {
            this.Charge2dbarcode = Charge2dbarcode;
        }
    }
}
