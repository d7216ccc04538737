/*
 * Holds one page of order summaries: PageCount and PageIndex describe the page, and List holds the
 * Detail entries. Each Detail is one split order with the company's contact data, schedule, car
 * counts, status and amounts, and its Cardetail list gives per-car prices, fees, mileage and check
 * states. All members are plain fields with getters and setters. Nothing computes totals or keeps
 * summary fields such as Carcount or Sendbackcount consistent with the size of the Cardetail list.
 * Detail and Cardetail are sibling classes nested in the outer class, so Detail can name Cardetail
 * without a qualifier.
 */
package com.fentetro.laio.zucheManager.JavaBean.CallOut;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable like both nested classes, so a page can go through Java serialization when the list
 * it holds is serializable.
 */
public class CallOutItemBean implements Serializable {

    /**
     * Both paging ints read 0 until set. Nothing ties PageIndex to PageCount, so an index past the
     * last page is stored as given.
     */
    private int PageCount;
    private int PageIndex;
    /**
     * A field named List doesn't hide the type java.util.List. Java looks up type names and
     * variable names separately, so List<Detail> in a type position still means the imported
     * interface.
     */
    private List<Detail> List;

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    /**
     * The fully qualified java.util.List names the same type as the plain List used elsewhere. The
     * getter returns the stored list itself, which is null until setList is called.
     */
    public java.util.List<Detail> getList() {
        return List;
    }

    public void setList(java.util.List<Detail> list) {
        List = list;
    }

    /**
     * One split order as listed. It holds the company's name, address and phones, Predays and
     * Renttype, the start, end and actual finish times, the car and returned counts, a status and
     * amounts, with one Cardetail per car.
     */
    public static class Detail implements Serializable {

        public String getTrueendtime() {
            return Trueendtime;
        }

        public void setTrueendtime(String trueendtime) {
            Trueendtime = trueendtime;
        }

        private String Trueendtime;//实际完成时间

        public float getFeefinal() {
            return Feefinal;
        }

        public void setFeefinal(float feefinal) {
            Feefinal = feefinal;
        }

        /**
         * Feefinal and the other money fields are float and keep about seven significant digits,
         * so 123456.78 reads back as 123456.78125.
         */
        private float Feefinal;//补缴金额
        private float Receivable;//应缴费用

        public float getReceivable() {
            return Receivable;
        }

        public void setReceivable(float receivable) {
            Receivable = receivable;
        }

        public List<Cardetail> getCardetail() {
            return Cardetail;
        }

        public void setCardetail(List<Cardetail> cardetail) {
            Cardetail = cardetail;
        }

        public float getOilfee() {
            return Oilfee;
        }

        public void setOilfee(float oilfee) {
            Oilfee = oilfee;
        }

        public float getOtherfee() {
            return Otherfee;
        }

        public void setOtherfee(float otherfee) {
            Otherfee = otherfee;
        }

        private float Oilfee;//补缴费用

        private float Otherfee;//其它费用


        /**
         * The field Cardetail and the type Cardetail share a name. As with List, Java resolves
         * each by context, so the getter's return type still means the nested class.
         */
        private List<Cardetail> Cardetail;
        private String Companyuuid;
        private String Company;     // 代驾商名称
        private int Predays;        // 提前天数
        private int Renttype;       // 租车类型
        private int Id;             // 分单ID
        private String Remark;
        private String Totaluuid;
        private String Starttime;
        private String Endtime;
        private String Linkman;     // 代驾商[联系人]
        private String Phone;       // 代驾商[电话]
        private String Companyphone;// 代驾商[联系人电话]
        private String Companyaddr;   // 代驾商地址
        /**
         * Carcount and Sendbackcount are set independently, so nothing keeps Sendbackcount at or
         * below Carcount or keeps either equal to the size of Cardetail.
         */
        private int Carcount;
        private String Carsummary;
        private int Sendbackcount;//已还车数量
        /**
         * Any int is stored here. Per the note, 0 means handled, so an entry whose Status was
         * never set reads as handled.
         */
        private int Status;             // 已处理 0,未处理 1

        public float getPreamount() {
            return Preamount;
        }

        public void setPreamount(float preamount) {
            Preamount = preamount;
        }

        public float getRentamount() {
            return Rentamount;
        }

