/*
 * Holds one request's car and driver details as plain fields with getters and setters, and lets
 * Android pass the object between components by flattening it into a Parcel. writeToParcel writes
 * all twenty fields in a fixed sequence, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same sequence. The two sequences must stay in step, because a Parcel
 * carries no field names and a mismatch shifts every later value into the wrong field. Prices are
 * kept as strings, while ids, mileage figures and work time are ints.
 */
package com.fentetro.laio.zucheManager.JavaBean;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestDetailBean implements Parcelable {

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and int fields are not, so a null String
        // shows as 'null' and an unset int shows as 0.
        return "RequestDetailBean{" +
                "Totaluuid='" + Totaluuid + '\'' +
                ", Cardetailuuid='" + Cardetailuuid + '\'' +
                ", Caruuid='" + Caruuid + '\'' +
                ", Carlicense='" + Carlicense + '\'' +
                ", BrandId=" + BrandId +
                ", Brand='" + Brand + '\'' +
                ", ModelId=" + ModelId +
                ", Model='" + Model + '\'' +
                ", Price='" + Price + '\'' +
                ", Startmile=" + Startmile +
                ", Maxkilometre=" + Maxkilometre +
                ", Mileoutprice='" + Mileoutprice + '\'' +
                ", Driverdetailuuid='" + Driverdetailuuid + '\'' +
                ", Drivername='" + Drivername + '\'' +
                ", Idcardnum='" + Idcardnum + '\'' +
                ", Driverphone='" + Driverphone + '\'' +
                ", Employeeid=" + Employeeid +
                ", Driverprice='" + Driverprice + '\'' +
                ", Worktime=" + Worktime +
                ", Overtimeprice='" + Overtimeprice + '\'' +
                '}';
    }

    /**
     * Android finds this by reflection, so it must stay public, static and named CREATOR.
     * createFromParcel only delegates to the protected Parcel constructor, which holds the read
     * order.
     */
    public static final Parcelable.Creator<RequestDetailBean> CREATOR = new Parcelable.Creator<RequestDetailBean>() {
        @Override
        public RequestDetailBean createFromParcel(Parcel source) {
            return new RequestDetailBean(source);
        }

        @Override
        public RequestDetailBean[] newArray(int size) {
            // The array starts full of nulls; the framework fills it.
            return new RequestDetailBean[size];
        }
    };

    /**
     * Field declarations are scattered among the accessors. Their position in the class has no
     * effect on parcelling; only the order of calls in writeToParcel and the Parcel constructor
     * matters.
     */
    private String Totaluuid;

    public String getDriverdetailuuid() {
        return Driverdetailuuid;
    }

    public void setDriverdetailuuid(String driverdetailuuid) {
        Driverdetailuuid = driverdetailuuid;
    }

    public String getCaruuid() {
        return Caruuid;
    }

    public void setCaruuid(String caruuid) {
        Caruuid = caruuid;
    }

    private String Cardetailuuid;

    private String Caruuid;

    private String Carlicense;

    private int BrandId;

    private String Brand;

    private int ModelId;
    private String Model;
    /**
     * Leaves every String null and every int 0 until the setters are called. writeToParcel accepts
     * that state, because writeString and readString carry null through unchanged.
     */
    public RequestDetailBean() {

    }
    /**
     * Stored as text, and no code here parses or checks it, so any number format is left to
     * callers. Mileoutprice, Driverprice and Overtimeprice follow the same rule.
     */
    private String Price;

    private int Startmile;

    private int Maxkilometre;

    private String Mileoutprice;

    public String getTotaluuid() {
        return Totaluuid;
    }

    public void setTotaluuid(String totaluuid) {
        Totaluuid = totaluuid;
    }

    public String getCardetailuuid() {
        return Cardetailuuid;
    }

    public void setCardetailuuid(String cardetailuuid) {
        Cardetailuuid = cardetailuuid;
    }

    public String getCarlicense() {
        return Carlicense;
    }

    public void setCarlicense(String carlicense) {
        Carlicense = carlicense;
    }

    public int getBrandId() {
        return BrandId;
    }

    public void setBrandId(int brandId) {
        BrandId = brandId;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String brand) {
        Brand = brand;
    }

    public int getModelId() {
        return ModelId;
    }

    public void setModelId(int modelId) {
        ModelId = modelId;
    }

    public String getModel() {
        return Model;
    }

    public void setModel(String model) {
        Model = model;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public int getStartmile() {
        return Startmile;
    }

    public void setStartmile(int startmile) {
        Startmile = startmile;
    }

    public int getMaxkilometre() {
        return Maxkilometre;
    }

    public void setMaxkilometre(int maxkilometre) {
        Maxkilometre = maxkilometre;
    }

    public String getMileoutprice() {
        return Mileoutprice;
    }

    public void setMileoutprice(String mileoutprice) {
        Mileoutprice = mileoutprice;
    }

    private String Driverdetailuuid;

    private String Drivername;

    public String getDrivername() {
        return Drivername;
    }

    public void setDrivername(String drivername) {
        Drivername = drivername;
    }

    private String Idcardnum;

    public String getIdcardnum() {
        return Idcardnum;
    }

    public void setIdcardnum(String idcardnum) {
        Idcardnum = idcardnum;
    }

    public String getDriverphone() {
        return Driverphone;
    }

    public void setDriverphone(String driverphone) {
        Driverphone = driverphone;
    }

    private String Driverphone;

    private int Employeeid;

    private String Driverprice;

    private int Worktime;
    private String Overtimeprice;

    public int getEmployeeid() {
        return Employeeid;
    }

    public void setEmployeeid(int employeeid) {
        Employeeid = employeeid;
    }

    public String getDriverprice() {
        return Driverprice;
    }

    public void setDriverprice(String driverprice) {
        Driverprice = driverprice;
    }

    public int getWorktime() {
        return Worktime;
    }

    public void setWorktime(int worktime) {
        Worktime = worktime;
    }

    public String getOvertimeprice() {
        return Overtimeprice;
    }

    public void setOvertimeprice(String overtimeprice) {
        Overtimeprice = overtimeprice;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order below is the wire format. The constructor must read String, String, String,
        // String, int, String, int and so on in exactly this sequence.
        dest.writeString(this.Totaluuid);
        dest.writeString(this.Cardetailuuid);
        dest.writeString(this.Caruuid);
        dest.writeString(this.Carlicense);
        // The first int written, so it is the fifth value read back. If a readString were put in
        // its place, every later field would be shifted out of position.
        dest.writeInt(this.BrandId);
        dest.writeString(this.Brand);
        dest.writeInt(this.ModelId);
        dest.writeString(this.Model);
        dest.writeString(this.Price);
        dest.writeInt(this.Startmile);
        dest.writeInt(this.Maxkilometre);
        dest.writeString(this.Mileoutprice);
        dest.writeString(this.Driverdetailuuid);
        dest.writeString(this.Drivername);
        dest.writeString(this.Idcardnum);
        dest.writeString(this.Driverphone);
        dest.writeInt(this.Employeeid);
        dest.writeString(this.Driverprice);
        dest.writeInt(this.Worktime);
        dest.writeString(this.Overtimeprice);
    }

    /**
     * Mirrors writeToParcel call for call. To add a field, insert a matching write call and read
     * call at the same position in both methods. Inserting it in only one method misaligns every
     * value after it.
     */
    protected RequestDetailBean(Parcel in) {
        this.Totaluuid = in.readString();
        this.Cardetailuuid = in.readString();
        this.Caruuid = in.readString();
        this.Carlicense = in.readString();
        this.BrandId = in.readInt();
        this.Brand = in.readString();
        this.ModelId = in.readInt();
        this.Model = in.readString();
        this.Price = in.readString();
        this.Startmile = in.readInt();
        this.Maxkilometre = in.readInt();
        this.Mileoutprice = in.readString();
        this.Driverdetailuuid = in.readString();
        this.Drivername = in.readString();
        this.Idcardnum = in.readString();
        this.Driverphone = in.readString();
        // This is the seventeenth value and the fifth int in the stream. It must stay between the
        // Driverphone and Driverprice reads, as it does in writeToParcel.
        this.Employeeid = in.readInt();
        this.Driverprice = in.readString();
        this.Worktime = in.readInt();
        this.Overtimeprice = in.readString();
    }
}
