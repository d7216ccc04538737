/*
 * Carries an edit to an other-drive reservation: route, time window, day count, rent type,
 * schedule text, remark, budget, the order UUID and version it refers to, and a list of car lines
 * as Cardetail. Values are only stored and returned, with no checks or derived fields. Each
 * accessor has a same-named counterpart in the dispatch bean, but the car lines there use a
 * different nested type.
 */
package com.fentetro.laio.zucheManager.JavaBean.Reservation.OtherDrive;

import java.io.Serializable;
import java.util.List;

public class ReservationOtherDriveEditUploadBean implements Serializable {

	/**
	 * 目的地
	 */
	private String			Destination;
	/**
	 * 结束时间
	 */
	private String			Endtime;
	/**
	 * 地址
	 */
	private String			Origin;
	/**
	 * 预约天数
	 */
	private int				Predays;
	/**
	 * 备注说明
	 */
	private String			Remark;
	/**
	 * 租赁类型
	 */
	private int				Renttype;
	/**
	 * 确定后的车型与数量
	 */
	private String			Schedule;
	/**
	 * 开始时间
	 */
	private String			Starttime;
	/**
	 * 关联订单UUID
	 */
	private String			Totaluuid;
	/**
	 * 版本号
	 */
	private int				Version;
	/**
	 * 租赁车型详细
	 */
	private List<Cardetail>	detail;
	/**
	 * 预算
	 */
	private float			Budgetamount;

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

	public String getTotaluuid() {
		return Totaluuid;
	}

	public void setTotaluuid(String totaluuid) {
		Totaluuid = totaluuid;
	}

	/**
	 * The version is kept exactly as set; nothing here increments or compares it.
	 */
	public int getVersion() {
		return Version;
	}

	public void setVersion(int version) {
		Version = version;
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

	public int getPredays() {
		return Predays;
	}

	public void setPredays(int predays) {
		Predays = predays;
	}

	public int getRenttype() {
		return Renttype;
	}

	public void setRenttype(int renttype) {
		Renttype = renttype;
	}

	/**
	 * The backing field is the only lowercase one in this class, while its getter and setter names
	 * still follow the Detail pattern.
	 */
	public List<Cardetail> getDetail() {
		return detail;
	}

	/**
	 * The parameter shadows the field, so this. is needed here; the other setters take lowercase
	 * parameters and assign the capitalized field directly.
	 */
	public void setDetail(List<Cardetail> detail) {
		this.detail = detail;
	}

	public float getBudgetamount() {
		return Budgetamount;
	}

	public void setBudgetamount(float budgetamount) {
		Budgetamount = budgetamount;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	/**
	 * A car line of the edit; unlike the call-out registration line, it carries Carpreuuid and
	 * Isdel and has no per-line budget.
	 */
	public static class Cardetail implements Serializable {

		/**
		 * 调度UUID
		 */
		private String	Carpreuuid;
		/**
		 * 品牌ID
		 */
		private int		Brandid;
		/**
		 * 品牌文本
		 */
		private String	Brand;
		/**
		 * 车型ID
		 */
		private int		Modelid;
		/**
		 * 车型文本
		 */
		private String	Model;
		/**
		 * 数量
		 */
		private int		Carcount;
		/**
		 * 价格
		 */
		private float	Price;
		/**
		 * 是否删除
		 */
		private int		Isdel;

		public String getCarpreuuid() {
			return Carpreuuid;
		}

		public void setCarpreuuid(String carpreuuid) {
			Carpreuuid = carpreuuid;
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

		public int getCarcount() {
			return Carcount;
		}

		public void setCarcount(int carcount) {
			Carcount = carcount;
		}

		public float getPrice() {
			return Price;
		}

		/**
		 * Price is a float here, while the dispatch bean's DetailBean stores an int price.
		 */
		public void setPrice(float price) {
			Price = price;
		}

		public int getIsdel() {
			return Isdel;
		}

		public void setIsdel(int isdel) {
			Isdel = isdel;
		}

	}
}
