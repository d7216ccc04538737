/*
 * Holds one rental registration record as plain data: a flat set of private fields with getters
 * and setters, a list of per-vehicle RentDetail entries, and under each entry a list of Rentphoto
 * entries. No method computes or checks anything. Each getter returns its field as stored and each
 * setter overwrites it, so amounts, counts and time strings are only as consistent as whoever
 * fills them in. All three classes implement Serializable, so the whole graph can be written with
 * Java object serialization, from the record through its detail lists down to the photo lists.
 * Unset fields keep Java defaults (0 for numbers, null for strings and lists), apart from
 * Carinchecked.
 */
package com.fentetro.laio.zucheManager.JavaBean.Call;

import java.io.Serializable;
import java.util.List;

/**
 * Field names start with a capital letter and match the keys of the sample record below letter for
 * letter, so renaming a field breaks that match. Id, Calconly, Passenger, Passengerphone and
 * Truename are fields that have no key in the sample.
 */
public class CallRegistrationBean implements Serializable {
    /**
     * Totaluuid : F72C74140D9C421E840AACFFD7C17B8C
     * Type : 1
     * Optype : 1
     * Customertype : 0
     * Cusuuid : null
     * Opcompanyuuid : E65CC5AA51FC4F969455BAB25FCC6C1C
     * Carcompanyuuid : null
     * Carcompany : null
     * Carcompanyphone : null
     * Carcompanyaddr : null
     * Starttime : 2016-01-12 11:00:00
     * Endtime : 2016-01-13 11:00:00
     * Preamount : 300.00
     * Preaccountid : 1
     * Budgetamount : 2000.00
     * Renttype : 1
     * Predays : 1
     * Userid : 141
     * Carcount : 1
     * Remark : 意见反馈
     * Instime : 2016-01-12 16:40:41
     * Status : 0
     * Deposit : 2000.00
     * Rentamount : 200.00
     * Driveramount : 200.00
     * Totalamount : 400.00
     * Feefirst : 2400.00
     * Feefirstid : 1
     * Feefirstaccount : 1
     * Arrearage : 2000.00
     * Feefinal : 2000.00
     * Feefinaldriver : 0
     * Feefinalbillid : 0
     * Cartimeoutfee : 0
     * Carmileoutfee : 0
     * Drivertimeoutfee : 0
     * Otherfeenote : 0
     * Offeramount : 0
     * Offeruserid : 0
     * Offerusername : 0
     * Detail : [{"Brandid":1,"Brand":"品牌","Modelid":1,"Model":"车型","Caruuid":"C88C41C0285B49A7B048523AAE68BF15","Carlicense":"鄂A12345","Maxkilometre":100,"Carprice":200,"Mileoutprice":3}]
     */