        public void setRentamount(float rentamount) {
            Rentamount = rentamount;
        }

        private float Preamount;//预收款

        private float Rentamount;//租金


        public float getFeefirst() {
            return Feefirst;
        }

        public void setFeefirst(float feefirst) {
            Feefirst = feefirst;
        }

        private float Feefirst;//首付款


        public float getArrearage() {
            return Arrearage;
        }

        public void setArrearage(float arrearage) {
            Arrearage = arrearage;
        }

        private float Arrearage;//补缴金额

        public float getTotalamount() {
            return Totalamount;
        }

        public void setTotalamount(float totalamount) {
            Totalamount = totalamount;
        }

        private float Totalamount;//预估费用


        public String getPhone() {
            return Phone;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }


        public int getRenttype() {
            return Renttype;
        }

        public void setRenttype(int renttype) {
            Renttype = renttype;
        }


        public String getCompanyuuid() {
            return Companyuuid;
        }

        public void setCompanyuuid(String companyuuid) {
            Companyuuid = companyuuid;
        }


        public int getPredays() {
            return Predays;
        }

        public void setPredays(int predays) {
            Predays = predays;
        }


        public String getCompany() {
            return Company;
        }

        public void setCompany(String company) {
            Company = company;
        }


        public String getCompanyaddr() {
            return Companyaddr;
        }

        public void setCompanyaddr(String companyaddr) {
            Companyaddr = companyaddr;
        }


        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }


        public String getLinkman() {
            return Linkman;
        }

        public void setLinkman(String linkman) {
            Linkman = linkman;
        }

        public String getCompanyphone() {
            return Companyphone;
        }

        public void setCompanyphone(String companyphone) {
            Companyphone = companyphone;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public String getTotaluuid() {
            return Totaluuid;
        }

        public void setTotaluuid(String totaluuid) {
            Totaluuid = totaluuid;
        }

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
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

        public int getSendbackcount() {
            return Sendbackcount;
        }

        public void setSendbackcount(int sendbackcount) {
            Sendbackcount = sendbackcount;
        }


    }

    /**
     * Per-car figures for one order: unit price, rent type and days, deposits, rent, overtime and
     * over-mileage prices and fees, oil and other fees, two totals and two final amounts, the
     * car's identity, and its check, departure and status codes. No total is derived here;
     * Carfeetotal and Driverfeetotal hold whatever was set, independent of the individual fees.
     */
    public static class Cardetail implements Serializable {
        private float Carfeetotal;//费用总计
        private float Driverfeetotal;//车行费用总计


        public float getCartimeoutprice() {
            return Cartimeoutprice;
        }

        public void setCartimeoutprice(float cartimeoutprice) {
            Cartimeoutprice = cartimeoutprice;
        }

        /**
         * Cartimeoutprice and Mileoutprice sit beside their fees Cartimeoutfee and Mileoutfee. The
         * bean never multiplies a price by a quantity, so changing a price leaves its fee as it
         * was.
         */
        private float Cartimeoutprice;//车行超时单价

        public float getCartimeoutfee() {
            return Cartimeoutfee;
        }

        public void setCartimeoutfee(float cartimeoutfee) {
            Cartimeoutfee = cartimeoutfee;
        }

        private float Cartimeoutfee;//车行超时费

        public float getDeposit() {
            return Deposit;
        }

        public void setDeposit(float deposit) {
            Deposit = deposit;
        }

        private float Deposit;//保证金

        public float getDriverfinalamount() {
            return Driverfinalamount;
        }

        public void setDriverfinalamount(float driverfinalamount) {
            Driverfinalamount = driverfinalamount;
        }

        private float Driverfinalamount;


        public float getOilfee() {
            return Oilfee;
        }

        public void setOilfee(float oilfee) {
            Oilfee = oilfee;
        }

        private float Oilfee;//补缴费用


        public float getOtherfee() {
            return Otherfee;
        }

        public void setOtherfee(float otherfee) {
            Otherfee = otherfee;
        }

        private float Otherfee;//其他费用

        public float getCarfinalamount() {
            return Carfinalamount;
        }

        public void setCarfinalamount(float carfinalamount) {
            Carfinalamount = carfinalamount;
        }

        public float getPreamount() {
            return Preamount;
        }

