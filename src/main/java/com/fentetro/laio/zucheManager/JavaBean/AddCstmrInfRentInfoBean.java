/*
 * Wrapper for one page of rental company entries: the page count, the page index and the list of
 * RentInfo rows. Each row holds a company id, name, phone and car count. All values are set and
 * read through plain accessors, without checks.
 */
package com.fentetro.laio.zucheManager.JavaBean;

import java.io.Serializable;
import java.util.List;

public class AddCstmrInfRentInfoBean implements Serializable {

    private int PageCount;
    private int PageIndex;
    /**
     * The field shares its name with the type; in the accessors the bare name is read as the field
     * and never as java.util.List.
     */
    private List<RentInfo> List;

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

    public List<RentInfo> getList() {
        return List;
    }

    public void setList(List<RentInfo> list) {
        List = list;
    }

    /**
     * Static and Serializable, so each row can be made and passed on its own without an outer
     * instance.
     */
    public static class RentInfo implements Serializable {

        private String Compuuid;
        private String Compname;
        private String Phone;
        private int Carcount;

        public int getCarcount() {
            return Carcount;
        }

        public void setCarcount(int carcount) {
            Carcount = carcount;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public String getCompname() {
            return Compname;
        }

        public void setCompname(String compname) {
            Compname = compname;
        }

        public String getCompuuid() {
            return Compuuid;
        }

        public void setCompuuid(String compuuid) {
            Compuuid = compuuid;
        }
    }


}
