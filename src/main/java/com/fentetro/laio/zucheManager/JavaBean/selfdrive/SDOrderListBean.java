/*
 * Holds one page of self-drive order records in a form that can be written to an Android Parcel
 * and read back. The outer object carries two page numbers and a list of order entries. Each entry
 * carries flat order values plus two nested lists: per-car detail records and extra fee lines. At
 * every level, writeToParcel writes the fields in one fixed sequence. A protected constructor,
 * reached through that class's static CREATOR, reads them back in the same sequence. Nested lists
 * go through writeList and readList, so each element's own CREATOR rebuilds it.
 */
package com.fentetro.laio.zucheManager.JavaBean.selfdrive;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Outer container for one page of results. It only stores what its setters or a Parcel give it:
 * nothing checks that PageIndex fits within PageCount, and the list may be null.
 */
public class SDOrderListBean implements Parcelable {

    /**
     * Total number of pages, as supplied by whoever filled the object. Nothing in this class
     * derives it or checks it against the list size.
     */
    private int PageCount;
    /**
     * Position of this page. Nothing here fixes whether counting starts at zero or one; the value
     * is stored and sent unchanged.
     */
    private int PageIndex;
    /**
     * Entries on this page. After the no-argument constructor it is null until setList is called.
     * After unparcelling it is never null, because the Parcel constructor always creates a fresh
     * ArrayList before filling it.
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

    /**
     * Returns the stored reference itself, not a copy, so callers that add or remove entries
     * change this object directly.
     */
    public List<ListBean> getList() {
        return List;
    }

    /**
     * Keeps the caller's list reference. Later changes the caller makes to that list show up here
     * and are written by the next writeToParcel. Passing null is accepted and round-trips as an
     * empty list.
     */
    public void setList(List<ListBean> List) {
        this.List = List;
    }

    /**
     * Zero tells the Parcel machinery that none of the written values need special handling such
     * as file descriptors. The nested classes return the same.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes PageCount, then PageIndex, then the list. The Parcel constructor reads in exactly
     * that order. Swapping any two writes without swapping the reads would silently move values
     * between fields. The flags argument is not consulted here or at any nested level.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.PageCount);
        dest.writeInt(this.PageIndex);
        // writeList stores a count followed by each element as a tagged value. For ListBean
        // elements the tag is followed by the class name and then the output of
        // ListBean.writeToParcel. A null list is written as a negative count.
        dest.writeList(this.List);
    }

    /**
     * Used when building an instance in code. The ints start at zero and the list at null, so
     * callers must set the list before reading from it.
     */
    public SDOrderListBean() {
    }

    /**
     * Expects the Parcel to be positioned where this object's writeToParcel output begins, and
     * leaves it just past the list. Any reader of surrounding data depends on that position.
     */
    protected SDOrderListBean(Parcel in) {
        this.PageCount = in.readInt();
        this.PageIndex = in.readInt();
        // readList adds into a list it is given rather than creating one, so an empty ArrayList
        // has to exist first.
        this.List = new ArrayList<ListBean>();
        // The class loader lets the Parcel resolve the written class name to ListBean and find its
        // CREATOR. For example, two entries written as count 2 plus two tagged records come back
        // as a two-element ArrayList. A null list written with a negative count adds nothing, so
        // the field ends up empty rather than null.
        in.readList(this.List, ListBean.class.getClassLoader());
    }

    /**
     * Android finds this object by reflection as a public static field named CREATOR. Renaming it
     * or making it non-static stops instances from being read back out of a Parcel.
     */
    public static final Parcelable.Creator<SDOrderListBean> CREATOR = new Parcelable.Creator<SDOrderListBean>() {
        @Override
        public SDOrderListBean createFromParcel(Parcel source) {
            // Delegates to the protected constructor, so the read order is defined in one place
            // only.
            return new SDOrderListBean(source);
        }

        @Override
        public SDOrderListBean[] newArray(int size) {
            return new SDOrderListBean[size];
        }
    };

    /**
     * One order entry on a page. It follows the same contract as the outer class: writeToParcel
     * and the Parcel constructor must handle the same fields in the same order. Its two list
     * fields are always written last, after every scalar.
     */
    public static class ListBean implements Parcelable {

