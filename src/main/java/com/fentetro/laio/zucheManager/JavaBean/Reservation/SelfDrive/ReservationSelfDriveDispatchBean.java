/*
 * Holds a large flat record of text, int and float fields, plus two independent lists of nested
 * entries: Detail, made of DetailBean items, and Plandetail, made of Cardetail items that carry
 * per-car price and limit values. Every accessor only stores or returns a field. The class
 * therefore computes nothing and enforces no link between fields, for example between the outer
 * and per-item Totaluuid, or between Carcount and the list sizes. All three classes are
 * Serializable, so the whole structure can pass through Java serialization.
 */
package com.fentetro.laio.zucheManager.JavaBean.Reservation.SelfDrive;

import java.io.Serializable;
import java.util.List;

/**
 * Every field is private and reachable only through its getter or setter, so a new field needs
 * both methods before other code can use it.
 */
public class ReservationSelfDriveDispatchBean implements Serializable {


    /**
     * Trueendtime is kept apart from Endtime, and no accessor here fills one from the other, so
     * either may be null while the other is set.
     */
    private String Trueendtime;

    /**
     * Detail and Plandetail are filled only through their own setters. Setting one never touches
     * the other, and both stay null until set.
     */
    private List<DetailBean> Detail;

    /**
     * Carcompany, Carcompanyaddr, Carcompanyphone and Carcompanyuuid are four separate strings,
     * and the Company group below works the same way. Setting a uuid does not look up or fill the
     * matching name, address or phone.
     */
    private String Carcompany;

    private String Carcompanyaddr;

    private String Carcompanyphone;

    private String Carcompanyuuid;

    /**
     * Carcount and Carordcnt are plain ints with no range check. Nothing here compares them with
     * each other or with the number of entries in Detail or Plandetail.
     */
    private int Carcount;

    private int Carordcnt;

    /**
     * Carsummary is a single string that is not built from the lists. It keeps whatever value was
     * last set, even after Detail or Plandetail changes.
     */
    private String Carsummary;

    private String Company;

    private String Companyaddr;

    private String Companyphone;

    private String Companyuuid;

    private int Customertype;

    private String Cusuuid;

    private String Destination;

    /**
     * Drivercount defaults to 0, like any unset int here, so an absent value and an explicit 0
     * look alike to a reader.
     */
    private int Drivercount;

    private String Endtime;

    private int Id;

    private String Opcompanyuuid;

    /**
     * Optype, Status, Type, Customertype and Renttype accept any int; the class defines no allowed
     * set of codes and rejects none.
     */
    private int Optype;

    private String Origin;

    private String Passenger;

    private String Passengerphone;

    private String Preaccount;

    private int Preaccountid;

    private String Precusaddress;

    private String Precusidno;

    private String Precusidtype;

    private int Precusidtypeid;

    private String Precusname;

    private String Precusphone;

    private int Predays;

    private String Remark;

    private int Renttype;

    private String Schedule;

    private String Starttime;

    private int Status;

    private String Totaluuid;

    private String Truename;

    private int Type;

    private int Userid;

    private int Version;

    /**
     * Preamount and Budgetamount are floats that default to 0.0f. Nothing here relates them to the
     * per-car prices held in Plandetail.
     */
    private float Preamount;

    private float Budgetamount;

    private List<Cardetail> Plandetail;

    public List<Cardetail> getPlandetail() {
        return Plandetail;
    }

