/*
 * Holds a rental order as submitted at registration: order, customer, company, timing and fee
 * fields, plus a list of per-vehicle RentDetail entries, each holding a list of Rentphoto records.
 * All methods are plain getters and setters, so no value is checked, computed or linked to another
 * here, and the only non-default starting value is Carinchecked, which begins at 1. Data enters
 * through the setters or deserialization and leaves through the getters in any order. The outer
 * class and both nested classes are Serializable so the whole order, details and photos included,
 * can be serialized as one graph.
 */
package com.fentetro.laio.zucheManager.JavaBean.CallOut;

import java.io.Serializable;
import java.util.List;

/**
 * Like the receive-side bean, it declares no serialVersionUID, so the value Java serialization
 * computes changes whenever fields or non-private methods are added, removed or renamed, and older
 * serialized data then fails to load.
 */
public class CallOutRegistrationBean implements Serializable {

	private int Id;
	private int Calconly;
	private String Totaluuid;
	private int Type;
	private int Optype;
	private int Customertype;
	private String Cusuuid;
	private String Opcompanyuuid;
	private String Linkman;
	private String Phone;

	/**
	 * These company fields exist only in this bean and not in CallOutReceiveBean, so any
	 * conversion between the two has to handle them on its own.
	 */
	private String Companyuuid;
	private String Company;
	private String Companyphone;
	private String Companyaddr;

	private String Starttime;
	private String Endtime;
	private String Passenger;
	private String Passengerphone;
	/**
	 * Amounts are float with about seven significant digits: 0.1f is really
	 * 0.100000001490116119384765625, so sums over many amounts can drift in the last digits.
	 * Nothing here rounds or checks them.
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
	/**
	 * Feefirst, Feefirstid and Feefirstaccount appear only in this bean, while CallOutReceiveBean
	 * instead has Feefinalaccount, Version and Rettip, so the two beans do not match field for
	 * field.
	 */
	private float Feefirst;// --已付款
	private int Feefirstid;// --已付款ID
	private int Feefirstaccount;// --结算人
	private float Arrearage;// --欠费
	private float Feefinal;// --结算总金额
	private float Feefinalbillid;// --操作单号
	private float Feefinaldriver;// --代驾费
	private int Cartimeoutfee;// --车辆超时 1超时，0未超时
	private float Carmileoutfee;// --里程超额 距离=车辆结束时间和实际行驶的里程数
	private float Drivertimeoutfee;// --代驾超时 自己佣金-固定佣金*司机行驶天数

	private float Otherfeenote;
	private float Offeramount; // 打包折扣
	private float Offeruserid; // 操作单号
	private int Offerusername; // 操作人

	/**
	 * Null until setDetail is called; the setter keeps the caller's own list object and the getter
	 * returns that same object, so changes made through either side are visible to both. The list
	 * and all its elements must be serializable for the order to serialize.
	 */
	private List<RentDetail> Detail;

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

	public List<RentDetail> getDetail() {
		return Detail;
	}

	public void setDetail(List<RentDetail> detail) {
		Detail = detail;
	}

	/**
	 * Vehicle entry used at registration. Unlike the receive-side RentDetail, it holds a list of
	 * photos, a starting mileage, a check flag and pricing fields, and it does not override
	 * toString, so printing it shows only its class name and hash code.
	 */
	public static class RentDetail implements Serializable {
		private String Caruuid;
		private String Carlicense;
		private int Brandid;
		private String Brand;
		private int Modelid;
		private String Model;
		/**
		 * Several photos per vehicle; null until set, stored by reference, and each element must
		 * be serializable for the enclosing order to serialize.
		 */
		private List<Rentphoto> Photodetail;
		private int Startmile;
		/**
		 * The initializer runs when an instance is created with new, so a fresh detail reports 1
		 * until setCarinchecked changes it, while every other numeric field starts at 0. Java
		 * deserialization does not run this initializer and restores whatever value was stored in
		 * the stream.
		 */
		private int Carinchecked = 1;

		public List<Rentphoto> getPhotodetail() {
			return Photodetail;
		}

		public void setPhotodetail(List<Rentphoto> photodetail) {
			Photodetail = photodetail;
		}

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
		 * Pricing figures are declared after their accessors and only stored; no charge is
		 * computed here from Carprice, Mileoutprice, Maxkilometre or Startmile.
		 */
		private float Carprice;
		private float Mileoutprice;
		private float Maxkilometre;

		/**
		 * Registration-side photo record, a different type from the receive-side Rentphoto: it has
		 * no order, detail or customer uuid, but it adds localPath. It must stay Serializable for
		 * an order with photos to serialize.
		 */
		public static class Rentphoto implements Serializable {
			private String Photoname;
			private String PhotonameSave;
			/**
			 * Unlike its neighbours, the name starts in lower case, which is also the field name
			 * default serialization writes. Any string is accepted, with no check that the path
			 * exists.
			 */
			private String localPath;

			public String getLocalPath() {
				return localPath;
			}

			public void setLocalPath(String localPath) {
				this.localPath = localPath;
			}

			/**
			 * Stored as an int with no range check, so any value is accepted as given.
			 */
			private int Phototype;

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
