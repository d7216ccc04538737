/*
 * Carries a call-out reservation registration: customer type, UUID, name, id number and phone, a
 * start and end time, day count, rent type, budget, amount already received, bank account id,
 * remark, and a list of requested brand and model lines held as Cardetail objects. Every member is
 * a plain field behind a getter and setter, and nothing here checks, converts or derives a value.
 * Each getter returns what its setter last stored, or the Java default. Unlike the other-drive
 * edit bean, it has no order UUID or version field.
 */
package com.fentetro.laio.zucheManager.JavaBean.Reservation.CallOut;

import java.io.Serializable;
import java.util.List;

public class ReservationCallOutRegistrationUploadBean implements Serializable {

	/** 客户类型 */
	private int				Customertype;
	/** 客户UUID */
	private String			Companyuuid;
	/** 公司名称 */
	private String			Company;
	/** 身份证号 */
	private String			Precusidno;
	/** 电话 */
	private String			Companyphone;
	/** 预约开始时间 */
	private String			Starttime;
	/** 预约结束时间 */
	private String			Endtime;
	/** 预约天数 */
	private int				Predays;
	/** 租赁类型 */
	private int				Renttype;
	/** 租赁车型详细 */
	private List<Cardetail>	Detail;
	/** 预算 */
	private float			Budgetamount;
	/** 已收款 */
	private float			Preamount;
	/** 银行账号ID */
	private int				Preaccountid;
	/** 备注说明 */
	private String			Remark;

	/**
	 * Like every int and float field here, this reads 0 until its setter runs, so an unset value
	 * can't be told apart from an explicit 0.
	 */
	public int getCustomertype() {
		return Customertype;
	}

	public void setCustomertype(int customertype) {
		Customertype = customertype;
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

	public String getPrecusidno() {
		return Precusidno;
	}

	public void setPrecusidno(String precusidno) {
		Precusidno = precusidno;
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

	/**
	 * Times are stored as the given strings; nothing parses them, checks that the end follows the
	 * start, or recomputes Predays from them.
	 */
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
	 * Null until setDetail is called; after that it is the same list object that was passed in, so
	 * changes made through it show in this bean.
	 */
	public List<Cardetail> getDetail() {
		return Detail;
	}

	public void setDetail(List<ReservationCallOutRegistrationUploadBean.Cardetail> detail) {
		Detail = detail;
	}

	public float getBudgetamount() {
		return Budgetamount;
	}

	/**
	 * The total budget is stored as given and is never summed from the Cardetail lines.
	 */
	public void setBudgetamount(float budgetamount) {
		Budgetamount = budgetamount;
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

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}

	/**
	 * Static and Serializable, so a list of these can be serialized along with the outer bean
	 * without any hidden link to an outer instance.
	 */
	public static class Cardetail implements Serializable {

		/** 品牌ID */
		private int		Brandid;
		/** 品牌 */
		private String	Brand;
		/** 车型ID */
		private int		Modelid;
		/** 车型 */
		private String	Model;
		/** 数量 */
		private int		Carcount;
		/** 单价 */
		private float	Price;
		/** 预算 */
		private float	Budgetamount;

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

		public void setPrice(float price) {
			Price = price;
		}

		public float getBudgetamount() {
			return Budgetamount;
		}

		/**
		 * This per-line budget is independent of Carcount and Price, since no code here multiplies
		 * them; setting 2 cars at 300 leaves it at 0 unless it is set as well.
		 */
		public void setBudgetamount(float budgetamount) {
			Budgetamount = budgetamount;
		}
	}
}
