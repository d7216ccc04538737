/*
 * Holds one dispatch record for an other-drive reservation as a flat set of fields plus two nested
 * lists: Detail rows with requested brands, models and counts, and Plandetail rows with assigned
 * cars, drivers and prices. Every member is a plain field with a getter and setter, and nothing
 * validates, converts or derives values. Each getter returns exactly what its setter last
 * received, or the Java default. The eight fields of the item list's Orderdetail appear here with
 * the same names and types. Every accessor of the edit upload bean has a same-named counterpart
 * here, though getDetail returns a different row type.
 */
package com.fentetro.laio.zucheManager.JavaBean.Reservation.OtherDrive;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable like its two nested row classes; serializing this object also writes the Detail and
 * Plandetail lists, which requires their elements to be serializable too.
 */
public class ReservationOtherDriveDispatchBean implements Serializable {

	/**
	 * 租车公司名称
	 */
	private String					Carcompany;
	/**
	 * 租车公司地址
	 */
	private String					Carcompanyaddr;
	/**
	 * 租车公司电话
	 */
	private String					Carcompanyphone;
	/**
	 * 租车公司UUID
	 */
	private String					Carcompanyuuid;
	/**
	 * 数量
	 */
	private int						Carcount;
	/**
	 * 租车数量
	 */
	private int						Carordcnt;
	/**
	 * 车型摘要
	 */
	private String					Carsummary;
	/**
	 * 名称
	 */
	private String					Company;
	/**
	 * 地址
	 */
	private String					Companyaddr;
	/**
	 * 电话
	 */
	private String					Companyphone;
	/**
	 * 客户UUID
	 */
	private String					Companyuuid;
	/**
	 * 客户类型
	 */
	private int						Customertype;
	/**
	 * 游客Web客户UUID
	 */
	private String					Cusuuid;
	/**
	 * 目的地
	 */
	private String					Destination;
	/**
	 * 主驾数量
	 */
	private int						Drivercount;
	/**
	 * 取车时间
	 */
	private String					Endtime;
	/**
	 * 调度ID
	 */
	private int						Id;
	/**
	 * 对接公司UUID
	 */
	private String					Opcompanyuuid;
	/**
	 * 对接者类型
	 */
	private int						Optype;
	/**
	 * 出发地
	 */
	private String					Origin;
	/**
	 * 乘车人
	 */
	private String					Passenger;
	/**
	 * 乘车人电话
	 */
	private String					Passengerphone;
	/**
	 * 支付账号
	 */
	private String					Preaccount;
	/**
	 * 支付account id
	 */
	private int						Preaccountid;
	/**
	 * 已收款
	 */
	private float					Preamount;
	/**
	 * 客户地址
	 */
	private String					Precusaddress;
	/**
	 * 证件号
	 */
	private String					Precusidno;
	/**
	 * 证件
	 */
	private String					Precusidtype;
	/**
	 * 证件类型ID
	 */
	private int						Precusidtypeid;
	/**
	 * 联系人名称
	 */
	private String					Precusname;
	/**
	 * 电话
	 */
	private String					Precusphone;
	/**
	 * 预约天数
	 */
	private int						Predays;
	/**
	 * 备注说明
	 */
	private String					Remark;
	/**
	 * 租赁类型
	 */
	private int						Renttype;
	/**
	 * 确定后的车型与数量
	 */
	private String					Schedule;
	/**
	 * 送车时间
	 */
	private String					Starttime;
	/**
	 * 状态
	 */
	private int						Status;
	/**
	 * 关联订单UUID
	 */
	private String					Totaluuid;
	/**
	 * 实际还车时间
	 */
	private String					Trueendtime;
	/**
	 * 联系人
	 */
	private String					Truename;
	/**
	 * 调度类型
	 */
	private int						Type;
	/**
	 * 调度方用户ID
	 */
	private int						Userid;
	/**
	 * 版本号
	 */
	private int						Version;
	/**
	 * Detail 集合
	 */
	private List<DetailBean>		Detail;
	/**
	 * Plandetail 集合
	 */
	private List<PlandetailBean>	Plandetail;
	/**
	 * 预算
	 */
	private float					Budgetamount;

	/**
	 * Returned as stored and not summed from Detail prices and counts; like every numeric field
	 * here, it reads 0 until set.
	 */
	public float getBudgetamount() {
		return Budgetamount;
	}

	public void setBudgetamount(float budgetamount) {
		Budgetamount = budgetamount;
	}

