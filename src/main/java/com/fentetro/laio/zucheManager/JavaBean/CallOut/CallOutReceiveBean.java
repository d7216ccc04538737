/*
 * Holds one rental order as a plain serializable value object: order, customer, timing and fee
 * fields at the top, plus a list of per-vehicle RentDetail entries, each of which can carry one
 * Rentphoto. Every method is a direct getter or setter over a private field except
 * RentDetail.toString, so nothing is validated, computed or defaulted here; unset numbers read as
 * 0 and unset references as null. Data enters only through the setters or deserialization and
 * leaves through the getters, and no call order is required. The nested classes are static and
 * Serializable so an order, its details and their photos serialize together as one object graph.
 */
package com.fentetro.laio.zucheManager.JavaBean.CallOut;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class's structure;
 * adding, removing or renaming a field or a non-private method changes that value, and streams
 * written before the change then fail to deserialize with an InvalidClassException.
 */
public class CallOutReceiveBean implements Serializable {

	/**
	 * Default Java serialization writes fields under these exact capitalised names, so renaming
	 * one, even only in case, also stops previously serialized data from restoring into it.
	 */
	private int Id;

	public int getVersion() {
		return Version;
	}

	public void setVersion(int Version) {
		this.Version = Version;
	}

	/**
	 * Only this receive-side bean carries a version value; CallOutRegistrationBean has no such
	 * field, so copying an order from one bean to the other drops it.
	 */
	private int Version;

	private int Calconly;
	private String Totaluuid;
	private int Type;
	private int Optype;
	private int Customertype;
	private String Cusuuid;
	private String Opcompanyuuid;
	private String Linkman;
	private String Phone;
	private String Starttime;
	private String Endtime;
	private String Passenger;
	private String Passengerphone;
	/**
	 * Money amounts in this class are float, which holds about seven significant digits: 12345.67
	 * is stored as 12345.669921875, although Float.toString still prints it as 12345.67. Values
	 * are kept exactly as set, with no rounding done here.
	 */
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
	private float Deposit;// --押金
	private float Rentamount;// --租车费用
	private float Driveramount;// --代驾费用
	private float Totalamount;// --费用合计
	private float Arrearage;// --欠费
	private float Feefinal;// --结算总金额
	private int Feefinalaccount;// --结算人
	private float Feefinalbillid;// --操作单号
	private float Feefinaldriver;// --代驾费
	private int Cartimeoutfee;// --车辆超时 1超时，0未超时
	private float Carmileoutfee;// --里程超额 距离=车辆结束时间和实际行驶的里程数
	private float Drivertimeoutfee;// --代驾超时 自己佣金-固定佣金*司机行驶天数
	private float Otherfeenote;
	private float Offeramount; // 打包折扣
	private float Offeruserid; // 操作单号
	private int Offerusername; // 操作人

	private String Rettip;
	/**
	 * Per-vehicle entries for the order, null until setDetail is called. For the order to
	 * serialize, the list object itself and every element in it must be serializable.
	 */
	private List<RentDetail> Detail;

	public String getRettip() {
		return Rettip;
	}

	public void setRettip(String rettip) {
		Rettip = rettip;
	}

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

	public float getTotalamount() {
		return Totalamount;
	}

