/*
 * Holds one record as plain data: float amounts, String times, contacts and text, int counters and
 * codes, plus two lists of nested records, one of UdefinefeeBean entries and one of CardetailBean
 * entries. Every method is a getter or setter for a single field, so nothing here validates,
 * converts or derives a value; what a caller stores is exactly what later reads return. The outer
 * class keeps both lists by reference. The two nested classes are static and also Serializable, so
 * each can be built, passed and serialized on its own, without an outer instance.
 */
package com.fentetro.laio.zucheManager.JavaBean.CallOut;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping a field therefore makes bytes written by the earlier shape fail to
 * deserialize with an InvalidClassException. Java serialization also records fields by their
 * declared names, so renaming a field such as Receivable to receivable changes the serialized form
 * even though the getters keep their names.
 */
public class CallOutItemDetailBean implements Serializable {

    /**
     * The amounts are float. On a new instance they read 0.0f, so "never set" and "set to zero"
     * look the same. A float holds about seven significant digits: 12345678.9f is stored as
     * 12345679.0, because floats between 2^23 and 2^24 are spaced exactly 1 apart. Setting one
     * amount never updates another. Receivable, Arrearage, Totalamount and the other amounts hold
     * only what callers put in them.
     */
    private float Receivable;
    private float Oilfee;
    private float Otherfee;
    private float Preamount;
    private float Finalttl;
    private float Rentamount;
    private float Driveramount;
    private float Feefirst;
    private float Offeramount;
    private float Arrearage;
    private float Totalamount;
    private float Feefinal;
    /**
     * These String fields default to null. Their setters accept any text without parsing, so
     * whatever format a time carries is decided by the code that fills them, not here.
     */
    private String Trueendtime;
    private String Phone;
    /**
     * The int ids and counters default to 0 and accept any int, including negatives. A reader
     * therefore cannot tell an unset Finalverifybillid or Feefirstaccount from one explicitly set
     * to 0.
     */
    private int Finalverifybillid;
    private int Feefirstaccount;
    private int Renttype;
    private String Companyuuid;
    private String Carcompanyphone;
    /**
     * Starttime and Starttimestr are separate fields with independent setters. Changing one leaves
     * the other as it was, so code that updates a start time must set both if both are read later.
     */
    private String Starttime;
    private String Carsummary;
    private int Feefinalaccount;
    private String Carcompany;
    private String Passenger;
    private String Carcompanyaddr;
    private int Sendbackcount;
    private int Predays;
    /**
     * Endtimestr is likewise independent of Endtime and Trueendtime. No setter here copies or
     * reformats one into another.
     */
    private String Endtimestr;
    private int Version;
    private String Company;
    private int Carcount;
    private String Starttimestr;
    private String Companyaddr;
    private int Firstverifybillid;
    private String Passengerphone;
    private int Optype;
    /**
     * Feefirstaccountstr is a separate String beside the int Feefirstaccount. Setting either one
     * leaves the other unchanged, so the two can disagree unless the caller sets both.
     */
    private String Feefirstaccountstr;
    private int Status;
    private String Carcompanyuuid;
    /**
     * The outer Totaluuid is held apart from the Totaluuid in each UdefinefeeBean entry. Nothing
     * in this class checks that they match.
     */
    private String Totaluuid;
    private String Linkman;
    /**
     * Id is a plain int with no uniqueness or range check, and it reads 0 until set.
     */
    private int Id;
    private String Companyphone;
    private int Tripend;
    private String Remark;
    private String Endtime;
    /**
     * This list reference stays null until setUdefinefee is called, so a caller that iterates
     * getUdefinefee() on a fresh instance gets a NullPointerException. For this object to
     * serialize, the List passed in must itself be serializable, as java.util.ArrayList is.
     * Otherwise writeObject throws NotSerializableException.
     */
    private List<UdefinefeeBean> Udefinefee;
    /**
     * Like Udefinefee, Cardetail is null until set and must hold a serializable List for
     * serialization to succeed. Every element is a CardetailBean, which is itself Serializable.
     */
    private List<CardetailBean> Cardetail;

    /**
     * Returns the stored reference itself, not a copy. Adding or removing entries through the
     * returned list changes this object's contents.
     */
    public List<UdefinefeeBean> getUdefinefee() {
        return Udefinefee;
    }

