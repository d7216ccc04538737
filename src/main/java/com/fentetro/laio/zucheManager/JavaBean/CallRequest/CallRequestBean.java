/*
 * Holds one page of call-request records and carries it between Android components through a
 * Parcel. The outer bean keeps two page counters and a list of ListBean records. Each ListBean
 * keeps company, timing, status and count fields, plus a list of nested DetailBean rows with car,
 * driver, price and mileage values. Parcelling recurses: the outer writeToParcel hands each
 * ListBean to the list writer, and each ListBean writes its DetailBean rows as a typed list. Every
 * reading constructor must consume values in exactly the order its writeToParcel produced them.
 */
package com.fentetro.laio.zucheManager.JavaBean.CallRequest;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The CREATOR at the bottom rebuilds this bean through the protected Parcel constructor, which
 * reads the two page ints first and then the record list.
 */
public class CallRequestBean implements Parcelable {

    /**
     * PageCount:页面总数
     * PageIndex:当前页
     */

    private int PageCount;
    private int PageIndex;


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
     * One record of the page. Its Parcel layout is fixed by writeToParcel: eighteen int and string
     * fields from Carcount to Totaluuid, then the Detail list, then Version last, even though
     * Version's accessors come first in the class. The Parcel constructor mirrors that order, so a
     * new field must be inserted at the same position in both.
     */
    public static class ListBean implements Parcelable {

        private int Carcount;
        private String Company;
        private String Companyaddr;
        private String Companyphone;
        private String Companyuuid;
        private int Drivercount;
        private String Endtime;
        private String Handler;
        private int Handlerid;
        private int Id;
        private String Opcompanyuuid;
        private int Plancarcount;
        private int Plandrivercount;
        private String Starttime;
        private int Status;
        private String Statusstr;
        private String Summary;
        private String Totaluuid;
        private int Version;

        /**
         * Inside ListBean this type name resolves to the nested ListBean.DetailBean below, not to
         * the top-level DetailBean in the same package, because the member class shadows the
         * package-level name.
         */
        private List<DetailBean> Detail;

        public int getVersion() {
            return Version;
        }

        public void setVersion(int version) {
            Version = version;
        }

        public int getCarcount() {
            return Carcount;
        }

        public void setCarcount(int Carcount) {
            this.Carcount = Carcount;
        }

        public String getCompany() {
            return Company;
        }

        public void setCompany(String Company) {
            this.Company = Company;
        }

        public String getCompanyaddr() {
            return Companyaddr;
        }

        public void setCompanyaddr(String Companyaddr) {
            this.Companyaddr = Companyaddr;
        }

        public String getCompanyphone() {
            return Companyphone;
        }

        public void setCompanyphone(String Companyphone) {
            this.Companyphone = Companyphone;
        }

        public String getCompanyuuid() {
            return Companyuuid;
        }

        public void setCompanyuuid(String Companyuuid) {
            this.Companyuuid = Companyuuid;
        }

        public int getDrivercount() {
            return Drivercount;
        }

        public void setDrivercount(int Drivercount) {
            this.Drivercount = Drivercount;
        }

        public String getEndtime() {
            return Endtime;
        }

        public void setEndtime(String Endtime) {
            this.Endtime = Endtime;
        }

        public String getHandler() {
            return Handler;
        }

        public void setHandler(String Handler) {
            this.Handler = Handler;
        }

        public int getHandlerid() {
            return Handlerid;
        }

