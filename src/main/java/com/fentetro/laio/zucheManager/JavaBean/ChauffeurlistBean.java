/*
 * Carries one page of records between Android components: a page count, a page index and a list of
 * ListBean records. Each record holds many string and int values plus an optional list of
 * UdefinefeeBean entries. All three types implement Parcelable: the outer writeToParcel goes down
 * into each record and each nested entry, and the matching Parcel constructors, reached through
 * each CREATOR, read the same values back. Parcel data is read by position, so every writeToParcel
 * and its Parcel constructor must list the fields in the same order with the same write and read
 * types, and a new field must be added at the same place in both.
 */
package com.fentetro.laio.zucheManager.JavaBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ChauffeurlistBean  implements Parcelable {

    private int         PageCount;
    private int         PageIndex;
    /**
     * This field shares its name with the java.util.List type. Java resolves List to the interface
     * where a type is expected and to this field in expressions, so declarations such as
     * List<ListBean> still name the interface. The field is null until setList runs, but after
     * unparcelling it is never null, because the Parcel constructor creates it first.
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
     * Returns the stored reference, not a copy, so a caller that adds to or removes from the
     * returned list changes this bean's contents.
     */
    public List<ListBean> getList() {
        return List;
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to that list show
     * through getList and are included in the next writeToParcel.
     */
    public void setList(List<ListBean> List) {
        this.List = List;
    }

    /**
     * Returns 0 because none of the written values is a file descriptor. The two nested classes do
     * the same.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes PageCount, then PageIndex, then the list. For example, PageCount 5 and PageIndex 2 go
     * out as the ints 5 then 2. The Parcel constructor must read them in that order; swapping its
     * two readInt calls would put 5 into PageIndex.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.PageCount);
        dest.writeInt(this.PageIndex);
        // writeList stores each element as a generic value. For a Parcelable element it records
        // the class name before calling that element's writeToParcel, so the reading side needs a
        // class loader that can find ListBean.
        dest.writeList(this.List);
    }

    /**
     * Builds an empty instance to fill through the setters: PageCount and PageIndex start at 0 and
     * List at null.
     */
    public ChauffeurlistBean() {
    }

    /**
     * Rebuilds an instance from a parcel made by writeToParcel, reading exactly the values it
     * wrote in the same sequence. CREATOR.createFromParcel calls it. It is protected, so outside
     * code creates instances through CREATOR or the public no-arg constructor.
     */
    protected ChauffeurlistBean(Parcel in) {
        this.PageCount = in.readInt();
        this.PageIndex = in.readInt();
        // The list is created before reading because readList adds into an existing list and does
        // not return one. As a result List is non-null after unparcelling even if a null list was
        // written, in which case it is simply empty.
        this.List = new ArrayList<ListBean>();
        // ListBean's class loader lets the generic reader resolve the class name that writeList
        // stored and reach ListBean.CREATOR for each element.
        in.readList(this.List, ListBean.class.getClassLoader());
    }

    /**
     * Android finds this field by its name when it unparcels a ChauffeurlistBean, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<ChauffeurlistBean> CREATOR = new Parcelable.Creator<ChauffeurlistBean>() {
        @Override
        public ChauffeurlistBean createFromParcel(Parcel source) {
            // Hands the parcel to the protected constructor, which reads from the parcel's current
            // position. The result is only correct when the parcel is positioned at the start of
            // data that this class's writeToParcel produced.
            return new ChauffeurlistBean(source);
        }

        @Override
        public ChauffeurlistBean[] newArray(int size) {
            return new ChauffeurlistBean[size];
        }
    };

    /**
     * Holds one record of the page. Its fields are plain values exposed through getters and
     * setters, and its parcel form is the flat sequence of those values followed by the Udefinefee
     * list.
     */
    public static class ListBean implements Parcelable {

        /**
         * Text and time values are stored as raw strings. Nothing in this class parses, trims or
         * checks them.
         */
        private String Trueendtime;
        private String Brand;
        /**
         * Every numeric field of this record is an int, while UdefinefeeBean.Amount is a float, so
         * fractional values survive only in the nested entries.
         */
        private int    Modelid;
        private String Model;
        private int    Feefirstaccount;
        private int    Receivable;
        private String Precusname;
        private int    Renttype;
        private int    Cardetailstatus;
        private String Starttime;
        private int    Brandid;
        private String Origin;
        private int    Feefinalaccount;
        private String Passenger;
        private int    Drivercollectionfee;
        private String Driverdetailuuid;
        private String Schedule;
        private int    Preamount;
        private int    Feefinaldriver;
        private int    Predays;
        private int    Version;
        private String Cusfond;
        private String Precusidno;
        private int    Rentamount;
        private int    Driveramount;
        private int    Tripstatus;
        private int    Budgetamount;
        private int    Feefirst;
        private int    Offeramount;
        private String Carlicense;
        private String Passengerphone;
        private int    Carfeetotal;
        private String Cardetailuuid;
        private String Precusphone;
        private int    Feefinalcar;
        private int    Status;
        private String Totaluuid;
        private String Caruuid;
        private String Driverphone;
        private int    Totalamount;
        private int    Feefinal;
        private int    Tripend;
        private String Remark;
        private String Endtime;
        private String Destination;
        private String Drivername;
        /**
         * The nested entries may be null until they are set. Unlike the outer List, this one can
         * come back null from a parcel, because createTypedArrayList returns null when a null list
         * was written.
         */
        private List<UdefinefeeBean> Udefinefee;

        public List<UdefinefeeBean> getUdefinefee() {
            return Udefinefee;
        }

        /**
         * Assigns without this., which works because the parameter name differs from the field
         * only in case.
         */
        public void setUdefinefee(List<UdefinefeeBean> udefinefee) {
            Udefinefee = udefinefee;
        }

        public String getTrueendtime() {
            return Trueendtime;
        }

        public void setTrueendtime(String Trueendtime) {
            this.Trueendtime = Trueendtime;
        }

        public String getBrand() {
            return Brand;
        }

        public void setBrand(String Brand) {
            this.Brand = Brand;
        }

        public int getModelid() {
            return Modelid;
        }

        public void setModelid(int Modelid) {
            this.Modelid = Modelid;
        }

        public String getModel() {
            return Model;
        }

        public void setModel(String Model) {
            this.Model = Model;
        }

        public int getFeefirstaccount() {
            return Feefirstaccount;
        }

        public void setFeefirstaccount(int Feefirstaccount) {
            this.Feefirstaccount = Feefirstaccount;
        }

        public int getReceivable() {
            return Receivable;
        }

        public void setReceivable(int Receivable) {
            this.Receivable = Receivable;
        }

        public String getPrecusname() {
            return Precusname;
        }

        public void setPrecusname(String Precusname) {
            this.Precusname = Precusname;
        }

        public int getRenttype() {
            return Renttype;
        }

        public void setRenttype(int Renttype) {
            this.Renttype = Renttype;
        }

        public int getCardetailstatus() {
            return Cardetailstatus;
        }

        public void setCardetailstatus(int Cardetailstatus) {
            this.Cardetailstatus = Cardetailstatus;
        }

        public String getStarttime() {
            return Starttime;
        }

        public void setStarttime(String Starttime) {
            this.Starttime = Starttime;
        }

        public int getBrandid() {
            return Brandid;
        }

        public void setBrandid(int Brandid) {
            this.Brandid = Brandid;
        }

        public String getOrigin() {
            return Origin;
        }

        public void setOrigin(String Origin) {
            this.Origin = Origin;
        }

        public int getFeefinalaccount() {
            return Feefinalaccount;
        }

        public void setFeefinalaccount(int Feefinalaccount) {
            this.Feefinalaccount = Feefinalaccount;
        }

        public String getPassenger() {
            return Passenger;
        }

        public void setPassenger(String Passenger) {
            this.Passenger = Passenger;
        }

        public int getDrivercollectionfee() {
            return Drivercollectionfee;
        }

        public void setDrivercollectionfee(int Drivercollectionfee) {
            this.Drivercollectionfee = Drivercollectionfee;
        }

        public String getDriverdetailuuid() {
            return Driverdetailuuid;
        }

        public void setDriverdetailuuid(String Driverdetailuuid) {
            this.Driverdetailuuid = Driverdetailuuid;
        }

        public String getSchedule() {
            return Schedule;
        }

        public void setSchedule(String Schedule) {
            this.Schedule = Schedule;
        }

        public int getPreamount() {
            return Preamount;
        }

        public void setPreamount(int Preamount) {
            this.Preamount = Preamount;
        }

        public int getFeefinaldriver() {
            return Feefinaldriver;
        }

        public void setFeefinaldriver(int Feefinaldriver) {
            this.Feefinaldriver = Feefinaldriver;
        }

        public int getPredays() {
            return Predays;
        }

        public void setPredays(int Predays) {
            this.Predays = Predays;
        }

        public int getVersion() {
            return Version;
        }

        public void setVersion(int Version) {
            this.Version = Version;
        }

        public String getCusfond() {
            return Cusfond;
        }

        public void setCusfond(String Cusfond) {
            this.Cusfond = Cusfond;
        }

        public String getPrecusidno() {
            return Precusidno;
        }

        public void setPrecusidno(String Precusidno) {
            this.Precusidno = Precusidno;
        }

        public int getRentamount() {
            return Rentamount;
        }

        public void setRentamount(int Rentamount) {
            this.Rentamount = Rentamount;
        }

        public int getDriveramount() {
            return Driveramount;
        }

        public void setDriveramount(int Driveramount) {
            this.Driveramount = Driveramount;
        }

        public int getTripstatus() {
            return Tripstatus;
        }

        public void setTripstatus(int Tripstatus) {
            this.Tripstatus = Tripstatus;
        }

        public int getBudgetamount() {
            return Budgetamount;
        }

        public void setBudgetamount(int Budgetamount) {
            this.Budgetamount = Budgetamount;
        }

        public int getFeefirst() {
            return Feefirst;
        }

        public void setFeefirst(int Feefirst) {
            this.Feefirst = Feefirst;
        }

        public int getOfferamount() {
            return Offeramount;
        }

        public void setOfferamount(int Offeramount) {
            this.Offeramount = Offeramount;
        }

        public String getCarlicense() {
            return Carlicense;
        }

        public void setCarlicense(String Carlicense) {
            this.Carlicense = Carlicense;
        }

        public String getPassengerphone() {
            return Passengerphone;
        }

        public void setPassengerphone(String Passengerphone) {
            this.Passengerphone = Passengerphone;
        }

        public int getCarfeetotal() {
            return Carfeetotal;
        }

        public void setCarfeetotal(int Carfeetotal) {
            this.Carfeetotal = Carfeetotal;
        }

        public String getCardetailuuid() {
            return Cardetailuuid;
        }

        public void setCardetailuuid(String Cardetailuuid) {
            this.Cardetailuuid = Cardetailuuid;
        }

        public String getPrecusphone() {
            return Precusphone;
        }

        public void setPrecusphone(String Precusphone) {
            this.Precusphone = Precusphone;
        }

        public int getFeefinalcar() {
            return Feefinalcar;
        }

        public void setFeefinalcar(int Feefinalcar) {
            this.Feefinalcar = Feefinalcar;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public String getTotaluuid() {
            return Totaluuid;
        }

        public void setTotaluuid(String Totaluuid) {
            this.Totaluuid = Totaluuid;
        }

        public String getCaruuid() {
            return Caruuid;
        }

        public void setCaruuid(String Caruuid) {
            this.Caruuid = Caruuid;
        }

        public String getDriverphone() {
            return Driverphone;
        }

        public void setDriverphone(String Driverphone) {
            this.Driverphone = Driverphone;
        }

        public int getTotalamount() {
            return Totalamount;
        }

        public void setTotalamount(int Totalamount) {
            this.Totalamount = Totalamount;
        }

        public int getFeefinal() {
            return Feefinal;
        }

        public void setFeefinal(int Feefinal) {
            this.Feefinal = Feefinal;
        }

        public int getTripend() {
            return Tripend;
        }

        public void setTripend(int Tripend) {
            this.Tripend = Tripend;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getEndtime() {
            return Endtime;
        }

        public void setEndtime(String Endtime) {
            this.Endtime = Endtime;
        }

        public String getDestination() {
            return Destination;
        }

        public void setDestination(String Destination) {
            this.Destination = Destination;
        }

        public String getDrivername() {
            return Drivername;
        }

        public void setDrivername(String Drivername) {
            this.Drivername = Drivername;
        }

        /**
         * Leaves every string and Udefinefee null and every int 0; the setters fill it afterwards.
         */
        public ListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the forty-six scalar fields in declaration order and then the nested list. The
         * Parcel constructor below must read them in exactly this sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null and records it, so the matching readString returns null.
            // The int fields have no null case and always write a value.
            dest.writeString(this.Trueendtime);
            dest.writeString(this.Brand);
            dest.writeInt(this.Modelid);
            dest.writeString(this.Model);
            dest.writeInt(this.Feefirstaccount);
            dest.writeInt(this.Receivable);
            dest.writeString(this.Precusname);
            dest.writeInt(this.Renttype);
            dest.writeInt(this.Cardetailstatus);
            dest.writeString(this.Starttime);
            dest.writeInt(this.Brandid);
            dest.writeString(this.Origin);
            dest.writeInt(this.Feefinalaccount);
            dest.writeString(this.Passenger);
            dest.writeInt(this.Drivercollectionfee);
            dest.writeString(this.Driverdetailuuid);
            dest.writeString(this.Schedule);
            dest.writeInt(this.Preamount);
            dest.writeInt(this.Feefinaldriver);
            dest.writeInt(this.Predays);
            dest.writeInt(this.Version);
            dest.writeString(this.Cusfond);
            dest.writeString(this.Precusidno);
            dest.writeInt(this.Rentamount);
            dest.writeInt(this.Driveramount);
            dest.writeInt(this.Tripstatus);
            dest.writeInt(this.Budgetamount);
            dest.writeInt(this.Feefirst);
            dest.writeInt(this.Offeramount);
            dest.writeString(this.Carlicense);
            dest.writeString(this.Passengerphone);
            dest.writeInt(this.Carfeetotal);
            dest.writeString(this.Cardetailuuid);
            dest.writeString(this.Precusphone);
            dest.writeInt(this.Feefinalcar);
            dest.writeInt(this.Status);
            dest.writeString(this.Totaluuid);
            dest.writeString(this.Caruuid);
            dest.writeString(this.Driverphone);
            dest.writeInt(this.Totalamount);
            dest.writeInt(this.Feefinal);
            dest.writeInt(this.Tripend);
            dest.writeString(this.Remark);
            dest.writeString(this.Endtime);
            dest.writeString(this.Destination);
            dest.writeString(this.Drivername);
            // writeTypedList writes a count and then each element's own fields with no class name.
            // The reader must therefore be given the element type, which is why the constructor
            // passes UdefinefeeBean.CREATOR.
            dest.writeTypedList(Udefinefee);
        }

        /**
         * Mirrors writeToParcel line for line. For example, the third value read is an int into
         * Modelid because the third value written was Modelid through writeInt. Reading a string
         * in its place would shift every later field.
         */
        protected ListBean(Parcel in) {
            this.Trueendtime = in.readString();
            this.Brand = in.readString();
            this.Modelid = in.readInt();
            this.Model = in.readString();
            this.Feefirstaccount = in.readInt();
            this.Receivable = in.readInt();
            this.Precusname = in.readString();
            this.Renttype = in.readInt();
            this.Cardetailstatus = in.readInt();
            this.Starttime = in.readString();
            this.Brandid = in.readInt();
            this.Origin = in.readString();
            this.Feefinalaccount = in.readInt();
            this.Passenger = in.readString();
            this.Drivercollectionfee = in.readInt();
            this.Driverdetailuuid = in.readString();
            this.Schedule = in.readString();
            this.Preamount = in.readInt();
            this.Feefinaldriver = in.readInt();
            this.Predays = in.readInt();
            this.Version = in.readInt();
            this.Cusfond = in.readString();
            this.Precusidno = in.readString();
            this.Rentamount = in.readInt();
            this.Driveramount = in.readInt();
            this.Tripstatus = in.readInt();
            this.Budgetamount = in.readInt();
            this.Feefirst = in.readInt();
            this.Offeramount = in.readInt();
            this.Carlicense = in.readString();
            this.Passengerphone = in.readString();
            this.Carfeetotal = in.readInt();
            this.Cardetailuuid = in.readString();
            this.Precusphone = in.readString();
            this.Feefinalcar = in.readInt();
            this.Status = in.readInt();
            this.Totaluuid = in.readString();
            this.Caruuid = in.readString();
            this.Driverphone = in.readString();
            this.Totalamount = in.readInt();
            this.Feefinal = in.readInt();
            this.Tripend = in.readInt();
            this.Remark = in.readString();
            this.Endtime = in.readString();
            this.Destination = in.readString();
            this.Drivername = in.readString();
            // This read must stay last to match writeTypedList, the final write in writeToParcel.
            this.Udefinefee = in.createTypedArrayList(UdefinefeeBean.CREATOR);
        }

        /**
         * Plays the same role as the outer CREATOR for records. The framework looks it up by name,
         * so it must stay public, static and named CREATOR.
         */
        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                // Reads one record from the parcel's current position, so the parcel must hold, at
                // that point, the values written by ListBean.writeToParcel.
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };



        /**
         * 自定义费用
         */
        public static class UdefinefeeBean implements Parcelable {
            /**
             * Name : hhd
             * Amount : 1234.0
             * Totaluuid : 7bbdb098e26440d581d034a191d6e53b
             * Num : hdjsiosm
             * Type : 2
             * Subjectid : 34
             * Orderstep : 1
             */

            private String Name;
            /**
             * This is the only float field in the three classes. It is written with writeFloat and
             * read with readFloat, so its precision is that of a 32-bit float. For example, 0.1 is
             * held as the nearest float: it comes back from the parcel unchanged but is not
             * exactly 0.1.
             */
            private float Amount;
            private String Totaluuid;
            private String Num;
            private int    Type;
            private int    Subjectid;
            private int    Orderstep;

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public float getAmount() {
                return Amount;
            }

            public void setAmount(float Amount) {
                this.Amount = Amount;
            }

            public String getTotaluuid() {
                return Totaluuid;
            }

            public void setTotaluuid(String Totaluuid) {
                this.Totaluuid = Totaluuid;
            }

            public String getNum() {
                return Num;
            }

            public void setNum(String Num) {
                this.Num = Num;
            }

            public int getType() {
                return Type;
            }

            public void setType(int Type) {
                this.Type = Type;
            }

            public int getSubjectid() {
                return Subjectid;
            }

            public void setSubjectid(int Subjectid) {
                this.Subjectid = Subjectid;
            }

            public int getOrderstep() {
                return Orderstep;
            }

            public void setOrderstep(int Orderstep) {
                this.Orderstep = Orderstep;
            }


            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes seven values in declaration order: a string, a float, two more strings, then
             * three ints. The Parcel constructor below reads them in the same sequence.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.Name);
                dest.writeFloat(this.Amount);
                dest.writeString(this.Totaluuid);
                dest.writeString(this.Num);
                dest.writeInt(this.Type);
                dest.writeInt(this.Subjectid);
                dest.writeInt(this.Orderstep);
            }

            /**
             * Used when entries are built through the setters; Amount starts at 0.0f, strings at
             * null and ints at 0.
             */
            public UdefinefeeBean() {
            }

            /**
             * createTypedArrayList reaches this through CREATOR for each non-null element that
             * writeTypedList wrote. The reads must follow the seven writes above exactly.
             */
            protected UdefinefeeBean(Parcel in) {
                this.Name = in.readString();
                this.Amount = in.readFloat();
                this.Totaluuid = in.readString();
                this.Num = in.readString();
                this.Type = in.readInt();
                this.Subjectid = in.readInt();
                this.Orderstep = in.readInt();
            }

            /**
             * The unqualified Creator resolves to Parcelable.Creator because this class implements
             * Parcelable and inherits its member interface. ListBean passes this field to
             * createTypedArrayList, so renaming it would break that call as well as lookup by
             * name.
             */
            public static final Creator<UdefinefeeBean> CREATOR = new Creator<UdefinefeeBean>() {
                @Override
                public UdefinefeeBean createFromParcel(Parcel source) {
                    return new UdefinefeeBean(source);
                }

                @Override
                public UdefinefeeBean[] newArray(int size) {
                    // Returns an array of the requested size with null slots; Parcel uses it when
                    // it reads arrays of these entries.
                    return new UdefinefeeBean[size];
                }
            };
        }
    }
}