        public void setPreamount(float preamount) {
            Preamount = preamount;
        }


        public float getMileoutprice() {
            return Mileoutprice;
        }

        public void setMileoutprice(float mileoutprice) {
            Mileoutprice = mileoutprice;
        }

        public float getMileoutfee() {
            return Mileoutfee;
        }

        public void setMileoutfee(float mileoutfee) {
            Mileoutfee = mileoutfee;
        }

        private float Mileoutfee;//车行附加费(超里费用)
        private float Mileoutprice;//超里单价

        private float Carfinalamount;//车行尾款
        private float Preamount;//租金


        public float getCarfeetotal() {
            return Carfeetotal;
        }

        public void setCarfeetotal(float carfeetotal) {
            Carfeetotal = carfeetotal;
        }

        public float getViolateprefee() {
            return Violateprefee;
        }

        public void setViolateprefee(float violateprefee) {
            Violateprefee = violateprefee;
        }

        public float getDriverfeetotal() {
            return Driverfeetotal;
        }

        public void setDriverfeetotal(float driverfeetotal) {
            Driverfeetotal = driverfeetotal;
        }

        public float getPrice() {
            return Price;
        }

        public void setPrice(float price) {
            Price = price;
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

        private float Violateprefee;//违章押金
        private float Price;//单价

        private int Renttype;//租车类型
        private int Predays;//预计天数

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        private int Id;

        public String getCardetailuuid() {
            return Cardetailuuid;
        }

        public void setCardetailuuid(String cardetailuuid) {
            Cardetailuuid = cardetailuuid;
        }

        private String Cardetailuuid;
        private String Caruuid;
        private String Brand;
        private int Brandid;
        private int Modelid;
        private String Model;
        private String Carlicense;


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

        public int getCarstatus() {
            return Carstatus;
        }

        public void setCarstatus(int carstatus) {
            Carstatus = carstatus;
        }

        public String getCarstatusstr() {
            return Carstatusstr;
        }

        public void setCarstatusstr(String carstatusstr) {
            Carstatusstr = carstatusstr;
        }

        /**
         * By their notes, Carinchecked and Caroutchecked are 0 or 1 flags, but any int is stored.
         * Unlike RentFromErpDetail, Carinchecked here starts at 0.
         */
        private int Carinchecked;               // 是否检车 0 | 1
        /**
         * The note ties this flag to a non-zero Startmile, but the two setters are independent. A
         * caller that sets Startmile must also set Caroutchecked if the two are to agree.
         */
        private int Caroutchecked;              // 是否出车 0 | 1 （判断依据StartMile不为0）
        /**
         * The listed codes carry leading zeros, but a Java int literal with a leading zero is
         * octal: 00101 compiles to 65, and 00109 doesn't compile at all. Code comparing against
         * Carstatus should therefore write decimal values such as 101 rather than copying the
         * zero-padded forms.
         */
        private int Carstatus;                  // 00101检车，00103返车，00102出车，00104输入里程数，00109审核通过
        /**
         * Carstatusstr is a separate string that isn't derived from Carstatus, so the two only
         * agree if both are set.
         */
        private String Carstatusstr;


        public int getStartmile() {
            return Startmile;
        }

        public void setStartmile(int startmile) {
            Startmile = startmile;
        }

        /**
         * Reads 0 until set, which the Caroutchecked note treats as not yet departed.
         */
        private int Startmile;                  // 开始里程

        public String getCaruuid() {
            return Caruuid;
        }

        public void setCaruuid(String caruuid) {
            Caruuid = caruuid;
        }

        public String getBrand() {
            return Brand;
        }

        public void setBrand(String brand) {
            Brand = brand;
        }

        public int getBrandid() {
            return Brandid;
        }

        public void setBrandid(int brandid) {
            Brandid = brandid;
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

        /**
         * Maxkilometre is an int here but a float in CallReturnBean.RentDetail. Copying it from
         * that class to this one needs a cast that drops any fraction; for example, (int) 300.5f
         * gives 300.
         */
        public int getMaxkilometre() {
            return Maxkilometre;
        }

        public void setMaxkilometre(int maxkilometre) {
            Maxkilometre = maxkilometre;
        }

        private int Maxkilometre;               // 最大公里数
    }
}