	/**
	 * Preamount is independent of Budgetamount; nothing here compares them or computes a
	 * remainder.
	 */
	public float getPreamount() {
		return Preamount;
	}

	public void setPreamount(float preamount) {
		Preamount = preamount;
	}

	public String getCarcompany() {
		return Carcompany;
	}

	/**
	 * The parameter has the field's name, so the this. prefix is what makes the assignment reach
	 * the field. Without it the parameter would be assigned to itself and the field would keep its
	 * old value. Every setter in this class and its nested classes relies on the same prefix.
	 */
	public void setCarcompany(String Carcompany) {
		this.Carcompany = Carcompany;
	}

	public String getCarcompanyaddr() {
		return Carcompanyaddr;
	}

	public void setCarcompanyaddr(String Carcompanyaddr) {
		this.Carcompanyaddr = Carcompanyaddr;
	}

	public String getCarcompanyphone() {
		return Carcompanyphone;
	}

	public void setCarcompanyphone(String Carcompanyphone) {
		this.Carcompanyphone = Carcompanyphone;
	}

	public String getCarcompanyuuid() {
		return Carcompanyuuid;
	}

	public void setCarcompanyuuid(String Carcompanyuuid) {
		this.Carcompanyuuid = Carcompanyuuid;
	}

	/**
	 * Carcount and Carordcnt are two separate counts; neither setter touches the other, and
	 * nothing checks either against the Detail rows.
	 */
	public int getCarcount() {
		return Carcount;
	}

	public void setCarcount(int Carcount) {
		this.Carcount = Carcount;
	}

	public int getCarordcnt() {
		return Carordcnt;
	}

	public void setCarordcnt(int Carordcnt) {
		this.Carordcnt = Carordcnt;
	}

	/**
	 * Carsummary is a stored string and is not built from the Detail list.
	 */
	public String getCarsummary() {
		return Carsummary;
	}

	public void setCarsummary(String Carsummary) {
		this.Carsummary = Carsummary;
	}

	public String getCompany() {
		return Company;
	}

	public void setCompany(String Company) {
		this.Company = Company;
	}

	public String getCompanyaddr() {
		return Companyaddr;
	}

	public void setCompanyaddr(String Companyaddr) {
		this.Companyaddr = Companyaddr;
	}

	public String getCompanyphone() {
		return Companyphone;
	}

	public void setCompanyphone(String Companyphone) {
		this.Companyphone = Companyphone;
	}

	public String getCompanyuuid() {
		return Companyuuid;
	}

	public void setCompanyuuid(String Companyuuid) {
		this.Companyuuid = Companyuuid;
	}

	/**
	 * Customertype and Optype are plain ints with no meaning attached in this class, and any value
	 * is accepted.
	 */
	public int getCustomertype() {
		return Customertype;
	}

	public void setCustomertype(int Customertype) {
		this.Customertype = Customertype;
	}

	public String getCusuuid() {
		return Cusuuid;
	}

	public void setCusuuid(String Cusuuid) {
		this.Cusuuid = Cusuuid;
	}

	public String getDestination() {
		return Destination;
	}

	public void setDestination(String Destination) {
		this.Destination = Destination;
	}

	public int getDrivercount() {
		return Drivercount;
	}

	public void setDrivercount(int Drivercount) {
		this.Drivercount = Drivercount;
	}

	/**
	 * Start time, end time and Trueendtime are strings stored as given; no parsing, ordering check
	 * or Predays recomputation happens here.
	 */
	public String getEndtime() {
		return Endtime;
	}

	public void setEndtime(String Endtime) {
		this.Endtime = Endtime;
	}

	/**
	 * Id is an int key separate from UUID strings such as Totaluuid and Carcompanyuuid, and it is
	 * 0 until set.
	 */
	public int getId() {
		return Id;
	}

	public void setId(int Id) {
		this.Id = Id;
	}

	public String getOpcompanyuuid() {
		return Opcompanyuuid;
	}

	public void setOpcompanyuuid(String Opcompanyuuid) {
		this.Opcompanyuuid = Opcompanyuuid;
	}

	public int getOptype() {
		return Optype;
	}

	public void setOptype(int Optype) {
		this.Optype = Optype;
	}

	public String getOrigin() {
		return Origin;
	}

	public void setOrigin(String Origin) {
		this.Origin = Origin;
	}

	/**
	 * Passenger and Passengerphone are separate from Precusname and Precusphone; setting one pair
	 * leaves the other untouched.
	 */
	public String getPassenger() {
		return Passenger;
	}

	public void setPassenger(String Passenger) {
		this.Passenger = Passenger;
	}

