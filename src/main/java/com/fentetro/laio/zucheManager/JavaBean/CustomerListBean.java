/*
 * Holds one page of a customer list: PageCount and PageIndex plus a List of ListBean rows, each
 * with Uuid, Name, Instime, Phone, Customertype, Idcardnum, Companyuuid, Address and Id. Both the
 * page and each row are Parcelable, so a page can travel between Android components. writeToParcel
 * writes the two ints and then the list, and the Parcel constructor reads them back in that order.
 * The list goes through writeList element by element, which is why reading it supplies ListBean's
 * class loader.
 */
package com.fentetro.laio.zucheManager.JavaBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CustomerListBean implements Parcelable {

    /**
     * PageCount : 0
     * PageIndex : 0
     * List : [{"Uuid":"string","Name":"string","Instime":"string","Phone":"string","Idcardnum":"string","Address":"string","Id":0}]
     */

    private int PageCount;
    private int PageIndex;
    /**
     * The field shares the name List with its type. In a declaration List still means
     * java.util.List, while in expressions such as return List it means this field.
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
     * Returns the stored list itself, so adding or removing rows through it changes this bean.
     */
    public List<ListBean> getList() {
        return List;
    }

    public void setList(List<ListBean> List) {
        this.List = List;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.PageCount);
        dest.writeInt(this.PageIndex);
        // writeList stores each ListBean with a type tag and its class name ahead of its own
        // fields, so the matching readList needs a class loader that can find ListBean.
        dest.writeList(this.List);
    }

    public CustomerListBean() {
    }

    protected CustomerListBean(Parcel in) {
        this.PageCount = in.readInt();
        this.PageIndex = in.readInt();
        // readList appends into an existing list rather than creating one, so a fresh ArrayList is
        // made first; the result is a mutable ArrayList whatever list type was written.
        this.List = new ArrayList<>();
        in.readList(this.List, ListBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<CustomerListBean> CREATOR = new Parcelable.Creator<CustomerListBean>() {
        @Override
        public CustomerListBean createFromParcel(Parcel source) {
            return new CustomerListBean(source);
        }

        @Override
        public CustomerListBean[] newArray(int size) {
            return new CustomerListBean[size];
        }
    };

    /**
     * Each row is Parcelable on its own so that writeList can store it; its nine values are
     * written and read in one fixed order.
     */
    public static class ListBean implements Parcelable {
        /**
         * Uuid : string
         * Name : string
         * Instime : string
         * Phone : string
         * Idcardnum : string
         * Address : string
         * Id : 0
         */

        private String Uuid;
        private String Name;
        private String Instime;
        private String Phone;
        /**
         * Customertype and Id are ints and read 0 when absent; the String fields stay null, which
         * writeString and readString carry across a parcel unchanged.
         */
        private int Customertype;
        private String Idcardnum;
        private String Companyuuid;
        private String Address;
        private int Id;

        public String getUuid() {
            return Uuid;
        }

        public void setUuid(String Uuid) {
            this.Uuid = Uuid;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getInstime() {
            return Instime;
        }

        public void setInstime(String Instime) {
            this.Instime = Instime;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public int getCustomertype() {
            return Customertype;
        }

        public void setCustomertype(int customertype) {
            Customertype = customertype;
        }

        public String getIdcardnum() {
            return Idcardnum;
        }

        public void setIdcardnum(String Idcardnum) {
            this.Idcardnum = Idcardnum;
        }

        public String getCompanyuuid() {
            return Companyuuid;
        }

        public void setCompanyuuid(String companyuuid) {
            Companyuuid = companyuuid;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Uuid);
            dest.writeString(this.Name);
            dest.writeString(this.Instime);
            dest.writeString(this.Phone);
            // Customertype sits between Phone and Idcardnum here and in the Parcel constructor; a
            // new field must go at the same position on both sides, or every later read shifts.
            dest.writeInt(this.Customertype);
            dest.writeString(this.Idcardnum);
            dest.writeString(this.Companyuuid);
            dest.writeString(this.Address);
            dest.writeInt(this.Id);
        }

        public ListBean() {
        }

        protected ListBean(Parcel in) {
            this.Uuid = in.readString();
            this.Name = in.readString();
            this.Instime = in.readString();
            this.Phone = in.readString();
            this.Customertype = in.readInt();
            this.Idcardnum = in.readString();
            this.Companyuuid = in.readString();
            this.Address = in.readString();
            this.Id = in.readInt();
        }

        /**
         * Creator here is Parcelable.Creator, reachable by its short name because ListBean
         * implements Parcelable. Android finds it by the field name CREATOR, which readList relies
         * on for each row.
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
}
