/*
 * Holds the full view of one reservation: company contact, Totaluuid and Version, Preaccount,
 * Preaccountid and Precusidno, the time range with Predays and Renttype, two amounts, Remark, and
 * a Detail list of Cardetail rows. Everything is plain Serializable data with getters and setters;
 * no method derives one field from another or validates a value.
 */
package com.fentetro.laio.zucheManager.JavaBean.Reservation.CallOut;

import java.io.Serializable;
import java.util.List;

public class ReservationCallOutItemDetailBean implements Serializable {

    private String Company;
    private String Companyphone;
    private String Totaluuid;
    private int Version;
    /**
     * Preaccountid and Preaccount are set independently, so a caller changing one must keep the
     * other in step itself.
     */
    private int Preaccountid;
    private String Precusidno;
    private String Starttime;
    private String Endtime;
    /**
     * Predays is not derived from Starttime and Endtime here; changing either time leaves it as it
     * was.
     */
    private int Predays;
    private int Renttype;
    /**
     * Both amounts are float, so 1234567.89 is held as 1234567.875; nothing ties Preamount to
     * Budgetamount, so a Preamount larger than the budget is stored unchanged.
     */
    private float Budgetamount;
    private float Preamount;
    private String Preaccount;
    private String Remark;
    /**
     * Null until setDetail is called; getDetail returns the stored list, not a copy, so edits
     * through it change this bean.
     */
    private List<Cardetail> Detail;

    public String getCompany() {
        return this.Company;
    }

    public void setCompany(String Company) {
        this.Company = Company;
    }

    public String getCompanyphone() {
        return this.Companyphone;
    }

    public void setCompanyphone(String Companyphone) {
        this.Companyphone = Companyphone;
    }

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

    public int getPreaccountid() {
        return this.Preaccountid;
    }

    public void setPreaccountid(int Preaccountid) {
        this.Preaccountid = Preaccountid;
    }

    public String getPrecusidno() {
        return this.Precusidno;
    }

    public void setPrecusidno(String Precusidno) {
        this.Precusidno = Precusidno;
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
        return this.Detail;
    }

    public void setDetail(List<Cardetail> Detail) {
        this.Detail = Detail;
    }

    public float getBudgetamount() {
        return this.Budgetamount;
    }

    public void setBudgetamount(float Budgetamount) {
        this.Budgetamount = Budgetamount;
    }

    public float getPreamount() {
        return this.Preamount;
    }

    public void setPreamount(float Preamount) {
        this.Preamount = Preamount;
    }

    public String getPreaccount() {
        return this.Preaccount;
    }

    public void setPreaccount(String Preaccount) {
        this.Preaccount = Preaccount;
    }

    public String getRemark() {
        return this.Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    /**
     * Has the same fields as ReservationCallOutEditUploadBean.Cardetail plus Carordcnt, but is a
     * distinct static nested type, so neither can be assigned to the other.
     */
    public static class Cardetail implements Serializable {

        private String Carpreuuid;
        private String Brand;
        private int Brandid;
        private String Model;
        private int Modelid;
        /**
         * Carcount and Carordcnt are independent: a Carcount of 2 with a Carordcnt of 5 is stored
         * as given, with no check between them.
         */
        private int Carcount;
        private int Carordcnt;
        private float Price;
        private int Isdel;

        public int getBrandid() {
            return this.Brandid;
        }

        public void setBrandid(int Brandid) {
            this.Brandid = Brandid;
        }

        public int getModelid() {
            return this.Modelid;
        }

        public void setModelid(int Modelid) {
            this.Modelid = Modelid;
        }

        public int getIsdel() {
            return Isdel;
        }

        /**
         * The lowercase parameter lets the unqualified assignment reach the field; the other
         * setters here share the field's name and so need this.
         */
        public void setIsdel(int isdel) {
            Isdel = isdel;
        }

        public float getPrice() {
            return this.Price;
        }

        public void setPrice(float Price) {
            this.Price = Price;
        }

        public String getCarpreuuid() {
            return this.Carpreuuid;
        }

        public void setCarpreuuid(String Carpreuuid) {
            this.Carpreuuid = Carpreuuid;
        }

        public String getBrand() {
            return this.Brand;
        }

        public void setBrand(String Brand) {
            this.Brand = Brand;
        }

        public String getModel() {
            return this.Model;
        }

        public void setModel(String Model) {
            this.Model = Model;
        }

        public int getCarcount() {
            return this.Carcount;
        }

        public void setCarcount(int Carcount) {
            this.Carcount = Carcount;
        }

        public int getCarordcnt() {
            return this.Carordcnt;
        }

        public void setCarordcnt(int Carordcnt) {
            this.Carordcnt = Carordcnt;
        }
    }

}
