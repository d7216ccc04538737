/*
 * Holds one split order of a rental call as plain data. It carries schedule and passenger strings,
 * customer, company and total-order ids, handling and status codes, estimated and final amounts,
 * return-time fees and an offer. It also holds a list of per-car RentDetail entries, each of which
 * may carry one Rentphoto. Every member is a field with a plain getter and setter, so there is no
 * call order to keep and nothing is checked or derived: whatever a caller sets is what a later get
 * returns. The outer class and both nested classes implement Serializable, so the whole graph can
 * pass through Java serialization as long as the List placed in Detail is itself serializable.
 */
package com.fentetro.laio.zucheManager.JavaBean.Call;

import java.io.Serializable;
import java.util.List;

/**
 * 传送处理的参数信息
 */
public class CallReturnBean implements Serializable {

    /**
     * Times are kept as strings, so nothing here parses or compares them; a start after the end,
     * or an unparseable value, is stored exactly as given.
     */
    private String Starttime;// [datetime]开始时间
    private String Endtime;// [datetime]结束时间
    private String Passenger;// [string]乘车人
    private String Passengerphone;// [string]乘车人电话
    private String Instime;// [datetime]下单时间
    private String Remark;// [string]备注

    private String Totaluuid;// [string]总单ID
    /**
     * This is a primitive int, so a bean whose Id was never set reads 0 and can't be told apart
     * from a real id of 0. The String ids such as Totaluuid read null instead.
     */
    private int Id;// [int]分单ID


    private String Cusuuid;// [string]客户ID
    /**
     * Money fields are float, which keeps about seven significant digits. For example, 123456.78
     * is stored as 123456.78125, so sums built from these fields can differ in the last cent from
     * decimal arithmetic.
     */
    private float Budgetamount;// [decimal]预估金额
    private int Customertype;
    private int Renttype;// [int]租车类型
    /**
     * The setters store any int. Nothing here limits Type to 1 or 2, Optype to 1 or 2, or Status
     * to 0 or 1, so callers must supply only the codes the field notes list.
     */
    private int Type;// [int]处理方式(1手机处理,2电脑处理)
    private int Optype;// [int]操作 （1预约单，2完结单）
    private int Predays;// [int]提前天数
    private int Status;// [int]订单状态 (0新单待处理,1已指派)
    private String Opcompanyuuid;//企业uuid
    private float Deposit;// [float]
    private float Rentamount;// [float]
    private float Totalamount;// [float]


    /**
     * 需要付款
     * [Feefinalaccount]3：无需付款 ；1：代驾商付款； 2：车行付款；
     */
    private int Feefinalaccount;

    /**
     * 是否只显示计算费用 0 否 1 是,默认为否
     */
    private int Calconly;

    /**
     * 标识值
     */

    private int Version;

    /**
     * Version is declared below without an initializer, so it reads 0 until setVersion is called.
     */
    public int getVersion() {
        return Version;
    }

    public void setVersion(int version) {
        Version = version;
    }

    /**
     * 提示
     */
    private String Rettip;

    /**
     * Rettip is null until set, so code that displays it has to handle null.
     */
    public String getRettip() {
        return Rettip;
    }

    public void setRettip(String rettip) {
        Rettip = rettip;
    }

    /**
     * A freshly built bean returns 0 here, which is none of the codes 1, 2 or 3 listed on the
     * field, so an unset value differs from every listed choice.
     */
    public int getFeefinalaccount() {
        return Feefinalaccount;
    }