    /**
     * setPlandetail stores the reference as passed, null included. A null here makes getPlandetail
     * return null rather than an empty list.
     */
    public void setPlandetail(List<Cardetail> plandetail) {
        Plandetail = plandetail;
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

    public String getCarcompany() {
        return Carcompany;
    }

    /**
     * The parameter hides the field, so this. is what sends the value to the field. Written as
     * Carcompany = Carcompany, the line would only reassign the parameter, and the field would
     * stay null.
     */
    public void setCarcompany(String Carcompany) {
        this.Carcompany = Carcompany;
    }

    public String getCarcompanyaddr() {
        return Carcompanyaddr;
    }

    public void setCarcompanyaddr(String Carcompanyaddr) {
        this.Carcompanyaddr = Carcompanyaddr;
    }

    public String getCarcompanyphone() {
        return Carcompanyphone;
    }

    public void setCarcompanyphone(String Carcompanyphone) {
        this.Carcompanyphone = Carcompanyphone;
    }

    public String getCarcompanyuuid() {
        return Carcompanyuuid;
    }

    public void setCarcompanyuuid(String Carcompanyuuid) {
        this.Carcompanyuuid = Carcompanyuuid;
    }

    public int getCarcount() {
        return Carcount;
    }

    public void setCarcount(int Carcount) {
        this.Carcount = Carcount;
    }

    public int getCarordcnt() {
        return Carordcnt;
    }

    public void setCarordcnt(int Carordcnt) {
        this.Carordcnt = Carordcnt;
    }

    public String getCarsummary() {
        return Carsummary;
    }

    public void setCarsummary(String Carsummary) {
        this.Carsummary = Carsummary;
    }

    public String getCompany() {
        return Company;
    }

    public void setCompany(String Company) {
        this.Company = Company;
    }

    public String getCompanyaddr() {
        return Companyaddr;
    }

    public void setCompanyaddr(String Companyaddr) {
        this.Companyaddr = Companyaddr;
    }

    public String getCompanyphone() {
        return Companyphone;
    }

    public void setCompanyphone(String Companyphone) {
        this.Companyphone = Companyphone;
    }

    public String getCompanyuuid() {
        return Companyuuid;
    }

    public void setCompanyuuid(String Companyuuid) {
        this.Companyuuid = Companyuuid;
    }

    public int getCustomertype() {
        return Customertype;
    }

    public void setCustomertype(int Customertype) {
        this.Customertype = Customertype;
    }

    public String getCusuuid() {
        return Cusuuid;
    }

    public void setCusuuid(String Cusuuid) {
        this.Cusuuid = Cusuuid;
    }

    public String getDestination() {
        return Destination;
    }

    public void setDestination(String Destination) {
        this.Destination = Destination;
    }

    public int getDrivercount() {
        return Drivercount;
    }

    public void setDrivercount(int Drivercount) {
        this.Drivercount = Drivercount;
    }

    public String getEndtime() {
        return Endtime;
    }

    public void setEndtime(String Endtime) {
        this.Endtime = Endtime;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getOpcompanyuuid() {
        return Opcompanyuuid;
    }

    public void setOpcompanyuuid(String Opcompanyuuid) {
        this.Opcompanyuuid = Opcompanyuuid;
    }

    public int getOptype() {
        return Optype;
    }

    public void setOptype(int Optype) {
        this.Optype = Optype;
    }

    public String getOrigin() {
        return Origin;
    }

    public void setOrigin(String Origin) {
        this.Origin = Origin;
    }

    public String getPassenger() {
        return Passenger;
    }

    public void setPassenger(String Passenger) {
        this.Passenger = Passenger;
    }

    public String getPassengerphone() {
        return Passengerphone;
    }

    public void setPassengerphone(String Passengerphone) {
        this.Passengerphone = Passengerphone;
    }

    public String getPreaccount() {
        return Preaccount;
    }

    public void setPreaccount(String Preaccount) {
        this.Preaccount = Preaccount;
    }

    public int getPreaccountid() {
        return Preaccountid;
    }

    public void setPreaccountid(int Preaccountid) {
        this.Preaccountid = Preaccountid;
    }

    public String getPrecusaddress() {
        return Precusaddress;
    }

    public void setPrecusaddress(String Precusaddress) {
        this.Precusaddress = Precusaddress;
    }

    public String getPrecusidno() {
        return Precusidno;
    }

    public void setPrecusidno(String Precusidno) {
        this.Precusidno = Precusidno;
    }

    public String getPrecusidtype() {
        return Precusidtype;
    }

    public void setPrecusidtype(String Precusidtype) {
        this.Precusidtype = Precusidtype;
    }

    public int getPrecusidtypeid() {
        return Precusidtypeid;
    }

    public void setPrecusidtypeid(int Precusidtypeid) {
        this.Precusidtypeid = Precusidtypeid;
    }

    public String getPrecusname() {
        return Precusname;
    }

    public void setPrecusname(String Precusname) {
        this.Precusname = Precusname;
    }

    public String getPrecusphone() {
        return Precusphone;
    }

    public void setPrecusphone(String Precusphone) {
        this.Precusphone = Precusphone;
    }

    public int getPredays() {
        return Predays;
    }

    public void setPredays(int Predays) {
        this.Predays = Predays;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public int getRenttype() {
        return Renttype;
    }

    public void setRenttype(int Renttype) {
        this.Renttype = Renttype;
    }

    public String getSchedule() {
        return Schedule;
    }

    public void setSchedule(String Schedule) {
        this.Schedule = Schedule;
    }

    public String getStarttime() {
        return Starttime;
    }

    public void setStarttime(String Starttime) {
        this.Starttime = Starttime;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getTotaluuid() {
        return Totaluuid;
    }

    public void setTotaluuid(String Totaluuid) {
        this.Totaluuid = Totaluuid;
    }

    public String getTrueendtime() {
        return Trueendtime;
    }

    public void setTrueendtime(String Trueendtime) {
        this.Trueendtime = Trueendtime;
    }

    public String getTruename() {
        return Truename;
    }

    public void setTruename(String Truename) {
        this.Truename = Truename;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public int getUserid() {
        return Userid;
    }

    public void setUserid(int Userid) {
        this.Userid = Userid;
    }

    public int getVersion() {
        return Version;
    }

    public void setVersion(int Version) {
        this.Version = Version;
    }

    /**
     * getDetail returns the stored list itself, so adding to or removing from the result changes
     * this bean's Detail directly.
     */
    public List<DetailBean> getDetail() {
        return Detail;
    }

    public void setDetail(List<DetailBean> Detail) {
        this.Detail = Detail;
    }


    /**
     * DetailBean is a per-item holder distinct from Cardetail below. It carries its own Totaluuid,
     * which the outer setTotaluuid does not update, so the two values can differ.
     */
    public static class DetailBean implements Serializable {

        private String Brand;

        private int Brandid;

        private int Carcount;

        private int Carordcnt;

        private String Carpreuuid;

        /**
         * Isdel is stored as an int with no check. The class does not filter entries by it, so
         * getDetail returns every entry whatever its Isdel value.
         */
        private int Isdel;

        private String Model;

        private int Modelid;

        private float Price;

        private String Totaluuid;

        public String getBrand() {
            return Brand;
        }

        public void setBrand(String Brand) {
            this.Brand = Brand;
        }

        public int getBrandid() {
            return Brandid;
        }

        public void setBrandid(int Brandid) {
            this.Brandid = Brandid;
        }

        public int getCarcount() {
            return Carcount;
        }

        public void setCarcount(int Carcount) {
            this.Carcount = Carcount;
        }

        public int getCarordcnt() {
            return Carordcnt;
        }

        public void setCarordcnt(int Carordcnt) {
            this.Carordcnt = Carordcnt;
        }

        public String getCarpreuuid() {
            return Carpreuuid;
        }

        public void setCarpreuuid(String Carpreuuid) {
            this.Carpreuuid = Carpreuuid;
        }

        public int getIsdel() {
            return Isdel;
        }

        public void setIsdel(int Isdel) {
            this.Isdel = Isdel;
        }

        public String getModel() {
            return Model;
        }

        public void setModel(String Model) {
            this.Model = Model;
        }

        public int getModelid() {
            return Modelid;
        }

        public void setModelid(int Modelid) {
            this.Modelid = Modelid;
        }

        public float getPrice() {
            return Price;
        }

        /**
         * Unlike its neighbours, this setter names its parameter price, so the bare assignment
         * reaches the field without this. Renaming the parameter to Price would turn the line into
         * a self-assignment and leave the field at 0.0f.
         */
        public void setPrice(float price) {
            Price = price;
        }

        public String getTotaluuid() {
            return Totaluuid;
        }

        public void setTotaluuid(String Totaluuid) {
            this.Totaluuid = Totaluuid;
        }
    }

    /**
     * This Cardetail is not the same type as either OtherDrive bean's Cardetail, so lists cannot
     * be shared across them. Its entries carry per-car values such as Caruuid and Carlicense,
     * which DetailBean items lack.
     */
    public static class Cardetail implements Serializable {
        private String Caruuid;
        private int Brandid;
        private String Brand;
        private int Modelid;
        private String Model;
        private String Carlicense;
        /**
         * Maxkilometre is an int while Overmilage is a float. Nothing here multiplies or compares
         * them, or combines them into any charge.
         */
        private int Maxkilometre;
        private float Overmilage;
        /**
         * The three rent prices and Deposit are independent floats, none derived from another, so
         * setting Rentprice leaves Monthrentprice and Yearrentprice as they were.
         */
        private float Rentprice;
        private float Monthrentprice;
        private float Yearrentprice;
        private float Deposit;

        public String getCaruuid() {
            return Caruuid;
        }

        public void setCaruuid(String caruuid) {
            Caruuid = caruuid;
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

        public String getCarlicense() {
            return Carlicense;
        }

        public void setCarlicense(String carlicense) {
            Carlicense = carlicense;
        }

        public int getMaxkilometre() {
            return Maxkilometre;
        }

        public void setMaxkilometre(int maxkilometre) {
            Maxkilometre = maxkilometre;
        }

        public float getOvermilage() {
            return Overmilage;
        }

        public void setOvermilage(float overmilage) {
            Overmilage = overmilage;
        }

        public float getRentprice() {
            return Rentprice;
        }

        public void setRentprice(float rentprice) {
            Rentprice = rentprice;
        }

        public float getMonthrentprice() {
            return Monthrentprice;
        }

        public void setMonthrentprice(float monthrentprice) {
            Monthrentprice = monthrentprice;
        }

        public float getYearrentprice() {
            return Yearrentprice;
        }

        public void setYearrentprice(float yearrentprice) {
            Yearrentprice = yearrentprice;
        }

        public float getDeposit() {
            return Deposit;
        }

        public void setDeposit(float deposit) {
            Deposit = deposit;
        }
    }
}
