/*
 * Holds one detail record as a plain serializable data object. It has a top-level set of amounts,
 * identifiers, time strings and contact strings, plus two lists of nested records: extra fee lines
 * and per-car details. Every member is a private field with a getter and a setter that read or
 * assign it directly, with no validation, computation or cross-field updates, so related values
 * stay consistent only if callers set them together. The nested types are static and also
 * Serializable, so the whole object graph can go through Java serialization as one. No call order
 * is required: unset numbers read as zero, and unset strings and lists read as null.
 */
package com.fentetro.laio.zucheManager.JavaBean.Call;

import java.io.Serializable;
import java.util.List;

/**
 * Because no serialVersionUID is declared, the JVM derives one from the class shape. Adding,
 * removing or retyping a field therefore makes copies serialized before the change fail to
 * deserialize with InvalidClassException. The capitalized field names also differ from the
 * property names the JavaBeans convention derives from the accessors: getArrearage yields
 * arrearage. A tool that maps by field name sees Arrearage, while one that maps through accessors
 * sees arrearage.
 */
public class CallItemDetailBean implements Serializable {

    /**
     * The float amounts that follow default to 0.0f, so an amount that was never set cannot be
     * told apart from one explicitly set to zero. The int fields behave the same way, defaulting
     * to 0.
     */
    private float Arrearage;
    private float Receivable;
    private float Oilfee;
    private float Otherfee;
    private float Preamount;
    private float Finalttl;
    private float Rentamount;
    private float Driveramount;
    private float Feefirst;
    private float Offeramount;
    private float Totalamount;
    private float Feefinal;
    /**
     * Time values are kept as Strings, so no parsing or format check happens here. Trueendtime,
     * Starttime and Endtime are separate fields from Starttimestr and Endtimestr, and setting one
     * never changes another.
     */
    private String Trueendtime;
    private String Phone;
    private int Finalverifybillid;
    /**
     * Feefirstaccount is an int and Feefirstaccountstr is a String, and neither is derived from
     * the other. A caller that changes one must set the other itself if both are used, and the
     * same holds for Feefinalaccount.
     */
    private int Feefirstaccount;
    /**
     * This Renttype is independent of the Renttype kept in each CardetailBean; nothing here copies
     * one into the other.
     */
    private int Renttype;
    private String Companyuuid;
    private String Carcompanyphone;
    private String Starttime;
    private String Carsummary;
    private int Feefinalaccount;
    private String Carcompany;
    private String Passenger;
    private String Carcompanyaddr;
    private int Sendbackcount;
    /**
     * Predays also exists per car in CardetailBean, and the two are stored separately with no
     * check that they agree.
     */
    private int Predays;
    private String Endtimestr;
    /**
     * Version is an ordinary int property carried with the record. It plays no part in Java
     * serialization versioning, which is governed only by the class shape.
     */
    private int Version;
    private String Company;
    private int Carcount;
    private String Starttimestr;
    private String Companyaddr;
    private int Firstverifybillid;
    private String Passengerphone;
    private int Optype;
    private String Feefirstaccountstr;
    private int Status;
    private String Carcompanyuuid;
    /**
     * Each UdefinefeeBean carries its own Totaluuid, and nothing in these classes checks that it
     * matches this one.
     */
    private String Totaluuid;
    private String Linkman;
    private int Id;
    private String Companyphone;
    private int Tripend;
    private String Remark;
    private String Endtime;
    /**
     * Both lists stay null until their setters are called, so code reading them must handle null
     * as well as an empty list.
     */
    private List<UdefinefeeBean> Udefinefee;
    private List<CardetailBean> Cardetail;

    /**
     * Returns the stored list itself, so adding or removing items through the result changes this
     * bean's contents directly.
     */
    public List<UdefinefeeBean> getUdefinefee() {
        return Udefinefee;
    }

    /**
     * Keeps the caller's list reference rather than a copy: later changes the caller makes to that
     * list show up here, and passing null clears the field.
     */
    public void setUdefinefee(List<UdefinefeeBean> Udefinefee) {
        this.Udefinefee = Udefinefee;
    }

    /**
     * Returns 0.0f when nothing was ever set, the same as an explicit zero.
     */
    public float getArrearage() {
        return Arrearage;
    }

