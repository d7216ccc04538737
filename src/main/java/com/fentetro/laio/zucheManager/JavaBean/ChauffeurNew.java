/*
 * Holds one order with its customer, route, passenger, timing and money fields, plus a single
 * nested DetailBean for the car and driver chosen for it. Both classes are plain mutable beans in
 * which every field has a getter and a setter. DetailBean also offers setDetailBeanData to fill
 * all of its fields in one call. Nothing checks values or enforces an order of calls, so unset
 * ints read as 0, and unset Strings and Detail read as null.
 */
package com.fentetro.laio.zucheManager.JavaBean;

public class ChauffeurNew {

    /**
     * Carcount and Drivercount are independent ints, and the class never compares them with the
     * single Detail it holds.
     */
    private int Carcount;
    private int Caroutchecked;
    private int Customertype;
    private String Cusuuid;
    private String Destination;
    /**
     * Each ChauffeurNew holds its own Detail, and setDetail on one instance does not affect any
     * other instance.
     */
    private DetailBean Detail;
    private int Driveramount;
    private int Drivercount;
    /**
     * Starttime and Endtime are stored as Strings and never parsed, so their format and ordering
     * are left to the caller.
     */
    private String Endtime;
    private int Feefirst;
    private int Feefirstaccount;
    private int Optype;
    private String Origin;
    private String Passenger;
    private String Passengerphone;
    /**
     * PreDays has no range check, so zero or negative values are stored as given.
     */
    private int PreDays;
    private String Precusaddress;
    private String Precusidno;
    private String Precusname;
    private String Precusphone;
    /**
     * Rentamount, Driveramount and Totalamount are stored separately, and nothing here computes
     * Totalamount from the others. If they are meant to agree, a change to one amount needs the
     * total set explicitly as well.
     */
    private int Rentamount;
    /**
     * Renttype, Type, Optype and Customertype are raw ints. The class defines no constants for
     * them and accepts any value.
     */
    private int Renttype;
    private String Schedule;
    private String Starttime;
    private int Totalamount;
    private int Type;

    public int getCarcount() {
        return Carcount;
    }

    public void setCarcount(int carcount) {
        Carcount = carcount;
    }

    public int getCaroutchecked() {
        return Caroutchecked;
    }

