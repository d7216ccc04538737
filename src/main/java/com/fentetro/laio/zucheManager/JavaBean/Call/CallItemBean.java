/*
 * Models one page of listing results: a page count and page index, plus a list of Detail records,
 * each carrying money amounts as floats, times as plain strings, contact and company text, integer
 * counters and codes, and a nested list of per-vehicle CarDetail records. The data only flows in
 * through setters and out through getters, and no value is computed from another. Every class here
 * is Serializable, so a whole page tree can move through Java serialization as one object graph.
 * CarDetail alone is also Parcelable: writeToParcel flattens its fields in a fixed order, the
 * Parcel constructor reads them back in that same order, and CREATOR connects the two.
 */
package com.fentetro.laio.zucheManager.JavaBean.Call;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no serialVersionUID, so Java computes one from the class shape; adding, removing or
 * retyping members changes it and makes older serialized copies fail to deserialize with an
 * InvalidClassException.
 */
public class CallItemBean implements Serializable {
    /**
     * Like every primitive field in this file, it holds 0 until its setter runs, so a page that
     * was never filled in cannot be told apart from one that really reported zero.
     */
    private int PageCount;
    private int PageIndex;
    /**
     * The field is named List, the same as the java.util.List type. Java keeps type and variable
     * names apart, so these declarations compile. In an expression inside this class, though, a
     * plain List resolves to this field, so a static call such as List.of(...) would need the
     * qualified java.util.List name.
     */
    private List<Detail> List;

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

    /**
     * Returns the stored reference itself and not a copy, so a caller that adds or removes items
     * changes this bean's contents. The result is null until setList has run.
     */
    public List<Detail> getList() {
        return List;
    }

    /**
     * Keeps the caller's list object as given, without copying it, so later changes the caller
     * makes to that list show up here too. A null argument is accepted.
     */
    public void setList(List<Detail> list) {
        List = list;
    }

    /**
     * Serializable but not Parcelable: a Detail, with its nested Cardetail list, moves only
     * through Java serialization. Inside that path each CarDetail is encoded through its
     * Serializable side, not through writeToParcel.
     */
    public static class Detail implements Serializable {
        /**
         * Amounts are stored as float, a binary type, so most decimal fractions are approximate.
         * For example, 0.1f holds roughly 0.100000001, and adding many such values lets the
         * rounding error build up.
         */
        private float Receivable;

        public float getReceivable() {
            return Receivable;
        }

        public void setReceivable(float receivable) {
            Receivable = receivable;
        }

        private float Oilfee;
        private float Otherfee;
        private float Preamount;

        public float getOilfee() {
            return Oilfee;
        }

        public void setOilfee(float oilfee) {
            Oilfee = oilfee;
        }

        public float getOtherfee() {
            return Otherfee;
        }

        public void setOtherfee(float otherfee) {
            Otherfee = otherfee;
        }

        public float getPreamount() {
            return Preamount;
        }

        public void setPreamount(float preamount) {
            Preamount = preamount;
        }

        public float getRentamount() {
            return Rentamount;
        }

        public void setRentamount(float rentamount) {
            Rentamount = rentamount;
        }

        private float Rentamount;
        private float Feefirst;

        public float getFeefirst() {
            return Feefirst;
        }

        public void setFeefirst(float feefirst) {
            Feefirst = feefirst;
        }

        public float getTotalamount() {
            return Totalamount;
        }

        public void setTotalamount(float totalamount) {
            Totalamount = totalamount;
        }

        public float getFeefinal() {
            return Feefinal;
        }

        public void setFeefinal(float feefinal) {
            Feefinal = feefinal;
        }

        /**
         * Nothing here checks that Totalamount agrees with Rentamount, Oilfee, Otherfee or the
         * other amounts; each amount field holds only whatever its setter was last given.
         */
        private float Totalamount;
        private float Feefinal;
        /**
         * Times are kept as raw strings and never parsed here, so no format is enforced and any
         * parsing or comparison is up to the code that reads them.
         */
        private String Trueendtime;

