package com.fentetro.laio.zucheManager.JavaBean;

import java.io.Serializable;
import java.util.List;

/**
 * Car brands (D of CARBRAND). ListBean travels as the Serializable extra "carBrand".
 */
public class CarBrandBean {

    /**
     * List : [{"Id":0,"Name":"string"}]
     */

    private List<ListBean> List;

    public List<ListBean> getList() {
        return List;
    }

    public void setList(List<ListBean> List) {
        this.List = List;
    }

    public static class ListBean implements Serializable {
        private int Id;
        private String Name;
        /**
         * Filled on the client (PinYinUtils.getPinYin(Name)), not sent by the server.
         */
        private String Pinyin;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getPinyin() {
            return Pinyin;
        }

        public void setPinyin(String Pinyin) {
            this.Pinyin = Pinyin;
        }
    }
}
