/*
 * Holds one page of car records and lets it travel between Android components as a Parcelable. The
 * outer bean carries two paging numbers and a list of ListBean entries, and each entry carries one
 * car's brand, model, plate, pricing and schedule fields. writeToParcel writes the outer fields
 * and then hands the list to the parcel, which calls each entry's writeToParcel. Reading runs the
 * same path in reverse through the two CREATOR objects and the protected Parcel constructors. The
 * write and read sequences must stay in the same order, because a parcel stores values by position
 * and not by name.
 */
package com.fentetro.laio.zucheManager.JavaBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CarListBean implements Parcelable {

    private int PageCount;
    private int PageIndex;
    /**
     * Stores the exact reference passed to setList, and getList returns that same reference, so
     * changes made to the list afterwards show up in this bean.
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
     * One car record. It implements Parcelable itself so that the outer writeTypedList and
     * createTypedArrayList calls can marshal each entry through its CREATOR.
     */
    public static class ListBean  implements Parcelable{

        private String Brand;
        private int Brandid;
        private int Danweiid;
        private String Danweiname;
        private String License;
        private int Maxkilometre;
        private String Model;
        private int Modelid;
        private int Monthrentprice;
        private int Overmileage;
        private int Rentdeposit;
        private int Rentprice;
        private String Scheduleendtime;
        private String Schedulestarttime;
        private String Uuid;
        private int Yearrentprice;
        /**
         * Carfrom is declared, written and read last of the seventeen fields, so its position in
         * the parcel comes after Yearrentprice.
         */
        private int Carfrom;

        public int getCarfrom() {
            return Carfrom;
        }

        public void setCarfrom(int carfrom) {
            Carfrom = carfrom;
        }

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

        public int getDanweiid() {
            return Danweiid;
        }

        public void setDanweiid(int Danweiid) {
            this.Danweiid = Danweiid;
        }

        public String getDanweiname() {
            return Danweiname;
        }

        public void setDanweiname(String Danweiname) {
            this.Danweiname = Danweiname;
        }

        public String getLicense() {
            return License;
        }

        public void setLicense(String License) {
            this.License = License;
        }

        public int getMaxkilometre() {
            return Maxkilometre;
        }

        public void setMaxkilometre(int Maxkilometre) {
            this.Maxkilometre = Maxkilometre;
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

        public int getMonthrentprice() {
            return Monthrentprice;
        }

        public void setMonthrentprice(int Monthrentprice) {
            this.Monthrentprice = Monthrentprice;
        }

        public int getOvermileage() {
            return Overmileage;
        }

        public void setOvermileage(int Overmileage) {
            this.Overmileage = Overmileage;
        }

        public int getRentdeposit() {
            return Rentdeposit;
        }

        public void setRentdeposit(int Rentdeposit) {
            this.Rentdeposit = Rentdeposit;
        }

        public int getRentprice() {
            return Rentprice;
        }

        public void setRentprice(int Rentprice) {
            this.Rentprice = Rentprice;
        }

        public String getScheduleendtime() {
            return Scheduleendtime;
        }

        public void setScheduleendtime(String Scheduleendtime) {
            this.Scheduleendtime = Scheduleendtime;
        }

        public String getSchedulestarttime() {
            return Schedulestarttime;
        }

        public void setSchedulestarttime(String Schedulestarttime) {
            this.Schedulestarttime = Schedulestarttime;
        }

        public String getUuid() {
            return Uuid;
        }

        public void setUuid(String Uuid) {
            this.Uuid = Uuid;
        }

        public int getYearrentprice() {
            return Yearrentprice;
        }

        public void setYearrentprice(int Yearrentprice) {
            this.Yearrentprice = Yearrentprice;
        }


        /**
         * Returns 0 because an entry holds no file descriptor, and that is the only content flag
         * Parcelable defines.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Brand);
            dest.writeInt(this.Brandid);
            dest.writeInt(this.Danweiid);
            dest.writeString(this.Danweiname);
            dest.writeString(this.License);
            dest.writeInt(this.Maxkilometre);
            dest.writeString(this.Model);
            dest.writeInt(this.Modelid);
            dest.writeInt(this.Monthrentprice);
            dest.writeInt(this.Overmileage);
            dest.writeInt(this.Rentdeposit);
            dest.writeInt(this.Rentprice);
            dest.writeString(this.Scheduleendtime);
            dest.writeString(this.Schedulestarttime);
            dest.writeString(this.Uuid);
            dest.writeInt(this.Yearrentprice);
            dest.writeInt(this.Carfrom);
        }

        /**
         * Needed alongside the Parcel constructor so that code can create an empty entry and fill
         * it through the setters.
         */
        public ListBean() {
        }

        /**
         * Reads values in exactly the order writeToParcel wrote them. Because it is protected,
         * unrelated classes in other packages rebuild entries through CREATOR instead.
         */
        protected ListBean(Parcel in) {
            this.Brand = in.readString();
            this.Brandid = in.readInt();
            this.Danweiid = in.readInt();
            this.Danweiname = in.readString();
            this.License = in.readString();
            this.Maxkilometre = in.readInt();
            this.Model = in.readString();
            this.Modelid = in.readInt();
            this.Monthrentprice = in.readInt();
            this.Overmileage = in.readInt();
            this.Rentdeposit = in.readInt();
            this.Rentprice = in.readInt();
            this.Scheduleendtime = in.readString();
            this.Schedulestarttime = in.readString();
            this.Uuid = in.readString();
            this.Yearrentprice = in.readInt();
            this.Carfrom = in.readInt();
        }

        /**
         * The Android framework finds this public static field by the name CREATOR when it
         * unmarshals an entry, so the name must stay. newArray lets the parcel allocate typed
         * arrays of entries.
         */
        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.PageCount);
        dest.writeInt(this.PageIndex);
        dest.writeTypedList(this.List);
    }

    public CarListBean() {
    }

    protected CarListBean(Parcel in) {
        this.PageCount = in.readInt();
        this.PageIndex = in.readInt();
        // createTypedArrayList reads the count written above and rebuilds each entry with
        // ListBean.CREATOR. It returns null when -1 was written, so a null list comes back as
        // null, and an empty list comes back as an empty ArrayList.
        this.List = in.createTypedArrayList(ListBean.CREATOR);
    }

    /**
     * The outer bean's CREATOR, used whenever a CarListBean is read back from a Parcel. It
     * delegates to the protected constructor above.
     */
    public static final Parcelable.Creator<CarListBean> CREATOR = new Parcelable.Creator<CarListBean>() {
        @Override
        public CarListBean createFromParcel(Parcel source) {
            return new CarListBean(source);
        }

        @Override
        public CarListBean[] newArray(int size) {
            return new CarListBean[size];
        }
    };
}