        public String getTrueendtime() {
            return Trueendtime;
        }

        public void setTrueendtime(String trueendtime) {
            Trueendtime = trueendtime;
        }

        private String Phone;
        /**
         * The meaning of each integer code is not defined in this class; the field stores whatever
         * number it receives, including 0 by default.
         */
        private int Renttype;

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public int getRenttype() {
            return Renttype;
        }

        public void setRenttype(int renttype) {
            Renttype = renttype;
        }

        private String Companyuuid;
        private String Carcompanyphone;

        public String getCompanyuuid() {
            return Companyuuid;
        }

        public void setCompanyuuid(String companyuuid) {
            Companyuuid = companyuuid;
        }

        public String getCarcompanyphone() {
            return Carcompanyphone;
        }

        public void setCarcompanyphone(String carcompanyphone) {
            Carcompanyphone = carcompanyphone;
        }

        private String Starttime;
        private String Carsummary;
        private String Carcompany;

        public String getStarttime() {
            return Starttime;
        }

        public void setStarttime(String starttime) {
            Starttime = starttime;
        }

        public String getCarsummary() {
            return Carsummary;
        }

        public void setCarsummary(String carsummary) {
            Carsummary = carsummary;
        }

        public String getCarcompany() {
            return Carcompany;
        }

        public void setCarcompany(String carcompany) {
            Carcompany = carcompany;
        }

        public String getCarcompanyaddr() {
            return Carcompanyaddr;
        }

        public void setCarcompanyaddr(String carcompanyaddr) {
            Carcompanyaddr = carcompanyaddr;
        }

        public int getSendbackcount() {
            return Sendbackcount;
        }

        public void setSendbackcount(int sendbackcount) {
            Sendbackcount = sendbackcount;
        }

        private String Carcompanyaddr;
        private int Sendbackcount;
        private int Predays;
        private String Company;
        private String Totaluuid;
        private int Carcount;

        public String getCompany() {
            return Company;
        }

        public void setCompany(String company) {
            Company = company;
        }

        public int getCarcount() {
            return Carcount;
        }

        public void setCarcount(int carcount) {
            Carcount = carcount;
        }

        public String getCompanyaddr() {
            return Companyaddr;
        }

        public void setCompanyaddr(String companyaddr) {
            Companyaddr = companyaddr;
        }

        private String Companyaddr;
        private int Arrearage;
        private int Status;
        private String Carcompanyuuid;

        public int getPredays() {
            return Predays;
        }

        public void setPredays(int predays) {
            Predays = predays;
        }

        public int getArrearage() {
            return Arrearage;
        }

        public void setArrearage(int arrearage) {
            Arrearage = arrearage;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public String getCarcompanyuuid() {
            return Carcompanyuuid;
        }

        public void setCarcompanyuuid(String carcompanyuuid) {
            Carcompanyuuid = carcompanyuuid;
        }

        public String getTotaluuid() {
            return Totaluuid;
        }

        public void setTotaluuid(String totaluuid) {
            Totaluuid = totaluuid;
        }

        private String Linkman;

        public String getLinkman() {
            return Linkman;
        }

        public void setLinkman(String linkman) {
            Linkman = linkman;
        }

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getCompanyphone() {
            return Companyphone;
        }

        public void setCompanyphone(String companyphone) {
            Companyphone = companyphone;
        }

        /**
         * Defaults to 0 when the setter is never called, the same as every int field in this file.
         */
        private int Id;
        private String Companyphone;
        private String Remark;
        private String Endtime;
        /**
         * Holds the per-vehicle records for this entry. Like List in the outer class, the getter
         * and setter pass the same list reference in and out, and it stays null until it is set.
         */
        private List<CarDetail> Cardetail;

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }

