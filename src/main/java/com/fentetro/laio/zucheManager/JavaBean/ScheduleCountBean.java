/*
 * Holds one schedule summary as plain mutable data: six lists of bookings or orders, each paired
 * with an int count, plus the nested record types that fill some of those lists. Every member is a
 * private field with a getter and setter, and no method computes, validates or copies anything, so
 * a caller fills the object through setters and later reads the same references back. Turnin and
 * Turnout carry the same set of booking fields and each nests a list of CarDetail rows, Turnqto is
 * a lighter booking record, and Reservation is a uuid and type pair. Counts and lists sit side by
 * side, but nothing here ties one to the other.
 */
package com.fentetro.laio.zucheManager.JavaBean;

import com.fentetro.laio.zucheManager.JavaBean.selfdrive.SDOrderListBean;

import java.io.Serializable;
import java.util.List;

/**
 * Among the types here, only the nested Reservation and CarDetail declare Serializable; this outer
 * class and Turnin, Turnout and Turnqto do not. The nested classes are static, so each can be
 * built on its own without an outer instance.
 */
public class ScheduleCountBean {
    /**
     * Every list field starts as null, not as an empty list, until its setter runs. A reader that
     * calls size() or iterates a list that was never set gets a NullPointerException, so callers
     * need a null check or must set every list first.
     */
    private List<Reservation> PreventList;
    private List<Turnin> TurninList;         //  收车
    private List<Turnout> TurnoutList;          // 出车订单
    private List<SDOrderListBean.ListBean> SelfDriveList; //自驾用车订单
    private List<ChauffeurlistBean.ListBean> ChauffeurList; //代驾用车订单
    private List<Turnqto> TurnqtoList;
    /**
     * Each count starts at 0 and changes only through its own setter. For example, after
     * setTurninList is given a three-element list, getTurnincnt still returns 0 until
     * setTurnincnt(3) is called.
     */
    private int Preventcnt;
    private int Turnincnt;
    private int Turnoutcnt;
    private int Selfdrivecnt;    //自驾订单数量
    private int Chauffeurcnt;    //代驾订单数量
    private int Turnqtocnt;



    /**
     * Returns the stored reference itself, so adding to or removing from the returned list changes
     * this object's contents. It returns null if setPreventList was never called.
     */
    public List<ScheduleCountBean.Reservation> getPreventList() {
        return PreventList;
    }

    /**
     * Keeps the caller's list by reference rather than copying it. A later change made through the
     * caller's own variable shows up through getPreventList, and passing null clears the field.
     */
    public void setPreventList(List<ScheduleCountBean.Reservation> preventList) {
        PreventList = preventList;
    }

    public int getPreventcnt() {
        return Preventcnt;
    }

    /**
     * Sets the count alone and leaves PreventList as it is, so a count of 5 next to a two-element
     * list is stored without any check.
     */
    public void setPreventcnt(int preventcnt) {
        Preventcnt = preventcnt;
    }

    /**
     * Each Turnin element carries its own Cardetail list, so the data forms two levels: this list
     * of bookings, then a list of CarDetail rows per booking.
     */
    public List<Turnin> getTurninList() {
        return TurninList;
    }

    public void setTurninList(List<Turnin> turninList) {
        TurninList = turninList;
    }

    /**
     * Turnout has the same fields as Turnin but is a separate class, so a Turnin object cannot be
     * added to this list, even though its data would fit.
     */
    public List<Turnout> getTurnoutList() {
        return TurnoutList;
    }

    public void setTurnoutList(List<Turnout> turnoutList) {
        TurnoutList = turnoutList;
    }

    //自驾用车订单列表
    public List<SDOrderListBean.ListBean>  getSelfDriveList() {
        return SelfDriveList;
    }

    /**
     * The element type is the ListBean nested in SDOrderListBean from the selfdrive package, the
     * one type here imported from another package of this program. Its fields are defined there,
     * not in this file.
     */
    public void setSelfDriveList(List<SDOrderListBean.ListBean> selfDriveList) {
        SelfDriveList = selfDriveList;
    }