        /**
         * The int fields default to 0 and the String fields to null. Both kinds pass through a
         * Parcel unchanged, and a null string stays null after readString.
         */
        private int Arrearage;
        private int Carcount;
        private int Carmileoutfee;
        private String Carsummary;
        private int Cartimeoutfee;
        private int Customertype;
        private String Cusuuid;
        private int Deposit;
        private int Driveramount;
        private String Endtime;
        private int Feefinal;
        private int Feefinalaccount;
        private String Feefinalaccountstr;
        private int Feefinalcar;
        private int Feefirst;
        private int Feefirstaccount;
        private String Feefirstaccountstr;
        private int Installamount;
        private String Linkman;
        private int Offeramount;
        private String Passenger;
        private String Passengerphone;
        private String Phone;
        private int Preamount;
        private String Precusaddress;
        private String Precusidno;
        private String Precusname;
        private String Precusphone;
        private int Predays;
        private int Receivable;
        private String Remark;
        private int Rentamount;
        private int Renttype;
        private int Sendbackcount;
        private String Starttime;
        private int Status;
        private String Statusstr;
        private int Totalamount;
        /**
         * Order-level identifier, stored and sent as text. UdefinefeeBean keeps a field with the
         * same name, but nothing in this class compares the two.
         */
        private String Totaluuid;
        private int Tripend;
        private String Trueendtime;
        private int Version;
        private int Violateprefee;
        private String Violatepreouttime;
        /**
         * Per-car records of this entry. It is null after the no-argument constructor until set,
         * and an empty ArrayList rather than null after unparcelling an entry whose list was null.
         */
        private List<CardetailBean> Cardetail;
        /**
         * Extra fee lines of this entry. It behaves like Cardetail for null and empty values and
         * is always written and read after Cardetail.
         */
        private List<UdefinefeeBean> Udefinefee;

        public int getArrearage() {
            return Arrearage;
        }

        public void setArrearage(int Arrearage) {
            this.Arrearage = Arrearage;
        }

        public int getCarcount() {
            return Carcount;
        }

        public void setCarcount(int Carcount) {
            this.Carcount = Carcount;
        }

        public int getCarmileoutfee() {
            return Carmileoutfee;
        }

        public void setCarmileoutfee(int Carmileoutfee) {
            this.Carmileoutfee = Carmileoutfee;
        }

        public String getCarsummary() {
            return Carsummary;
        }

        public void setCarsummary(String Carsummary) {
            this.Carsummary = Carsummary;
        }

        public int getCartimeoutfee() {
            return Cartimeoutfee;
        }

        public void setCartimeoutfee(int Cartimeoutfee) {
            this.Cartimeoutfee = Cartimeoutfee;
        }

        public int getCustomertype() {
            return Customertype;
        }

        public void setCustomertype(int Customertype) {
            this.Customertype = Customertype;
        }

        public String getCusuuid() {
            return Cusuuid;
        }

        public void setCusuuid(String Cusuuid) {
            this.Cusuuid = Cusuuid;
        }

        public int getDeposit() {
            return Deposit;
        }

        public void setDeposit(int Deposit) {
            this.Deposit = Deposit;
        }

        public int getDriveramount() {
            return Driveramount;
        }

        public void setDriveramount(int Driveramount) {
            this.Driveramount = Driveramount;
        }

        public String getEndtime() {
            return Endtime;
        }

        public void setEndtime(String Endtime) {
            this.Endtime = Endtime;
        }

        public int getFeefinal() {
            return Feefinal;
        }

        public void setFeefinal(int Feefinal) {
            this.Feefinal = Feefinal;
        }

        public int getFeefinalaccount() {
            return Feefinalaccount;
        }

        public void setFeefinalaccount(int Feefinalaccount) {
            this.Feefinalaccount = Feefinalaccount;
        }

        public String getFeefinalaccountstr() {
            return Feefinalaccountstr;
        }

        public void setFeefinalaccountstr(String Feefinalaccountstr) {
            this.Feefinalaccountstr = Feefinalaccountstr;
        }

        public int getFeefinalcar() {
            return Feefinalcar;
        }

        public void setFeefinalcar(int Feefinalcar) {
            this.Feefinalcar = Feefinalcar;
        }

        public int getFeefirst() {
            return Feefirst;
        }

