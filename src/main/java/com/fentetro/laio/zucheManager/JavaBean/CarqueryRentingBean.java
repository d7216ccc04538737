/*
 * Holds one page of rental records, each pairing a car (Caruuid, Carlicense) with a customer's
 * name, phone and address, a start and end time and an order number. It is a plain bean of getters
 * and setters. Unlike CarListBean, it implements neither Parcelable nor Serializable, so it cannot
 * be put into an Intent or Bundle as it stands.
 */
package com.fentetro.laio.zucheManager.JavaBean;

import java.util.List;

public class CarqueryRentingBean {

    private int PageCount;
    private int PageIndex;
    /**
     * Null until setList is called, and setList also accepts null, so callers that iterate getList
     * must handle a null list.
     */
    private List<ListBean> List;

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public List<ListBean> getList() {
        return List;
    }

    public void setList(List<ListBean> List) {
        this.List = List;
    }

    /**
     * Every String field stays null and Orderid stays 0 until set. Nothing here parses Starttime
     * or Endtime or checks that one comes before the other.
     */
    public static class ListBean {

        private String Caruuid;
        private String Carlicense;
        private String Compname;
        private String Cusaddress;
        /**
         * Cusphone and Phone are separate fields with separate accessors, so setting one leaves
         * the other unchanged.
         */
        private String Cusphone;
        private String Cusname;
        private String Shortname;
        private String Starttime;
        private String Endtime;
        private int Orderid;

        private String Rcartype; //表单填写的出租车型，

        private String Cusuuid; //客户uuid
        private String Phone;


        public String getPhone() {
            return Phone;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public String getRcartype() {
            return Rcartype;
        }

        public void setRcartype(String rcartype) {
            Rcartype = rcartype;
        }

        public String getCusname() {
            return Cusname;
        }

        public void setCusname(String cusname) {
            Cusname = cusname;
        }

        public String getCaruuid() {
            return Caruuid;
        }

        public void setCaruuid(String caruuid) {
            Caruuid = caruuid;
        }

        public String getShortname() {
            return Shortname;
        }

        public void setShortname(String shortname) {
            Shortname = shortname;
        }

        public String getCompname() {
            return Compname;
        }

        public void setCompname(String compname) {
            Compname = compname;
        }

        public String getStarttime() {
            return Starttime;
        }

        public void setStarttime(String starttime) {
            Starttime = starttime;
        }

        public int getOrderid() {
            return Orderid;
        }

        public void setOrderid(int orderid) {
            Orderid = orderid;
        }



        public String getCusuuid() {
            return Cusuuid;
        }

        public void setCusuuid(String cusuuid) {
            Cusuuid = cusuuid;
        }

        public String getCarlicense() {
            return Carlicense;
        }

        public void setCarlicense(String carlicense) {
            Carlicense = carlicense;
        }

        public String getEndtime() {
            return Endtime;
        }

        public void setEndtime(String endtime) {
            Endtime = endtime;
        }

        public String getCusaddress() {
            return Cusaddress;
        }

        public void setCusaddress(String cusaddress) {
            Cusaddress = cusaddress;
        }

        public String getCusphone() {
            return Cusphone;
        }

        public void setCusphone(String cusphone) {
            Cusphone = cusphone;
        }
    }
}