    //代驾用车订单(司机具体行程安排)列表
    public List<ChauffeurlistBean.ListBean> getChauffeurList() {
        return ChauffeurList;
    }

    /**
     * ChauffeurlistBean is used without an import, so it resolves from this same JavaBean package.
     * Its nested ListBean defines the element fields.
     */
    public void setChauffeurList(List<ChauffeurlistBean.ListBean> chauffeurList) {
        ChauffeurList = chauffeurList;
    }

    public List<Turnqto> getTurnqtoList() {
        return TurnqtoList;
    }

    /**
     * Turnqto elements, unlike Turnin and Turnout, carry no nested CarDetail list. They hold only
     * summary text and planned and actual car and driver counts.
     */
    public void setTurnqtoList(List<Turnqto> turnqtoList) {
        TurnqtoList = turnqtoList;
    }

    public int getTurnincnt() {
        return Turnincnt;
    }

    public void setTurnincnt(int turnincnt) {
        Turnincnt = turnincnt;
    }

    public int getTurnoutcnt() {
        return Turnoutcnt;
    }

    public void setTurnoutcnt(int turnoutcnt) {
        Turnoutcnt = turnoutcnt;
    }

    public int getSelfdrivecnt() {
        return Selfdrivecnt;
    }

    /**
     * Keeping Selfdrivecnt equal to SelfDriveList.size(), where that matters, is up to the caller,
     * since neither setter touches the other field.
     */
    public void setSelfdrivecnt(int selfdrivecnt) {
        Selfdrivecnt = selfdrivecnt;
    }

    public int getChauffeurcnt() {
        return Chauffeurcnt;
    }

    public void setChauffeurcnt(int chauffeurcnt) {
        Chauffeurcnt = chauffeurcnt;
    }

    public int getTurnqtocnt() {
        return Turnqtocnt;
    }

    /**
     * All six counts are int, and every count setter stores any value, including negative ones,
     * exactly as given.
     */
    public void setTurnqtocnt(int turnqtocnt) {
        Turnqtocnt = turnqtocnt;
    }


    /**
     * A two-field record holding a booking uuid and an int type. It declares Serializable, and
     * both of its fields are a String and an int, so an instance can be written with Java object
     * serialization.
     */
    public static class Reservation implements Serializable {
        private String Totaluuid; //预约的uuid
        /**
         * No constants or checks here say which Type values are valid, so any int is accepted and
         * 0 is the default.
         */
        private int Type;  //预约类型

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
    }




  /*
   * 预约收车(Reservationin)
   */
    public static class Turnin
    {


        /**
         * Booking record used as the element type of TurninList. Its Status, Arrearage and
         * Carcompanyuuid accessors come before most of the field declarations. Java resolves
         * fields regardless of where they appear in the class, so moving declarations around does
         * not change behaviour.
         */
        private int Status; //预约状态
        /**
         * Like every int field in these records, Arrearage defaults to 0 when never set, so a 0
         * read back cannot tell an unset value from a real zero.
         */
        private int Arrearage;

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public int getArrearage() {
            return Arrearage;
        }

        public void setArrearage(int arrearage) {
            Arrearage = arrearage;
        }

        public String getCarcompanyuuid() {
            return Carcompanyuuid;
        }

        public void setCarcompanyuuid(String carcompanyuuid) {
            Carcompanyuuid = carcompanyuuid;
        }

