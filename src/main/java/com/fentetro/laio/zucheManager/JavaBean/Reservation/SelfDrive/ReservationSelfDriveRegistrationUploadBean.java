/*
 * Serializable holder for a new reservation as entered: customer type and uuid, customer identity
 * and contact data, booking period and rental type, budget and deposit amounts, account id,
 * remark, and a list of per-model car lines. Unlike the edit bean it has no reservation number or
 * version. Its Cardetail has no uuid or change flag but does have its own budget. The getters and
 * setters store and return values unchanged, so the ranges named in the field comments are not
 * enforced in this class.
 */
package com.fentetro.laio.zucheManager.JavaBean.Reservation.SelfDrive;

import java.io.Serializable;
import java.util.List;

public class ReservationSelfDriveRegistrationUploadBean implements Serializable {

    /**
     * 客户类型（0新客户，1老客户）
     */
    private int Customertype;

    /**
     * 客户uuid
     */
    private String Cusuuid;
    /**
     * 客户姓名
     */
    private String Precusname;;

    /**
     * 证件号码
     */
    private String Precusidno;

    /**
     * 证件类型Id (0-16)参照字典表
     */
    private int Precusidtypeid;

    /**
     * 证件类型名称
     */
    private String Precusidtype;

    /**
     * 联系电话
     */
    private String Precusphone;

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
    private List<Cardetail> Detail;

    /**
     * 预约预算
     */
    private float Budgetamount;

    /**
     * 业务员交纳的定金
     */
    private float Preamount;;

    /**
     * 账号ID
     */
    private int Preaccountid;

    /**
     * 备注
     */
    private String Remark;

    public int getCustomertype() {
        return Customertype;
    }

    /**
     * Any int is stored; values other than the two named on the field's comment are not rejected
     * here, and an unset field reads 0.
     */
    public void setCustomertype(int customertype) {
        Customertype = customertype;
    }

    public String getCusuuid() {
        return Cusuuid;
    }

    /**
     * Cusuuid and the name, identity and phone fields are independent, so setting a uuid neither
     * fills nor clears the others.
     */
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

    /**
     * Stored without a range check, so an id outside the range on the field's comment is kept as
     * given. Precusidtype is not updated along with it.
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

    /**
     * Predays is set on its own and is not computed from Starttime and Endtime, which stay
     * strings. A caller that changes the dates must update the day count too.
     */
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

    /**
     * The list passed in is stored by reference, so items the caller adds to it later also appear
     * in this bean.
     */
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

    /**
     * Preamount defaults to 0.0f when never set, so a bean without a deposit reads as zero rather
     * than absent.
     */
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
     * One car line of a new reservation; it has its own Budgetamount beside the outer one. Nothing
     * here sums the line budgets into the outer total or checks them against Price times Carcount.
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
         * 预算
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
            // Zero and negative counts are stored unchanged; no check is made here.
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
