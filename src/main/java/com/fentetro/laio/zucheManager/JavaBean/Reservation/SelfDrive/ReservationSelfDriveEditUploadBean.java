/*
 * Serializable data holder for a change to an existing reservation. It carries the reservation
 * number and version, the booking period and rental type, the budget and remark, and a list of
 * per-model car lines. Every member is a plain field with a getter and setter that store and
 * return values unchanged, so nothing here validates, converts or relates one field to another.
 * The car-line list is a field of this Serializable class and is serialized with the bean, so the
 * nested Cardetail also implements Serializable.
 */
package com.fentetro.laio.zucheManager.JavaBean.Reservation.SelfDrive;

import java.io.Serializable;
import java.util.List;

public class ReservationSelfDriveEditUploadBean implements Serializable {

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
     * Version is a primitive int, so a bean whose setter was never called reports 0 rather than an
     * absent value.
     */
    public int getVersion() {
        return Version;
    }

    public void setVersion(int version) {
        Version = version;
    }

    /**
     * 更新版本号
     */
    private int Version;

    /**
     * 预约取车时间
     */
    private String Starttime;

    /**
     *  预约还车时间
     */
    private String Endtime;

    /**
     * 租车周期（天数）
     */
    private int Predays;

    /**
     * 租赁类型，1:市内2:市外3:长租1个月4:长租2个月5:长租3个月6:长租4个月7:长租5个月8:长租6个月9:长租7个月10:长租8个月11:长租9个月12:长租10个月13:长租11个月14:长租1年
     */
    private int Renttype;

    /**
     *  详情
     */
    private List<Cardetail> detail;

    /**
     * 预约预算
     */
    private float Budgetamount;

    /**
     * 备注
     */
    private String Remark;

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

    /**
     * No range check is made, so any int is stored as given, including values outside the codes
     * listed on the field.
     */
    public void setRenttype(int renttype) {
        Renttype = renttype;
    }

    public List<Cardetail> getDetail() {
        return detail;
    }

    /**
     * The given list reference is kept rather than copied, so later changes the caller makes to
     * that list show up in this bean. A null argument makes getDetail return null.
     */
    public void setDetail(List<Cardetail> detail) {
        this.detail = detail;
    }

    public float getBudgetamount() {
        return Budgetamount;
    }

    public void setBudgetamount(float budgetamount) {
        Budgetamount = budgetamount;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    /**
     * One car line of the edit; unlike the registration bean's Cardetail it carries a Carpreuuid
     * and an Isdel flag beside the brand, model, count and price.
     */
    public static class Cardetail implements Serializable {

        /**
         *  品牌id
         */
        private int Brandid;

        /**
         * 品牌名称
         */
        private String Brand;

        /**
         * 车型id
         */
        private int Modelid;

        /**
         * 车型名称
         */
        private String Model;

        /**
         * 车辆数
         */
        private int Carcount;

        /**
         * 价格
         */
        private float Price;
        /**
         * 更新标识（0.没更新、1.更新、2.新增、3.删除）
         */
        private int Isdel;

        /**
         * 细节uuid
         */
        private String Carpreuuid;

        public String getCarpreuuid() {
            return Carpreuuid;
        }

        public void setCarpreuuid(String carpreuuid) {
            Carpreuuid = carpreuuid;
        }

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

        public int getIsdel() {
            return Isdel;
        }

        /**
         * Any int is accepted; only the values named on the field's comment have a stated meaning,
         * and an unset field reads 0.
         */
        public void setIsdel(int isdel) {
            Isdel = isdel;
        }
    }
}
