/*
 * Describes one record made of header data (company, handler, status, time span, planned and
 * actual car and driver counts) and a list of DetailBean lines that each hold car, driver, price
 * and mileage fields. The class is a plain holder: setters store values unchanged, getters return
 * them, and toString renders the whole record including its detail list. Unlike SmsonlinBean and
 * UserBean.ReceivedBean it implements neither Parcelable nor Serializable.
 */
package com.fentetro.laio.zucheManager.JavaBean;

import java.util.List;

public class TranoutqtoInfoBean {

    /**
     * Statusstr and Status are independent fields; nothing here derives one from the other, so
     * setting one leaves the other unchanged and the two can disagree.
     */
    private String Statusstr;
    private String Companyaddr;
    private int Plandrivercount;
    /**
     * Totaluuid also appears on each DetailBean; this class neither copies it down to the lines
     * nor checks that they carry the same value.
     */
    private String Totaluuid;
    private String Companyuuid;
    /**
     * Start and end times stay strings exactly as given; no parsing, time zone handling or
     * start-before-end check happens here.
     */
    private String Endtime;
    private int Id;
    private int Status;
    private String Handler;
    /**
     * Handlerid and Handler are a numeric id and a text value set separately; nothing links one to
     * the other.
     */
    private int Handlerid;
    private String Companyphone;
    private String Opcompanyuuid;
    private String Company;
    private String Starttime;
    private String Summary;
    /**
     * Drivercount and Carcount sit beside Plandrivercount and Plancarcount with no rule between
     * them: nothing checks that the counts match each other or the size of Detail.
     */
    private int Drivercount;
    private int Plancarcount;
    private int Carcount;
    /**
     * Detail is null until set, so code iterating getDetail() must allow for null, and toString
     * then prints null for it.
     */
    private List<DetailBean> Detail;

    public String getStatusstr() {
        return Statusstr;
    }

    public void setStatusstr(String Statusstr) {
        this.Statusstr = Statusstr;
    }

    public String getCompanyaddr() {
        return Companyaddr;
    }

    public void setCompanyaddr(String Companyaddr) {
        this.Companyaddr = Companyaddr;
    }

    public int getPlandrivercount() {
        return Plandrivercount;
    }

    public void setPlandrivercount(int Plandrivercount) {
        this.Plandrivercount = Plandrivercount;
    }

    public String getTotaluuid() {
        return Totaluuid;
    }

    public void setTotaluuid(String Totaluuid) {
        this.Totaluuid = Totaluuid;
    }

    public String getCompanyuuid() {
        return Companyuuid;
    }

