/*
 * Holds the data of one registered rental order as plain serializable fields: an order header at
 * the top level, one nested RentDetail for the car and driver side, and inside that one Rentphoto
 * record. No method here computes anything. Each getter returns its field and each setter
 * overwrites it, so amounts, totals and counts keep whatever values callers last stored. No call
 * order is required and nothing ties one field to another. Fields never set stay at 0 or 0.0f for
 * numbers and null for strings and objects.
 */
package com.fentetro.laio.zucheManager.JavaBean.Call;

import java.io.Serializable;

/**
 * 功能：该类为订单登记完成后保存订单信息实体类
 */
public class CallRegistrationResultBean implements Serializable {
    /**
     * The field names start with a capital letter, but the accessors follow the usual get/set
     * pattern. JavaBeans introspection therefore reports the property as "id", taken from getId,
     * not as the field name "Id"; the same holds for every field pair below.
     */
    private int Id;//祖车订单ID    int
    /**
     * This order-level Totaluuid and RentDetail's own Totaluuid are separate fields. Setting one
     * never changes the other, so a caller that wants them to match must set both.
     */
    private String Totaluuid;//祖车订单统一编号    string
    /**
     * An int with no default beyond Java's 0, and 0 is none of the listed codes. A bean whose
     * setType was never called therefore reads as an unknown type, not as type 1.
     */
    private int Type;//订单类型    int    1-祖车，2-司驾，3-代驾游
    /**
     * Like Type, this reads 0 until set, which matches neither listed value.
     */
    private int Optype;//经营方式    int    1-传统，2-加盟
    private int Customertype;//客户类型    int    1-个人买单，2-企业买单
    private String Cusuuid;//客户统一编号    string
    /**
     * Left unset, this reads 0, which under the listed codes means "no". A missing value and an
     * explicit "no" cannot be told apart.
     */
    private int Calconly;//是否仅取消用车    int    0-否，1-是
    /**
     * Stored as given. Nothing checks it against Companyuuid or Carcompanyuuid.
     */
    private String Opcompanyuuid;//经营方统一编号    string
    private String Linkman;//联系人/客户姓名    string
    private String Phone;//联系电话/客户电话    string
    private String Companyuuid;//租车公司统一编码    string
    private String Company;//租车公司名称    string
    private String Companyphone;//租车公司联系方式    string
    private String Companyaddr;//租车公司地址    string
    private String Carcompanyuuid;//车辆企业统一编号    string
    private String Carcompany;//车辆企业名称    string
    private String Carcompanyphone;//车辆企业联系方式    string
    private String Carcompanyaddr;//车辆企业地址    string
    /**
     * Time values are kept as text and are never parsed or validated here. A value in the listed
     * pattern is 16 characters long, but any string, including an empty one or null, is accepted.
     * Nothing checks that Starttime comes before Endtime.
     */
    private String Starttime;//用车开始时间    string    格式yyyy-MM-dd HH:mm 同Ticks
    private String Endtime;//用车结束时间    string    格式yyyy-MM-dd HH:mm 同Ticks
    /**
     * Independent of Endtime. It stays null until setTrueendtime is called, so code reading it
     * must allow for null.
     */
    private String Trueendtime;//真实结束时间    string    格式yyyy-MM-dd HH:mm 同Ticks
    private String Precusname;//前置记录-客户名    string
    private String Precusidno;//前置记录-客户证件    string
    private String Precusphone;//前置记录-客户电话    string
    private String Precusaddress;//前置记录-联系地址    string
    private String Passenger;//乘车人    string
    private String Passengerphone;//乘车人联系方式    string
    /**
     * Money fields are binary floats with about seven significant decimal digits. Values such as
     * 0.1 are held only approximately, and sums of several floats can differ slightly from the
     * decimal total.
     */
    private float Preamount;//定金    float
    /**
     * An int id. It reads 0 until set, so 0 here can also mean "never assigned".
     */
    private int Preaccountid;// 定金收款账户ID    int
    private float Budgetamount;//结算预算金额    float
    private int Renttype;//租车类型    int    1-日包，2-时租
    /**
     * Kept apart from RentDetail.Carpredays and Driverpredays. Updating one leaves the others as
     * they were.
     */
    private int Predays;//预计天数    int
    private int Userid;//报名用户ID    int
    private String Truename;//报名用户姓名    string
    /**
     * Only a count: the bean holds a single RentDetail however large this number is. With Carcount
     * 3 there is still just one Detail object.
     */
    private int Carcount;//车辆数量    int
    private int Drivercount;//司机数量    int
    private String Origin;//起始地    string
    private String Destination;//目的地    string
    private String Schedule;//行程安排    string
    private int Handleuserid;//处理人ID    int
    private String Handler;//处理人姓名    string
    private String Remark;//备注    string
    /**
     * In the listed pattern this date-only text is 10 characters, shorter than the 16-character
     * time fields above. Code comparing the two kinds must allow for that difference.
     */
    private String Instime;//订单下单时间   string    格式yyyy-MM-dd
    /**
     * Reads 0 until set, and 0 falls outside the listed range 1 to 5.
     */
    private int Status;//订单状态    int    1-处理中，2-待完成，3-异常暂停，4-已完成，5-历史订单
    private float Deposit;//需支付保证金    float
    private float Rentamount;//租车费用    float
    private float Driveramount;//司驾费    float
    /**
     * Never derived from Rentamount, Driveramount or Otherfee. It holds only what setTotalamount
     * last stored, so a caller changing a component must update this total too.
     */
    private float Totalamount;//总费用    float
    private float Feefirst;//首付款    float
    /**
     * Declared int, unlike the float Feefirst next to it, so only whole values can be stored.
     */
    private int Feefirstid;//首付款剩余    int
    private int Feefirstaccount;//首付款收款账户    int
    /**
     * Not derived from the fee fields here. It changes only through setArrearage.
     */
    private float Arrearage;//欠款余额    float
    private float Feefinal;//尾款    float
    private float Feefinaldriver;//尾款司驾    float
    /**
     * Held as a float even though the listed codes are whole numbers. 1 is stored exactly as 1.0f,
     * so comparing with 1f, 2f or 3f works. An unset bean reads 0.0f, which is none of the codes.
     */
    private float Feefinalbillid;//尾款发票状态    float    1-已开票，2-未开票，3-无需开票
    /**
     * The only per-unit overage rate here held as an int. Fractional amounts must be rounded by
     * the caller before setCartimeoutfee.
     */
    private int Cartimeoutfee;//每超车时间费用    int
    private float Carmileoutfee;//每超车公里费用    float
    private float Drivertimeoutfee;//每超司机时间费用    float
    private float Otherfee;//其他费用    float
    private String Otherfeenote;//其他费用说明    string
    /**
     * Declared String here but float in RentDetail under the same name. Copying between the two
     * needs an explicit conversion in one direction and formatting in the other.
     */
    private String Violateprefee;//提前取消替驾费    string
    /**
     * The reverse of Violateprefee: float here, String in RentDetail. A direct assignment between
     * the two does not compile.
     */
    private float Violatepreouttime;//提前取消延时费用    float
    /**
     * An amount kept as free text. Nothing parses it, so empty or non-numeric strings pass through
     * unchanged.
     */
    private String Receivable;// 可抵消费用
    private float Offeramount;//当前车辆报价    float
    /**
     * An id kept as a float. A float stores whole numbers exactly only up to 16777216 (2 to the
     * 24th), so larger ids would be rounded.
     */
    private float Offeruserid;//报价员    float
    private String Offerusername;//报价员姓名    string
    /**
     * Reads 0, meaning "no", until set. Carinchecked behaves the same way.
     */
    private int Caroutchecked;//车辆是否出车    int    0-否，1-是
    private int Carinchecked;//车辆是否还车    int    0-否，1-是
    /**
     * Null until setDetail is called. Code reading nested values through getDetail must check for
     * null first.
     */
    private RentDetail Detail;//祖车详情json    object