        public String getEndtime() {
            return Endtime;
        }

        public void setEndtime(String endtime) {
            Endtime = endtime;
        }

        public List<CarDetail> getCardetail() {
            return Cardetail;
        }

        public void setCardetail(List<CarDetail> cardetail) {
            Cardetail = cardetail;
        }
    }

    /**
     * Has two separate encodings. Java serialization covers every non-transient field
     * automatically, but the Parcel form covers only what writeToParcel writes and the Parcel
     * constructor reads. Any new field must be added to both of those methods, at the same
     * position in each, or it will be lost or will shift the fields read after it.
     */
    public static class CarDetail implements Serializable,Parcelable {
        private String Brand;
        private int Modelid;
        private String Model;
        private int Renttype;
        /**
         * Money fields here are floats and go through the parcel with writeFloat/readFloat, which
         * copy the exact bits, so a round trip keeps the same float value.
         */
        private float Driverfinalamount;
        private int Brandid;

        public float getDriverfinalamount() {
            return Driverfinalamount;
        }

        public void setDriverfinalamount(float driverfinalamount) {
            Driverfinalamount = driverfinalamount;
        }

        public float getDeposit() {
            return Deposit;
        }

        public void setDeposit(float deposit) {
            Deposit = deposit;
        }

        public float getOilfee() {
            return Oilfee;
        }

        public void setOilfee(float oilfee) {
            Oilfee = oilfee;
        }

        public float getMileoutprice() {
            return Mileoutprice;
        }

        public void setMileoutprice(float mileoutprice) {
            Mileoutprice = mileoutprice;
        }

        public float getOtherfee() {
            return Otherfee;
        }

        public void setOtherfee(float otherfee) {
            Otherfee = otherfee;
        }

        public float getPreamount() {
            return Preamount;
        }

        public void setPreamount(float preamount) {
            Preamount = preamount;
        }

        private float Deposit;
        private float Oilfee;
        private float Mileoutprice;
        private float Otherfee;
        private float Preamount;

        public float getCartimeoutprice() {
            return Cartimeoutprice;
        }

        public void setCartimeoutprice(float cartimeoutprice) {
            Cartimeoutprice = cartimeoutprice;
        }

        public float getMileoutfee() {
            return Mileoutfee;
        }

        public void setMileoutfee(float mileoutfee) {
            Mileoutfee = mileoutfee;
        }

        public float getViolateprefee() {
            return Violateprefee;
        }

        public void setViolateprefee(float violateprefee) {
            Violateprefee = violateprefee;
        }

        public float getCarfeetotal() {
            return Carfeetotal;
        }

        public void setCarfeetotal(float carfeetotal) {
            Carfeetotal = carfeetotal;
        }

        public float getDriverfeetotal() {
            return Driverfeetotal;
        }

        public void setDriverfeetotal(float driverfeetotal) {
            Driverfeetotal = driverfeetotal;
        }

        public float getPrice() {
            return Price;
        }

        public void setPrice(float price) {
            Price = price;
        }

        public float getCarrealamount() {
            return Carrealamount;
        }

        public void setCarrealamount(float carrealamount) {
            Carrealamount = carrealamount;
        }

        public float getCartimeoutfee() {
            return Cartimeoutfee;
        }

        public void setCartimeoutfee(float cartimeoutfee) {
            Cartimeoutfee = cartimeoutfee;
        }

        public float getCarfinalamount() {
            return Carfinalamount;
        }

        public void setCarfinalamount(float carfinalamount) {
            Carfinalamount = carfinalamount;
        }

        public int getVersion() {
            return Version;
        }

        public void setVersion(int version) {
            Version = version;
        }