        public void setFeefirst(int Feefirst) {
            this.Feefirst = Feefirst;
        }

        public int getFeefirstaccount() {
            return Feefirstaccount;
        }

        public void setFeefirstaccount(int Feefirstaccount) {
            this.Feefirstaccount = Feefirstaccount;
        }

        public String getFeefirstaccountstr() {
            return Feefirstaccountstr;
        }

        public void setFeefirstaccountstr(String Feefirstaccountstr) {
            this.Feefirstaccountstr = Feefirstaccountstr;
        }

        public int getInstallamount() {
            return Installamount;
        }

        public void setInstallamount(int Installamount) {
            this.Installamount = Installamount;
        }

        public String getLinkman() {
            return Linkman;
        }

        public void setLinkman(String Linkman) {
            this.Linkman = Linkman;
        }

        public int getOfferamount() {
            return Offeramount;
        }

        public void setOfferamount(int Offeramount) {
            this.Offeramount = Offeramount;
        }

        public String getPassenger() {
            return Passenger;
        }

        public void setPassenger(String Passenger) {
            this.Passenger = Passenger;
        }

        public String getPassengerphone() {
            return Passengerphone;
        }

        public void setPassengerphone(String Passengerphone) {
            this.Passengerphone = Passengerphone;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public int getPreamount() {
            return Preamount;
        }

        public void setPreamount(int Preamount) {
            this.Preamount = Preamount;
        }

        public String getPrecusaddress() {
            return Precusaddress;
        }

        public void setPrecusaddress(String Precusaddress) {
            this.Precusaddress = Precusaddress;
        }

        public String getPrecusidno() {
            return Precusidno;
        }

        public void setPrecusidno(String Precusidno) {
            this.Precusidno = Precusidno;
        }

        public String getPrecusname() {
            return Precusname;
        }

        public void setPrecusname(String Precusname) {
            this.Precusname = Precusname;
        }

        public String getPrecusphone() {
            return Precusphone;
        }

        public void setPrecusphone(String Precusphone) {
            this.Precusphone = Precusphone;
        }

        public int getPredays() {
            return Predays;
        }

        public void setPredays(int Predays) {
            this.Predays = Predays;
        }

        public int getReceivable() {
            return Receivable;
        }

        public void setReceivable(int Receivable) {
            this.Receivable = Receivable;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public int getRentamount() {
            return Rentamount;
        }

        public void setRentamount(int Rentamount) {
            this.Rentamount = Rentamount;
        }

        public int getRenttype() {
            return Renttype;
        }

        public void setRenttype(int Renttype) {
            this.Renttype = Renttype;
        }

        public int getSendbackcount() {
            return Sendbackcount;
        }

        public void setSendbackcount(int Sendbackcount) {
            this.Sendbackcount = Sendbackcount;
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

        public int getTotalamount() {
            return Totalamount;
        }

        public void setTotalamount(int Totalamount) {
            this.Totalamount = Totalamount;
        }

        public String getTotaluuid() {
            return Totaluuid;
        }

        public void setTotaluuid(String Totaluuid) {
            this.Totaluuid = Totaluuid;
        }

        public int getTripend() {
            return Tripend;
        }

        public void setTripend(int Tripend) {
            this.Tripend = Tripend;
        }

        public String getTrueendtime() {
            return Trueendtime;
        }

        public void setTrueendtime(String Trueendtime) {
            this.Trueendtime = Trueendtime;
        }

        public int getVersion() {
            return Version;
        }

        public void setVersion(int Version) {
            this.Version = Version;
        }

        public int getViolateprefee() {
            return Violateprefee;
        }

        public void setViolateprefee(int Violateprefee) {
            this.Violateprefee = Violateprefee;
        }

        public String getViolatepreouttime() {
            return Violatepreouttime;
        }

        public void setViolatepreouttime(String Violatepreouttime) {
            this.Violatepreouttime = Violatepreouttime;
        }

        /**
         * Returns the live list, so edits through it change this entry and the next Parcel write.
         */
        public List<CardetailBean> getCardetail() {
            return Cardetail;
        }

        /**
         * Stores the reference without copying. A null value is accepted and becomes an empty list
         * on the receiving side.
         */
        public void setCardetail(List<CardetailBean> Cardetail) {
            this.Cardetail = Cardetail;
        }

        /**
         * Returns the live list; adding fee lines through it changes what this entry writes.
         */
        public List<UdefinefeeBean> getUdefinefee() {
            return Udefinefee;
        }

        /**
         * Stores the caller's list as is. Later changes to that list are reflected here.
         */
        public void setUdefinefee(List<UdefinefeeBean> Udefinefee) {
            this.Udefinefee = Udefinefee;
        }

        /**
         * No file descriptors or other special objects are written, so the result is zero.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes 44 scalar values in declaration order, then the two lists. When adding a field,
         * insert its write and its read at the same relative spot. For example, with Arrearage 5
         * and Carcount 2 the Parcel holds 5 then 2; reading them in the opposite order would give
         * Arrearage 2 and Carcount 5 without any error.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.Arrearage);
            dest.writeInt(this.Carcount);
            dest.writeInt(this.Carmileoutfee);
            // writeString accepts null and records it in a form that readString turns back into
            // null. Null text fields therefore survive the round trip.
            dest.writeString(this.Carsummary);
            dest.writeInt(this.Cartimeoutfee);
            dest.writeInt(this.Customertype);
            dest.writeString(this.Cusuuid);
            dest.writeInt(this.Deposit);
            dest.writeInt(this.Driveramount);
            dest.writeString(this.Endtime);
            dest.writeInt(this.Feefinal);
            dest.writeInt(this.Feefinalaccount);
            dest.writeString(this.Feefinalaccountstr);
            dest.writeInt(this.Feefinalcar);
            dest.writeInt(this.Feefirst);
            dest.writeInt(this.Feefirstaccount);
            dest.writeString(this.Feefirstaccountstr);
            dest.writeInt(this.Installamount);
            dest.writeString(this.Linkman);
            dest.writeInt(this.Offeramount);
            dest.writeString(this.Passenger);
            dest.writeString(this.Passengerphone);
            dest.writeString(this.Phone);
            dest.writeInt(this.Preamount);
            dest.writeString(this.Precusaddress);
            dest.writeString(this.Precusidno);
            dest.writeString(this.Precusname);
            dest.writeString(this.Precusphone);
            dest.writeInt(this.Predays);
            dest.writeInt(this.Receivable);
            dest.writeString(this.Remark);
            dest.writeInt(this.Rentamount);
            dest.writeInt(this.Renttype);
            dest.writeInt(this.Sendbackcount);
            dest.writeString(this.Starttime);
            dest.writeInt(this.Status);
            dest.writeString(this.Statusstr);
            dest.writeInt(this.Totalamount);
            dest.writeString(this.Totaluuid);
            dest.writeInt(this.Tripend);
            dest.writeString(this.Trueendtime);
            dest.writeInt(this.Version);
            dest.writeInt(this.Violateprefee);
            dest.writeString(this.Violatepreouttime);
            // Written before Udefinefee. The constructor must rebuild the lists in that same
            // order, since both are read from the same running position.
            dest.writeList(this.Cardetail);
            // Last value of this entry. Whatever the enclosing list writes for the next element
            // follows directly after it.
            dest.writeList(this.Udefinefee);
        }

        /**
         * Instances built here start with null lists and null strings. Callers must fill them
         * before any code iterates the lists.
         */
        public ListBean() {
        }

        /**
         * Reads the values in the exact order writeToParcel wrote them. The Parcel position must
         * be at the start of one entry's data, which readList ensures when it calls CREATOR.
         */
        protected ListBean(Parcel in) {
            this.Arrearage = in.readInt();
            this.Carcount = in.readInt();
            this.Carmileoutfee = in.readInt();
            // readString returns null for a null written by writeString, so Carsummary keeps the
            // same null or text it had before.
            this.Carsummary = in.readString();
            this.Cartimeoutfee = in.readInt();
            this.Customertype = in.readInt();
            this.Cusuuid = in.readString();
            this.Deposit = in.readInt();
            this.Driveramount = in.readInt();
            this.Endtime = in.readString();
            this.Feefinal = in.readInt();
            this.Feefinalaccount = in.readInt();
            this.Feefinalaccountstr = in.readString();
            this.Feefinalcar = in.readInt();
            this.Feefirst = in.readInt();
            this.Feefirstaccount = in.readInt();
            this.Feefirstaccountstr = in.readString();
            this.Installamount = in.readInt();
            this.Linkman = in.readString();
            this.Offeramount = in.readInt();
            this.Passenger = in.readString();
            this.Passengerphone = in.readString();
            this.Phone = in.readString();
            this.Preamount = in.readInt();
            this.Precusaddress = in.readString();
            this.Precusidno = in.readString();
            this.Precusname = in.readString();
            this.Precusphone = in.readString();
            this.Predays = in.readInt();
            this.Receivable = in.readInt();
            this.Remark = in.readString();
            this.Rentamount = in.readInt();
            this.Renttype = in.readInt();
            this.Sendbackcount = in.readInt();
            this.Starttime = in.readString();
            this.Status = in.readInt();
            this.Statusstr = in.readString();
            this.Totalamount = in.readInt();
            this.Totaluuid = in.readString();
            this.Tripend = in.readInt();
            this.Trueendtime = in.readString();
            this.Version = in.readInt();
            this.Violateprefee = in.readInt();
            this.Violatepreouttime = in.readString();
            // A new ArrayList is required because readList only appends. Creating it also means
            // Cardetail is never null after this constructor.
            this.Cardetail = new ArrayList<CardetailBean>();
            // CardetailBean's class loader lets the Parcel find CardetailBean.CREATOR for each
            // tagged element. A list written with count 3 yields three rebuilt records in the same
            // order.
            in.readList(this.Cardetail, CardetailBean.class.getClassLoader());
            // Created fresh for the same reason as Cardetail: readList only appends, and this
            // guarantees a non-null list.
            this.Udefinefee = new ArrayList<UdefinefeeBean>();
            // Read last, matching the final write in writeToParcel. After this the Parcel points
            // at whatever follows this entry.
            in.readList(this.Udefinefee, UdefinefeeBean.class.getClassLoader());
        }

        /**
         * Found by reflection when the outer list is read with ListBean's class loader. It must
         * stay public, static and named CREATOR.
         */
        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                // Hands the Parcel to the protected constructor, which consumes exactly this
                // entry's data.
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        /**
         * Per-car record inside an entry. It holds 39 scalar fields and no nested lists, so its
         * Parcel layout is just those values in declaration order. Several names repeat fields of
         * ListBean, such as Deposit, Predays, Renttype and Violateprefee. They are separate values
         * that nothing here keeps in step.
         */
        public static class CardetailBean implements Parcelable {

            private String Brand;
            private int Brandid;
            /**
             * Text identifier of this record. Id below is a separate int, and the two are stored
             * independently.
             */
            private String Cardetailuuid;
            private String Carendtime;
            private int Carfeetotal;
            private int Carfinalamount;
            private int Carinchecked;
            private String Carlicense;
            private int Caroutchecked;
            private int Carpreamount;
            private int Carprice;
            private int Carrealamount;
            private int Carrealamounttype;
            private String Carremark;
            private String Carstarttime;
            private int Carstatus;
            private String Carstatusstr;
            private int Cartimeoutfee;
            private int Cartimeoutprice;
            private String Cartrueendtime;
            private String Caruuid;
            private int Deposit;
            private int Driverfeetotal;
            private int Driverfinalamount;
            /**
             * Numeric identifier stored as an int. It is sent through the Parcel like any other
             * int and nothing checks it for uniqueness.
             */
            private int Id;
            private int Maxkilometre;
            private int Mileoutfee;
            private int Mileoutprice;
            private String Model;
            private int Modelid;
            private int Oilfee;
            private int Otherfee;
            /**
             * Kept apart from ListBean's Predays. A change to one is not copied to the other by
             * any code here.
             */
            private int Predays;
            private int Price;
            private int Renttype;
            private int Startmile;
            private int Tripstatus;
            private int Violateprefee;
            private String Violatepreouttime;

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

            public String getCarendtime() {
                return Carendtime;
            }

            public void setCarendtime(String Carendtime) {
                this.Carendtime = Carendtime;
            }

            public int getCarfeetotal() {
                return Carfeetotal;
            }

            public void setCarfeetotal(int Carfeetotal) {
                this.Carfeetotal = Carfeetotal;
            }

            public int getCarfinalamount() {
                return Carfinalamount;
            }

            public void setCarfinalamount(int Carfinalamount) {
                this.Carfinalamount = Carfinalamount;
            }

            public int getCarinchecked() {
                return Carinchecked;
            }

            public void setCarinchecked(int Carinchecked) {
                this.Carinchecked = Carinchecked;
            }

            public String getCarlicense() {
                return Carlicense;
            }

            public void setCarlicense(String Carlicense) {
                this.Carlicense = Carlicense;
            }

            public int getCaroutchecked() {
                return Caroutchecked;
            }

            public void setCaroutchecked(int Caroutchecked) {
                this.Caroutchecked = Caroutchecked;
            }

            public int getCarpreamount() {
                return Carpreamount;
            }

            public void setCarpreamount(int Carpreamount) {
                this.Carpreamount = Carpreamount;
            }

            public int getCarprice() {
                return Carprice;
            }

            public void setCarprice(int Carprice) {
                this.Carprice = Carprice;
            }

            public int getCarrealamount() {
                return Carrealamount;
            }

            public void setCarrealamount(int Carrealamount) {
                this.Carrealamount = Carrealamount;
            }

            public int getCarrealamounttype() {
                return Carrealamounttype;
            }

            public void setCarrealamounttype(int Carrealamounttype) {
                this.Carrealamounttype = Carrealamounttype;
            }

            public String getCarremark() {
                return Carremark;
            }

            public void setCarremark(String Carremark) {
                this.Carremark = Carremark;
            }

            public String getCarstarttime() {
                return Carstarttime;
            }

            public void setCarstarttime(String Carstarttime) {
                this.Carstarttime = Carstarttime;
            }

            public int getCarstatus() {
                return Carstatus;
            }

            public void setCarstatus(int Carstatus) {
                this.Carstatus = Carstatus;
            }

            public String getCarstatusstr() {
                return Carstatusstr;
            }

            public void setCarstatusstr(String Carstatusstr) {
                this.Carstatusstr = Carstatusstr;
            }

            public int getCartimeoutfee() {
                return Cartimeoutfee;
            }

            public void setCartimeoutfee(int Cartimeoutfee) {
                this.Cartimeoutfee = Cartimeoutfee;
            }

            public int getCartimeoutprice() {
                return Cartimeoutprice;
            }

            public void setCartimeoutprice(int Cartimeoutprice) {
                this.Cartimeoutprice = Cartimeoutprice;
            }

            public String getCartrueendtime() {
                return Cartrueendtime;
            }

            public void setCartrueendtime(String Cartrueendtime) {
                this.Cartrueendtime = Cartrueendtime;
            }

            public String getCaruuid() {
                return Caruuid;
            }

            public void setCaruuid(String Caruuid) {
                this.Caruuid = Caruuid;
            }

            public int getDeposit() {
                return Deposit;
            }

            public void setDeposit(int Deposit) {
                this.Deposit = Deposit;
            }

            public int getDriverfeetotal() {
                return Driverfeetotal;
            }

            public void setDriverfeetotal(int Driverfeetotal) {
                this.Driverfeetotal = Driverfeetotal;
            }

            public int getDriverfinalamount() {
                return Driverfinalamount;
            }

            public void setDriverfinalamount(int Driverfinalamount) {
                this.Driverfinalamount = Driverfinalamount;
            }

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public int getMaxkilometre() {
                return Maxkilometre;
            }

            public void setMaxkilometre(int Maxkilometre) {
                this.Maxkilometre = Maxkilometre;
            }

            public int getMileoutfee() {
                return Mileoutfee;
            }

            public void setMileoutfee(int Mileoutfee) {
                this.Mileoutfee = Mileoutfee;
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

            public int getOilfee() {
                return Oilfee;
            }

            public void setOilfee(int Oilfee) {
                this.Oilfee = Oilfee;
            }

            public int getOtherfee() {
                return Otherfee;
            }

            public void setOtherfee(int Otherfee) {
                this.Otherfee = Otherfee;
            }

            public int getPredays() {
                return Predays;
            }

            public void setPredays(int Predays) {
                this.Predays = Predays;
            }

            public int getPrice() {
                return Price;
            }

            public void setPrice(int Price) {
                this.Price = Price;
            }

            public int getRenttype() {
                return Renttype;
            }

            public void setRenttype(int Renttype) {
                this.Renttype = Renttype;
            }

            public int getStartmile() {
                return Startmile;
            }

            public void setStartmile(int Startmile) {
                this.Startmile = Startmile;
            }

            public int getTripstatus() {
                return Tripstatus;
            }

            public void setTripstatus(int Tripstatus) {
                this.Tripstatus = Tripstatus;
            }

            public int getViolateprefee() {
                return Violateprefee;
            }

            public void setViolateprefee(int Violateprefee) {
                this.Violateprefee = Violateprefee;
            }

            public String getViolatepreouttime() {
                return Violatepreouttime;
            }

            public void setViolatepreouttime(String Violatepreouttime) {
                this.Violatepreouttime = Violatepreouttime;
            }

            /**
             * Zero, because only ints and strings are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes all 39 fields in declaration order, with no lists. The constructor below
             * mirrors this order value for value. Inserting a field on one side only shifts every
             * later value, and a string slot would then be read as an int or the reverse.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Brand is first and Violatepreouttime is last. The reader relies on these
                // endpoints when readList moves to the next element.
                dest.writeString(this.Brand);
                dest.writeInt(this.Brandid);
                dest.writeString(this.Cardetailuuid);
                dest.writeString(this.Carendtime);
                dest.writeInt(this.Carfeetotal);
                dest.writeInt(this.Carfinalamount);
                dest.writeInt(this.Carinchecked);
                dest.writeString(this.Carlicense);
                dest.writeInt(this.Caroutchecked);
                dest.writeInt(this.Carpreamount);
                dest.writeInt(this.Carprice);
                dest.writeInt(this.Carrealamount);
                dest.writeInt(this.Carrealamounttype);
                dest.writeString(this.Carremark);
                dest.writeString(this.Carstarttime);
                dest.writeInt(this.Carstatus);
                dest.writeString(this.Carstatusstr);
                dest.writeInt(this.Cartimeoutfee);
                dest.writeInt(this.Cartimeoutprice);
                dest.writeString(this.Cartrueendtime);
                dest.writeString(this.Caruuid);
                dest.writeInt(this.Deposit);
                dest.writeInt(this.Driverfeetotal);
                dest.writeInt(this.Driverfinalamount);
                dest.writeInt(this.Id);
                dest.writeInt(this.Maxkilometre);
                dest.writeInt(this.Mileoutfee);
                dest.writeInt(this.Mileoutprice);
                dest.writeString(this.Model);
                dest.writeInt(this.Modelid);
                dest.writeInt(this.Oilfee);
                dest.writeInt(this.Otherfee);
                dest.writeInt(this.Predays);
                dest.writeInt(this.Price);
                dest.writeInt(this.Renttype);
                dest.writeInt(this.Startmile);
                dest.writeInt(this.Tripstatus);
                dest.writeInt(this.Violateprefee);
                dest.writeString(this.Violatepreouttime);
            }

            /**
             * Leaves every int at zero and every string at null until the setters are used.
             */
            public CardetailBean() {
            }

            /**
             * Reads exactly the values writeToParcel wrote, in the same order. The Parcel ends
             * positioned just after this record, where ListBean's readList expects the next
             * element or the Udefinefee list.
             */
            protected CardetailBean(Parcel in) {
                this.Brand = in.readString();
                this.Brandid = in.readInt();
                this.Cardetailuuid = in.readString();
                this.Carendtime = in.readString();
                this.Carfeetotal = in.readInt();
                this.Carfinalamount = in.readInt();
                this.Carinchecked = in.readInt();
                this.Carlicense = in.readString();
                this.Caroutchecked = in.readInt();
                this.Carpreamount = in.readInt();
                this.Carprice = in.readInt();
                this.Carrealamount = in.readInt();
                this.Carrealamounttype = in.readInt();
                this.Carremark = in.readString();
                this.Carstarttime = in.readString();
                this.Carstatus = in.readInt();
                this.Carstatusstr = in.readString();
                this.Cartimeoutfee = in.readInt();
                this.Cartimeoutprice = in.readInt();
                this.Cartrueendtime = in.readString();
                this.Caruuid = in.readString();
                this.Deposit = in.readInt();
                this.Driverfeetotal = in.readInt();
                this.Driverfinalamount = in.readInt();
                this.Id = in.readInt();
                this.Maxkilometre = in.readInt();
                this.Mileoutfee = in.readInt();
                this.Mileoutprice = in.readInt();
                this.Model = in.readString();
                this.Modelid = in.readInt();
                this.Oilfee = in.readInt();
                this.Otherfee = in.readInt();
                this.Predays = in.readInt();
                this.Price = in.readInt();
                this.Renttype = in.readInt();
                this.Startmile = in.readInt();
                this.Tripstatus = in.readInt();
                this.Violateprefee = in.readInt();
                this.Violatepreouttime = in.readString();
            }

            /**
             * Reached when ListBean's constructor reads Cardetail with CardetailBean's class
             * loader. The Parcel finds it by the name CREATOR.
             */
            public static final Parcelable.Creator<CardetailBean> CREATOR = new Parcelable.Creator<CardetailBean>() {
                @Override
                public CardetailBean createFromParcel(Parcel source) {
                    // All reading happens in the protected constructor, so there is a single place
                    // to keep in step with writeToParcel.
                    return new CardetailBean(source);
                }

                @Override
                public CardetailBean[] newArray(int size) {
                    return new CardetailBean[size];
                }
            };
        }

        /**
         * One extra fee line attached to an entry. It is a flat record of seven values with the
         * same ordered write and read contract as the other classes.
         */
        public static class UdefinefeeBean implements Parcelable {

            /**
             * An int amount; Num beside it is kept as text. Nothing here converts between the two
             * or checks that they agree.
             */
            private int Amount;
            private String Name;
            private String Num;
            private int Orderstep;
            private int Subjectid;
            /**
             * Has the same name as ListBean's Totaluuid, but is stored separately. Nothing here
             * checks that a fee line's value matches its parent entry.
             */
            private String Totaluuid;
            private int Type;

            public int getAmount() {
                return Amount;
            }

            public void setAmount(int Amount) {
                this.Amount = Amount;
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

            public int getOrderstep() {
                return Orderstep;
            }

            public void setOrderstep(int Orderstep) {
                this.Orderstep = Orderstep;
            }

            public int getSubjectid() {
                return Subjectid;
            }

            public void setSubjectid(int Subjectid) {
                this.Subjectid = Subjectid;
            }

            public String getTotaluuid() {
                return Totaluuid;
            }

            public void setTotaluuid(String Totaluuid) {
                this.Totaluuid = Totaluuid;
            }

            public int getType() {
                return Type;
            }

            public void setType(int Type) {
                this.Type = Type;
            }

            /**
             * Zero, since only ints and strings are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes Amount, Name, Num, Orderstep, Subjectid, Totaluuid and Type in that order.
             * The constructor reads the same sequence, so the types alternate the same way on both
             * sides.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.Amount);
                dest.writeString(this.Name);
                dest.writeString(this.Num);
                dest.writeInt(this.Orderstep);
                dest.writeInt(this.Subjectid);
                dest.writeString(this.Totaluuid);
                dest.writeInt(this.Type);
            }

            /**
             * Fields start at zero or null until set.
             */
            public UdefinefeeBean() {
            }

            /**
             * Consumes the seven values of one fee line and leaves the Parcel at the start of the
             * next element or after the list.
             */
            protected UdefinefeeBean(Parcel in) {
                this.Amount = in.readInt();
                this.Name = in.readString();
                this.Num = in.readString();
                this.Orderstep = in.readInt();
                this.Subjectid = in.readInt();
                this.Totaluuid = in.readString();
                this.Type = in.readInt();
            }

            /**
             * Found through UdefinefeeBean's class loader when ListBean reads its Udefinefee list.
             * It must remain public, static and named CREATOR.
             */
            public static final Parcelable.Creator<UdefinefeeBean> CREATOR = new Parcelable.Creator<UdefinefeeBean>() {
                @Override
                public UdefinefeeBean createFromParcel(Parcel source) {
                    // The protected constructor does all the reading, so read order is defined
                    // once.
                    return new UdefinefeeBean(source);
                }

                @Override
                public UdefinefeeBean[] newArray(int size) {
                    return new UdefinefeeBean[size];
                }
            };
        }
    }
}