    /**
     * These accessors add no checks. Any int is accepted, including values outside the 0/1 scheme.
     */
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

    public int getId() {
        return Id;
    }

    public void setId(int id) {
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

    public String getLinkman() {
        return Linkman;
    }

    public void setLinkman(String linkman) {
        Linkman = linkman;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getCompanyuuid() {
        return Companyuuid;
    }

    public void setCompanyuuid(String companyuuid) {
        Companyuuid = companyuuid;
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

    public String getCompanyaddr() {
        return Companyaddr;
    }

    public void setCompanyaddr(String companyaddr) {
        Companyaddr = companyaddr;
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

    public String getTrueendtime() {
        return Trueendtime;
    }

    public void setTrueendtime(String trueendtime) {
        Trueendtime = trueendtime;
    }

    public String getPrecusname() {
        return Precusname;
    }

    public void setPrecusname(String precusname) {
        Precusname = precusname;
    }

    public String getPrecusidno() {
        return Precusidno;
    }

    public void setPrecusidno(String precusidno) {
        Precusidno = precusidno;
    }

    public String getPrecusphone() {
        return Precusphone;
    }

    public void setPrecusphone(String precusphone) {
        Precusphone = precusphone;
    }

    public String getPrecusaddress() {
        return Precusaddress;
    }

    public void setPrecusaddress(String precusaddress) {
        Precusaddress = precusaddress;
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

    public int getDrivercount() {
        return Drivercount;
    }

    public void setDrivercount(int drivercount) {
        Drivercount = drivercount;
    }

    public String getOrigin() {
        return Origin;
    }

    public void setOrigin(String origin) {
        Origin = origin;
    }

    public String getDestination() {
        return Destination;
    }

    public void setDestination(String destination) {
        Destination = destination;
    }

    public String getSchedule() {
        return Schedule;
    }

    public void setSchedule(String schedule) {
        Schedule = schedule;
    }

    public int getHandleuserid() {
        return Handleuserid;
    }

    public void setHandleuserid(int handleuserid) {
        Handleuserid = handleuserid;
    }

    public String getHandler() {
        return Handler;
    }

    public void setHandler(String handler) {
        Handler = handler;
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

    public float getOtherfee() {
        return Otherfee;
    }

    public void setOtherfee(float otherfee) {
        Otherfee = otherfee;
    }

    public String getOtherfeenote() {
        return Otherfeenote;
    }

    public void setOtherfeenote(String otherfeenote) {
        Otherfeenote = otherfeenote;
    }

    public String getViolateprefee() {
        return Violateprefee;
    }

    public void setViolateprefee(String violateprefee) {
        Violateprefee = violateprefee;
    }

    public float getViolatepreouttime() {
        return Violatepreouttime;
    }

    public void setViolatepreouttime(float violatepreouttime) {
        Violatepreouttime = violatepreouttime;
    }

    public String getReceivable() {
        return Receivable;
    }

    public void setReceivable(String receivable) {
        Receivable = receivable;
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

    public String getOfferusername() {
        return Offerusername;
    }

    public void setOfferusername(String offerusername) {
        Offerusername = offerusername;
    }

    /**
     * Returns the stored reference itself, not a copy. Calling setters on the returned RentDetail
     * changes the detail this bean holds.
     */
    public RentDetail getDetail() {
        return Detail;
    }

    /**
     * Stores the given reference, and null is accepted. Later changes made to that same RentDetail
     * object by the caller show through getDetail.
     */
    public void setDetail(RentDetail detail) {
        Detail = detail;
    }

    /**
     * This class is public, so code outside CallRegistrationResultBean can declare a variable
     * of this type. It can also call these getters and setters by name on the value
     * getDetail returns.
     */
    public static class RentDetail implements Serializable {
        /**
         * Separate from the outer bean's Totaluuid; the two agree only if both are set to the same
         * value.
         */
        private String Totaluuid;//费用统一编码    string
        private String Cardetailuuid;//祖车详情统一编号    string
        /**
         * Brandid and Modelid are ids and Brand and Model are display names. All four are set
         * independently, so nothing keeps a name matched to its id.
         */
        private int Brandid;//车品牌Id    int
        private String Brand;//车品牌    string
        private int Modelid;//车型Id    int
        private String Model;//车型名称    string
        /**
         * Uses the same codes as Driverrenttype and the outer Renttype. All three default to 0,
         * which is none of the codes, and none copies another.
         */
        private int Carrenttype;//租车类型    int    1-日包，2-时租
        private int Carpredays;//预计天数    int
        /**
         * Like the outer time fields, these are unparsed strings in the listed pattern and may be
         * null until set.
         */
        private String Carstarttime;//租用开始时间    string    格式yyyy-MM-dd HH:mm 同Ticks
        private String Carendtime;//租用结束时间    string    格式yyyy-MM-dd HH:mm 同Ticks
        private String Cartrueendtime;//真实结束时间    string    格式yyyy-MM-dd HH:mm 同Ticks
        /**
         * Timeout, Timeoutprice and TimeOutFee are stored independently. With Timeout 3 and
         * Timeoutprice 40, TimeOutFee still reads whatever was last set, not 120, unless a caller
         * stores 120 itself.
         */
        private float Timeout;//超时小时数    float
        private float Timeoutprice;//超时价格    float
        /**
         * The capitalised name gives the JavaBeans property "timeOutFee", while the neighbouring
         * fields give all-lowercase names such as "timeoutprice". Name-based mapping code must use
         * this exact case.
         */
        private float TimeOutFee;//超时总费用    float
        private String Caruuid;//车辆统一编号    string
        private String Carlicense;//车牌    string
        /**
         * Odometer readings are ints. Nothing here derives Outmile from Startmile, Endmile and
         * Maxkilometre, so each must be set by the caller.
         */
        private int Startmile;//开始公里数    int
        private int Maxkilometre;//系统分配最大公里数    int
        private float Carprice;//报价/日    float
        /**
         * Lqfee, Oilfee, Parkingfee and Carotherfee are separate floats. None is added into
         * Carfeetotal by this class.
         */
        private float Lqfee;//路桥费用    float
        private float Oilfee;//油费用    float
        private float Parkingfee;//停车费用    float
        private float Carotherfee;//车辆其他费用    float
        private String Carotherfeenote;//车辆其他费用说明    string
        /**
         * A float here, while the outer bean's field of the same name is a String.
         */
        private float Violateprefee;//提前取消替驾  count(罚款/替驾次数/车/天)    float
        /**
         * Text here, while the outer Violatepreouttime is a float.
         */
        private String Violatepreouttime;//提前取消延时费用(元/车/天    string
        /**
         * Not reduced by Carpreamount automatically. The stored value already has to reflect the
         * deduction when it is set.
         */
        private float Realamount;//实际总租车费用（定金已扣除）    float
        /**
         * A type code held as a float. The listed codes 1, 2 and 3 are stored exactly, and an
         * unset detail reads 0.0f.
         */
        private float Realamounttype;//需支付类型（1-定金，2-全款，3-提车前2天）   float
        /**
         * Not computed from Outmile and Mileoutprice. With Outmile 20 and Mileoutprice 2.5, this
         * still reads its last stored value; a caller would have to store 50 itself.
         */
        private float Mileoutfee;//超里程费用（公里数*合同单价）    float
        /**
         * Stored apart from Startmile. Nothing checks that it is not lower than Startmile.
         */
        private int Endmile;//当前公里数  int
        private int Outmile;//超里程公里数    int
        private float Mileoutprice;//超里程单价    float
        private float Carpreamount;//定金    float
        /**
         * Set directly by callers. It is not derived from Carfeetotal, Carpreamount or any
         * deduction.
         */
        private float Carfinalamount;//需收尾款（减发票抵扣费用）    float
        private float Carfeetotal;//合计金额    float
        /**
         * The driver fields from here down are stored in the same object as the car fields. A
         * detail with no driver simply leaves them at 0 or null.
         */
        private String Driverdetailuuid;//司机统一编号    string
        private int Driverrenttype;//司机类型    int    1-日包，2-时租
        private int Driverpredays;//预计天数    int
        private String Driverstarttime;//开始时间    string    格式yyyy-MM-dd HH:mm 同Ticks
        private String Driverendtime;//结束时间    string    格式yyyy-MM-dd HH:mm 同Ticks
        private String Drivertrueendtime;//真实结束时间    string    格式yyyy-MM-dd HH:mm 同Ticks
        /**
         * A driver id held as a float. Whole ids above 16777216 cannot be stored exactly.
         */
        private float Employeeid;//司机Id    float
        private String Drivername;//司机姓名    string
        private String Driverphone;//司机电话    string
        /**
         * Worktime and Driverprice are separate values. Nothing multiplies them into
         * Driverfeetotal.
         */
        private float Driverprice;//小时报价    float
        private int Worktime;//工作时间    int
        /**
         * Rates and amounts kept as text: Overtimeprice, Driverotherfee and Overtime. Callers must
         * parse them before doing arithmetic, and null or empty values are passed through
         * untouched.
         */
        private String Overtimeprice;//加时费用(元/小时)    string
        private String Driverotherfee;//司机其他费用    string
        private String Driverotherfeenote;//司机其他费用说明    string
        /**
         * Whole-number only, unlike the float Carpreamount. A fractional driver deposit must be
         * rounded before setDriverpreamount.
         */
        private int Driverpreamount;//司机定金    int
        private float Driverfeetotal;//总费用    float
        private float Driverfinalamount;//需支付尾款    float
        /**
         * Overtime is text while Overtimefee is a float. The fee is not derived from it here.
         */
        private String Overtime;//超时点钟数    string
        private float Overtimefee;//超时点钟费用    float
        /**
         * Meal and lodging amounts are stored on their own. They are not folded into
         * Driverfeetotal or Driverfinalamount.
         */
        private float Feedinner;//餐费    float
        private float Feelodge;//住宿费    float
        /**
         * A single photo record, not a list, so setting a new one replaces the previous reference.
         * It is null until setPhotodetail is called.
         */
        private Rentphoto Photodetail;//图片
        private int Feefinalaccount;//尾款收款账户    int

        /**
         * A public method whose return type is the private Rentphoto. Code outside
         * CallRegistrationResultBean can receive the value as an Object but cannot name Rentphoto
         * or call its accessors directly.
         */
        public Rentphoto getPhotodetail() {
            return Photodetail;
        }

        /**
         * Outside CallRegistrationResultBean, the only argument that can be written here is null,
         * because Rentphoto instances can be created only inside this enclosing class.
         */
        public void setPhotodetail(Rentphoto photodetail) {
            Photodetail = photodetail;
        }

        /**
         * The receiving account for the final payment. It reads 0 until set, the same as the outer
         * Feefirstaccount.
         */
        public int getFeefinalaccount() {
            return Feefinalaccount;
        }

        public void setFeefinalaccount(int feefinalaccount) {
            Feefinalaccount = feefinalaccount;
        }

        public String getTotaluuid() {
            return Totaluuid;
        }

        public void setTotaluuid(String totaluuid) {
            Totaluuid = totaluuid;
        }

        public String getCardetailuuid() {
            return Cardetailuuid;
        }

        public void setCardetailuuid(String cardetailuuid) {
            Cardetailuuid = cardetailuuid;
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

        public int getCarrenttype() {
            return Carrenttype;
        }

        public void setCarrenttype(int carrenttype) {
            Carrenttype = carrenttype;
        }

        public int getCarpredays() {
            return Carpredays;
        }

        public void setCarpredays(int carpredays) {
            Carpredays = carpredays;
        }

        public String getCarstarttime() {
            return Carstarttime;
        }

        public void setCarstarttime(String carstarttime) {
            Carstarttime = carstarttime;
        }

        public String getCarendtime() {
            return Carendtime;
        }

        public void setCarendtime(String carendtime) {
            Carendtime = carendtime;
        }

        public String getCartrueendtime() {
            return Cartrueendtime;
        }

        public void setCartrueendtime(String cartrueendtime) {
            Cartrueendtime = cartrueendtime;
        }

        public float getTimeout() {
            return Timeout;
        }

        public void setTimeout(float timeout) {
            Timeout = timeout;
        }

        public float getTimeoutprice() {
            return Timeoutprice;
        }

        public void setTimeoutprice(float timeoutprice) {
            Timeoutprice = timeoutprice;
        }

        public float getTimeOutFee() {
            return TimeOutFee;
        }

        public void setTimeOutFee(float timeOutFee) {
            TimeOutFee = timeOutFee;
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

        public int getStartmile() {
            return Startmile;
        }

        public void setStartmile(int startmile) {
            Startmile = startmile;
        }

        public int getMaxkilometre() {
            return Maxkilometre;
        }

        public void setMaxkilometre(int maxkilometre) {
            Maxkilometre = maxkilometre;
        }

        public float getCarprice() {
            return Carprice;
        }

        public void setCarprice(float carprice) {
            Carprice = carprice;
        }

        public float getLqfee() {
            return Lqfee;
        }

        public void setLqfee(float lqfee) {
            Lqfee = lqfee;
        }

        public float getOilfee() {
            return Oilfee;
        }

        public void setOilfee(float oilfee) {
            Oilfee = oilfee;
        }

        public float getParkingfee() {
            return Parkingfee;
        }

        public void setParkingfee(float parkingfee) {
            Parkingfee = parkingfee;
        }

        public float getCarotherfee() {
            return Carotherfee;
        }

        public void setCarotherfee(float carotherfee) {
            Carotherfee = carotherfee;
        }

        public String getCarotherfeenote() {
            return Carotherfeenote;
        }

        public void setCarotherfeenote(String carotherfeenote) {
            Carotherfeenote = carotherfeenote;
        }

        public float getViolateprefee() {
            return Violateprefee;
        }

        public void setViolateprefee(float violateprefee) {
            Violateprefee = violateprefee;
        }

        public String getViolatepreouttime() {
            return Violatepreouttime;
        }

        public void setViolatepreouttime(String violatepreouttime) {
            Violatepreouttime = violatepreouttime;
        }

        public float getRealamount() {
            return Realamount;
        }

        public void setRealamount(float realamount) {
            Realamount = realamount;
        }

        public float getRealamounttype() {
            return Realamounttype;
        }

        public void setRealamounttype(float realamounttype) {
            Realamounttype = realamounttype;
        }

        public float getMileoutfee() {
            return Mileoutfee;
        }

        public void setMileoutfee(float mileoutfee) {
            Mileoutfee = mileoutfee;
        }

        public int getEndmile() {
            return Endmile;
        }

        public void setEndmile(int endmile) {
            Endmile = endmile;
        }

        public int getOutmile() {
            return Outmile;
        }

        public void setOutmile(int outmile) {
            Outmile = outmile;
        }

        public float getMileoutprice() {
            return Mileoutprice;
        }

        public void setMileoutprice(float mileoutprice) {
            Mileoutprice = mileoutprice;
        }

        public float getCarpreamount() {
            return Carpreamount;
        }

        public void setCarpreamount(float carpreamount) {
            Carpreamount = carpreamount;
        }

        public float getCarfinalamount() {
            return Carfinalamount;
        }

        public void setCarfinalamount(float carfinalamount) {
            Carfinalamount = carfinalamount;
        }

        public float getCarfeetotal() {
            return Carfeetotal;
        }

        public void setCarfeetotal(float carfeetotal) {
            Carfeetotal = carfeetotal;
        }

        public String getDriverdetailuuid() {
            return Driverdetailuuid;
        }

        public void setDriverdetailuuid(String driverdetailuuid) {
            Driverdetailuuid = driverdetailuuid;
        }

        public int getDriverrenttype() {
            return Driverrenttype;
        }

        public void setDriverrenttype(int driverrenttype) {
            Driverrenttype = driverrenttype;
        }

        public int getDriverpredays() {
            return Driverpredays;
        }

        public void setDriverpredays(int driverpredays) {
            Driverpredays = driverpredays;
        }

        public String getDriverstarttime() {
            return Driverstarttime;
        }

        public void setDriverstarttime(String driverstarttime) {
            Driverstarttime = driverstarttime;
        }

        public String getDriverendtime() {
            return Driverendtime;
        }

        public void setDriverendtime(String driverendtime) {
            Driverendtime = driverendtime;
        }

        public String getDrivertrueendtime() {
            return Drivertrueendtime;
        }

        public void setDrivertrueendtime(String drivertrueendtime) {
            Drivertrueendtime = drivertrueendtime;
        }

        public float getEmployeeid() {
            return Employeeid;
        }

        public void setEmployeeid(float employeeid) {
            Employeeid = employeeid;
        }

        public String getDrivername() {
            return Drivername;
        }

        public void setDrivername(String drivername) {
            Drivername = drivername;
        }

        public String getDriverphone() {
            return Driverphone;
        }

        public void setDriverphone(String driverphone) {
            Driverphone = driverphone;
        }

        public float getDriverprice() {
            return Driverprice;
        }

        public void setDriverprice(float driverprice) {
            Driverprice = driverprice;
        }

        public int getWorktime() {
            return Worktime;
        }

        public void setWorktime(int worktime) {
            Worktime = worktime;
        }

        public String getOvertimeprice() {
            return Overtimeprice;
        }

        public void setOvertimeprice(String overtimeprice) {
            Overtimeprice = overtimeprice;
        }

        public String getDriverotherfee() {
            return Driverotherfee;
        }

        public void setDriverotherfee(String driverotherfee) {
            Driverotherfee = driverotherfee;
        }

        public String getDriverotherfeenote() {
            return Driverotherfeenote;
        }

        public void setDriverotherfeenote(String driverotherfeenote) {
            Driverotherfeenote = driverotherfeenote;
        }

        public int getDriverpreamount() {
            return Driverpreamount;
        }

        public void setDriverpreamount(int driverpreamount) {
            Driverpreamount = driverpreamount;
        }

        public float getDriverfeetotal() {
            return Driverfeetotal;
        }

        public void setDriverfeetotal(float driverfeetotal) {
            Driverfeetotal = driverfeetotal;
        }

        public float getDriverfinalamount() {
            return Driverfinalamount;
        }

        public void setDriverfinalamount(float driverfinalamount) {
            Driverfinalamount = driverfinalamount;
        }

        public String getOvertime() {
            return Overtime;
        }

        public void setOvertime(String overtime) {
            Overtime = overtime;
        }

        public float getOvertimefee() {
            return Overtimefee;
        }

        public void setOvertimefee(float overtimefee) {
            Overtimefee = overtimefee;
        }

        public float getFeedinner() {
            return Feedinner;
        }

        public void setFeedinner(float feedinner) {
            Feedinner = feedinner;
        }

        public float getFeelodge() {
            return Feelodge;
        }

        public void setFeelodge(float feelodge) {
            Feelodge = feelodge;
        }

        /**
         * Static, so instances do not keep a reference to a RentDetail. Being private, it can be
         * created and named only by code within CallRegistrationResultBean, including RentDetail.
         */
        private static class Rentphoto implements Serializable {
            /**
             * Orderuuid, Cardetailuuid and Cusuuid are plain copies kept by the photo record.
             * Nothing checks them against the matching fields of the enclosing order or detail.
             */
            private String Orderuuid;// orderuuid    string
            private String Cardetailuuid;//祖车详情统一编号    string
            private String Cusuuid;//客户统一编号    string
            private String Photoname;//图片名称    string
            /**
             * Two names are kept side by side: Photoname as given and PhotonameSave as stored.
             * Each is set separately and either may be null.
             */
            private String PhotonameSave;//实际保存名称    string
            /**
             * Reads 0 until set, which is none of the listed image types 1 to 3.
             */
            private int Phototype;//图片类型    int -   //1单证 //2车 //3行驶证

            /**
             * Like the other accessors, these just read or overwrite one field. They add no
             * validation, so any string or int, including null or 0, is accepted.
             */
            public String getOrderuuid() {
                return Orderuuid;
            }

            public void setOrderuuid(String orderuuid) {
                Orderuuid = orderuuid;
            }

            public String getCardetailuuid() {
                return Cardetailuuid;
            }

            public void setCardetailuuid(String cardetailuuid) {
                Cardetailuuid = cardetailuuid;
            }

            public String getCusuuid() {
                return Cusuuid;
            }

            public void setCusuuid(String cusuuid) {
                Cusuuid = cusuuid;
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
