/*
 * Holds one record's values in private fields behind plain get/set pairs, with no logic of its
 * own: each setter stores its argument as given, and each getter returns whatever was last stored.
 * The record carries text, int and float fields plus a Detail list of nested Cardetail entries,
 * and each entry is itself a flat holder of per-entry values. Both levels implement Serializable,
 * so the whole tree, list entries included, can go through Java serialization together. No call
 * order is required, and nothing checks that one field agrees with another.
 */
package com.fentetro.laio.zucheManager.JavaBean.Reservation.OtherDrive;

import java.io.Serializable;
import java.util.List;

/*
 * 预约单详情
 */

public class ReservationOtherDriveItemDetailBean implements Serializable {

    private String Origin;

    private String Destination;

    private String Schedule;

    private String Totaluuid;

    /**
     * Version and the other int fields default to 0 when never set, so a reader cannot tell an
     * unset value from a stored 0.
     */
    private int Version;

    private int Preaccountid;

    private int Customertype;
    private String Precusname;
    private String Precusidno;
    private int Precusidtypeid;
    private String Precusidtype;
    private String Precusphone;
    /**
     * Starttime and Endtime are kept as strings. Nothing here parses them or checks them against
     * Predays, so their format and consistency depend entirely on whoever sets them.
     */
    private String Starttime;
    private String Endtime;
    private int Predays;
    private int Renttype;
    /**
     * The amounts are float, which keeps about seven significant decimal digits, and both read
     * 0.0f until set.
     */
    private float Budgetamount;
    private float Preamount;
    private String Preaccount;
    private String Remark;
    /**
     * Detail is null until setDetail is called. After that, getDetail returns the same list object
     * that was passed in, so changes a caller makes to that list show up in this bean, and the
     * reverse.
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

    public String getTotaluuid() {
        return Totaluuid;
    }

    public void setTotaluuid(String totaluuid) {
        Totaluuid = totaluuid;
    }

    public int getVersion() {
        return Version;
    }

    public void setVersion(int version) {
        Version = version;
    }

    public int getPreaccountid() {
        return Preaccountid;
    }

    public void setPreaccountid(int preaccountid) {
        Preaccountid = preaccountid;
    }

    public int getCustomertype() {
        return Customertype;
    }

    public void setCustomertype(int customertype) {
        Customertype = customertype;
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

    public String getPreaccount() {
        return Preaccount;
    }

    public void setPreaccount(String preaccount) {
        Preaccount = preaccount;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    /**
     * The class is nested static, so instances can exist without an outer bean. It must stay
     * Serializable: serializing the outer bean with a non-empty Detail list writes each entry, and
     * would otherwise throw NotSerializableException.
     */
    public static class Cardetail implements Serializable {

        private String Carpreuuid;
        private String Brand;
        private String Model;
        private int Brandid;
        private int Modelid;
        private int Carcount;
        private int Carordcnt;
        private int Isdel;

        public int getBrandid() {
            return Brandid;
        }

        public void setBrandid(int brandid) {
            Brandid = brandid;
        }

        public int getModelid() {
            return Modelid;
        }

        public void setModelid(int modelid) {
            Modelid = modelid;
        }

        public int getIsdel() {
            return Isdel;
        }

        public void setIsdel(int isdel) {
            Isdel = isdel;
        }

        public float getPrice() {
            return Price;
        }

        public void setPrice(float price) {
            Price = price;
        }

        /**
         * Price is declared after its accessors. Java resolves fields regardless of where they
         * appear in the source, and default serialization orders fields by type and name, not by
         * position.
         */
        private float Price;

        public String getCarpreuuid() {
            return Carpreuuid;
        }

        public void setCarpreuuid(String carpreuuid) {
            Carpreuuid = carpreuuid;
        }

        public String getBrand() {
            return Brand;
        }

        public void setBrand(String brand) {
            Brand = brand;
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

        public int getCarordcnt() {
            return Carordcnt;
        }

        public void setCarordcnt(int carordcnt) {
            Carordcnt = carordcnt;
        }
    }
}
