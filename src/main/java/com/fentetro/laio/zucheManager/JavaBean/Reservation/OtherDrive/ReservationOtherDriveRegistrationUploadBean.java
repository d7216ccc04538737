/*
 * Collects one record's values in private fields behind get/set pairs; each setter stores its
 * argument as given and each getter returns it unchanged, with no checks and no derived values.
 * The nested Cardetail entries held in the Detail list carry their own Budgetamount beside the
 * outer one. Nothing here sums the entries into the outer amounts or keeps the two in step. Both
 * classes are Serializable, so an instance and its list can be written and read together by Java
 * serialization.
 */
package com.fentetro.laio.zucheManager.JavaBean.Reservation.OtherDrive;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class's shape.
 * Adding, removing or renaming a field changes that value, and data written before the change then
 * fails to deserialize with InvalidClassException.
 */
public class ReservationOtherDriveRegistrationUploadBean implements Serializable {

    private int Customertype;
    /**
     * Cusuuid has no counterpart in the item detail bean, which instead carries Totaluuid, Version
     * and Preaccount. Since neither class converts to the other, any code copying between them has
     * to handle these fields separately.
     */
    private String Cusuuid;
    private String Origin; // 出发地
    private String Destination;// 目的地
    private String Schedule;//   行程安排

    private String Precusname;
    private String Precusidno;
    private int Precusidtypeid;
    private String Precusidtype;
    private String Precusphone;
    private String Starttime;
    private String Endtime;
    /**
     * Predays is stored as given and is not derived from Starttime or Endtime here; setting any
     * one of them leaves the others unchanged.
     */
    private int Predays;
    private int Renttype;
    private float Budgetamount;
    private float Preamount;
    private int Preaccountid;
    private String Remark;
    /**
     * Detail is null until setDetail is called. The list is stored by reference, not copied, so
     * later edits to the caller's list change what this bean holds.
     */
    private List<Cardetail> Detail;

    public String getOrigin() {
        return Origin;
    }

    public void setOrigin(String origin) {
        Origin = origin;
    }

    public String getDestination() {
        return Destination;
    }

    public void setDestination(String destination) {
        Destination = destination;
    }

    public String getSchedule() {
        return Schedule;
    }

    public void setSchedule(String schedule) {
        Schedule = schedule;
    }

    public int getCustomertype() {
        return Customertype;
    }

    public void setCustomertype(int customertype) {
        Customertype = customertype;
    }

    public String getCusuuid() {
        return Cusuuid;
    }

    public void setCusuuid(String cusuuid) {
        Cusuuid = cusuuid;
    }

    public String getPrecusname() {
        return Precusname;
    }

    public void setPrecusname(String precusname) {
        Precusname = precusname;
    }

    public String getPrecusidno() {
        return Precusidno;
    }

    public void setPrecusidno(String precusidno) {
        Precusidno = precusidno;
    }

    public int getPrecusidtypeid() {
        return Precusidtypeid;
    }

    public void setPrecusidtypeid(int precusidtypeid) {
        Precusidtypeid = precusidtypeid;
    }

    public String getPrecusidtype() {
        return Precusidtype;
    }

    public void setPrecusidtype(String precusidtype) {
        Precusidtype = precusidtype;
    }

    public String getPrecusphone() {
        return Precusphone;
    }

    public void setPrecusphone(String precusphone) {
        Precusphone = precusphone;
    }

    public String getStarttime() {
        return Starttime;
    }

    public void setStarttime(String starttime) {
        Starttime = starttime;
    }

    public String getEndtime() {
        return Endtime;
    }

    public void setEndtime(String endtime) {
        Endtime = endtime;
    }

    public int getPredays() {
        return Predays;
    }

    public void setPredays(int predays) {
        Predays = predays;
    }

    public int getRenttype() {
        return Renttype;
    }

    public void setRenttype(int renttype) {
        Renttype = renttype;
    }

    public List<Cardetail> getDetail() {
        return Detail;
    }

    public void setDetail(List<Cardetail> detail) {
        Detail = detail;
    }

    public float getBudgetamount() {
        return Budgetamount;
    }

    public void setBudgetamount(float budgetamount) {
        Budgetamount = budgetamount;
    }

    public float getPreamount() {
        return Preamount;
    }

    public void setPreamount(float preamount) {
        Preamount = preamount;
    }

    public int getPreaccountid() {
        return Preaccountid;
    }

    public void setPreaccountid(int preaccountid) {
        Preaccountid = preaccountid;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    /**
     * This is a separate type from ReservationOtherDriveItemDetailBean.Cardetail despite the
     * shared name, so a List of one cannot be passed to the other's setDetail. This one has
     * Budgetamount but no Carpreuuid, Carordcnt or Isdel.
     */
    public static class Cardetail implements Serializable {
        private int Brandid;
        private String Brand;
        private int Modelid;
        private String Model;
        private int Carcount;
        private float Price;
        /**
         * Unset int and float fields read 0 and 0.0f, which look the same as values explicitly set
         * to zero.
         */
        private float Budgetamount;

        public int getBrandid() {
            return Brandid;
        }

        public void setBrandid(int brandid) {
            Brandid = brandid;
        }

        public String getBrand() {
            return Brand;
        }

        public void setBrand(String brand) {
            Brand = brand;
        }

        public int getModelid() {
            return Modelid;
        }

        public void setModelid(int modelid) {
            Modelid = modelid;
        }

        public String getModel() {
            return Model;
        }

        public void setModel(String model) {
            Model = model;
        }

        public int getCarcount() {
            return Carcount;
        }

        public void setCarcount(int carcount) {
            Carcount = carcount;
        }

        public float getPrice() {
            return Price;
        }

        public void setPrice(float price) {
            Price = price;
        }

        public float getBudgetamount() {
            return Budgetamount;
        }

        public void setBudgetamount(float budgetamount) {
            Budgetamount = budgetamount;
        }
    }
}
