/*
 * Holds one page of a driver search: PageIndex and PageCount for paging, plus the list of drivers.
 * Each ListBean is Parcelable, so it can be put in an Intent or Bundle and rebuilt on the other
 * side through CREATOR. The Parcel format is positional. writeToParcel and the Parcel constructor
 * must list the fields in the same order and with matching types, or values land in the wrong
 * fields.
 */
package com.fentetro.laio.zucheManager.JavaBean.otherdrive;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A page of employees / drivers (D of driver_search). ListBean travels as "item_key".
 */
public class DriverInfoBean {

    /**
     * PageCount : 0
     * PageIndex : 0
     * List : [{"Id":0,"Name":"string","Mobile":"string","Phone":"string","Idcardnum":"string"}]
     */

    private int PageCount;
    /**
     * PageIndex and PageCount are stored as given; nothing here checks that the index lies within
     * the count.
     */
    private int PageIndex;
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
     * The outer page class is not Parcelable; only single entries cross between screens.
     */
    public static class ListBean implements Parcelable {
        private int Id;
        private String Name;
        private String Mobile;
        private String Phone;
        private String Idcardnum;
        /**
         * Selection mark kept on the client (CallRequestHandlerActivity), not sent by the server.
         */
        private boolean Selecot;

        /**
         * Needed because declaring the Parcel constructor removes the implicit no-argument
         * constructor.
         */
        public ListBean() {
        }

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

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getIdcardnum() {
            return Idcardnum;
        }

        public void setIdcardnum(String Idcardnum) {
            this.Idcardnum = Idcardnum;
        }

        public boolean isSelecot() {
            return Selecot;
        }

        public void setSelecot(boolean Selecot) {
            this.Selecot = Selecot;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The field order here is the order the Parcel constructor reads back. A new field
            // must be added at the same position in both.
            dest.writeInt(this.Id);
            dest.writeString(this.Name);
            dest.writeString(this.Mobile);
            dest.writeString(this.Phone);
            dest.writeString(this.Idcardnum);
            // Selecot is written as one byte, 1 for true and 0 for false.
            dest.writeByte(this.Selecot ? (byte) 1 : (byte) 0);
        }

        /**
         * Reads in exactly the order the fields were written; a string written as null comes back
         * null.
         */
        protected ListBean(Parcel in) {
            this.Id = in.readInt();
            this.Name = in.readString();
            this.Mobile = in.readString();
            this.Phone = in.readString();
            this.Idcardnum = in.readString();
            // Any nonzero byte reads as true, so a stored 1 restores Selecot.
            this.Selecot = in.readByte() != 0;
        }

        /**
         * CREATOR must stay public static final and carry exactly this name, or the platform
         * cannot find it when unparcelling.
         */
        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                // Returns an array of null slots for Parcel to fill when it reads a typed array.
                return new ListBean[size];
            }
        };
    }
}
