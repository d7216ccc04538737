/*
 * Holds one page of a paged result: PageCount and PageIndex describe the paging, and List carries
 * one ListBean per car licence, each with stored totals and its own list of DetailBean entries.
 * All three classes are plain getter/setter beans with no logic, and none implements Serializable
 * or Parcelable. So unlike the other beans in this package, they cannot be put through Java
 * serialization or a Parcel as they stand.
 */
package com.fentetro.laio.zucheManager.JavaBean;

import java.util.List;

public class MyviolateBean {

    private int PageCount;
    private int PageIndex;
    /**
     * The field has the same name as the java.util.List type. Java keeps type names and variable
     * names apart, so this declaration compiles, but in setList, where the parameter is also named
     * List, the field can only be reached as this.List.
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
     * Count, Pricettl and Scorettl are stored as given and never derived from Detail. Nothing
     * ensures that Count equals Detail's size or that Pricettl is the sum of the entries' Price
     * values; for example, Count 3 with two details is kept unchanged.
     */
    public static class ListBean {

        private String Carlicense;
        private int Count;
        private int Pricettl;
        private int Scorettl;
        /**
         * Null until setDetail runs. getDetail returns this same list rather than a copy, so edits
         * made through it change the bean.
         */
        private List<DetailBean> Detail;

        public String getCarlicense() {
            return Carlicense;
        }

        public void setCarlicense(String Carlicense) {
            this.Carlicense = Carlicense;
        }

        public int getCount() {
            return Count;
        }

        public void setCount(int Count) {
            this.Count = Count;
        }

        public int getPricettl() {
            return Pricettl;
        }

        public void setPricettl(int Pricettl) {
            this.Pricettl = Pricettl;
        }

        public int getScorettl() {
            return Scorettl;
        }

        public void setScorettl(int Scorettl) {
            this.Scorettl = Scorettl;
        }

        public List<DetailBean> getDetail() {
            return Detail;
        }

        public void setDetail(List<DetailBean> Detail) {
            this.Detail = Detail;
        }

        /**
         * One DetailBean holds int Score and Price values and several String fields. Time,
         * Starttime and Endtime are stored without parsing, so their format is whatever the setter
         * received.
         */
        public static class DetailBean {

            private int Id;
            private String Time;
            private String Postnote;
            private int Score;
            private String Act;
            private int Price;
            private String Address;
            private String Driverdetailuuid;
            private String Ordermuuid;
            private String Starttime;
            private String Endtime;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getTime() {
                return Time;
            }

            public void setTime(String Time) {
                this.Time = Time;
            }

            public String getPostnote() {
                return Postnote;
            }

            public void setPostnote(String Postnote) {
                this.Postnote = Postnote;
            }

            public int getScore() {
                return Score;
            }

            public void setScore(int Score) {
                this.Score = Score;
            }

            public String getAct() {
                return Act;
            }

            public void setAct(String Act) {
                this.Act = Act;
            }

            public int getPrice() {
                return Price;
            }

            public void setPrice(int Price) {
                this.Price = Price;
            }

            public String getAddress() {
                return Address;
            }

            public void setAddress(String Address) {
                this.Address = Address;
            }

            public String getDriverdetailuuid() {
                return Driverdetailuuid;
            }

            public void setDriverdetailuuid(String Driverdetailuuid) {
                this.Driverdetailuuid = Driverdetailuuid;
            }

            public String getOrdermuuid() {
                return Ordermuuid;
            }

            public void setOrdermuuid(String Ordermuuid) {
                this.Ordermuuid = Ordermuuid;
            }

            public String getStarttime() {
                return Starttime;
            }

            public void setStarttime(String Starttime) {
                this.Starttime = Starttime;
            }

            public String getEndtime() {
                return Endtime;
            }

            public void setEndtime(String Endtime) {
                this.Endtime = Endtime;
            }
        }
    }
}
