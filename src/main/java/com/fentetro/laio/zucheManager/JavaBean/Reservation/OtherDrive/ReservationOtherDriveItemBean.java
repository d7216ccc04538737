/*
 * Holds one page of reservation summaries: a page index, a page count and a list of Orderdetail
 * rows. Each row has an order UUID, contact name and phone, start time, car summary, two car
 * counts and a status. Values are only stored and returned.
 */
package com.fentetro.laio.zucheManager.JavaBean.Reservation.OtherDrive;

import java.io.Serializable;
import java.util.List;

public class ReservationOtherDriveItemBean implements Serializable {

	private int				PageCount;
	private int				PageIndex;
	/**
	 * The field is named List, but Java keeps variable and type names apart, so List in type
	 * positions such as the getter's return type still means java.util.List.
	 */
	private List<Orderdetail> List;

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

	public List<Orderdetail> getList() {
		return List;
	}

	public void setList(List<Orderdetail> list) {
		List = list;
	}

	/**
	 * Each of its eight fields appears with the same name and type in the dispatch bean, which
	 * holds the full record.
	 */
	public static class Orderdetail implements Serializable {

		private String	Totaluuid;
		private String	Precusname;
		private String	Precusphone;
		private String	Starttime;
		private String	Carsummary;
		private int		Carordcnt;
		private int		Carcount;
		private int		Status;

		public String getTotaluuid() {
			return Totaluuid;
		}

		public void setTotaluuid(String totaluuid) {
			Totaluuid = totaluuid;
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

		public String getStarttime() {
			return Starttime;
		}

		public void setStarttime(String starttime) {
			Starttime = starttime;
		}

		public String getCarsummary() {
			return Carsummary;
		}

		public void setCarsummary(String carsummary) {
			Carsummary = carsummary;
		}

		public int getCarordcnt() {
			return Carordcnt;
		}

		public void setCarordcnt(int carordcnt) {
			Carordcnt = carordcnt;
		}

		public int getCarcount() {
			return Carcount;
		}

		public void setCarcount(int carcount) {
			Carcount = carcount;
		}

		public int getStatus() {
			return Status;
		}

		public void setStatus(int status) {
			Status = status;
		}
	}
}