    /**
     * Keeps the caller's list object as is. Later changes the caller makes to that list show up
     * here, and passing null clears the field.
     */
    public void setUdefinefee(List<UdefinefeeBean> Udefinefee) {
        this.Udefinefee = Udefinefee;
    }

    public float getReceivable() {
        return Receivable;
    }

    public void setReceivable(float Receivable) {
        this.Receivable = Receivable;
    }

    public float getOilfee() {
        return Oilfee;
    }

    public void setOilfee(float Oilfee) {
        this.Oilfee = Oilfee;
    }

    public float getOtherfee() {
        return Otherfee;
    }

    public void setOtherfee(float Otherfee) {
        this.Otherfee = Otherfee;
    }

    public float getPreamount() {
        return Preamount;
    }

    public void setPreamount(float Preamount) {
        this.Preamount = Preamount;
    }

    public float getFinalttl() {
        return Finalttl;
    }

    public void setFinalttl(float Finalttl) {
        this.Finalttl = Finalttl;
    }

    public float getRentamount() {
        return Rentamount;
    }

    public void setRentamount(float Rentamount) {
        this.Rentamount = Rentamount;
    }

    public float getDriveramount() {
        return Driveramount;
    }

    public void setDriveramount(float Driveramount) {
        this.Driveramount = Driveramount;
    }

    public float getFeefirst() {
        return Feefirst;
    }

    public void setFeefirst(float Feefirst) {
        this.Feefirst = Feefirst;
    }

    public float getOfferamount() {
        return Offeramount;
    }

    public void setOfferamount(float Offeramount) {
        this.Offeramount = Offeramount;
    }

    public float getArrearage() {
        return Arrearage;
    }

    public void setArrearage(float Arrearage) {
        this.Arrearage = Arrearage;
    }

    /**
     * Returns the stored value only. It is not a sum of Rentamount, Driveramount, Oilfee, Otherfee
     * or the Udefinefee amounts, so any such relation has to be kept by whoever sets these fields.
     */
    public float getTotalamount() {
        return Totalamount;
    }

    public void setTotalamount(float Totalamount) {
        this.Totalamount = Totalamount;
    }

    public float getFeefinal() {
        return Feefinal;
    }

    public void setFeefinal(float Feefinal) {
        this.Feefinal = Feefinal;
    }

    public String getTrueendtime() {
        return Trueendtime;
    }

