/*
 * Holds one dispatch record as plain data: a flat set of text, integer and float fields plus two
 * lists of static nested row types, with no logic beyond getters and setters. The DetailBean rows
 * use the Gson @SerializedName annotation so that some of their Java field names differ from the
 * JSON keys they map to. Every class here implements Serializable, so an instance with its lists
 * can go through Java serialization as long as the list implementations are serializable too.
 * Nothing validates, derives or cross-checks fields, and each setter stores exactly what it
 * receives.
 */
package com.fentetro.laio.zucheManager.JavaBean.Reservation.CallOut;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it, and instances serialized before the change then fail to read
 * back.
 */
public class ReservationCallOutDispatchBean implements Serializable {

    /**
     * Money amounts such as Budgetamount and Preamount are float, which keeps about seven
     * significant digits: 1234567.89 is stored as 1234567.875, so values in the millions no longer
     * hold exact cents.
     */
    private float Budgetamount;
    private String Carcompany;
    private String Carcompanyaddr;
    private String Carcompanyphone;
    private String Carcompanyuuid;
    /**
     * Carcount and Carordcnt are independent ints; no setter compares them or ties either one to
     * the size of Plandetail or Detail, and both read 0 when never set.
     */
    private int Carcount;
    private int Carordcnt;
    private String Carsummary;
    private String Company;
    private String Companyaddr;
    private String Companyphone;
    private String Companyuuid;
    /**
     * Customertype, Optype, Renttype, Status and Type are bare int codes with no range check here;
     * an unset one reads as 0, which cannot be told apart from an explicit code of 0.
     */
    private int Customertype;
    private String Cusuuid;
    private String Destination;
    private int Drivercount;
    /**
     * Time values such as Starttime, Endtime and Trueendtime are kept as raw strings; no format is
     * enforced and nothing here parses or orders them, so an Endtime earlier than Starttime is
     * stored unchanged.
     */
    private String Endtime;
    private int Id;
    private String Opcompanyuuid;
    private int Optype;
    private String Origin;
    private String Passenger;
    private String Passengerphone;
    private String Preaccount;
    /**
     * Preaccountid and Preaccount, like Precusidtypeid and Precusidtype, pair an int with a
     * string; each setter changes only its own field, so a caller updating one must update the
     * other itself.
     */
    private int Preaccountid;
    private float Preamount;
    private String Precusaddress;
    private String Precusidno;
    private String Precusidtype;
    private int Precusidtypeid;
    private String Precusname;
    private String Precusphone;
    /**
     * Predays is stored separately from Starttime and Endtime; nothing recomputes it when the
     * times change.
     */
    private int Predays;
    private String Remark;
    private int Renttype;
    private String Schedule;
    private String Starttime;
    private int Status;
    private String Totaluuid;
    private String Trueendtime;
    private String Truename;
    private int Type;
    private int Userid;
    /**
     * Version is carried as given; nothing in this class increments or compares it.
     */
    private int Version;
    /**
     * Plandetail and Detail stay null until set, because no empty list is created here, so code
     * that iterates them must check for null first.
     */
    private List<Cardetail> Plandetail;
    private List<DetailBean> Detail;

    public float getBudgetamount() {
        return this.Budgetamount;
    }

