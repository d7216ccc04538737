/*
 * Holds one page of company search results: the page counters and a list of SearchCompanyBean
 * records with plain getters and setters. Only the nested SearchCompanyBean implements
 * Serializable, so single entries can go through Java serialization while the page wrapper itself
 * cannot; the Serializable import serves that nested class.
 */
package com.fentetro.laio.zucheManager.JavaBean;

import java.io.Serializable;
import java.util.List;

public class SearchCompanyResultBean {

    /**
     * Both counters are 0 until set and are stored without any range check.
     */
    private int PageCount;
    private int PageIndex;

    private List<SearchCompanyBean> list;

    public List<SearchCompanyBean> getList() {
        return list;
    }

    public void setList(List<SearchCompanyBean> list) {
        this.list = list;
    }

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

    /**
     * Static nested, so an entry exists without an outer instance; it declares no
     * serialVersionUID, so the JVM computes one from its fields and any field change breaks
     * reading of entries serialized before the change.
     */
    public static class SearchCompanyBean implements Serializable {
        private String Fuzeren;
        private String Phone;
        /**
         * Id is an int that stays 0 until set, so a 0 here cannot be told apart from an id that
         * was never assigned.
         */
        private int Id;
        private String Address;
        private String Tsphone;
        private String Name;
        private String Companyuuid;
        private int Erpinside;
        private int Allowborrow;
        private String Idcardnum;
        private String Carcompanyuuid;
        private int Customertype;
        private String Instime;

        public String getIdcardnum() {
            return Idcardnum;
        }

        /**
         * The parameter differs from the field only in case, which is what lets the bare
         * assignment reach the field; renaming the parameter to Idcardnum would turn it into a
         * self-assignment and leave the field unchanged.
         */
        public void setIdcardnum(String idcardnum) {
            Idcardnum = idcardnum;
        }

        public int getAllowborrow() {
            return Allowborrow;
        }

        public void setAllowborrow(int allowborrow) {
            Allowborrow = allowborrow;
        }

        public int getErpinside() {
            return Erpinside;
        }

        public void setErpinside(int erpinside) {
            Erpinside = erpinside;
        }

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getCompanyuuid() {
            return Companyuuid;
        }

        public void setCompanyuuid(String companyuuid) {
            Companyuuid = companyuuid;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public String getFuzeren() {
            return Fuzeren;
        }

        public void setFuzeren(String fuzeren) {
            Fuzeren = fuzeren;
        }

        public String getTsphone() {
            return Tsphone;
        }

        public void setTsphone(String tsphone) {
            Tsphone = tsphone;
        }
    }
}