    public void setArrearage(float Arrearage) {
        this.Arrearage = Arrearage;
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

    /**
     * Totalamount is only a stored value. Setting Rentamount, Driveramount, Oilfee, Otherfee or
     * any other amount does not recompute it, so a caller that changes a component must update the
     * total itself if the two should agree.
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

    /**
     * Both verify bill ids are ints defaulting to 0, so a record without a bill reads as id 0.
     */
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
     * Returns the stored int unchanged; no increment or comparison happens on get or set.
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

    /**
     * Status is an int with no accompanying text field at this level, unlike Carstatus in the
     * per-car record; it is returned exactly as set.
     */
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

    /**
     * Tripend is an int read back as stored, 0 when unset.
     */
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
     * Returns the stored per-car list itself, so changes through the result alter this bean, and
     * the result is null until setCardetail is called.
     */
    public List<CardetailBean> getCardetail() {
        return Cardetail;
    }

    /**
     * Stores the given reference without copying, so the caller and this bean share one list after
     * the call.
     */
    public void setCardetail(List<CardetailBean> Cardetail) {
        this.Cardetail = Cardetail;
    }

    /**
     * Being static, this type holds no reference to an enclosing CallItemDetailBean. It can be
     * created on its own, as a deserializer would, and serialized without pulling in an outer
     * object. It must remain Serializable: the outer bean's Udefinefee list is serialized along
     * with it, and a non-serializable element would make that fail with NotSerializableException.
     */
    public static class UdefinefeeBean implements Serializable {

        private String Name;
        private float Amount;
        private String Totaluuid;
        /**
         * Num is a String while Amount is a float, so any numeric use of Num requires the caller
         * to parse it and to handle null or non-numeric text.
         */
        private String Num;
        /**
         * Type, Subjectid and Orderstep are ints defaulting to 0. This class does no sorting, so
         * any ordering by Orderstep is left to the code that reads the list.
         */
        private int Type;
        private int Subjectid;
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

        /**
         * Assigns the amount as given, including negative values, since there is no range check.
         */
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
     * Follows the same rules as UdefinefeeBean: it is static with no outer reference, and it must
     * stay Serializable for the outer bean's Cardetail list to serialize.
     */
    public static class CardetailBean implements Serializable {

        /**
         * The per-car amounts default to 0.0f. Carfeetotal, Driverfeetotal, Carfinalamount and
         * Driverfinalamount are plain stored values, not computed from the price and fee fields
         * beside them, so changing a component leaves the totals as they were.
         */
        private float Violateprefee;
        private float Cartimeoutprice;
        private float Carfeetotal;
        private float Driverfeetotal;
        private float Carprice;
        private float Price;
        private float Carrealamount;
        private float Carpreamount;
        private float Driverfinalamount;
        private float Cartimeoutfee;
        private float Carfinalamount;
        private String Cardetailuuid;
        private String Carlicense;
        private String Caruuid;
        /**
         * This per-car Id is separate from the outer bean's Id, and the two may hold different
         * values.
         */
        private int Id;
        private float Mileoutfee;
        private float Mileoutprice;
        /**
         * These share names with top-level fields of the outer bean but are separate storage.
         * Nothing here sums the per-car Oilfee or Otherfee into the outer values.
         */
        private float Oilfee;
        private float Otherfee;
        private float Deposit;
        private String Brand;
        private String Model;
        private int Modelid;
        private int Maxkilometre;
        private int Brandid;
        /**
         * Carstatus and Carstatusstr are stored separately, so setting the numeric status does not
         * update the text, and the reverse holds too.
         */
        private int Carstatus;
        private String Carstatusstr;
        private int Renttype;
        private int Predays;
        private int Tripstatus;
        /**
         * These int flags and counters default to 0, so an unset Caroutchecked or Carinchecked
         * reads the same as one set to 0.
         */
        private int Carrealamounttype;
        private int Caroutchecked;
        /**
         * Startmile and Maxkilometre are ints, so fractional distances are not kept.
         */
        private int Startmile;
        private int Carinchecked;
        private String Carremark;

        public float getDriverfinalamount() {
            return Driverfinalamount;
        }

        public void setDriverfinalamount(float Driverfinalamount) {
            this.Driverfinalamount = Driverfinalamount;
        }

        /**
         * Deposit is stored on its own and is not added to or subtracted from any other amount in
         * this class.
         */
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

        /**
         * Mileoutprice and Mileoutfee are both stored as given; this class never multiplies a
         * price by a distance to produce a fee.
         */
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

        /**
         * Cartimeoutprice and Cartimeoutfee likewise stand apart, with the fee not derived from
         * the price here.
         */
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

        /**
         * Stores the license text exactly as given, with no trimming or format check.
         */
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
         * Returns the per-car Id, 0 when unset, independent of CallItemDetailBean.getId.
         */
        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }


    }
}