        /**
         * Carcompanyuuid, Carcompany, Carcompanyphone and Carcompanyaddr form one group, and
         * Companyuuid, Company, Companyphone and Companyaddr form another. They are separate
         * fields, and setting one never fills its counterpart in the other group.
         */
        private String   Carcompanyuuid  ;         //车商uuid
        private String Company;
        private String Companyaddr;
        private String Companyphone;
        private String Companyuuid;
        /**
         * The fee, amount, day and count fields are all int, so they hold only whole numbers, and
         * no field is derived from others. For example, Totalamount stays whatever setTotalamount
         * stored, even after Rentamount, Oilfee or Otherfee change.
         */
        private int Feefinal;
        private int Feefirst;
        private int Id;
        private String Linkman;        //车商联系人姓名
        private int Oilfee;
        private int Otherfee;
        private String Phone;          //车商联系人电话
        private int Preamount;
        private int Predays;
        private int Receivable;
        private String Remark;
        private int Rentamount;
        private int Renttype;
        private int Sendbackcount;
        /**
         * Starttime and Starttimestr are independent Strings, and nothing derives one from the
         * other. A caller that updates one must update the other itself, and the same holds for
         * Endtime and Endtimestr.
         */
        private String Starttime;
        private String Starttimestr;
        private String Endtime;
        private String Endtimestr;
        private int Totalamount;
        private String Totaluuid;
        private String Carcompany;   //车商名字
        private String Carcompanyphone;
        private String Carcompanyaddr;
        /**
         * Carcount is stored apart from Cardetail and never computed from it. A booking may
         * therefore report Carcount 2 while Cardetail holds one row or is null.
         */
        private int Carcount;
        private String Carsummary;
        /**
         * The qualified name ScheduleCountBean.CarDetail used here and the bare CarDetail in
         * Turnout's getter name the same nested type.
         */
        private List<ScheduleCountBean.CarDetail> Cardetail;

        public String getStarttimestr() {
            return Starttimestr;
        }

        public void setStarttimestr(String starttimestr) {
            Starttimestr = starttimestr;
        }

        public String getEndtimestr() {
            return Endtimestr;
        }

        public void setEndtimestr(String endtimestr) {
            Endtimestr = endtimestr;
        }

        public List<ScheduleCountBean.CarDetail> getCardetail() {
            return Cardetail;
        }

        /**
         * Stores the caller's list by reference, just as the outer setters do. Rows added to that
         * list later also appear in this booking.
         */
        public void setCardetail(List<ScheduleCountBean.CarDetail> cardetail) {
            Cardetail = cardetail;
        }

        public String getCarcompanyaddr() {
            return Carcompanyaddr;
        }

        public void setCarcompanyaddr(String carcompanyaddr) {
            Carcompanyaddr = carcompanyaddr;
        }

        public int getSendbackcount() {
            return Sendbackcount;
        }

        public void setSendbackcount(int sendbackcount) {
            Sendbackcount = sendbackcount;
        }

        /**
         * Totaluuid also appears on Reservation, Turnout and Turnqto. The classes share the field
         * name, but no code here looks up or links records by it.
         */
        public String getTotaluuid() {
            return Totaluuid;
        }