	public void setTotalamount(float totalamount) {
		Totalamount = totalamount;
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
	 * Returns the stored reference rather than a copy, so a caller that adds or removes entries
	 * changes this bean's contents; it is null if setDetail was never called.
	 */
	public List<RentDetail> getDetail() {
		return Detail;
	}

	/**
	 * Keeps the caller's list object as given, so later changes the caller makes to that list show
	 * through getDetail.
	 */
	public void setDetail(List<RentDetail> detail) {
		Detail = detail;
	}
	/**
	 * One vehicle within the order. It is a different type from CallOutRegistrationBean.RentDetail
	 * despite the shared simple name: here Photodetail is a single Rentphoto while there it is a
	 * list, and the fee and end-time fields exist only here, so an instance of one cannot be
	 * assigned to the other.
	 */
	public  static  class RentDetail implements  Serializable{
		private String Cardetailuuid;

		/**
		 * Builds a one-line dump by string concatenation of all sixteen fields of this class; null
		 * references print as null and floats go through Float.toString, so an Oilfee of 12.5f
		 * appears as Oilfee=12.5. Photodetail is appended through Rentphoto's inherited
		 * Object.toString, which gives its class name and hash code rather than its contents. A
		 * field added later shows up here only if it is added to this chain by hand.
		 */
		@Override
		public String toString() {
			return "RentDetail{" +
					", Photodetail=" + Photodetail +
					", Cardetailuuid='" + Cardetailuuid + '\'' +
					", Brandid=" + Brandid +
					", Brand='" + Brand + '\'' +
					", Modelid=" + Modelid +
					", Model='" + Model + '\'' +
					", Cartrueendtime='" + Cartrueendtime + '\'' +
					", Caruuid='" + Caruuid + '\'' +
					", Carlicense='" + Carlicense + '\'' +
					", Oilfee=" + Oilfee +
					", Carotherfee=" + Carotherfee +
					", Endmile=" + Endmile +
					", Timeoutfee=" + Timeoutfee +
					", Mileoutfee=" + Mileoutfee +
					", Carfinalamount=" + Carfinalamount +
					", Carremark='" + Carremark + '\'' +
					'}';
		}

		public String getCarremark() {
			return Carremark;
		}

		public void setCarremark(String carremark) {
			Carremark = carremark;
		}

		private String Carremark;

		/**
		 * These per-vehicle fees are only stored: nothing in this class derives Carfinalamount
		 * from Oilfee, Carotherfee, Timeoutfee or Mileoutfee, so the code that fills them decides
		 * whether they agree.
		 */
		private float Timeoutfee;
		private float Mileoutfee;
		private float Carfinalamount;
		public  float getTimeoutfee() {
			return Timeoutfee;
		}
		public  void setTimeoutfee(float timeoutfee) {
			Timeoutfee = timeoutfee;
		}
		public  float getMileoutfee() {
			return Mileoutfee;
		}
		public  void setMileoutfee(float mileoutfee) {
			Mileoutfee = mileoutfee;
		}
		public  float getCarfinalamount() {
			return Carfinalamount;
		}
		public  void setCarfinalamount(float carfinalamount) {
			Carfinalamount = carfinalamount;
		}

		public String getCardetailuuid() {
			return Cardetailuuid;
		}

		public void setCardetailuuid(String cardetailuuid) {
			Cardetailuuid = cardetailuuid;
		}
		
		public String getCartrueendtime() {
			return Cartrueendtime;
		}

		public void setCartrueendtime(String cartrueendtime) {
			Cartrueendtime = cartrueendtime;
		}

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

		public int getEndmile() {
			return Endmile;
		}

		public void setEndmile(int endmile) {
			Endmile = endmile;
		}
		

		public Rentphoto getPhotodetail() {
			return Photodetail;
		}

		public void setPhotodetail(Rentphoto photodetail) {
			Photodetail = photodetail;
		}

		/**
		 * The end time is kept as a plain string with no parsing or format check, so any text, an
		 * empty string or null passes straight through.
		 */
		private String Cartrueendtime;
		private float Oilfee;
		private float Carotherfee;
		/**
		 * Held as an int, so only whole mileage values can be represented.
		 */
		private int Endmile;
		/**
		 * A single photo record, null until set; this type has no room for more than one photo per
		 * vehicle.
		 */
		private Rentphoto Photodetail;

		/**
		 * Photo record attached to a receive-side detail. It must remain Serializable, otherwise
		 * serializing an order whose detail has a non-null Photodetail throws
		 * NotSerializableException. Its Cardetailuuid and Cusuuid are separate copies, and nothing
		 * here keeps them equal to the values on the enclosing detail or order.
		 */
		public  static  class Rentphoto implements Serializable{
			public String getOrderuuid() {
				return Orderuuid;
			}
			public void setOrderuuid(String orderuuid) {
				Orderuuid = orderuuid;
			}
			private  String Orderuuid;
			private  String   Cardetailuuid;
			private String    Cusuuid;
			private String Photoname;
			private String PhotonameSave;
			private int Phototype;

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
		/**
		 * Ids and display strings are set independently, so nothing here ensures that Brand
		 * matches Brandid or that Model matches Modelid.
		 */
		private int Brandid;
		private String Brand;
		private int Modelid;
		private String Model;
		private String Caruuid;
		private String Carlicense;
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

	}
}