        public void setHandlerid(int Handlerid) {
            this.Handlerid = Handlerid;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getOpcompanyuuid() {
            return Opcompanyuuid;
        }

        public void setOpcompanyuuid(String Opcompanyuuid) {
            this.Opcompanyuuid = Opcompanyuuid;
        }

        public int getPlancarcount() {
            return Plancarcount;
        }

        public void setPlancarcount(int Plancarcount) {
            this.Plancarcount = Plancarcount;
        }

        public int getPlandrivercount() {
            return Plandrivercount;
        }

        public void setPlandrivercount(int Plandrivercount) {
            this.Plandrivercount = Plandrivercount;
        }

        public String getStarttime() {
            return Starttime;
        }

        public void setStarttime(String Starttime) {
            this.Starttime = Starttime;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public String getStatusstr() {
            return Statusstr;
        }

        public void setStatusstr(String Statusstr) {
            this.Statusstr = Statusstr;
        }

        public String getSummary() {
            return Summary;
        }

        public void setSummary(String Summary) {
            this.Summary = Summary;
        }

        public String getTotaluuid() {
            return Totaluuid;
        }

        public void setTotaluuid(String Totaluuid) {
            this.Totaluuid = Totaluuid;
        }

        /**
         * Returns the stored list itself, so changes made through it are seen by the next
         * writeToParcel.
         */
        public List<DetailBean> getDetail() {
            return Detail;
        }

        public void setDetail(List<DetailBean> Detail) {
            this.Detail = Detail;
        }

        /**
         * Needed because declaring the Parcel constructor removes Java's implicit default
         * constructor; records built by hand use this and the setters.
         */
        public ListBean() {
        }


        /**
         * A car-and-driver row of a record. Its fields and Parcel layout match the top-level
         * DetailBean field for field. The two are still distinct types, so a list of one cannot be
         * assigned where a list of the other is expected.
         */
        public static class DetailBean implements Parcelable {

            private String Brand;
            private int Brandid;
            private String Cardetailuuid;
            private String Carlicense;
            private String Caruuid;
            private int Dodel;

            private String Driverdetailuuid;
            private String Drivername;
            private String Driverphone;
            private int Driverprice;

            private int Employeeid;
            private String Idcardnum;
            private int Maxkilometre;
            private int Mileoutprice;
            private String Model;
            private int Modelid;
            private int Overtimeprice;
            private int Price;
            private int Startmile;
            private String Totaluuid;
            private int Worktime;

            public String getBrand() {
                return Brand;
            }

            public void setBrand(String Brand) {
                this.Brand = Brand;
            }

            public int getBrandid() {
                return Brandid;
            }

            public void setBrandid(int Brandid) {
                this.Brandid = Brandid;
            }

            public String getCardetailuuid() {
                return Cardetailuuid;
            }

            public void setCardetailuuid(String Cardetailuuid) {
                this.Cardetailuuid = Cardetailuuid;
            }

            public String getCarlicense() {
                return Carlicense;
            }

            public void setCarlicense(String Carlicense) {
                this.Carlicense = Carlicense;
            }

            public String getCaruuid() {
                return Caruuid;
            }

            public void setCaruuid(String Caruuid) {
                this.Caruuid = Caruuid;
            }

            public int getDodel() {
                return Dodel;
            }

            public void setDodel(int Dodel) {
                this.Dodel = Dodel;
            }

            public String getDriverdetailuuid() {
                return Driverdetailuuid;
            }

            public void setDriverdetailuuid(String Driverdetailuuid) {
                this.Driverdetailuuid = Driverdetailuuid;
            }

            public String getDrivername() {
                return Drivername;
            }

            public void setDrivername(String Drivername) {
                this.Drivername = Drivername;
            }

            public String getDriverphone() {
                return Driverphone;
            }

            public void setDriverphone(String Driverphone) {
                this.Driverphone = Driverphone;
            }

            public int getDriverprice() {
                return Driverprice;
            }

            public void setDriverprice(int Driverprice) {
                this.Driverprice = Driverprice;
            }

            public int getEmployeeid() {
                return Employeeid;
            }

            public void setEmployeeid(int Employeeid) {
                this.Employeeid = Employeeid;
            }

            public String getIdcardnum() {
                return Idcardnum;
            }

            public void setIdcardnum(String Idcardnum) {
                this.Idcardnum = Idcardnum;
            }

            public int getMaxkilometre() {
                return Maxkilometre;
            }

            public void setMaxkilometre(int Maxkilometre) {
                this.Maxkilometre = Maxkilometre;
            }

            public int getMileoutprice() {
                return Mileoutprice;
            }

            public void setMileoutprice(int Mileoutprice) {
                this.Mileoutprice = Mileoutprice;
            }

            public String getModel() {
                return Model;
            }

            public void setModel(String Model) {
                this.Model = Model;
            }

            public int getModelid() {
                return Modelid;
            }

            public void setModelid(int Modelid) {
                this.Modelid = Modelid;
            }

            public int getOvertimeprice() {
                return Overtimeprice;
            }

            public void setOvertimeprice(int Overtimeprice) {
                this.Overtimeprice = Overtimeprice;
            }

            public int getPrice() {
                return Price;
            }

            public void setPrice(int Price) {
                this.Price = Price;
            }

            public int getStartmile() {
                return Startmile;
            }

            public void setStartmile(int Startmile) {
                this.Startmile = Startmile;
            }

            public String getTotaluuid() {
                return Totaluuid;
            }

            public void setTotaluuid(String Totaluuid) {
                this.Totaluuid = Totaluuid;
            }

            public int getWorktime() {
                return Worktime;
            }

            public void setWorktime(int Worktime) {
                this.Worktime = Worktime;
            }

            public DetailBean() {
            }

            @Override
            public int describeContents() {
                // 0 means the flattened data carries no file descriptors; every field is a string
                // or an int.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes all 21 fields in declaration order. writeString accepts null and
                // readString returns it as null, so unset strings survive the round trip, while
                // the int fields have no null state and come back as whatever was set, 0 by
                // default.
                dest.writeString(this.Brand);
                dest.writeInt(this.Brandid);
                dest.writeString(this.Cardetailuuid);
                dest.writeString(this.Carlicense);
                dest.writeString(this.Caruuid);
                dest.writeInt(this.Dodel);
                dest.writeString(this.Driverdetailuuid);
                dest.writeString(this.Drivername);
                dest.writeString(this.Driverphone);
                dest.writeInt(this.Driverprice);
                dest.writeInt(this.Employeeid);
                dest.writeString(this.Idcardnum);
                dest.writeInt(this.Maxkilometre);
                dest.writeInt(this.Mileoutprice);
                dest.writeString(this.Model);
                dest.writeInt(this.Modelid);
                dest.writeInt(this.Overtimeprice);
                dest.writeInt(this.Price);
                dest.writeInt(this.Startmile);
                dest.writeString(this.Totaluuid);
                dest.writeInt(this.Worktime);
            }

            /**
             * Reads back in exactly the writer's order. Swapping two reads of the same type, such
             * as Price and Startmile, would silently exchange their values. Reading an int where a
             * string was written shifts every field after it.
             */
            protected DetailBean(Parcel in) {
                this.Brand = in.readString();
                this.Brandid = in.readInt();
                this.Cardetailuuid = in.readString();
                this.Carlicense = in.readString();
                this.Caruuid = in.readString();
                this.Dodel = in.readInt();
                this.Driverdetailuuid = in.readString();
                this.Drivername = in.readString();
                this.Driverphone = in.readString();
                this.Driverprice = in.readInt();
                this.Employeeid = in.readInt();
                this.Idcardnum = in.readString();
                this.Maxkilometre = in.readInt();
                this.Mileoutprice = in.readInt();
                this.Model = in.readString();
                this.Modelid = in.readInt();
                this.Overtimeprice = in.readInt();
                this.Price = in.readInt();
                this.Startmile = in.readInt();
                this.Totaluuid = in.readString();
                this.Worktime = in.readInt();
            }

            /**
             * ListBean's createTypedArrayList call uses this CREATOR to rebuild each row; Parcel
             * calls newArray when it needs a typed array of rows.
             */
            public static final Parcelable.Creator<DetailBean> CREATOR = new Parcelable.Creator<DetailBean>() {
                @Override
                public DetailBean createFromParcel(Parcel source) {
                    return new DetailBean(source);
                }

                @Override
                public DetailBean[] newArray(int size) {
                    return new DetailBean[size];
                }
            };
        }

        /**
         * Returns 0 because neither the record's own fields nor its Detail rows contain file
         * descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.Carcount);
            dest.writeString(this.Company);
            dest.writeString(this.Companyaddr);
            dest.writeString(this.Companyphone);
            dest.writeString(this.Companyuuid);
            dest.writeInt(this.Drivercount);
            dest.writeString(this.Endtime);
            dest.writeString(this.Handler);
            dest.writeInt(this.Handlerid);
            dest.writeInt(this.Id);
            dest.writeString(this.Opcompanyuuid);
            dest.writeInt(this.Plancarcount);
            dest.writeInt(this.Plandrivercount);
            dest.writeString(this.Starttime);
            dest.writeInt(this.Status);
            dest.writeString(this.Statusstr);
            dest.writeString(this.Summary);
            dest.writeString(this.Totaluuid);
            // writeTypedList stores the element count and then each row's fields without any class
            // name, so the reader has to name the nested DetailBean.CREATOR itself. A null Detail
            // is written as count -1 and read back as null rather than as an empty list.
            dest.writeTypedList(this.Detail);
            // Version comes after the Detail list in the stream, so its read must also come after
            // createTypedArrayList.
            dest.writeInt(this.Version);
        }

        /**
         * Mirrors writeToParcel field by field. For example, the stream opens with int Carcount,
         * then the four strings Company, Companyaddr, Companyphone and Companyuuid, then int
         * Drivercount.
         */
        protected ListBean(Parcel in) {
            this.Carcount = in.readInt();
            this.Company = in.readString();
            this.Companyaddr = in.readString();
            this.Companyphone = in.readString();
            this.Companyuuid = in.readString();
            this.Drivercount = in.readInt();
            this.Endtime = in.readString();
            this.Handler = in.readString();
            this.Handlerid = in.readInt();
            this.Id = in.readInt();
            this.Opcompanyuuid = in.readString();
            this.Plancarcount = in.readInt();
            this.Plandrivercount = in.readInt();
            this.Starttime = in.readString();
            this.Status = in.readInt();
            this.Statusstr = in.readString();
            this.Summary = in.readString();
            this.Totaluuid = in.readString();
            // Uses the nested DetailBean's CREATOR. The top-level DetailBean.CREATOR would produce
            // a list of the other type, which does not match this field's declared element type.
            this.Detail = in.createTypedArrayList(DetailBean.CREATOR);
            this.Version = in.readInt();
        }

        /**
         * The outer bean's readList reaches this CREATOR through the class name that writeList
         * records for each element.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }

    /**
     * A field named List can coexist with the java.util.List type because Java keeps variable
     * names and type names in separate namespaces, so List<ListBean> in declarations still means
     * the interface.
     */
    private List<ListBean> List;

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<ListBean> getList() {
        return List;
    }

    public void setList(List<ListBean> List) {
        this.List = List;
    }

    /**
     * Leaves PageCount and PageIndex at 0 and List null until the setters are called.
     */
    public CallRequestBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0: the page ints and records contain no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.PageCount);
        dest.writeInt(this.PageIndex);
        // writeList writes the element count and then each ListBean through writeValue, which tags
        // it with its class name before its fields. For example, PageCount 3, PageIndex 1 and two
        // records produce int 3, int 1, int 2, then the two tagged ListBean entries.
        dest.writeList(this.List);
    }

    protected CallRequestBean(Parcel in) {
        this.PageCount = in.readInt();
        this.PageIndex = in.readInt();
        // readList appends into a list the caller supplies rather than creating one, so a fresh
        // ArrayList is passed in; after this constructor List is an ArrayList, not null.
        this.List = new ArrayList<ListBean>();
        // Parcel uses this class loader to look up the recorded ListBean class and its CREATOR.
        in.readList(this.List, ListBean.class.getClassLoader());
    }

    /**
     * Parcel calls createFromParcel to rebuild a CallRequestBean from its flattened form, and
     * newArray when it needs a typed array of them.
     */
    public static final Creator<CallRequestBean> CREATOR = new Creator<CallRequestBean>() {
        @Override
        public CallRequestBean createFromParcel(Parcel source) {
            return new CallRequestBean(source);
        }

        @Override
        public CallRequestBean[] newArray(int size) {
            return new CallRequestBean[size];
        }
    };
}
