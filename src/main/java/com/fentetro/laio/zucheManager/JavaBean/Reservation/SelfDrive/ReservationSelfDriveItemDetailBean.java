/*
 * Serializable holder for the full detail of one reservation. It carries the number and version,
 * the booking account both as a name and as an id, the customer type, identity and phone, the
 * period, day count and rental type, the budget, deposit and remark, and a list of per-model car
 * lines. All members are plain fields with pass-through getters and setters, so no field is
 * derived from another here. The nested Cardetail repeats the fields of the edit bean's Cardetail
 * and adds an ordered count, but nothing in this class converts between the two types.
 */
package com.fentetro.laio.zucheManager.JavaBean.Reservation.SelfDrive;

import java.io.Serializable;
import java.util.List;

public class ReservationSelfDriveItemDetailBean implements Serializable {

    /**
     * Stored apart from Preaccountid; the class does not look one up from the other, so the two
     * can disagree if they are set independently.
     */
    private String Preaccount;

    private String Remark;



    /**
     * 预约号
     */
    private String Totaluuid;

    public String getTotaluuid() {
        return Totaluuid;
    }

    public void setTotaluuid(String totaluuid) {
        Totaluuid = totaluuid;
    }

    /**
     * 更新版本号
     */
    private int Version;

    public int getVersion() {
        return Version;
    }

    public void setVersion(int version) {
        Version = version;
    }

    private int Preaccountid;

    public int getPreaccountid() {
        return Preaccountid;
    }

    public void setPreaccountid(int preaccountid) {
        Preaccountid = preaccountid;
    }

    public int getCustomertype() {
        return Customertype;
    }

    /**
     * Customertype is a bare int: any value is stored, and an unset bean reads 0.
     */
    public void setCustomertype(int customertype) {
        Customertype = customertype;
    }

    private int Customertype;

    /**
     * 预约人姓名
     */
    private String Precusname;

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

    /**
     * The numeric type id and the type name are two unlinked fields, so a caller that changes one
     * must set the other to match.
     */
    public void setPrecusidtypeid(int precusidtypeid) {
        Precusidtypeid = precusidtypeid;
    }

    public String getPrecusidtype() {
        return Precusidtype;
    }

    public void setPrecusidtype(String precusidtype) {
        Precusidtype = precusidtype;
    }

    /**
     * 证件号码
     */
    private String Precusidno;

    /**
     * 证件类型
     */
    private int Precusidtypeid;

    /**
     * 证件类型名称
     */
    private String Precusidtype;

    /**
     * 预约人电话
     */
    private String Precusphone;

    public String getPrecusphone() {
        return Precusphone;
    }

    public void setPrecusphone(String precusphone) {
        Precusphone = precusphone;
    }

    /**
     * 开始时间
     */
    private String Starttime;

    public String getStarttime() {
        return Starttime;
    }

    public void setStarttime(String starttime) {
        Starttime = starttime;
    }

    /**
     * 结束时间
     */
    private String Endtime;

    public String getEndtime() {
        return Endtime;
    }

    public void setEndtime(String endtime) {
        Endtime = endtime;
    }

    /**
     * 预约天数
     */
    private int Predays;

    public int getPredays() {
        return Predays;
    }

    public void setPredays(int predays) {
        Predays = predays;
    }

    /**
     * 租赁类型
     */
    private int Renttype;

    public int getRenttype() {
        return Renttype;
    }

    public void setRenttype(int renttype) {
        Renttype = renttype;
    }

    /**
     * 收车细节
     */
    private List<Cardetail> Detail;

    public List<Cardetail> getDetail() {
        return Detail;
    }

    /**
     * The list reference is kept as given rather than copied, so a caller that later edits the
     * list changes this bean's detail too. A null argument is stored unchanged.
     */
    public void setDetail(List<Cardetail> detail) {
        Detail = detail;
    }

    /**
     * 预约预算
     */
    private float Budgetamount;

    public float getBudgetamount() {
        return Budgetamount;
    }

    public void setBudgetamount(float budgetamount) {
        Budgetamount = budgetamount;
    }

    /**
     * 预约定金
     */
    private float Preamount;

    public float getPreamount() {
        return Preamount;
    }

    /**
     * Preamount and Budgetamount are both float, so the amounts in this bean are held in binary
     * floating point, with its rounding.
     */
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
     * 细节
     */
    public static class Cardetail implements Serializable {

        /**
         * One car line of the detail; its fields match the edit bean's Cardetail plus Carordcnt.
         * Each nested class is its own type and nothing here converts between them, so moving a
         * line from one to the other means copying field by field.
         */
        private int Brandid;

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

        private int Modelid;

        public int getIsdel() {
            return Isdel;
        }

        /**
         * Any int is stored; the class does not limit it to a set of flag values.
         */
        public void setIsdel(int isdel) {
            Isdel = isdel;
        }

        private int Isdel;

        public float getPrice() {
            return Price;
        }

        public void setPrice(float price) {
            Price = price;
        }

        public String getCarpreuuid() {
            return Carpreuuid;
        }

        public void setCarpreuuid(String carpreuuid) {
            Carpreuuid = carpreuuid;
        }

        /**
         * 价格
         */
        private float Price;

        /**
         * 细节UUID
         */
        private String Carpreuuid;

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

        /**
         * Carordcnt is independent of Carcount here, and no check keeps the ordered count within
         * the car count.
         */
        public void setCarordcnt(int carordcnt) {
            Carordcnt = carordcnt;
        }

        /**
         * 品牌
         */
        private String Brand;

        /**
         * 车型
         */
        private String Model;

        /**
         * 车辆数
         */
        private int Carcount;

        /**
         * 已下单数
         */
        private int Carordcnt;
    }
}