    public void setFeefinalaccount(int feefinalaccount) {
        Feefinalaccount = feefinalaccount;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    /**
     * The int default of 0 matches the documented default of "no", so only an explicit
     * setCalconly(1) turns calculation-only on.
     */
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

    /**
     * Userid, Truename and Carcount are declared further down. Java lets methods use fields
     * declared later in the class, so their position has no effect.
     */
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


    private int Userid;// [int]对应返回跟单人ID(readonly)
    private String Truename;


    private int Carcount;

    // 预约信息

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

    public float getTotalamount() {
        return Totalamount;
    }

    public void setTotalamount(float totalamount) {
        Totalamount = totalamount;
    }

    // 还车信息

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

    /**
     * Cartimeoutfee is an int while the other fee fields are float. A fractional fee must
     * therefore be cast on the way in and loses its fraction; for example, (int) 12.9f gives 12.
     */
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

    private float Arrearage;//补缴金额
    private float Feefinal;//尾款
    private int Cartimeoutfee;//租车超时费
    private float Carmileoutfee;//租车超里公里
    private float Drivertimeoutfee;
    private float Otherfeenote;


    private float Offeramount; // 报价
    private float Offeruserid; // 报价人uuid
    private int Offerusername; // 报价人姓名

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
     * Returns the stored list itself, not a copy, so adding or removing through the result changes
     * this bean. It is null until setDetail is called.
     */
    public List<RentDetail> getDetail() {
        return Detail;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show up here too.
     */
    public void setDetail(List<RentDetail> detail) {
        Detail = detail;
    }

    private List<RentDetail> Detail;


    /**
     * One car in the order. It holds brand and model ids and names, car and car-detail uuids,
     * Carlicense, the end odometer reading and mileage limit, per-car fees and completion time,
     * and one optional Photodetail.
     */
    public static class RentDetail implements Serializable {
        private int Brandid;// [int]品牌ID
        private String Caruuid;
        private String Cardetailuuid;
        private String Brand;
        private String Model;
        private String Carlicense;

        private int Modelid;// [int]型号ID
        /**
         * Endmile is an int while Maxkilometre is a float, so comparing them promotes Endmile to
         * float; that conversion is exact for readings up to 16777216.
         */
        private int Endmile;
        private float Maxkilometre;

        public String getCarremark() {
            return Carremark;
        }

        public void setCarremark(String carremark) {
            Carremark = carremark;
        }

        private String Carremark;//车辆备注信息

        public float getCarfinalamount() {
            return Carfinalamount;
        }

        public void setCarfinalamount(float carfinalamount) {
            Carfinalamount = carfinalamount;
        }

        private float Carfinalamount;//尾款费用

        public float getTimeoutfee() {
            return Timeoutfee;
        }

        public void setTimeoutfee(float timeoutfee) {
            Timeoutfee = timeoutfee;
        }

        private float Timeoutfee;//车行超时费

        public String getCartrueendtime() {
            return Cartrueendtime;
        }

        public void setCartrueendtime(String cartrueendtime) {
            Cartrueendtime = cartrueendtime;
        }

        private String Cartrueendtime;//服务完成时间


        public float getOilfee() {
            return Oilfee;
        }

        public void setOilfee(float oilfee) {
            Oilfee = oilfee;
        }


        public float getCarotherfee() {
            return Carotherfee;
        }

        public void setCarotherfee(float carotherfee) {
            Carotherfee = carotherfee;
        }


        public float getMileoutfee() {
            return Mileoutfee;
        }

        public void setMileoutfee(float mileoutfee) {
            Mileoutfee = mileoutfee;
        }

        private float Oilfee;//补缴费用
        private float Carotherfee;//其它费用
        private float Mileoutfee;//超里费用


        public int getEndmile() {
            return Endmile;
        }

        public void setEndmile(int endmile) {
            Endmile = endmile;
        }


        public String getCardetailuuid() {
            return Cardetailuuid;
        }

        public void setCardetailuuid(String cardetailuuid) {
            Cardetailuuid = cardetailuuid;
        }


        /**
         * Only one Rentphoto is held per car. Setting a new one replaces the previous reference,
         * and the field is null until set.
         */
        public Rentphoto getPhotodetail() {
            return Photodetail;
        }

        public void setPhotodetail(Rentphoto photodetail) {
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


        private Rentphoto Photodetail;
        // 车辆信息对象

        public static class Rentphoto implements Serializable {
            /**
             * Rentphoto describes one photo with a local file path, the customer uuid, a name, a
             * name saved under the archive id, and a type code. localPath is the one lower-case
             * field, so its parameter shadows it and the setter needs this; without it the
             * assignment would only reassign the parameter.
             */
            public String getLocalPath() {
                return localPath;
            }

            public void setLocalPath(String localPath) {
                this.localPath = localPath;
            }

            private String localPath;//本地图片Path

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

            private String Cusuuid;// [string]客户UUID
            private String Photoname;// [string]照片名称
            private String PhotonameSave;// [string]根据分类唯一archiveid保存的
            /**
             * Reads 0 until set, which by its own note means before rent, so a photo whose type
             * was never set counts as a pre-rental photo.
             */
            private int Phototype;// [int]图片类型(0:租前,1:租后),
        }
    }
}
