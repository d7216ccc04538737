/*
 * Serializable holder for one page of a reservation list: the total page count, the current page
 * index and that page's rows as Orderdetail objects. The getters and setters only store and return
 * values, so nothing here checks that PageIndex lies within PageCount or that the list size
 * matches anything.
 */
package com.fentetro.laio.zucheManager.JavaBean.Reservation.SelfDrive;

import java.io.Serializable;
import java.util.List;

public class ReservationSelfDriveItemBean implements Serializable {
    /**
     * 总页数
     */
    private int PageCount;

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    /**
     * 当前页码
     */
    private int PageIndex;

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    /**
     * 当前页码详细列表
     */
    private List<Orderdetail> List;

    /**
     * The field is named List like the imported type; Java reads List as the type in type
     * positions such as this return type and as the field in expressions such as the return and
     * the assignment, so both uses compile.
     */
    public List<Orderdetail> getList() {
        return List;
    }

    public void setList(List<Orderdetail> list) {
        List = list;
    }

    /**
     * One row of the page; values arrive only through the setters, and a row whose fields were
     * never set holds null strings and zero counts.
     */
    public static class Orderdetail implements Serializable{
        /**
         * 订单编号
         */
        private String Totaluuid;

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

        /**
         * 预约人
         */
        private String Precusname;
        /**
         * 预约号码
         */
        private String Precusphone;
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

        /**
         * Carordcnt and Carcount are stored independently, and nothing here keeps one at or below
         * the other.
         */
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

        /**
         * Status is kept as a raw int, with no mapping to meanings in this class.
         */
        public void setStatus(int status) {
            Status = status;
        }

        /**
         * 预约时间
         */
        private String Starttime;
        /**
         * 车辆简介
         */
        private String Carsummary;
        /**
         * 未提交的订单数目
         */
        private int Carordcnt;

        /**
         * 车辆数
         */
        private int Carcount;

        /**
         * 状态
         */
        private int Status;
    }
}