	public String getPassengerphone() {
		return Passengerphone;
	}

	public void setPassengerphone(String Passengerphone) {
		this.Passengerphone = Passengerphone;
	}

	public String getPreaccount() {
		return Preaccount;
	}

	public void setPreaccount(String Preaccount) {
		this.Preaccount = Preaccount;
	}

	/**
	 * Preaccountid and the Preaccount text are set independently; changing one neither looks up
	 * nor updates the other.
	 */
	public int getPreaccountid() {
		return Preaccountid;
	}

	public void setPreaccountid(int Preaccountid) {
		this.Preaccountid = Preaccountid;
	}

	public String getPrecusaddress() {
		return Precusaddress;
	}

	public void setPrecusaddress(String Precusaddress) {
		this.Precusaddress = Precusaddress;
	}

	public String getPrecusidno() {
		return Precusidno;
	}

	public void setPrecusidno(String Precusidno) {
		this.Precusidno = Precusidno;
	}

	public String getPrecusidtype() {
		return Precusidtype;
	}

	public void setPrecusidtype(String Precusidtype) {
		this.Precusidtype = Precusidtype;
	}

	public int getPrecusidtypeid() {
		return Precusidtypeid;
	}

	/**
	 * The same holds for Precusidtypeid and the Precusidtype text.
	 */
	public void setPrecusidtypeid(int Precusidtypeid) {
		this.Precusidtypeid = Precusidtypeid;
	}

	public String getPrecusname() {
		return Precusname;
	}

	public void setPrecusname(String Precusname) {
		this.Precusname = Precusname;
	}

	public String getPrecusphone() {
		return Precusphone;
	}

	public void setPrecusphone(String Precusphone) {
		this.Precusphone = Precusphone;
	}

	public int getPredays() {
		return Predays;
	}

	public void setPredays(int Predays) {
		this.Predays = Predays;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String Remark) {
		this.Remark = Remark;
	}

	public int getRenttype() {
		return Renttype;
	}

	public void setRenttype(int Renttype) {
		this.Renttype = Renttype;
	}

	/**
	 * Schedule is a single string kept apart from the Detail and Plandetail lists; nothing here
	 * builds it from them or parses it.
	 */
	public String getSchedule() {
		return Schedule;
	}

	public void setSchedule(String Schedule) {
		this.Schedule = Schedule;
	}

	public String getStarttime() {
		return Starttime;
	}

	public void setStarttime(String Starttime) {
		this.Starttime = Starttime;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int Status) {
		this.Status = Status;
	}

	public String getTotaluuid() {
		return Totaluuid;
	}

	public void setTotaluuid(String Totaluuid) {
		this.Totaluuid = Totaluuid;
	}

	public String getTrueendtime() {
		return Trueendtime;
	}

	public void setTrueendtime(String Trueendtime) {
		this.Trueendtime = Trueendtime;
	}

	public String getTruename() {
		return Truename;
	}

	public void setTruename(String Truename) {
		this.Truename = Truename;
	}

	public int getType() {
		return Type;
	}

	public void setType(int Type) {
		this.Type = Type;
	}

	public int getUserid() {
		return Userid;
	}

	public void setUserid(int Userid) {
		this.Userid = Userid;
	}

	/**
	 * Version is stored as received; this class neither increments nor compares it.
	 */
	public int getVersion() {
		return Version;
	}

	public void setVersion(int Version) {
		this.Version = Version;
	}

	/**
	 * Returns the held list object itself rather than a copy, so changes through it alter this
	 * bean; it is null until setDetail is called.
	 */
	public List<DetailBean> getDetail() {
		return Detail;
	}

	public void setDetail(List<DetailBean> Detail) {
		this.Detail = Detail;
	}

	public List<PlandetailBean> getPlandetail() {
		return Plandetail;
	}

	/**
	 * Stores the caller's list reference, so later changes the caller makes to that list show
	 * here.
	 */
	public void setPlandetail(List<PlandetailBean> Plandetail) {
		this.Plandetail = Plandetail;
	}

	/**
	 * One assigned car with its plate, UUID, driver and prices. All of its money fields are ints,
	 * unlike the float amounts of the outer bean.
	 */
	public static class PlandetailBean implements Serializable {