        private float Cartimeoutprice;
        private float Mileoutfee;
        private float Violateprefee;
        private float Carfeetotal;
        private float Driverfeetotal;
        private float Price;
        private float Carrealamount;
        private float Cartimeoutfee;
        private float Carfinalamount;
        /**
         * Version is declared here among the amount fields but is written and read last in the
         * parcel. Position in the parcel follows writeToParcel, not the order of declaration.
         */
        private int Version;
        public String getBrand() {
            return Brand;
        }

        public void setBrand(String brand) {
            Brand = brand;
        }

        public int getModelid() {
            return Modelid;
        }

        public void setModelid(int modelid) {
            Modelid = modelid;
        }

        public String getModel() {
            return Model;
        }

        public void setModel(String model) {
            Model = model;
        }

        public int getRenttype() {
            return Renttype;
        }

        public void setRenttype(int renttype) {
            Renttype = renttype;
        }

        public int getBrandid() {
            return Brandid;
        }

        public void setBrandid(int brandid) {
            Brandid = brandid;
        }

        public int getMaxkilometre() {
            return Maxkilometre;
        }

        public void setMaxkilometre(int maxkilometre) {
            Maxkilometre = maxkilometre;
        }

        public int getCarstatus() {
            return Carstatus;
        }

        public void setCarstatus(int carstatus) {
            Carstatus = carstatus;
        }

        public String getCarstatusstr() {
            return Carstatusstr;
        }

        public void setCarstatusstr(String carstatusstr) {
            Carstatusstr = carstatusstr;
        }

        public int getPredays() {
            return Predays;
        }

        public void setPredays(int predays) {
            Predays = predays;
        }

        public int getCarrealamounttype() {
            return Carrealamounttype;
        }

        public void setCarrealamounttype(int carrealamounttype) {
            Carrealamounttype = carrealamounttype;
        }

        public int getStartmile() {
            return Startmile;
        }

        public void setStartmile(int startmile) {
            Startmile = startmile;
        }

        public String getCaruuid() {
            return Caruuid;
        }

