/*
 * Holds one detail record as a Master object plus a list of Car objects, all plain getter/setter
 * beans with no logic of their own. Each of the three classes implements Serializable, so a whole
 * ItemDetailBean, including its Master and every Car in its list, can pass through Java
 * serialization as one object graph. No value is computed from another: totals, counts and per-car
 * amounts are stored as given, and nothing keeps them consistent with each other. Getters return
 * the stored references themselves, so a caller that edits a returned object or list edits this
 * bean.
 */
package com.fentetro.laio.zucheManager.JavaBean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so the JVM derives one from each
 * class's structure, and adding, removing or retyping a field makes earlier serialized instances
 * fail to deserialize.
 */
public class ItemDetailBean implements Serializable {

    /**
     * Both master and Cardetail stay null until their setters run, so readers must null-check
     * before reading Master fields or iterating the list.
     */
    private Master master;
    private List<Car> Cardetail;

    public Master getMaster() {
        return master;
    }

    public void setMaster(Master master) {
        this.master = master;
    }

    /**
     * Returns the stored list, not a copy, so adding or removing cars through the result changes
     * this bean; it is null when no list was set.
     */
    public List<Car> getCardetail() {
        return Cardetail;
    }

    /**
     * The parameter starts with a lower-case c, and that alone makes this bare assignment write
     * the field; renaming the parameter to Cardetail would turn it into a self-assignment and
     * leave the field unchanged. The setters in Master and Car also assign without this., so they
     * depend on the same naming rule.
     */
    public void setCardetail(List<Car> cardetail) {
        Cardetail = cardetail;
    }

    /**
     * Every field is an int or a String, so serializing Master needs no further Serializable
     * types. Unset ints read as 0 and unset Strings as null, and a reader cannot tell an unset int
     * from a real 0.
     */
    public static class Master implements Serializable{

        /**
         * Totalamount is only stored; nothing here derives it from Rentamount, Driveramount,
         * Preamount, Feefirst, Feefinal or Realincome, so whoever fills the bean must keep such
         * values consistent. All amounts are ints and hold whole units only.
         */
        private int Totalamount;
        /**
         * Carcount is independent of the outer Cardetail list, and nothing checks that it matches
         * the list's size; for example, Carcount 2 with a list of three cars is kept as is.
         */
        private int Carcount;
        private int Id;
        private int Accountid;
        private int Arrearage;
        private int Budgetamount;
        private String Carcompany;
        private String Carcompanyuuid;
        private String Company;
        private String Companyaddress;
        private String Companyphone;
        private String Companyuuid;
        /**
         * Customertype, Optype, Renttype, Status and Type are bare ints, and this class has no
         * constant or check that limits their values, so any int is accepted.
         */
        private int Customertype;
        private String Cusuuid;
        private int Danweiid;
        private String Danweinum;
        private String Destination;
        private int Driveramount;
        /**
         * Drivercount is a String while Carcount is an int, so any arithmetic on it must first
         * parse it and handle null or non-numeric text.
         */
        private String Drivercount;
        /**
         * Endtime and Starttime are plain Strings with no parsing or ordering check, so an end
         * before the start is stored unchanged.
         */
        private String Endtime;
        private int Feefinal;
        private int Feefirst;
        private String Linkman;
        private String Opcompanyuuid;
        private int Optype;
        private String Origin;
        private String Passenger;
        private String Passengerphone;
        private String Phone;
        private int Preamount;
        private String Precusidno;
        private String Precusname;
        private String Precusphone;
        private int Predays;
        private String Remark;
        private int Renttype;
        private int Rentamount;
        private String Schedule;
        private String Starttime;
        /**
         * Status and Statusstr are separate fields, and setting one never updates the other, so
         * the code and its text can disagree unless both are set.
         */
        private int Status;
        private String Statusstr;
        private String Truename;
        private int Type;
        private int Userid;
        private String Uuid;
        private int Realincome;

        public int getRealincome() {
            return Realincome;
        }

        public void setRealincome(int realincome) {
            Realincome = realincome;
        }

        public int getTotalamount() {
            return Totalamount;
        }

        public void setTotalamount(int totalamount) {
            Totalamount = totalamount;
        }

        public int getCarcount() {
            return Carcount;
        }

        public void setCarcount(int carcount) {
            Carcount = carcount;
        }

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public int getAccountid() {
            return Accountid;
        }

        public void setAccountid(int accountid) {
            Accountid = accountid;
        }

        public int getArrearage() {
            return Arrearage;
        }

        public void setArrearage(int arrearage) {
            Arrearage = arrearage;
        }

        public int getBudgetamount() {
            return Budgetamount;
        }

        public void setBudgetamount(int budgetamount) {
            Budgetamount = budgetamount;
        }

        public String getCarcompany() {
            return Carcompany;
        }

        public void setCarcompany(String carcompany) {
            Carcompany = carcompany;
        }

        public String getCarcompanyuuid() {
            return Carcompanyuuid;
        }

        public void setCarcompanyuuid(String carcompanyuuid) {
            Carcompanyuuid = carcompanyuuid;
        }

        public String getCompany() {
            return Company;
        }

        public void setCompany(String company) {
            Company = company;
        }

        public String getCompanyaddress() {
            return Companyaddress;
        }

        public void setCompanyaddress(String companyaddress) {
            Companyaddress = companyaddress;
        }

        public String getCompanyphone() {
            return Companyphone;
        }

        public void setCompanyphone(String companyphone) {
            Companyphone = companyphone;
        }

        public String getCompanyuuid() {
            return Companyuuid;
        }