    public void setTrueendtime(String Trueendtime) {
        this.Trueendtime = Trueendtime;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public int getFinalverifybillid() {
        return Finalverifybillid;
    }

    public void setFinalverifybillid(int Finalverifybillid) {
        this.Finalverifybillid = Finalverifybillid;
    }

    public int getFeefirstaccount() {
        return Feefirstaccount;
    }

    public void setFeefirstaccount(int Feefirstaccount) {
        this.Feefirstaccount = Feefirstaccount;
    }

    public int getRenttype() {
        return Renttype;
    }

    public void setRenttype(int Renttype) {
        this.Renttype = Renttype;
    }

    public String getCompanyuuid() {
        return Companyuuid;
    }

    public void setCompanyuuid(String Companyuuid) {
        this.Companyuuid = Companyuuid;
    }

    public String getCarcompanyphone() {
        return Carcompanyphone;
    }

    public void setCarcompanyphone(String Carcompanyphone) {
        this.Carcompanyphone = Carcompanyphone;
    }

    public String getStarttime() {
        return Starttime;
    }

    public void setStarttime(String Starttime) {
        this.Starttime = Starttime;
    }

    public String getCarsummary() {
        return Carsummary;
    }

    public void setCarsummary(String Carsummary) {
        this.Carsummary = Carsummary;
    }

    public int getFeefinalaccount() {
        return Feefinalaccount;
    }

    public void setFeefinalaccount(int Feefinalaccount) {
        this.Feefinalaccount = Feefinalaccount;
    }

    public String getCarcompany() {
        return Carcompany;
    }

    public void setCarcompany(String Carcompany) {
        this.Carcompany = Carcompany;
    }

    public String getPassenger() {
        return Passenger;
    }

    public void setPassenger(String Passenger) {
        this.Passenger = Passenger;
    }

    public String getCarcompanyaddr() {
        return Carcompanyaddr;
    }

    public void setCarcompanyaddr(String Carcompanyaddr) {
        this.Carcompanyaddr = Carcompanyaddr;
    }

    public int getSendbackcount() {
        return Sendbackcount;
    }

    public void setSendbackcount(int Sendbackcount) {
        this.Sendbackcount = Sendbackcount;
    }

    public int getPredays() {
        return Predays;
    }

    public void setPredays(int Predays) {
        this.Predays = Predays;
    }

    public String getEndtimestr() {
        return Endtimestr;
    }

    public void setEndtimestr(String Endtimestr) {
        this.Endtimestr = Endtimestr;
    }

    /**
     * Version is stored and returned unchanged. Nothing here increments or compares it.
     */
    public int getVersion() {
        return Version;
    }

    public void setVersion(int Version) {
        this.Version = Version;
    }

    public String getCompany() {
        return Company;
    }

    public void setCompany(String Company) {
        this.Company = Company;
    }

    public int getCarcount() {
        return Carcount;
    }

    public void setCarcount(int Carcount) {
        this.Carcount = Carcount;
    }

    public String getStarttimestr() {
        return Starttimestr;
    }

    public void setStarttimestr(String Starttimestr) {
        this.Starttimestr = Starttimestr;
    }

    public String getCompanyaddr() {
        return Companyaddr;
    }

    public void setCompanyaddr(String Companyaddr) {
        this.Companyaddr = Companyaddr;
    }

    public int getFirstverifybillid() {
        return Firstverifybillid;
    }

    public void setFirstverifybillid(int Firstverifybillid) {
        this.Firstverifybillid = Firstverifybillid;
    }

    public String getPassengerphone() {
        return Passengerphone;
    }

    public void setPassengerphone(String Passengerphone) {
        this.Passengerphone = Passengerphone;
    }

    /**
     * Optype, Status and Tripend are raw int codes. This class defines no allowed values and
     * accepts any int.
     */
    public int getOptype() {
        return Optype;
    }

    public void setOptype(int Optype) {
        this.Optype = Optype;
    }

    public String getFeefirstaccountstr() {
        return Feefirstaccountstr;
    }

    public void setFeefirstaccountstr(String Feefirstaccountstr) {
        this.Feefirstaccountstr = Feefirstaccountstr;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getCarcompanyuuid() {
        return Carcompanyuuid;
    }

    public void setCarcompanyuuid(String Carcompanyuuid) {
        this.Carcompanyuuid = Carcompanyuuid;
    }

    public String getTotaluuid() {
        return Totaluuid;
    }

    public void setTotaluuid(String Totaluuid) {
        this.Totaluuid = Totaluuid;
    }

    public String getLinkman() {
        return Linkman;
    }

    public void setLinkman(String Linkman) {
        this.Linkman = Linkman;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getCompanyphone() {
        return Companyphone;
    }

    public void setCompanyphone(String Companyphone) {
        this.Companyphone = Companyphone;
    }

    public int getTripend() {
        return Tripend;
    }

    public void setTripend(int Tripend) {
        this.Tripend = Tripend;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getEndtime() {
        return Endtime;
    }

    public void setEndtime(String Endtime) {
        this.Endtime = Endtime;
    }

    /**
     * As with getUdefinefee, the live list is returned, and it is null if setCardetail was never
     * called.
     */
    public List<CardetailBean> getCardetail() {
        return Cardetail;
    }

    /**
     * Stores the given list by reference. Passing the same list to two instances makes them share
     * their car entries.
     */
    public void setCardetail(List<CardetailBean> Cardetail) {
        this.Cardetail = Cardetail;
    }

    /**
     * One entry of the Udefinefee list, holding a name, an amount and several codes. Because the
     * class is static, it can be created without an enclosing CallOutItemDetailBean, and
     * serializing it does not pull one in.
     */
    public static class UdefinefeeBean implements Serializable {

        private String Name;
        /**
         * Amount is a float and defaults to 0.0f, with the same seven-digit precision limit as the
         * outer amounts.
         */
        private float Amount;
        private String Totaluuid;
        /**
         * Num is held as a String, not a number. No parsing happens here, so any numeric meaning
         * is up to the code that reads it.
         */
        private String Num;
        private int Type;
        private int Subjectid;
        /**
         * Orderstep, Type and Subjectid are plain ints with no range check. Nothing in this class
         * sorts or groups the list by them.
         */
        private int Orderstep;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public float getAmount() {
            return Amount;
        }

        public void setAmount(float Amount) {
            this.Amount = Amount;
        }

        public String getTotaluuid() {
            return Totaluuid;
        }

        public void setTotaluuid(String Totaluuid) {
            this.Totaluuid = Totaluuid;
        }

        public String getNum() {
            return Num;
        }

        public void setNum(String Num) {
            this.Num = Num;
        }

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public int getSubjectid() {
            return Subjectid;
        }

        public void setSubjectid(int Subjectid) {
            this.Subjectid = Subjectid;
        }

        public int getOrderstep() {
            return Orderstep;
        }

        public void setOrderstep(int Orderstep) {
            this.Orderstep = Orderstep;
        }
    }

    /**
     * One entry of the Cardetail list, with its own identifiers, counters, status codes and float
     * amounts. It is static and Serializable like UdefinefeeBean, and its accessors are declared
     * in a different order from its fields, which has no effect on behaviour.
     */
    public static class CardetailBean implements Serializable {

        private String Brand;
        private int Modelid;
        private String Model;
        /**
         * Renttype and Predays repeat fields of the same name in the outer class, but each entry
         * keeps its own copy. Setting the outer value does not change any entry, and setting an
         * entry does not change the outer value.
         */
        private int Renttype;
        private int Brandid;
        private int Maxkilometre;
        private int Carstatus;
        /**
         * Carstatusstr is independent of the int Carstatus. Updating one does not touch the other.
         */
        private String Carstatusstr;
        private int Predays;
        private int Tripstatus;
        private int Carrealamounttype;
        private String Carlicense;
        private String Cardetailuuid;
        private String Carremark;
        private int Caroutchecked;
        /**
         * Startmile and Maxkilometre are int, so they hold whole values up to 2,147,483,647.
         * Fractional distances cannot be stored here.
         */
        private int Startmile;
        private String Caruuid;
        private int Carinchecked;
        private int Id;
        /**
         * These per-car amounts are floats that read 0.0f until set. None is computed from
         * another: Cartimeoutfee is not derived from Cartimeoutprice, and Mileoutfee is not
         * derived from Mileoutprice.
         */
        private float Cartimeoutfee;
        private float Carfinalamount;
        private float Carrealamount;
        private float Carpreamount;
        private float Cartimeoutprice;
        private float Mileoutfee;
        private float Mileoutprice;
        private float Carprice;
        private float Violateprefee;
        /**
         * Carfeetotal and Driverfeetotal are stored values, not sums of the other car fields, and
         * they read back exactly as set.
         */
        private float Carfeetotal;
        private float Driverfeetotal;
        private float Price;
        private float Driverfinalamount;
        private float Deposit;
        private float Oilfee;
        private float Otherfee;

        public float getDriverfinalamount() {
            return Driverfinalamount;
        }

        public void setDriverfinalamount(float Driverfinalamount) {
            this.Driverfinalamount = Driverfinalamount;
        }

        public float getDeposit() {
            return Deposit;
        }

        public void setDeposit(float Deposit) {
            this.Deposit = Deposit;
        }

        public float getOilfee() {
            return Oilfee;
        }

        public void setOilfee(float Oilfee) {
            this.Oilfee = Oilfee;
        }

        public float getMileoutprice() {
            return Mileoutprice;
        }

        public void setMileoutprice(float Mileoutprice) {
            this.Mileoutprice = Mileoutprice;
        }

        public float getOtherfee() {
            return Otherfee;
        }

        public void setOtherfee(float Otherfee) {
            this.Otherfee = Otherfee;
        }

        public float getCartimeoutprice() {
            return Cartimeoutprice;
        }

        public void setCartimeoutprice(float Cartimeoutprice) {
            this.Cartimeoutprice = Cartimeoutprice;
        }

        public float getMileoutfee() {
            return Mileoutfee;
        }

        public void setMileoutfee(float Mileoutfee) {
            this.Mileoutfee = Mileoutfee;
        }

        public float getCarprice() {
            return Carprice;
        }

        public void setCarprice(float Carprice) {
            this.Carprice = Carprice;
        }

        public float getViolateprefee() {
            return Violateprefee;
        }

        public void setViolateprefee(float Violateprefee) {
            this.Violateprefee = Violateprefee;
        }

        public float getCarfeetotal() {
            return Carfeetotal;
        }

        public void setCarfeetotal(float Carfeetotal) {
            this.Carfeetotal = Carfeetotal;
        }

        public float getDriverfeetotal() {
            return Driverfeetotal;
        }

        public void setDriverfeetotal(float Driverfeetotal) {
            this.Driverfeetotal = Driverfeetotal;
        }

        public float getPrice() {
            return Price;
        }

        public void setPrice(float Price) {
            this.Price = Price;
        }

        public float getCarrealamount() {
            return Carrealamount;
        }

        public void setCarrealamount(float Carrealamount) {
            this.Carrealamount = Carrealamount;
        }

        public float getCarpreamount() {
            return Carpreamount;
        }

        public void setCarpreamount(float Carpreamount) {
            this.Carpreamount = Carpreamount;
        }

        public float getCartimeoutfee() {
            return Cartimeoutfee;
        }

        public void setCartimeoutfee(float Cartimeoutfee) {
            this.Cartimeoutfee = Cartimeoutfee;
        }

        public float getCarfinalamount() {
            return Carfinalamount;
        }

        public void setCarfinalamount(float Carfinalamount) {
            this.Carfinalamount = Carfinalamount;
        }

        public String getBrand() {
            return Brand;
        }

        public void setBrand(String Brand) {
            this.Brand = Brand;
        }

        public int getModelid() {
            return Modelid;
        }

        public void setModelid(int Modelid) {
            this.Modelid = Modelid;
        }

        public String getModel() {
            return Model;
        }

        public void setModel(String Model) {
            this.Model = Model;
        }

        public int getRenttype() {
            return Renttype;
        }

        public void setRenttype(int Renttype) {
            this.Renttype = Renttype;
        }

        public int getBrandid() {
            return Brandid;
        }

        public void setBrandid(int Brandid) {
            this.Brandid = Brandid;
        }

        public int getMaxkilometre() {
            return Maxkilometre;
        }

        public void setMaxkilometre(int Maxkilometre) {
            this.Maxkilometre = Maxkilometre;
        }

        public int getCarstatus() {
            return Carstatus;
        }

        public void setCarstatus(int Carstatus) {
            this.Carstatus = Carstatus;
        }

        public String getCarstatusstr() {
            return Carstatusstr;
        }

        public void setCarstatusstr(String Carstatusstr) {
            this.Carstatusstr = Carstatusstr;
        }

        public int getPredays() {
            return Predays;
        }

        public void setPredays(int Predays) {
            this.Predays = Predays;
        }

        public int getTripstatus() {
            return Tripstatus;
        }

        public void setTripstatus(int Tripstatus) {
            this.Tripstatus = Tripstatus;
        }

        public int getCarrealamounttype() {
            return Carrealamounttype;
        }

        public void setCarrealamounttype(int Carrealamounttype) {
            this.Carrealamounttype = Carrealamounttype;
        }

        public String getCarlicense() {
            return Carlicense;
        }

        public void setCarlicense(String Carlicense) {
            this.Carlicense = Carlicense;
        }

        public String getCardetailuuid() {
            return Cardetailuuid;
        }

        public void setCardetailuuid(String Cardetailuuid) {
            this.Cardetailuuid = Cardetailuuid;
        }

        public String getCarremark() {
            return Carremark;
        }

        public void setCarremark(String Carremark) {
            this.Carremark = Carremark;
        }

        public int getCaroutchecked() {
            return Caroutchecked;
        }

        public void setCaroutchecked(int Caroutchecked) {
            this.Caroutchecked = Caroutchecked;
        }

        public int getStartmile() {
            return Startmile;
        }

        public void setStartmile(int Startmile) {
            this.Startmile = Startmile;
        }

        public String getCaruuid() {
            return Caruuid;
        }

        public void setCaruuid(String Caruuid) {
            this.Caruuid = Caruuid;
        }

        public int getCarinchecked() {
            return Carinchecked;
        }

        public void setCarinchecked(int Carinchecked) {
            this.Carinchecked = Carinchecked;
        }

        /**
         * This Id belongs to the car entry and is separate from the outer Id. Both default to 0
         * and are never checked against each other.
         */
        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }
    }
}
