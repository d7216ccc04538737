/*
 * Holds one page of Idcardtypelist entries together with PageCount and PageIndex, with field names
 * matching the JSON keys in the sample comment below. Both classes implement Serializable, so the
 * bean can go through Java serialization as long as the List implementation it holds is
 * serializable as well.
 */
package com.fentetro.laio.zucheManager.JavaBean;

import java.io.Serializable;
import java.util.List;

public class CardTypeBean implements Serializable {

    /**
     * PageCount : 0
     * PageIndex : 0
     * List : [{"Id":0,"Mc":"string"}]
     */

    private int PageCount;
    private int PageIndex;
    private List<Idcardtypelist> List;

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

    public List<Idcardtypelist> getList() {
        return List;
    }

    public void setList(List<Idcardtypelist> List) {
        this.List = List;
    }

    /**
     * Implements Serializable on its own because the elements of the outer List are serialized
     * together with the outer bean.
     */
    public static class Idcardtypelist implements Serializable {
        /**
         * Id : 0
         * Mc : string
         */

        private int Id;
        private String Mc;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getMc() {
            return Mc;
        }

        public void setMc(String Mc) {
            this.Mc = Mc;
        }
    }
}