        public void setCompanyuuid(String company_uuid) {
            Companyuuid = company_uuid;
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

        public int getDanweiid() {
            return Danweiid;
        }

        public void setDanweiid(int danweiid) {
            Danweiid = danweiid;
        }

        public String getDanweinum() {
            return Danweinum;
        }

        public void setDanweinum(String danweinum) {
            Danweinum = danweinum;
        }

        public String getDestination() {
            return Destination;
        }

        public void setDestination(String destination) {
            Destination = destination;
        }

        public int getDriveramount() {
            return Driveramount;
        }

        public void setDriveramount(int driveramount) {
            Driveramount = driveramount;
        }

        public String getDrivercount() {
            return Drivercount;
        }

        public void setDrivercount(String drivercount) {
            Drivercount = drivercount;
        }

        public String getEndtime() {
            return Endtime;
        }

        public void setEndtime(String endtime) {
            Endtime = endtime;
        }

        public int getFeefinal() {
            return Feefinal;
        }

        public void setFeefinal(int feefinal) {
            Feefinal = feefinal;
        }

        public int getFeefirst() {
            return Feefirst;
        }

        public void setFeefirst(int feefirst) {
            Feefirst = feefirst;
        }

        public String getLinkman() {
            return Linkman;
        }

        public void setLinkman(String linkman) {
            Linkman = linkman;
        }

        public String getOpcompanyuuid() {
            return Opcompanyuuid;
        }

        public void setOpcompanyuuid(String opcompanyuuid) {
            Opcompanyuuid = opcompanyuuid;
        }

        public int getOptype() {
            return Optype;
        }

        public void setOptype(int optype) {
            Optype = optype;
        }

        public String getOrigin() {
            return Origin;
        }

        public void setOrigin(String origin) {
            Origin = origin;
        }

        public String getPassenger() {
            return Passenger;
        }

        public void setPassenger(String passenger) {
            Passenger = passenger;
        }

        public String getPassengerphone() {
            return Passengerphone;
        }

        public void setPassengerphone(String passengerphone) {
            Passengerphone = passengerphone;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public int getPreamount() {
            return Preamount;
        }

        public void setPreamount(int preamount) {
            Preamount = preamount;
        }

        public String getPrecusidno() {
            return Precusidno;
        }

        public void setPrecusidno(String precusidno) {
            Precusidno = precusidno;
        }

        public String getPrecusname() {
            return Precusname;
        }

        public void setPrecusname(String precusname) {
            Precusname = precusname;
        }

        public String getPrecusphone() {
            return Precusphone;
        }

        public void setPrecusphone(String precusphone) {
            Precusphone = precusphone;
        }

        public int getPredays() {
            return Predays;
        }

        public void setPredays(int predays) {
            Predays = predays;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public int getRenttype() {
            return Renttype;
        }

        public void setRenttype(int renttype) {
            Renttype = renttype;
        }

        public int getRentamount() {
            return Rentamount;
        }

        public void setRentamount(int rentamount) {
            Rentamount = rentamount;
        }

        public String getSchedule() {
            return Schedule;
        }

        public void setSchedule(String schedule) {
            Schedule = schedule;
        }

        public String getStarttime() {
            return Starttime;
        }

        public void setStarttime(String starttime) {
            Starttime = starttime;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public String getStatusstr() {
            return Statusstr;
        }

        public void setStatusstr(String statusstr) {
            Statusstr = statusstr;
        }

        public String getTruename() {
            return Truename;
        }

        public void setTruename(String truename) {
            Truename = truename;
        }

        public int getType() {
            return Type;
        }

        public void setType(int type) {
            Type = type;
        }

        public int getUserid() {
            return Userid;
        }

        public void setUserid(int userid) {
            Userid = userid;
        }

        public String getUuid() {
            return Uuid;
        }

        public void setUuid(String uuid) {
            Uuid = uuid;
        }
    }

    /**
     * Car holds one entry of Cardetail. Like Master, it has only int and String fields and no
     * logic, so each value is exactly what its setter last received.
     */
    public static class Car implements Serializable{

        private String Carlicense;
        private String Model;
        /**
         * Car's Preamount is separate from Master's Preamount, and nothing sums the per-car values
         * into the Master field.
         */
        private int Preamount;
        private String Brand;
        /**
         * Price, Mileoutprice and Maxkilometre are only stored; no charge or limit is computed
         * from them in this class.
         */
        private int Price;
        private int Brandid;
        private int Mileoutprice;
        private int Maxkilometre;
        private int Modelid;
        private String Uuid;

        public String getBrand() {
            return Brand;
        }

        public void setBrand(String brand) {
            Brand = brand;
        }

        public String getUuid() {
            return Uuid;
        }

        public void setUuid(String uuid) {
            Uuid = uuid;
        }

        public int getPreamount() {
            return Preamount;
        }

        public void setPreamount(int preamount) {
            Preamount = preamount;
        }

        public String getModel() {
            return Model;
        }

        public void setModel(String model) {
            Model = model;
        }

        public int getMileoutprice() {
            return Mileoutprice;
        }

        public void setMileoutprice(int mileoutprice) {
            Mileoutprice = mileoutprice;
        }

        public int getBrandid() {
            return Brandid;
        }

        public void setBrandid(int brandid) {
            Brandid = brandid;
        }

        public int getPrice() {
            return Price;
        }

        public void setPrice(int price) {
            Price = price;
        }

        public String getCarlicense() {
            return Carlicense;
        }

        public void setCarlicense(String carlicense) {
            Carlicense = carlicense;
        }

        public int getModelid() {
            return Modelid;
        }

        public void setModelid(int modelid) {
            Modelid = modelid;
        }

        public int getMaxkilometre() {
            return Maxkilometre;
        }

        public void setMaxkilometre(int maxkilometre) {
            Maxkilometre = maxkilometre;
        }
    }
}
