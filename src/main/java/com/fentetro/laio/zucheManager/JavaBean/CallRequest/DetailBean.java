/*
 * Describes one car-and-driver row and flattens it to and from an Android Parcel. The row holds
 * brand, model, plate, driver name, phone and ID-card strings, plus price, mileage and work-time
 * ints. writeToParcel and the Parcel constructor walk the same 21 fields in the same order, and
 * CREATOR connects the constructor to the framework. Its layout matches the nested DetailBean
 * inside CallRequestBean.ListBean, although the two are separate types.
 */
package com.fentetro.laio.zucheManager.JavaBean.CallRequest;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Unlike the nested version, this class declares only the protected Parcel constructor, so Java
 * supplies no no-argument constructor. Code outside this package and its subclasses can obtain
 * instances only through CREATOR.
 */
public class DetailBean implements Parcelable {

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

    @Override
    public int describeContents() {
        // Returns 0: only strings and ints are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format. writeString stores null as a marker that
        // readString turns back into null, while the int fields have no null state.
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
     * Must read in the writer's order. For example, the first five reads are String Brand, int
     * Brandid and the three strings Cardetailuuid, Carlicense and Caruuid, matching the first five
     * writes. Reading an int where a string was written shifts every later field.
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
     * Rebuilds rows by calling the Parcel constructor, and Parcel calls newArray when it needs a
     * typed array of rows. ListBean's list reader uses the nested class's own CREATOR, not this
     * one.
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