    public void setCompanyuuid(String Companyuuid) {
        this.Companyuuid = Companyuuid;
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

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getHandler() {
        return Handler;
    }

    public void setHandler(String Handler) {
        this.Handler = Handler;
    }

    public int getHandlerid() {
        return Handlerid;
    }

    public void setHandlerid(int Handlerid) {
        this.Handlerid = Handlerid;
    }

    public String getCompanyphone() {
        return Companyphone;
    }

    public void setCompanyphone(String Companyphone) {
        this.Companyphone = Companyphone;
    }

    public String getOpcompanyuuid() {
        return Opcompanyuuid;
    }

    public void setOpcompanyuuid(String Opcompanyuuid) {
        this.Opcompanyuuid = Opcompanyuuid;
    }

    public String getCompany() {
        return Company;
    }

    public void setCompany(String Company) {
        this.Company = Company;
    }

    public String getStarttime() {
        return Starttime;
    }

    public void setStarttime(String Starttime) {
        this.Starttime = Starttime;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String Summary) {
        this.Summary = Summary;
    }

    public int getDrivercount() {
        return Drivercount;
    }

    public void setDrivercount(int Drivercount) {
        this.Drivercount = Drivercount;
    }

    public int getPlancarcount() {
        return Plancarcount;
    }

    public void setPlancarcount(int Plancarcount) {
        this.Plancarcount = Plancarcount;
    }

    public int getCarcount() {
        return Carcount;
    }

    public void setCarcount(int Carcount) {
        this.Carcount = Carcount;
    }

    public List<DetailBean> getDetail() {
        return Detail;
    }

    /**
     * Stores the given list reference without copying, so later edits to the caller's list change
     * this record's detail too.
     */
    public void setDetail(List<DetailBean> Detail) {
        this.Detail = Detail;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and ints printed bare, so a null string shows as
        // 'null' inside quotes; Detail uses the list's own toString, and since DetailBean does not
        // override toString each line appears as its class name and hash code.
        return "TranoutqtoInfoBean{" +
                "Statusstr='" + Statusstr + '\'' +
                ", Companyaddr='" + Companyaddr + '\'' +
                ", Plandrivercount=" + Plandrivercount +
                ", Totaluuid='" + Totaluuid + '\'' +
                ", Companyuuid='" + Companyuuid + '\'' +
                ", Endtime='" + Endtime + '\'' +
                ", Id=" + Id +
                ", Status=" + Status +
                ", Handler='" + Handler + '\'' +
                ", Handlerid=" + Handlerid +
                ", Companyphone='" + Companyphone + '\'' +
                ", Opcompanyuuid='" + Opcompanyuuid + '\'' +
                ", Company='" + Company + '\'' +
                ", Starttime='" + Starttime + '\'' +
                ", Summary='" + Summary + '\'' +
                ", Drivercount=" + Drivercount +
                ", Plancarcount=" + Plancarcount +
                ", Carcount=" + Carcount +
                ", Detail=" + Detail +
                '}';
    }

    /**
     * Static nested, so lines can be created and filled without an outer TranoutqtoInfoBean; every
     * field is 0 or null until set.
     */
    public static class DetailBean {

        private String Brand;
        private String Model;
        /**
         * Every price field here is an int, so amounts are whole numbers; no currency or unit is
         * recorded and none of them is combined into a total in this class.
         */
        private int Mileoutprice;
        private String Drivername;
        private int Overtimeprice;
        private String Totaluuid;
        private int Price;
        private String Carlicense;
        /**
         * Dodel is kept as a raw int; this class attaches no meaning to its values.
         */
        private int Dodel;
        private int Driverprice;
        private String Driverphone;
        private int Maxkilometre;
        private String Cardetailuuid;
        /**
         * Brandid with Brand and Modelid with Model are stored as independent pairs; nothing
         * checks that an id matches its text.
         */
        private int Brandid;
        private String Caruuid;
        private int Employeeid;
        private int Worktime;
        private int Modelid;
        private String Driverdetailuuid;
        /**
         * Idcardnum is a String, so leading zeros and any non-digit characters survive exactly as
         * received.
         */
        private String Idcardnum;
        /**
         * Startmile and Maxkilometre are ints with no range check; negative values are stored as
         * given.
         */
        private int Startmile;

        public int getStartmile() {
            return Startmile;
        }

        /**
         * The parameter differs from the field only in case, so the bare assignment targets the
         * field; giving the parameter the field's exact name would make it assign to itself.
         */
        public void setStartmile(int startmile) {
            Startmile = startmile;
        }

        public String getBrand() {
            return Brand;
        }

        public void setBrand(String brand) {
            Brand = brand;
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

        public void setMileoutprice(int Mileoutprice) {
            this.Mileoutprice = Mileoutprice;
        }

        public String getDrivername() {
            return Drivername;
        }

        public void setDrivername(String Drivername) {
            this.Drivername = Drivername;
        }

        public int getOvertimeprice() {
            return Overtimeprice;
        }

        public void setOvertimeprice(int Overtimeprice) {
            this.Overtimeprice = Overtimeprice;
        }

        public String getTotaluuid() {
            return Totaluuid;
        }

        public void setTotaluuid(String Totaluuid) {
            this.Totaluuid = Totaluuid;
        }

        public int getPrice() {
            return Price;
        }

        public void setPrice(int Price) {
            this.Price = Price;
        }

        public String getCarlicense() {
            return Carlicense;
        }

        public void setCarlicense(String Carlicense) {
            this.Carlicense = Carlicense;
        }

        public int getDodel() {
            return Dodel;
        }

        public void setDodel(int Dodel) {
            this.Dodel = Dodel;
        }

        public int getDriverprice() {
            return Driverprice;
        }

        public void setDriverprice(int Driverprice) {
            this.Driverprice = Driverprice;
        }

        public String getDriverphone() {
            return Driverphone;
        }

        public void setDriverphone(String Driverphone) {
            this.Driverphone = Driverphone;
        }

        public int getMaxkilometre() {
            return Maxkilometre;
        }

        public void setMaxkilometre(int Maxkilometre) {
            this.Maxkilometre = Maxkilometre;
        }

        public String getCardetailuuid() {
            return Cardetailuuid;
        }

        public void setCardetailuuid(String Cardetailuuid) {
            this.Cardetailuuid = Cardetailuuid;
        }

        public int getBrandid() {
            return Brandid;
        }

        public void setBrandid(int Brandid) {
            this.Brandid = Brandid;
        }

        public String getCaruuid() {
            return Caruuid;
        }

        public void setCaruuid(String Caruuid) {
            this.Caruuid = Caruuid;
        }

        public int getEmployeeid() {
            return Employeeid;
        }

        public void setEmployeeid(int Employeeid) {
            this.Employeeid = Employeeid;
        }

        public int getWorktime() {
            return Worktime;
        }

        public void setWorktime(int Worktime) {
            this.Worktime = Worktime;
        }

        public int getModelid() {
            return Modelid;
        }

        public void setModelid(int Modelid) {
            this.Modelid = Modelid;
        }

        public String getDriverdetailuuid() {
            return Driverdetailuuid;
        }

        public void setDriverdetailuuid(String Driverdetailuuid) {
            this.Driverdetailuuid = Driverdetailuuid;
        }

        public String getIdcardnum() {
            return Idcardnum;
        }

        public void setIdcardnum(String Idcardnum) {
            this.Idcardnum = Idcardnum;
        }
    }
}