    public void setCaroutchecked(int caroutchecked) {
        Caroutchecked = caroutchecked;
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

    public String getDestination() {
        return Destination;
    }

    public void setDestination(String destination) {
        Destination = destination;
    }

    /**
     * Returns this order's Detail, or null if none was ever set.
     */
    public DetailBean getDetail() {
        return Detail;
    }

    /**
     * Replaces this order's Detail only.
     */
    public void setDetail(DetailBean detail) {
        // Stores the given reference itself. A DetailBean passed to two orders is therefore the
        // same object in both, and later setter calls on it are visible through each.
        Detail = detail;
    }

    public int getDriveramount() {
        return Driveramount;
    }

    public void setDriveramount(int driveramount) {
        Driveramount = driveramount;
    }

    public int getDrivercount() {
        return Drivercount;
    }

    public void setDrivercount(int drivercount) {
        Drivercount = drivercount;
    }

    public String getEndtime() {
        return Endtime;
    }

    public void setEndtime(String endtime) {
        Endtime = endtime;
    }

    public int getFeefirst() {
        return Feefirst;
    }

    public void setFeefirst(int feefirst) {
        Feefirst = feefirst;
    }

    public int getFeefirstaccount() {
        return Feefirstaccount;
    }

    public void setFeefirstaccount(int feefirstaccount) {
        Feefirstaccount = feefirstaccount;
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

    public int getPreDays() {
        return PreDays;
    }

    public void setPreDays(int preDays) {
        PreDays = preDays;
    }

    public String getPrecusaddress() {
        return Precusaddress;
    }

    public void setPrecusaddress(String precusaddress) {
        Precusaddress = precusaddress;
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

    public int getTotalamount() {
        return Totalamount;
    }

    public void setTotalamount(int totalamount) {
        Totalamount = totalamount;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    /**
     * Car and driver data for the order. Its fields start as 0 or null and can be filled one at a
     * time through setters or all at once through setDetailBeanData.
     */
    public static class DetailBean {

        private String Brand;
        private int Brandid;
        private String Carlicense;
        private int Carprice;
        private String Caruuid;
        private int Deposit;
        private String Drivername;
        private String Driverphone;
        private int Driverpredays;
        /**
         * Driverprice, Overtimeprice and Mileoutprice are stored as given. No method here
         * multiplies them by Worktime or by kilometres.
         */
        private int Driverprice;
        private int Driverrenttype;
        private int Employeeid;
        /**
         * This Maxkilometre is independent of the field with the same name in
         * CarListBean.ListBean, and nothing here copies values between them.
         */
        private int Maxkilometre;
        private int Mileoutprice;
        private String Model;
        private int Modelid;
        private int Overtimeprice;
        private int Worktime;

        /**
         * Overwrites all 18 fields from positional arguments, null Strings included, so it cannot
         * change only some fields. Many neighbouring parameters share a type: swapping carprice
         * and deposit, for example, still compiles and silently stores each value in the other
         * field. Arguments must therefore follow the declared order.
         */
        public void setDetailBeanData(String brand, int brandid, String carlicense, int carprice, String caruuid, int deposit, String drivername, String driverphone, int driverpredays, int driverprice, int driverrenttype, int employeeid, int maxkilometre, int mileoutprice, String model, int modelid, int overtimeprice, int worktime) {
            Brand = brand;
            Brandid = brandid;
            Carlicense = carlicense;
            Carprice = carprice;
            Caruuid = caruuid;
            Deposit = deposit;
            Drivername = drivername;
            Driverphone = driverphone;
            Driverpredays = driverpredays;
            Driverprice = driverprice;
            Driverrenttype = driverrenttype;
            Employeeid = employeeid;
            Maxkilometre = maxkilometre;
            Mileoutprice = mileoutprice;
            Model = model;
            Modelid = modelid;
            Overtimeprice = overtimeprice;
            Worktime = worktime;
        }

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

        public String getCarlicense() {
            return Carlicense;
        }

        public void setCarlicense(String Carlicense) {
            this.Carlicense = Carlicense;
        }

        public int getCarprice() {
            return Carprice;
        }

        public void setCarprice(int Carprice) {
            this.Carprice = Carprice;
        }

        public String getCaruuid() {
            return Caruuid;
        }

        public void setCaruuid(String Caruuid) {
            this.Caruuid = Caruuid;
        }

        public int getDeposit() {
            return Deposit;
        }

        public void setDeposit(int Deposit) {
            this.Deposit = Deposit;
        }

        public String getDrivername() {
            return Drivername;
        }

        public void setDrivername(String Drivername) {
            this.Drivername = Drivername;
        }

        public String getDriverphone() {
            return Driverphone;
        }

        public void setDriverphone(String Driverphone) {
            this.Driverphone = Driverphone;
        }

        public int getDriverpredays() {
            return Driverpredays;
        }

        public void setDriverpredays(int Driverpredays) {
            this.Driverpredays = Driverpredays;
        }

        public int getDriverprice() {
            return Driverprice;
        }

        public void setDriverprice(int Driverprice) {
            this.Driverprice = Driverprice;
        }

        public int getDriverrenttype() {
            return Driverrenttype;
        }

        public void setDriverrenttype(int Driverrenttype) {
            this.Driverrenttype = Driverrenttype;
        }

        public int getEmployeeid() {
            return Employeeid;
        }

        public void setEmployeeid(int Employeeid) {
            this.Employeeid = Employeeid;
        }

        public int getMaxkilometre() {
            return Maxkilometre;
        }

        public void setMaxkilometre(int Maxkilometre) {
            this.Maxkilometre = Maxkilometre;
        }

        public int getMileoutprice() {
            return Mileoutprice;
        }

        public void setMileoutprice(int Mileoutprice) {
            this.Mileoutprice = Mileoutprice;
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

        public int getOvertimeprice() {
            return Overtimeprice;
        }

        public void setOvertimeprice(int Overtimeprice) {
            this.Overtimeprice = Overtimeprice;
        }

        public int getWorktime() {
            return Worktime;
        }

        /**
         * Stores Worktime without any bounds check, so 0 or negative values are kept as given, as
         * with the other int setters.
         */
        public void setWorktime(int Worktime) {
            this.Worktime = Worktime;
        }
    }
}
