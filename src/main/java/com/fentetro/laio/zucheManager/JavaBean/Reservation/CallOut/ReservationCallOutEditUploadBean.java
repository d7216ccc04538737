/*
 * Holds a reservation's Totaluuid and Version, time range, Predays, Renttype, Budgetamount and
 * Remark, plus a list of Cardetail rows, as plain Serializable data with getters and setters only.
 * Apart from the list field's name, all of its fields also appear in
 * ReservationCallOutItemDetailBean, and its rows match that bean's rows except for Carordcnt;
 * nothing here copies values between them.
 */
package com.fentetro.laio.zucheManager.JavaBean.Reservation.CallOut;

import java.io.Serializable;
import java.util.List;

public class ReservationCallOutEditUploadBean implements Serializable {

    private String Totaluuid;
    private int Version;
    private String Starttime;
    private String Endtime;
    private int Predays;
    private int Renttype;
    private float Budgetamount;
    private String Remark;
    /**
     * Unlike every other field here, this name starts lowercase, so a binder that keys on field
     * names sees detail rather than the Detail used in ReservationCallOutDispatchBean; the list
     * stays null until setDetail is called, and getDetail returns the stored reference.
     */
    private List<Cardetail> detail;

    public String getTotaluuid() {
        return this.Totaluuid;
    }

    public void setTotaluuid(String Totaluuid) {
        this.Totaluuid = Totaluuid;
    }

    public int getVersion() {
        return this.Version;
    }

    public void setVersion(int Version) {
        this.Version = Version;
    }

    public String getStarttime() {
        return this.Starttime;
    }

    public void setStarttime(String Starttime) {
        this.Starttime = Starttime;
    }

    public String getEndtime() {
        return this.Endtime;
    }

    public void setEndtime(String Endtime) {
        this.Endtime = Endtime;
    }

    public int getPredays() {
        return this.Predays;
    }

    public void setPredays(int Predays) {
        this.Predays = Predays;
    }

    public int getRenttype() {
        return this.Renttype;
    }

    public void setRenttype(int Renttype) {
        this.Renttype = Renttype;
    }

    public List<Cardetail> getDetail() {
        return this.detail;
    }

    public void setDetail(List<Cardetail> detail) {
        this.detail = detail;
    }

    public float getBudgetamount() {
        return this.Budgetamount;
    }

    public void setBudgetamount(float Budgetamount) {
        this.Budgetamount = Budgetamount;
    }

    public String getRemark() {
        return this.Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    /**
     * A separate static nested type from the Cardetail classes of the other beans, even where
     * fields match; its setters take lowercase parameters and assign through this., so each one
     * changes only its own field.
     */
    public static class Cardetail implements Serializable {

        private String Carpreuuid;
        private String Brand;
        private int Brandid;
        private String Model;
        private int Modelid;
        private int Carcount;
        /**
         * Price is a float, so a value like 1234567.89 is held as 1234567.875.
         */
        private float Price;
        /**
         * Isdel is a bare int with no range check; an unset value reads as 0.
         */
        private int Isdel;

        public String getCarpreuuid() {
            return this.Carpreuuid;
        }

        public void setCarpreuuid(String carpreuuid) {
            this.Carpreuuid = carpreuuid;
        }

        public int getBrandid() {
            return this.Brandid;
        }

        public void setBrandid(int brandid) {
            this.Brandid = brandid;
        }

        public String getBrand() {
            return this.Brand;
        }

        public void setBrand(String brand) {
            this.Brand = brand;
        }

        public int getModelid() {
            return this.Modelid;
        }

        public void setModelid(int modelid) {
            this.Modelid = modelid;
        }

        public String getModel() {
            return this.Model;
        }

        public void setModel(String model) {
            this.Model = model;
        }

        public int getCarcount() {
            return this.Carcount;
        }

        public void setCarcount(int carcount) {
            this.Carcount = carcount;
        }

        public float getPrice() {
            return this.Price;
        }

        public void setPrice(float price) {
            this.Price = price;
        }

        public int getIsdel() {
            return this.Isdel;
        }

        public void setIsdel(int isdel) {
            this.Isdel = isdel;
        }
    }
}
