/*
 * Holds one page of a reservation list: PageCount and PageIndex as given, plus rows of
 * Orderdetail, each a short summary with company, status, Starttime, Carsummary and two car
 * counts. It is plain Serializable data, and nothing checks PageIndex against PageCount or against
 * the number of rows.
 */
package com.fentetro.laio.zucheManager.JavaBean.Reservation.CallOut;

import java.io.Serializable;
import java.util.List;

public class ReservationCallOutItemBean implements Serializable {

    private int PageCount;
    private int PageIndex;
    /**
     * The field is named List, and Java prefers a variable over a type when a simple name is used
     * in an expression, so inside this class List.of(...) would refer to this field rather than
     * java.util.List.
     */
    private List<Orderdetail> List;

    public int getPageCount() {
        return this.PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public int getPageIndex() {
        return this.PageIndex;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public List<Orderdetail> getList() {
        return this.List;
    }

    public void setList(List<Orderdetail> List) {
        this.List = List;
    }

    /**
     * Static summary row; setTotaluuid assigns without this. because its parameter is lowercase,
     * while the other setters share the field's name and need this.
     */
    public static class Orderdetail implements Serializable {

        private String Company;
        private String Companyphone;
        private int Status;
        private String Totaluuid;
        private String Starttime;
        private String Carsummary;
        private int Carordcnt;
        private int Carcount;

        public String getTotaluuid() {
            return this.Totaluuid;
        }

        public void setTotaluuid(String totaluuid) {
            Totaluuid = totaluuid;
        }

        public String getCompany() {
            return this.Company;
        }

        public void setCompany(String Company) {
            this.Company = Company;
        }

        public String getCompanyphone() {
            return this.Companyphone;
        }

        public void setCompanyphone(String Companyphone) {
            this.Companyphone = Companyphone;
        }

        public String getStarttime() {
            return this.Starttime;
        }

        public void setStarttime(String Starttime) {
            this.Starttime = Starttime;
        }

        public String getCarsummary() {
            return this.Carsummary;
        }

        public void setCarsummary(String Carsummary) {
            this.Carsummary = Carsummary;
        }

        public int getCarordcnt() {
            return this.Carordcnt;
        }

        public void setCarordcnt(int Carordcnt) {
            this.Carordcnt = Carordcnt;
        }

        public int getCarcount() {
            return this.Carcount;
        }

        public void setCarcount(int Carcount) {
            this.Carcount = Carcount;
        }

        public int getStatus() {
            return this.Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }
    }
}