		/**
		 * 品牌
		 */
		private String	Brand;
		/**
		 * 品牌ID
		 */
		private int		Brandid;
		/**
		 * 车牌
		 */
		private String	Carlicense;
		/**
		 * Car UUID
		 */
		private String	Caruuid;
		/**
		 * 押金
		 */
		private int		Deposit;
		/**
		 * 主驾ID
		 */
		private int		Employeeid;
		/**
		 * 身份证号
		 */
		private String	Idcardno;
		/**
		 * 最大里程数
		 */
		private int		Maxkilometre;
		/**
		 * 车型
		 */
		private String	Model;
		/**
		 * 车型ID
		 */
		private int		Modelid;
		/**
		 * 月租价钱
		 */
		private int		Monthrentprice;
		/**
		 * 司机姓名
		 */
		private String	Name;
		/**
		 * 超里程费
		 */
		private int		Overmilage;
		/**
		 * 电话
		 */
		private String	Phone;
		/**
		 * 日租价格
		 */
		private int		Rentprice;
		/**
		 * 年租价格
		 */
		private int		Yearrentprice;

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

		/**
		 * Employeeid, Name, Phone and Idcardno are separate from the outer bean's contact and
		 * Precusidno fields, and nothing copies values between them.
		 */
		public int getEmployeeid() {
			return Employeeid;
		}

		public void setEmployeeid(int Employeeid) {
			this.Employeeid = Employeeid;
		}

		public String getIdcardno() {
			return Idcardno;
		}

		public void setIdcardno(String Idcardno) {
			this.Idcardno = Idcardno;
		}

		public int getMaxkilometre() {
			return Maxkilometre;
		}

		/**
		 * Maxkilometre and Overmilage are only stored; no mileage charge is computed here.
		 */
		public void setMaxkilometre(int Maxkilometre) {
			this.Maxkilometre = Maxkilometre;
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

		public int getMonthrentprice() {
			return Monthrentprice;
		}

		public void setMonthrentprice(int Monthrentprice) {
			this.Monthrentprice = Monthrentprice;
		}

		public String getName() {
			return Name;
		}

		public void setName(String Name) {
			this.Name = Name;
		}

		public int getOvermilage() {
			return Overmilage;
		}

		public void setOvermilage(int Overmilage) {
			this.Overmilage = Overmilage;
		}

		public String getPhone() {
			return Phone;
		}

		public void setPhone(String Phone) {
			this.Phone = Phone;
		}

		/**
		 * Daily, monthly and yearly prices are independent fields and none is derived from
		 * another, so setting only Rentprice leaves the other two at 0.
		 */
		public int getRentprice() {
			return Rentprice;
		}

		public void setRentprice(int Rentprice) {
			this.Rentprice = Rentprice;
		}

		public int getYearrentprice() {
			return Yearrentprice;
		}

		public void setYearrentprice(int Yearrentprice) {
			this.Yearrentprice = Yearrentprice;
		}
	}

	/**
	 * One requested brand and model row. It matches the edit upload bean's Cardetail field for
	 * field, except that Price is an int here and a float there, and this row also carries
	 * Carordcnt and Totaluuid.
	 */
	public static class DetailBean implements Serializable {

		private String	Brand;
		private int		Brandid;
		private int		Carcount;
		private int		Carordcnt;
		private String	Carpreuuid;
		/**
		 * Held as an int; this class gives no meaning to particular values.
		 */
		private int		Isdel;
		private String	Model;
		private int		Modelid;
		private int		Price;
		/**
		 * A per-row order UUID; nothing keeps it equal to the outer bean's Totaluuid.
		 */
		private String	Totaluuid;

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

		public int getCarcount() {
			return Carcount;
		}

		public void setCarcount(int Carcount) {
			this.Carcount = Carcount;
		}

		/**
		 * Row-level Carordcnt and Carcount are separate from the outer bean's counts of the same
		 * names; nothing sums the rows into them.
		 */
		public int getCarordcnt() {
			return Carordcnt;
		}

		public void setCarordcnt(int Carordcnt) {
			this.Carordcnt = Carordcnt;
		}

		public String getCarpreuuid() {
			return Carpreuuid;
		}

		public void setCarpreuuid(String Carpreuuid) {
			this.Carpreuuid = Carpreuuid;
		}

		public int getIsdel() {
			return Isdel;
		}

		public void setIsdel(int Isdel) {
			this.Isdel = Isdel;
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

		public int getPrice() {
			return Price;
		}

		/**
		 * Takes an int, so passing a float price needs an explicit cast, which drops the fraction;
		 * for example, 199.9f becomes 199.
		 */
		public void setPrice(int Price) {
			this.Price = Price;
		}

		public String getTotaluuid() {
			return Totaluuid;
		}

		public void setTotaluuid(String Totaluuid) {
			this.Totaluuid = Totaluuid;
		}
	}
}