        public void setCaruuid(String caruuid) {
            Caruuid = caruuid;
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

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public int getCarinchecked() {
            return Carinchecked;
        }

        public void setCarinchecked(int carinchecked) {
            Carinchecked = carinchecked;
        }

        public int getCaroutchecked() {
            return Caroutchecked;
        }

        public void setCaroutchecked(int caroutchecked) {
            Caroutchecked = caroutchecked;
        }

        private int Maxkilometre;
        private int Carstatus;
        private String Carstatusstr;
        private int Predays;
        private int Carrealamounttype;
        private int Startmile;
        private String Caruuid;
        private String Cardetailuuid;
        private String Carlicense;
        private int Id;
        private int Carinchecked;

        /**
         * Returning 0 tells Android that the flattened form holds no file descriptors, which holds
         * here because only strings, ints and floats are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString also accepts null, and readString then gives back null, so unset text
            // fields survive the round trip as null.
            dest.writeString(this.Brand);
            dest.writeInt(this.Modelid);
            dest.writeString(this.Model);
            dest.writeInt(this.Renttype);
            dest.writeFloat(this.Driverfinalamount);
            dest.writeInt(this.Brandid);
            // Maxkilometre and Carstatus are written here, right after Brandid, even though they
            // are declared much later; the constructor follows this write order.
            dest.writeInt(this.Maxkilometre);
            dest.writeInt(this.Carstatus);
            dest.writeFloat(this.Deposit);
            dest.writeFloat(this.Oilfee);
            dest.writeFloat(this.Mileoutprice);
            // Carstatusstr is the only string in the middle of the numeric run. It sits between
            // Mileoutprice and Otherfee, and the constructor reads it at that same point.
            dest.writeString(this.Carstatusstr);
            dest.writeFloat(this.Otherfee);
            dest.writeFloat(this.Preamount);
            dest.writeInt(this.Predays);
            dest.writeFloat(this.Cartimeoutprice);
            dest.writeFloat(this.Mileoutfee);
            dest.writeFloat(this.Violateprefee);
            dest.writeInt(this.Carrealamounttype);
            dest.writeFloat(this.Carfeetotal);
            dest.writeInt(this.Startmile);
            dest.writeFloat(this.Driverfeetotal);
            dest.writeFloat(this.Price);
            dest.writeFloat(this.Carrealamount);
            dest.writeFloat(this.Cartimeoutfee);
            dest.writeFloat(this.Carfinalamount);
            // The three text identifiers follow the final amount, in this order: Caruuid,
            // Cardetailuuid, Carlicense.
            dest.writeString(this.Caruuid);
            dest.writeString(this.Cardetailuuid);
            dest.writeString(this.Carlicense);
            dest.writeInt(this.Id);
            dest.writeInt(this.Carinchecked);
            dest.writeInt(this.Caroutchecked);
            dest.writeInt(this.Version);
        }

        /**
         * Leaves every field at its default value: null, 0 or 0f. Declaring the Parcel constructor
         * removes Java's implicit no-argument constructor, so this one keeps plain construction
         * available.
         */
        public CarDetail() {
        }

        /**
         * Called only through CREATOR.createFromParcel. It must read each value with the matching
         * typed method, in exactly the order writeToParcel wrote it; a mismatch quietly assigns
         * wrong values rather than failing on the spot.
         */
        protected CarDetail(Parcel in) {
            this.Brand = in.readString();
            this.Modelid = in.readInt();
            this.Model = in.readString();
            this.Renttype = in.readInt();
            this.Driverfinalamount = in.readFloat();
            this.Brandid = in.readInt();
            this.Maxkilometre = in.readInt();
            this.Carstatus = in.readInt();
            this.Deposit = in.readFloat();
            this.Oilfee = in.readFloat();
            this.Mileoutprice = in.readFloat();
            // This read matches the writeString of Carstatusstr in writeToParcel, so that string
            // is restored in the same slot, between Mileoutprice and Otherfee.
            this.Carstatusstr = in.readString();
            this.Otherfee = in.readFloat();
            this.Preamount = in.readFloat();
            this.Predays = in.readInt();
            this.Cartimeoutprice = in.readFloat();
            this.Mileoutfee = in.readFloat();
            this.Violateprefee = in.readFloat();
            this.Carrealamounttype = in.readInt();
            this.Carfeetotal = in.readFloat();
            this.Startmile = in.readInt();
            this.Driverfeetotal = in.readFloat();
            this.Price = in.readFloat();
            this.Carrealamount = in.readFloat();
            this.Cartimeoutfee = in.readFloat();
            this.Carfinalamount = in.readFloat();
            this.Caruuid = in.readString();
            this.Cardetailuuid = in.readString();
            this.Carlicense = in.readString();
            // Id, Carinchecked, Caroutchecked and Version close the sequence, in the same order as
            // the last four writes.
            this.Id = in.readInt();
            this.Carinchecked = in.readInt();
            this.Caroutchecked = in.readInt();
            this.Version = in.readInt();
        }

        /**
         * Android looks up a public static final field named exactly CREATOR by reflection when it
         * rebuilds a Parcelable, so its name and modifiers must stay as they are.
         */
        public static final Parcelable.Creator<CarDetail> CREATOR = new Parcelable.Creator<CarDetail>() {
            @Override
            public CarDetail createFromParcel(Parcel source) {
                // Hands the parcel straight to the protected constructor, which consumes the
                // values from the parcel's current read position.
                return new CarDetail(source);
            }

            @Override
            public CarDetail[] newArray(int size) {
                // Returns an array of the requested length with every slot null. Android uses it
                // when unparceling arrays of this type and fills the slots itself.
                return new CarDetail[size];
            }
        };
        /**
         * Declared after CREATOR, but where a field sits in the class has no effect on either
         * encoding. Caroutchecked is the 32nd value written and the 32nd value read, just before
         * Version.
         */
        private int Caroutchecked;
    }
}