        public void setTotaluuid(String totaluuid) {
            Totaluuid = totaluuid;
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

        public String getCompany() {
            return Company;
        }

        public void setCompany(String company) {
            Company = company;
        }

        public String getCompanyphone() {
            return Companyphone;
        }

        public void setCompanyphone(String companyphone) {
            Companyphone = companyphone;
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

        public int getCarcount() {
            return Carcount;
        }

        public void setCarcount(int carcount) {
            Carcount = carcount;
        }

        public String getCarsummary() {
            return Carsummary;
        }

        public void setCarsummary(String carsummary) {
            Carsummary = carsummary;
        }


        public String getCompanyaddr() {
            return Companyaddr;
        }

        public void setCompanyaddr(String companyaddr) {
            Companyaddr = companyaddr;
        }

        public String getCompanyuuid() {
            return Companyuuid;
        }

        public void setCompanyuuid(String companyuuid) {
            Companyuuid = companyuuid;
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

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getLinkman() {
            return Linkman;
        }

        public void setLinkman(String linkman) {
            Linkman = linkman;
        }

        public int getOilfee() {
            return Oilfee;
        }

        public void setOilfee(int oilfee) {
            Oilfee = oilfee;
        }

        public int getOtherfee() {
            return Otherfee;
        }

        public void setOtherfee(int otherfee) {
            Otherfee = otherfee;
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

        public int getPredays() {
            return Predays;
        }

        public void setPredays(int predays) {
            Predays = predays;
        }

        public int getReceivable() {
            return Receivable;
        }

        public void setReceivable(int receivable) {
            Receivable = receivable;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public int getRentamount() {
            return Rentamount;
        }

        public void setRentamount(int rentamount) {
            Rentamount = rentamount;
        }

        public int getRenttype() {
            return Renttype;
        }

        public void setRenttype(int renttype) {
            Renttype = renttype;
        }

        public int getTotalamount() {
            return Totalamount;
        }

        public void setTotalamount(int totalamount) {
            Totalamount = totalamount;
        }
    }



  /*
 * 车辆数据实体Carlist
 */
    public static class CarDetail implements Serializable {
        /**
         * Per-car row held inside a Turnin or Turnout booking. It declares Serializable, and every
         * field is a String or an int, so a single row can be written with Java object
         * serialization on its own.
         */
        private String Brand;
        private int Brandid;
        private String Cardetailuuid;
        private int Carfeetotal;     //费用总计
        private int Carfinalamount;   //最终支付的金额
        private int Carinchecked;  //收车检查
        private String Carlicense; //车牌照
        private int Caroutchecked;  //出车检查
        private int Carrealamount; //车辆的实收金额
        /**
         * Carrealamounttype is an int code stored next to Carrealamount. No values are defined or
         * checked here, and changing one of the two fields does not alter the other.
         */
        private int Carrealamounttype;
        /**
         * Carstatus and Carstatusstr hold a status as an int and as a String through separate
         * setters. Nothing keeps them in step, so setting a new Carstatus leaves the old text in
         * Carstatusstr.
         */
        private int Carstatus;
        private String Carstatusstr;

        /**
         * No fee is computed from a price and a quantity here. For example, Mileoutfee stays 0
         * even when Mileoutprice, Startmile and Maxkilometre are set, unless setMileoutfee is
         * called, and Cartimeoutfee likewise does not follow Cartimeoutprice.
         */
        private int Cartimeoutfee;
        private int Cartimeoutprice;
        private String Caruuid;
        private int Deposit;

        /**
         * Driverfeetotal and Driverfinalamount sit alongside Carfeetotal and Carfinalamount as
         * separate fields. No combined total across car and driver is computed anywhere in this
         * class.
         */
        private int Driverfeetotal;
        private int Driverfinalamount;
        private int Id;             //表的ID
        private int Maxkilometre;
        private int Mileoutfee;
        private int Mileoutprice;
        private String Model;
        private int Modelid;
        private int Oilfee;
        private int Otherfee;
        private int Preamount;
        private int Predays;
        private int Price;
        /**
         * Renttype, Oilfee, Otherfee, Preamount and Predays also exist on the enclosing booking
         * types. Each level is set on its own, so a row's value can differ from its booking's
         * value.
         */
        private int Renttype;
        private int Startmile;
        private int Violateprefee;
        /**
         * Violatepreouttime is a String, while the neighbouring Violateprefee is an int. Any time
         * value here is kept as text, with no parsing or format check.
         */
        private String Violatepreouttime;

        public String getViolatepreouttime() {
            return Violatepreouttime;
        }

        public void setViolatepreouttime(String violatepreouttime) {
            Violatepreouttime = violatepreouttime;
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

        public int getRenttype() {
            return Renttype;
        }

        /**
         * Changing a row's Renttype leaves the booking's own Renttype and every other row
         * untouched.
         */
        public void setRenttype(int renttype) {
            Renttype = renttype;
        }

        public int getDriverfinalamount() {
            return Driverfinalamount;
        }

        public void setDriverfinalamount(int driverfinalamount) {
            Driverfinalamount = driverfinalamount;
        }

        public int getBrandid() {
            return Brandid;
        }

        public void setBrandid(int brandid) {
            Brandid = brandid;
        }

        public int getMaxkilometre() {
            return Maxkilometre;
        }

        public void setMaxkilometre(int maxkilometre) {
            Maxkilometre = maxkilometre;
        }

        public int getCarstatus() {
            return Carstatus;
        }

        public void setCarstatus(int carstatus) {
            Carstatus = carstatus;
        }

        public int getDeposit() {
            return Deposit;
        }

        public void setDeposit(int deposit) {
            Deposit = deposit;
        }

        public int getOilfee() {
            return Oilfee;
        }

        public void setOilfee(int oilfee) {
            Oilfee = oilfee;
        }

        public int getMileoutprice() {
            return Mileoutprice;
        }

        public void setMileoutprice(int mileoutprice) {
            Mileoutprice = mileoutprice;
        }

        public String getCarstatusstr() {
            return Carstatusstr;
        }

        public void setCarstatusstr(String carstatusstr) {
            Carstatusstr = carstatusstr;
        }

        public int getOtherfee() {
            return Otherfee;
        }

        public void setOtherfee(int otherfee) {
            Otherfee = otherfee;
        }

        public int getPreamount() {
            return Preamount;
        }

        public void setPreamount(int preamount) {
            Preamount = preamount;
        }

        public int getPredays() {
            return Predays;
        }

        public void setPredays(int predays) {
            Predays = predays;
        }

        public int getCartimeoutprice() {
            return Cartimeoutprice;
        }

        public void setCartimeoutprice(int cartimeoutprice) {
            Cartimeoutprice = cartimeoutprice;
        }

        public int getMileoutfee() {
            return Mileoutfee;
        }

        public void setMileoutfee(int mileoutfee) {
            Mileoutfee = mileoutfee;
        }

        public int getViolateprefee() {
            return Violateprefee;
        }

        public void setViolateprefee(int violateprefee) {
            Violateprefee = violateprefee;
        }

        public int getCarrealamounttype() {
            return Carrealamounttype;
        }

        public void setCarrealamounttype(int carrealamounttype) {
            Carrealamounttype = carrealamounttype;
        }

        public int getCarfeetotal() {
            return Carfeetotal;
        }

        public void setCarfeetotal(int carfeetotal) {
            // Stores the total as given and does not add up any of the separate fee fields of this
            // row.
            Carfeetotal = carfeetotal;
        }

        public int getStartmile() {
            return Startmile;
        }

        public void setStartmile(int startmile) {
            Startmile = startmile;
        }

        public int getDriverfeetotal() {
            return Driverfeetotal;
        }

        public void setDriverfeetotal(int driverfeetotal) {
            Driverfeetotal = driverfeetotal;
        }

        public int getPrice() {
            return Price;
        }

        public void setPrice(int price) {
            Price = price;
        }

        public int getCarrealamount() {
            return Carrealamount;
        }

        public void setCarrealamount(int carrealamount) {
            Carrealamount = carrealamount;
        }

        public int getCartimeoutfee() {
            return Cartimeoutfee;
        }

        public void setCartimeoutfee(int cartimeoutfee) {
            Cartimeoutfee = cartimeoutfee;
        }

        public int getCarfinalamount() {
            return Carfinalamount;
        }

        public void setCarfinalamount(int carfinalamount) {
            Carfinalamount = carfinalamount;
        }

        public String getCaruuid() {
            return Caruuid;
        }

        public void setCaruuid(String caruuid) {
            Caruuid = caruuid;
        }

        public String getCardetailuuid() {
            return Cardetailuuid;
        }

        public void setCardetailuuid(String cardetailuuid) {
            Cardetailuuid = cardetailuuid;
        }

        public String getCarlicense() {
            return Carlicense;
        }

        public void setCarlicense(String carlicense) {
            Carlicense = carlicense;
        }

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public int getCarinchecked() {
            return Carinchecked;
        }

        public void setCarinchecked(int carinchecked) {
            Carinchecked = carinchecked;
        }

        public int getCaroutchecked() {
            return Caroutchecked;
        }

        public void setCaroutchecked(int caroutchecked) {
            Caroutchecked = caroutchecked;
        }
    }

  /*
   * 预约出车(Reservationout)
   */
    public static class Turnout
    {
        /**
         * Booking record for TurnoutList, with exactly the fields of Turnin declared in a
         * different order. Neither class extends the other or a shared type, so code that handles
         * both must treat them separately or copy values field by field.
         */
        private int Status; //预约状态
        private int Arrearage;

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        private String   Carcompanyuuid  ;         //车商uuid
        private String Company;
        private String Companyaddr;
        private String Companyphone;
        private String Companyuuid;
        private int Feefinal;
        private int Feefirst;
        private int Id;
        private String Linkman;        //车商联系人姓名
        private int Oilfee;
        private int Otherfee;
        private String Phone;          //车商联系人电话
        private int Preamount;
        private int Predays;
        private int Receivable;
        private String Remark;
        private int Rentamount;
        private int Renttype;
        private int Sendbackcount;
        private String Starttime;
        private String Starttimestr;
        private String Endtime;
        private String Endtimestr;
        private int Totalamount;
        private String Totaluuid;
        private String Carcompany;   //车商名字
        private String Carcompanyphone;
        private String Carcompanyaddr;
        private int Carcount;
        private String Carsummary;


        /**
         * Uses the same nested CarDetail type as Turnin's Cardetail, so a row object can be moved
         * between a Turnin list and a Turnout list without conversion.
         */
        private List<ScheduleCountBean.CarDetail>  Cardetail ;

        public String getStarttimestr() {
            return Starttimestr;
        }

        public void setStarttimestr(String starttimestr) {
            Starttimestr = starttimestr;
        }

        public String getEndtimestr() {
            return Endtimestr;
        }

        public void setEndtimestr(String endtimestr) {
            Endtimestr = endtimestr;
        }

        public List<CarDetail> getCardetail() {
            return Cardetail;
        }

        public void setCardetail(List<ScheduleCountBean.CarDetail> cardetail) {
            Cardetail = cardetail;
        }

        public int getArrearage() {
            return Arrearage;
        }

        public void setArrearage(int arrearage) {
            Arrearage = arrearage;
        }

        public String getCarcompanyuuid() {
            return Carcompanyuuid;
        }

        public void setCarcompanyuuid(String carcompanyuuid) {
            Carcompanyuuid = carcompanyuuid;
        }

        public String getCompanyaddr() {
            return Companyaddr;
        }

        public void setCompanyaddr(String companyaddr) {
            Companyaddr = companyaddr;
        }

        public String getCompanyuuid() {
            return Companyuuid;
        }

        public void setCompanyuuid(String companyuuid) {
            Companyuuid = companyuuid;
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

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getLinkman() {
            return Linkman;
        }

        public void setLinkman(String linkman) {
            Linkman = linkman;
        }

        public int getOilfee() {
            return Oilfee;
        }

        public void setOilfee(int oilfee) {
            Oilfee = oilfee;
        }

        public int getOtherfee() {
            return Otherfee;
        }

        public void setOtherfee(int otherfee) {
            Otherfee = otherfee;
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

        public int getPredays() {
            return Predays;
        }

        public void setPredays(int predays) {
            Predays = predays;
        }

        public int getReceivable() {
            return Receivable;
        }

        public void setReceivable(int receivable) {
            Receivable = receivable;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public int getRentamount() {
            return Rentamount;
        }

        public void setRentamount(int rentamount) {
            Rentamount = rentamount;
        }

        public int getRenttype() {
            return Renttype;
        }

        public void setRenttype(int renttype) {
            Renttype = renttype;
        }

        public int getTotalamount() {
            return Totalamount;
        }

        public void setTotalamount(int totalamount) {
            Totalamount = totalamount;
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

        public int getSendbackcount() {
            return Sendbackcount;
        }

        public void setSendbackcount(int sendbackcount) {
            Sendbackcount = sendbackcount;
        }

        public String getTotaluuid() {
            return Totaluuid;
        }

        public void setTotaluuid(String totaluuid) {
            Totaluuid = totaluuid;
        }

        public String getCompany() {
            return Company;
        }

        public void setCompany(String company) {
            Company = company;
        }

        public String getCompanyphone() {
            return Companyphone;
        }

        public void setCompanyphone(String companyphone) {
            Companyphone = companyphone;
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

        public int getCarcount() {
            return Carcount;
        }

        public void setCarcount(int carcount) {
            Carcount = carcount;
        }

        public String getCarsummary() {
            return Carsummary;
        }

        public void setCarsummary(String carsummary) {
            Carsummary = carsummary;
        }
    }


    /**
     * 预约全拼出车/全拼收车
     */
    public static class Turnqto {

        /**
         * Booking record used as the element type of TurnqtoList. It has no fee fields and no
         * CarDetail list, and it records planned and actual car and driver numbers side by side.
         */
        private String Companyaddr;
        private String Companyuuid;
        private String Summary;
        /**
         * Status and Statusstr are set independently. Updating the int code does not refresh the
         * text, so the two can disagree after a partial update.
         */
        private int Status;
        private String Statusstr;
        /**
         * Handler and Handlerid are a String and an int set through separate setters, and nothing
         * checks that they refer to the same party.
         */
        private String Handler;
        private int Handlerid;
        private int Id;
        /**
         * Opcompanyuuid and Companyuuid are distinct fields. Setting one never copies its value
         * into the other.
         */
        private String Opcompanyuuid;
        /**
         * Nothing compares planned with actual values. A shortfall such as Plancarcount 3 against
         * Carcount 2, or Plandrivercount 2 against Drivercount 1, is visible only to code that
         * reads both fields.
         */
        private int Plancarcount;
        private int Plandrivercount;
        private int Drivercount;
        private String Totaluuid;
        private String Company;
        private String Companyphone;
        private String Starttime;
        private String Endtime;
        private int Carcount;

        public String getCompanyaddr() {
            return Companyaddr;
        }

        public void setCompanyaddr(String companyaddr) {
            Companyaddr = companyaddr;
        }

        public String getCompanyuuid() {
            return Companyuuid;
        }

        public void setCompanyuuid(String companyuuid) {
            Companyuuid = companyuuid;
        }

        public String getSummary() {
            return Summary;
        }

        /**
         * getCarsummary and setCarsummary below also read and write this field. A value set here
         * is therefore exactly what getCarsummary returns.
         */
        public void setSummary(String summary) {
            Summary = summary;
        }

        public String getStatusstr() {
            return Statusstr;
        }

        public void setStatusstr(String statusstr) {
            Statusstr = statusstr;
        }

        public String getHandler() {
            return Handler;
        }

        public void setHandler(String handler) {
            Handler = handler;
        }

        public int getHandlerid() {
            return Handlerid;
        }

        public void setHandlerid(int handlerid) {
            Handlerid = handlerid;
        }

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getOpcompanyuuid() {
            return Opcompanyuuid;
        }

        public void setOpcompanyuuid(String opcompanyuuid) {
            Opcompanyuuid = opcompanyuuid;
        }

        public int getPlancarcount() {
            return Plancarcount;
        }

        public void setPlancarcount(int plancarcount) {
            Plancarcount = plancarcount;
        }

        public int getPlandrivercount() {
            return Plandrivercount;
        }

        public void setPlandrivercount(int plandrivercount) {
            Plandrivercount = plandrivercount;
        }

        public int getDrivercount() {
            return Drivercount;
        }

        public void setDrivercount(int drivercount) {
            Drivercount = drivercount;
        }

        public String getTotaluuid() {
            return Totaluuid;
        }

        public void setTotaluuid(String totaluuid) {
            Totaluuid = totaluuid;
        }

        public String getCompany() {
            return Company;
        }

        public void setCompany(String company) {
            Company = company;
        }

        public String getCompanyphone() {
            return Companyphone;
        }

        public void setCompanyphone(String companyphone) {
            Companyphone = companyphone;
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

        public int getCarcount() {
            return Carcount;
        }

        public void setCarcount(int carcount) {
            Carcount = carcount;
        }

        // Car summary shares the Summary field
        public String getCarsummary() {
            return Summary;
        }

        /**
         * Because of that sharing, calling setSummary("x") and then setCarsummary("y") leaves
         * getSummary returning "y". Of all the accessor pairs in this file, this is the only one
         * without a field of its own.
         */
        public void setCarsummary(String carsummary) {
            Summary = carsummary;
        }

        public int getStatus() {
            return Status;
        }

        /**
         * Like every setter in the file, this accepts any int without a range check, and it leaves
         * Statusstr unchanged.
         */
        public void setStatus(int status) {
            Status = status;
        }
    }
}