    private int Id;
    private int Calconly;
    /**
     * Stays null until setTotaluuid is called, as does every String field here. Int fields such as
     * Type and Optype read 0 instead.
     */
    private String Totaluuid;
    private int Type;
    private int Optype;
    private int Customertype;
    private String Cusuuid;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        // The parameter is lowercase while the field is capitalized, so a plain assignment reaches
        // the field with no need for this. The same holds for every setter except setLocalPath.
        Id = id;
    }

    public int getCalconly() {
        return Calconly;
    }

    public void setCalconly(int calconly) {
        Calconly = calconly;
    }

    public String getTotaluuid() {
        return Totaluuid;
    }

    public void setTotaluuid(String totaluuid) {
        Totaluuid = totaluuid;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getOptype() {
        return Optype;
    }

    public void setOptype(int optype) {
        Optype = optype;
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

    public String getOpcompanyuuid() {
        return Opcompanyuuid;
    }

    public void setOpcompanyuuid(String opcompanyuuid) {
        Opcompanyuuid = opcompanyuuid;
    }

    public String getCarcompanyuuid() {
        return Carcompanyuuid;
    }

    public void setCarcompanyuuid(String carcompanyuuid) {
        Carcompanyuuid = carcompanyuuid;
    }

    public String getCarcompany() {
        return Carcompany;
    }

    public void setCarcompany(String carcompany) {
        Carcompany = carcompany;
    }

    public String getCarcompanyphone() {
        return Carcompanyphone;
    }

    public void setCarcompanyphone(String carcompanyphone) {
        Carcompanyphone = carcompanyphone;
    }

    public String getCarcompanyaddr() {
        return Carcompanyaddr;
    }

    public void setCarcompanyaddr(String carcompanyaddr) {
        Carcompanyaddr = carcompanyaddr;
    }

    /**
     * Stored as the text given, with no parsing and no check that it comes before Endtime. The
     * sample uses a date and time with seconds, but any other format is accepted unchanged.
     */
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

    /**
     * The sample's 300.00 is held as the float 300.0. Amounts are kept as given, with no rounding
     * or sign check.
     */
    public float getPreamount() {
        return Preamount;
    }

    public void setPreamount(float preamount) {
        Preamount = preamount;
    }

    public int getPreaccountid() {
        return Preaccountid;
    }

    public void setPreaccountid(int preaccountid) {
        Preaccountid = preaccountid;
    }

    public float getBudgetamount() {
        return Budgetamount;
    }

    public void setBudgetamount(float budgetamount) {
        Budgetamount = budgetamount;
    }

    public int getRenttype() {
        return Renttype;
    }

    public void setRenttype(int renttype) {
        Renttype = renttype;
    }

    public int getPredays() {
        return Predays;
    }

    public void setPredays(int predays) {
        Predays = predays;
    }

    public int getUserid() {
        return Userid;
    }

    public void setUserid(int userid) {
        Userid = userid;
    }

    public String getTruename() {
        return Truename;
    }

    public void setTruename(String truename) {
        Truename = truename;
    }

    public int getCarcount() {
        return Carcount;
    }

    public void setCarcount(int carcount) {
        Carcount = carcount;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getInstime() {
        return Instime;
    }

    public void setInstime(String instime) {
        Instime = instime;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public float getDeposit() {
        return Deposit;
    }

    public void setDeposit(float deposit) {
        Deposit = deposit;
    }

    public float getRentamount() {
        return Rentamount;
    }

    public void setRentamount(float rentamount) {
        Rentamount = rentamount;
    }

    public float getDriveramount() {
        return Driveramount;
    }

    public void setDriveramount(float driveramount) {
        Driveramount = driveramount;
    }

    /**
     * In the sample, Rentamount 200.00 plus Driveramount 200.00 equals Totalamount 400.00, and
     * Deposit 2000.00 plus that gives Feefirst 2400.00. Nothing in this class derives one value
     * from another. Changing Rentamount leaves Totalamount as it was, so any caller relying on
     * those sums has to set each field itself.
     */
    public float getTotalamount() {
        return Totalamount;
    }

    public void setTotalamount(float totalamount) {
        Totalamount = totalamount;
    }

    public float getFeefirst() {
        return Feefirst;
    }

    public void setFeefirst(float feefirst) {
        Feefirst = feefirst;
    }

    public int getFeefirstid() {
        return Feefirstid;
    }

    public void setFeefirstid(int feefirstid) {
        Feefirstid = feefirstid;
    }

    public int getFeefirstaccount() {
        return Feefirstaccount;
    }

    public void setFeefirstaccount(int feefirstaccount) {
        Feefirstaccount = feefirstaccount;
    }

    /**
     * In the sample, Arrearage and Feefinal both equal the Deposit of 2000.00. They are still
     * independent fields that no method links.
     */
    public float getArrearage() {
        return Arrearage;
    }

    public void setArrearage(float arrearage) {
        Arrearage = arrearage;
    }

    public float getFeefinal() {
        return Feefinal;
    }

    public void setFeefinal(float feefinal) {
        Feefinal = feefinal;
    }

    public float getFeefinaldriver() {
        return Feefinaldriver;
    }

    public void setFeefinaldriver(float feefinaldriver) {
        Feefinaldriver = feefinaldriver;
    }

    public float getFeefinalbillid() {
        return Feefinalbillid;
    }

    public void setFeefinalbillid(float feefinalbillid) {
        Feefinalbillid = feefinalbillid;
    }

    public int getCartimeoutfee() {
        return Cartimeoutfee;
    }

    public void setCartimeoutfee(int cartimeoutfee) {
        Cartimeoutfee = cartimeoutfee;
    }

    public float getCarmileoutfee() {
        return Carmileoutfee;
    }

    public void setCarmileoutfee(float carmileoutfee) {
        Carmileoutfee = carmileoutfee;
    }

    public float getDrivertimeoutfee() {
        return Drivertimeoutfee;
    }

    public void setDrivertimeoutfee(float drivertimeoutfee) {
        Drivertimeoutfee = drivertimeoutfee;
    }

    public float getOtherfeenote() {
        return Otherfeenote;
    }

    public void setOtherfeenote(float otherfeenote) {
        Otherfeenote = otherfeenote;
    }

    public float getOfferamount() {
        return Offeramount;
    }

    public void setOfferamount(float offeramount) {
        Offeramount = offeramount;
    }

    public float getOfferuserid() {
        return Offeruserid;
    }

    public void setOfferuserid(float offeruserid) {
        Offeruserid = offeruserid;
    }

    public int getOfferusername() {
        return Offerusername;
    }

    public void setOfferusername(int offerusername) {
        Offerusername = offerusername;
    }

    /**
     * Returns the stored list itself, not a copy, and null if setDetail was never called. Adding
     * or removing entries through the returned list changes this record.
     */
    public List<RentDetail> getDetail() {
        return Detail;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here too.
     */
    public void setDetail(List<RentDetail> detail) {
        Detail = detail;
    }

    /**
     * These fields are declared after the accessors that use them. Java resolves field names
     * across the whole class body, so moving them changes nothing.
     */
    private String Opcompanyuuid;
    private String Carcompanyuuid;
    private String Carcompany;
    private String Carcompanyphone;
    private String Carcompanyaddr;
    private String Starttime;
    private String Endtime;
    private String Passenger;
    private String Passengerphone;
    private float Preamount;
    private int Preaccountid;
    private float Budgetamount;
    private int Renttype;
    private int Predays;
    private int Userid;
    private String Truename;
    private int Carcount;
    private String Remark;
    private String Instime;
    private int Status;
    private float Deposit;
    private float Rentamount;
    private float Driveramount;
    private float Totalamount;
    private float Feefirst;
    private int Feefirstid;
    private int Feefirstaccount;
    private float Arrearage;
    private float Feefinal;
    private float Feefinaldriver;
    private float Feefinalbillid;
    private int Cartimeoutfee;
    private float Carmileoutfee;
    private float Drivertimeoutfee;
    private float Otherfeenote;
    private float Offeramount;
    private float Offeruserid;
    private int Offerusername;
    /**
     * The sample holds one entry here, matching its Carcount of 1. Nothing ties the list size to
     * Carcount, so the two can differ.
     */
    private List<RentDetail> Detail;
    /**
     * Declared static, so a RentDetail can be created without an enclosing record and holds no
     * hidden reference to one. Serializing a RentDetail alone therefore does not pull in the outer
     * CallRegistrationBean.
     */
    public static class RentDetail implements Serializable{
        /**
         * Brandid : 1
         * Brand : 品牌
         * Modelid : 1
         * Model : 车型
         * Caruuid : C88C41C0285B49A7B048523AAE68BF15
         * Carlicense : 鄂A12345
         * Maxkilometre : 100
         * Carprice : 200
         * Mileoutprice : 3
         */

        private int Brandid;
        private String Brand;
        private int Modelid;
        private String Model;
        private String Caruuid;
        private String Carlicense;
        /**
         * The sample gives whole numbers (100, 200, 3), which these float fields hold as 100.0,
         * 200.0 and 3.0.
         */
        private float Maxkilometre;
        private float Carprice;
        private float Mileoutprice;
        /**
         * Photodetail, Startmile and Carinchecked have no key in the sample detail entry.
         * Photodetail stays null until setPhotodetail is called.
         */
        private List<Rentphoto> Photodetail;
        private int Startmile;
        /**
         * This is the only field given a starting value other than the Java default. A newly
         * constructed RentDetail therefore returns 1 from getCarinchecked until setCarinchecked
         * changes it.
         */
        private int Carinchecked=1;

        public int getStartmile() {
            return Startmile;
        }

        public void setStartmile(int startmile) {
            Startmile = startmile;
        }

        public int getCarinchecked() {
            return Carinchecked;
        }

        public void setCarinchecked(int carinchecked) {
            Carinchecked = carinchecked;
        }

        /**
         * Returns the stored photo list itself, or null if none was set, so edits through it
         * change this entry.
         */
        public List<Rentphoto> getPhotodetail() {
            return Photodetail;
        }

        /**
         * Stores the caller's list reference without copying it.
         */
        public void setPhotodetail(List<Rentphoto> photodetail) {
            Photodetail = photodetail;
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

        public String getCaruuid() {
            return Caruuid;
        }

        public void setCaruuid(String caruuid) {
            Caruuid = caruuid;
        }

        public String getCarlicense() {
            return Carlicense;
        }

        public void setCarlicense(String carlicense) {
            Carlicense = carlicense;
        }

        public float getMaxkilometre() {
            return Maxkilometre;
        }

        public void setMaxkilometre(float maxkilometre) {
            Maxkilometre = maxkilometre;
        }

        public float getCarprice() {
            return Carprice;
        }

        public void setCarprice(float carprice) {
            Carprice = carprice;
        }

        public float getMileoutprice() {
            return Mileoutprice;
        }

        public void setMileoutprice(float mileoutprice) {
            Mileoutprice = mileoutprice;
        }
        /**
         * Nested static inside RentDetail and serializable in its own right. Every element of a
         * Photodetail list must be serializable for the enclosing record to serialize without a
         * NotSerializableException.
         */
        public static class Rentphoto implements Serializable{
            private String Photoname;
            private String PhotonameSave;
            private int Phototype;
            /**
             * This is the one field in the file whose name starts in lowercase, so it does not
             * follow the capitalized key pattern of the other fields.
             */
            private String localPath;

            public String getLocalPath() {
                return localPath;
            }

            public void setLocalPath(String localPath) {
                // The parameter has the same name as the field, so this. is required. Without it
                // the assignment would write the parameter to itself and leave the field null.
                this.localPath = localPath;
            }

            public String getPhotoname() {
                return Photoname;
            }

            public void setPhotoname(String photoname) {
                Photoname = photoname;
            }

            public String getPhotonameSave() {
                return PhotonameSave;
            }

            public void setPhotonameSave(String photonameSave) {
                PhotonameSave = photonameSave;
            }

            public int getPhototype() {
                return Phototype;
            }

            public void setPhototype(int phototype) {
                Phototype = phototype;
            }
        }

    }
}
