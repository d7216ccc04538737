/*
 * Lists the user-defined charge subjects that the fee input rows are built from.
 * UserChargeUploadBean has the same three fields plus Amount.
 */
package com.fentetro.laio.zucheManager.JavaBean;

import java.util.List;

/**
 * User-defined charge subjects (D of Get_User_Charges_List). One input row per entry.
 */
public class GetUserChargesBean {

    /**
     * List : [{"Subjectid":0,"Name":"string","Num":"string"}]
     */

    private List<ListBean> List;

    /**
     * Returns the list reference as set. It is null until setList runs, and the entries keep the
     * order they were given in.
     */
    public List<ListBean> getList() {
        return List;
    }

    public void setList(List<ListBean> List) {
        this.List = List;
    }

    public static class ListBean {
        private int Subjectid;
        private String Name;
        /**
         * Num is held as text, not as a number, so leading zeros or letters pass through
         * untouched.
         */
        private String Num;

        public int getSubjectid() {
            return Subjectid;
        }

        public void setSubjectid(int Subjectid) {
            this.Subjectid = Subjectid;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getNum() {
            return Num;
        }

        public void setNum(String Num) {
            this.Num = Num;
        }
    }
}