    public void setBudgetamount(float Budgetamount) {
        this.Budgetamount = Budgetamount;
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

    public String getCarsummary() {
        return this.Carsummary;
    }

    public void setCarsummary(String Carsummary) {
        this.Carsummary = Carsummary;
    }

    public String getRemark() {
        return this.Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public float getPreamount() {
        return this.Preamount;
    }

    public void setPreamount(float Preamount) {
        this.Preamount = Preamount;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this bean; setPlandetail likewise keeps the caller's list reference.
     */
    public List<Cardetail> getPlandetail() {
        return this.Plandetail;
    }

    public void setPlandetail(List<Cardetail> Plandetail) {
        this.Plandetail = Plandetail;
    }

    public String getCarcompany() {
        return this.Carcompany;
    }

    public void setCarcompany(String Carcompany) {
        this.Carcompany = Carcompany;
    }

    public String getCarcompanyaddr() {
        return this.Carcompanyaddr;
    }

    public void setCarcompanyaddr(String Carcompanyaddr) {
        this.Carcompanyaddr = Carcompanyaddr;
    }

    public String getCarcompanyphone() {
        return this.Carcompanyphone;
    }

    public void setCarcompanyphone(String Carcompanyphone) {
        this.Carcompanyphone = Carcompanyphone;
    }

    public String getCarcompanyuuid() {
        return this.Carcompanyuuid;
    }

    public void setCarcompanyuuid(String Carcompanyuuid) {
        this.Carcompanyuuid = Carcompanyuuid;
    }

    public String getCompany() {
        return this.Company;
    }

    public void setCompany(String Company) {
        this.Company = Company;
    }

    public String getCompanyaddr() {
        return this.Companyaddr;
    }

    public void setCompanyaddr(String Companyaddr) {
        this.Companyaddr = Companyaddr;
    }

    public String getCompanyphone() {
        return this.Companyphone;
    }

    public void setCompanyphone(String Companyphone) {
        this.Companyphone = Companyphone;
    }

    public String getCompanyuuid() {
        return this.Companyuuid;
    }

    public void setCompanyuuid(String Companyuuid) {
        this.Companyuuid = Companyuuid;
    }

    public int getCustomertype() {
        return this.Customertype;
    }

    public void setCustomertype(int Customertype) {
        this.Customertype = Customertype;
    }

    public String getCusuuid() {
        return this.Cusuuid;
    }

    public void setCusuuid(String Cusuuid) {
        this.Cusuuid = Cusuuid;
    }

    public String getDestination() {
        return this.Destination;
    }

    public void setDestination(String Destination) {
        this.Destination = Destination;
    }

    public int getDrivercount() {
        return this.Drivercount;
    }

    public void setDrivercount(int Drivercount) {
        this.Drivercount = Drivercount;
    }

    public String getEndtime() {
        return this.Endtime;
    }

    public void setEndtime(String Endtime) {
        this.Endtime = Endtime;
    }

    public int getId() {
        return this.Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getOpcompanyuuid() {
        return this.Opcompanyuuid;
    }

    public void setOpcompanyuuid(String Opcompanyuuid) {
        this.Opcompanyuuid = Opcompanyuuid;
    }

    public int getOptype() {
        return this.Optype;
    }

    public void setOptype(int Optype) {
        this.Optype = Optype;
    }

    public String getOrigin() {
        return this.Origin;
    }

    public void setOrigin(String Origin) {
        this.Origin = Origin;
    }

    public String getPassenger() {
        return this.Passenger;
    }

    public void setPassenger(String Passenger) {
        this.Passenger = Passenger;
    }

    public String getPassengerphone() {
        return this.Passengerphone;
    }

    public void setPassengerphone(String Passengerphone) {
        this.Passengerphone = Passengerphone;
    }

    public String getPreaccount() {
        return this.Preaccount;
    }

    public void setPreaccount(String Preaccount) {
        this.Preaccount = Preaccount;
    }

    public int getPreaccountid() {
        return this.Preaccountid;
    }

    public void setPreaccountid(int Preaccountid) {
        this.Preaccountid = Preaccountid;
    }

    public String getPrecusaddress() {
        return this.Precusaddress;
    }

    public void setPrecusaddress(String Precusaddress) {
        this.Precusaddress = Precusaddress;
    }

    public String getPrecusidtype() {
        return this.Precusidtype;
    }

    public void setPrecusidtype(String Precusidtype) {
        this.Precusidtype = Precusidtype;
    }

    public int getPrecusidtypeid() {
        return this.Precusidtypeid;
    }

    public void setPrecusidtypeid(int Precusidtypeid) {
        this.Precusidtypeid = Precusidtypeid;
    }

    public String getPrecusname() {
        return this.Precusname;
    }

    public void setPrecusname(String Precusname) {
        this.Precusname = Precusname;
    }

    public String getPrecusphone() {
        return this.Precusphone;
    }

    public void setPrecusphone(String Precusphone) {
        this.Precusphone = Precusphone;
    }

    public int getPredays() {
        return this.Predays;
    }

    public void setPredays(int Predays) {
        this.Predays = Predays;
    }

    public String getPrecusidno() {
        return Precusidno;
    }

    /**
     * The parameter is lowercase, so the bare assignment reaches the field; in setters whose
     * parameter has the field's exact name, dropping this. would assign the parameter to itself
     * and leave the field unchanged.
     */
    public void setPrecusidno(String precusidno) {
        Precusidno = precusidno;
    }

    public int getRenttype() {
        return this.Renttype;
    }

    public void setRenttype(int Renttype) {
        this.Renttype = Renttype;
    }

    public String getSchedule() {
        return this.Schedule;
    }

    public void setSchedule(String Schedule) {
        this.Schedule = Schedule;
    }

    public String getStarttime() {
        return this.Starttime;
    }

    public void setStarttime(String Starttime) {
        this.Starttime = Starttime;
    }

    public int getStatus() {
        return this.Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getTotaluuid() {
        return this.Totaluuid;
    }

    public void setTotaluuid(String Totaluuid) {
        this.Totaluuid = Totaluuid;
    }

    public String getTrueendtime() {
        return this.Trueendtime;
    }

    public void setTrueendtime(String Trueendtime) {
        this.Trueendtime = Trueendtime;
    }

    public String getTruename() {
        return this.Truename;
    }

    public void setTruename(String Truename) {
        this.Truename = Truename;
    }

    public int getType() {
        return this.Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public int getUserid() {
        return this.Userid;
    }

    public void setUserid(int Userid) {
        this.Userid = Userid;
    }

    public int getVersion() {
        return this.Version;
    }

    public void setVersion(int Version) {
        this.Version = Version;
    }

    /**
     * Like getPlandetail, hands out the stored list reference rather than a copy.
     */
    public List<DetailBean> getDetail() {
        return this.Detail;
    }

    public void setDetail(List<DetailBean> Detail) {
        this.Detail = Detail;
    }

    /**
     * Static nested, so instances hold no reference to the enclosing bean and can be serialized on
     * their own; other beans in this package declare different nested classes also called
     * Cardetail, so code must qualify the name with its enclosing class.
     */
    public static class Cardetail implements Serializable {

        private String Brand;
        private int Brandid;
        private String Caruuid;
        private String Carlicense;
        private String Model;
        private int Modelid;
        /**
         * Maxkilometre is an int while Overmilage is a float; no method in this class combines
         * them or computes a charge from them.
         */
        private int Maxkilometre;
        private float Overmilage;
        /**
         * Rentprice, Monthrentprice and Yearrentprice are separate floats and none is derived from
         * another: setting Rentprice to 100 leaves Monthrentprice at whatever it held, 0 if unset.
         */
        private float Rentprice;
        private float Monthrentprice;
        private float Yearrentprice;
        private float Deposit;

        public String getCaruuid() {
            return this.Caruuid;
        }

        public void setCaruuid(String Caruuid) {
            this.Caruuid = Caruuid;
        }

        public int getBrandid() {
            return this.Brandid;
        }

        public void setBrandid(int Brandid) {
            this.Brandid = Brandid;
        }

        public String getBrand() {
            return this.Brand;
        }

        public void setBrand(String Brand) {
            this.Brand = Brand;
        }

        public int getModelid() {
            return this.Modelid;
        }

        public void setModelid(int Modelid) {
            this.Modelid = Modelid;
        }

        public String getModel() {
            return this.Model;
        }

        public void setModel(String Model) {
            this.Model = Model;
        }

        public String getCarlicense() {
            return this.Carlicense;
        }

        public void setCarlicense(String Carlicense) {
            this.Carlicense = Carlicense;
        }

        public int getMaxkilometre() {
            return this.Maxkilometre;
        }

        public void setMaxkilometre(int Maxkilometre) {
            this.Maxkilometre = Maxkilometre;
        }

        public float getOvermilage() {
            return this.Overmilage;
        }

        public void setOvermilage(float Overmilage) {
            this.Overmilage = Overmilage;
        }

        public float getRentprice() {
            return this.Rentprice;
        }

        public void setRentprice(float Rentprice) {
            this.Rentprice = Rentprice;
        }

        public float getMonthrentprice() {
            return this.Monthrentprice;
        }

        public void setMonthrentprice(float Monthrentprice) {
            this.Monthrentprice = Monthrentprice;
        }

        public float getYearrentprice() {
            return this.Yearrentprice;
        }

        public void setYearrentprice(float Yearrentprice) {
            this.Yearrentprice = Yearrentprice;
        }

        public float getDeposit() {
            return this.Deposit;
        }

        public void setDeposit(float Deposit) {
            this.Deposit = Deposit;
        }
    }

    /**
     * Row type for Detail; it shares Brand, Brandid, Model, Modelid, Price, Carpreuuid and Isdel
     * with the Cardetail rows of ReservationCallOutEditUploadBean, but its count and Totaluuid
     * fields carry an X suffix in Java.
     */
    public static class DetailBean implements Serializable {

        private String Brand;
        private int Brandid;
        @SerializedName("Carcount")
        private int CarcountX;
        /**
         * Same mapping as CarcountX: the JSON key is Carordcnt and the Java name is CarordcntX.
         */
        @SerializedName("Carordcnt")
        private int CarordcntX;
        private String Model;
        private int Modelid;
        private float Price;
        /**
         * Maps to the JSON key Totaluuid inside each row; the value is stored apart from the outer
         * bean's Totaluuid, and nothing here checks that the two match.
         */
        @SerializedName("Totaluuid")
        private String TotaluuidX;
        private String Carpreuuid;
        /**
         * Isdel is a plain int with no check on its value; unset it reads as 0.
         */
        private int Isdel;

        public String getBrand() {
            return this.Brand;
        }

        public void setBrand(String Brand) {
            this.Brand = Brand;
        }

        public int getBrandid() {
            return this.Brandid;
        }

        public void setBrandid(int Brandid) {
            this.Brandid = Brandid;
        }

        public int getCarcountX() {
            return this.CarcountX;
        }

        public void setCarcountX(int CarcountX) {
            this.CarcountX = CarcountX;
        }

        public int getCarordcntX() {
            return this.CarordcntX;
        }

        public void setCarordcntX(int CarordcntX) {
            this.CarordcntX = CarordcntX;
        }

        public String getModel() {
            return this.Model;
        }

        public void setModel(String Model) {
            this.Model = Model;
        }

        public int getModelid() {
            return this.Modelid;
        }

        public void setModelid(int Modelid) {
            this.Modelid = Modelid;
        }

        public float getPrice() {
            return this.Price;
        }

        public void setPrice(float Price) {
            this.Price = Price;
        }

        public String getTotaluuidX() {
            return this.TotaluuidX;
        }

        public void setTotaluuidX(String TotaluuidX) {
            this.TotaluuidX = TotaluuidX;
        }

        public String getCarpreuuid() {
            return Carpreuuid;
        }

        public void setCarpreuuid(String carpreuuid) {
            Carpreuuid = carpreuuid;
        }

        public int getIsdel() {
            return Isdel;
        }

        /**
         * Like setCarpreuuid above, the assignment reaches the field without this. because the
         * parameter name is lowercase.
         */
        public void setIsdel(int isdel) {
            Isdel = isdel;
        }
    }
}
