/*
 * Groups the two message shapes for registering a customer. SendBean carries the outgoing customer
 * fields and can be passed between Android components as a Parcelable; ReceivedBean holds the
 * reply's Cusuuid and Id. SendBean's writeToParcel and its Parcel constructor handle the same
 * twelve values in the same order, because a Parcel stores values by position without names.
 */
package com.fentetro.laio.zucheManager.JavaBean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The outer class has no fields or methods of its own; it only namespaces the two nested beans,
 * which are static so they can be created without an outer instance.
 */
public class CustomerInfoRegBean {

    /**
     * Custype : 0
     * Cusuuid : null
     * Precusname : 1
     * Precusidno : 2
     * Precusphone : 3
     * Passenger : 4
     * Passengerphone : 5
     * Totaluuid : null
     */
    public static class SendBean implements Parcelable {
        /**
         * Custype is a primitive int, so it is 0 until set, matching the sample. The String fields
         * stay null until set, and writeString and readString carry a null across a parcel
         * unchanged.
         */
        private int Custype;
        private String Cusuuid;
        private String Precusname;

        public String getPrecusidtype() {
            return Precusidtype;
        }

        public void setPrecusidtype(String precusidtype) {
            Precusidtype = precusidtype;
        }

        /**
         * Precusidtype and Precusidtypeid are a text value and a numeric value kept side by side.
         * The bean does not link them, so each is set and parceled on its own.
         */
        public int getPrecusidtypeid() {
            return Precusidtypeid;
        }

        public void setPrecusidtypeid(int precusidtypeid) {
            Precusidtypeid = precusidtypeid;
        }

        private String Precusidtype;
        private int Precusidtypeid;

        public int getVersion() {
            return Version;
        }

        public void setVersion(int version) {
            Version = version;
        }

        private int Version;

        public String getPrecusaddress() {
            return Precusaddress;
        }

        public void setPrecusaddress(String precusaddress) {
            Precusaddress = precusaddress;
        }

        private String Precusaddress;
        private String Precusidno;
        private String Precusphone;
        private String Passenger;
        private String Passengerphone;
        private String Totaluuid;

        public int getCustype() {
            return Custype;
        }

        public void setCustype(int custype) {
            Custype = custype;
        }

        public String getCusuuid() {
            return Cusuuid;
        }

        public void setCusuuid(String cusuuid) {
            Cusuuid = cusuuid;
        }

        public String getPrecusname() {
            return Precusname;
        }

        public void setPrecusname(String precusname) {
            Precusname = precusname;
        }

        public String getPrecusidno() {
            return Precusidno;
        }

        public void setPrecusidno(String precusidno) {
            Precusidno = precusidno;
        }

        public String getPrecusphone() {
            return Precusphone;
        }

        public void setPrecusphone(String precusphone) {
            Precusphone = precusphone;
        }

        public String getPassenger() {
            return Passenger;
        }

        public void setPassenger(String passenger) {
            Passenger = passenger;
        }

        public String getPassengerphone() {
            return Passengerphone;
        }

        public void setPassengerphone(String passengerphone) {
            Passengerphone = passengerphone;
        }

        public String getTotaluuid() {
            return Totaluuid;
        }

        public void setTotaluuid(String totaluuid) {
            Totaluuid = totaluuid;
        }

        /**
         * Public no-arg constructor for building a bean field by field; the Parcel constructor
         * below is the one CREATOR calls.
         */
        public SendBean() {
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field is a file descriptor, which is the only special content
            // this flag reports.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes in a fixed order that differs from declaration order: Precusidtype and
            // Precusidtypeid follow Precusidno, and Precusaddress and Version come last. The
            // Parcel constructor reads in exactly this order, so changing one side alone shifts
            // every later read onto the wrong value.
            dest.writeInt(this.Custype);
            dest.writeString(this.Cusuuid);
            dest.writeString(this.Precusname);
            dest.writeString(this.Precusidno);
            dest.writeString(this.Precusidtype);
            dest.writeInt(this.Precusidtypeid);
            dest.writeString(this.Precusphone);
            dest.writeString(this.Passenger);
            dest.writeString(this.Passengerphone);
            dest.writeString(this.Totaluuid);
            dest.writeString(this.Precusaddress);
            dest.writeInt(this.Version);
        }

        /**
         * Rebuilds a bean by reading values back in writeToParcel's order, ints with readInt and
         * strings with readString; a type mismatch at any position would misread everything after
         * it.
         */
        protected SendBean(Parcel in) {
            this.Custype = in.readInt();
            this.Cusuuid = in.readString();
            this.Precusname = in.readString();
            this.Precusidno = in.readString();
            this.Precusidtype = in.readString();
            this.Precusidtypeid = in.readInt();
            this.Precusphone = in.readString();
            this.Passenger = in.readString();
            this.Passengerphone = in.readString();
            this.Totaluuid = in.readString();
            this.Precusaddress = in.readString();
            this.Version = in.readInt();
        }

        /**
         * Android looks up this static field by the name CREATOR when unparceling a SendBean, so
         * it must stay public static final with that name; newArray supplies typed arrays for
         * array reads.
         */
        public static final Parcelable.Creator<SendBean> CREATOR = new Parcelable.Creator<SendBean>() {
            @Override
            public SendBean createFromParcel(Parcel source) {
                return new SendBean(source);
            }

            @Override
            public SendBean[] newArray(int size) {
                return new SendBean[size];
            }
        };
    }

    /**
     * ReceivedBean is a plain holder without Parcelable or Serializable, so it cannot go into an
     * Intent or Bundle as it is; Id reads 0 and Cusuuid null until set.
     */
    public static class ReceivedBean {
        private String Cusuuid;
        private int Id;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            this.Id = id;
        }

        public String getCusuuid() {
            return Cusuuid;
        }

        public void setCusuuid(String cusuuid) {
            this.Cusuuid = cusuuid;
        }
    }
}
