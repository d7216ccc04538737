/*
 * Holds one page of records in the paged shape sketched in the sample comment: a page count, a
 * page index and a list of ListBean rows. The whole page, rows included, can be passed as a
 * Parcelable. The outer writeToParcel writes the two ints and then the list with writeList, which
 * writes each row through its own writeToParcel. The reading constructor reverses this into a
 * fresh ArrayList, using ListBean's class loader. Each ListBean flattens seventeen fields in one
 * fixed order, and its Parcel constructor must repeat that order.
 */
package com.fentetro.laio.zucheManager.JavaBean.selfdrive;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CheckCstInfoListBean implements Parcelable {
    /**
     * Static factory that Android requires to rebuild the page from a Parcel; createFromParcel
     * runs the protected constructor.
     */
    public static final Creator<CheckCstInfoListBean> CREATOR = new Creator<CheckCstInfoListBean>() {
        @Override
        public CheckCstInfoListBean createFromParcel(Parcel in) {
            return new CheckCstInfoListBean(in);
        }

        @Override
        public CheckCstInfoListBean[] newArray(int size) {
            return new CheckCstInfoListBean[size];
        }
    };
    /**
     * PageCount : 0
     * PageIndex : 0
     * List : [{"Postusername":"string","Subtime":"string","Phone":"string","Cusuuid":"string","Subuserid":0,"Name":"string","Subusername":"string","Postuserid":0,"Idcardnum":"string","Postnote":"string","Driverphone":"string","Id":0,"Addr":"string","Poststatus":0,"Drivername":"string","Bankcards":"string"}]
     */

    private int PageCount;
    /**
     * PageIndex and PageCount are ints that default to 0 until set, and they are stored exactly as
     * given.
     */
    private int PageIndex;
    /**
     * May be null before parceling; after being read from a Parcel it is always a non-null
     * ArrayList.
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
     * Returns the held list itself, not a copy, so adding or removing rows through the result
     * changes this bean.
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

    /**
     * The two ints must come before the list because the reading constructor consumes them first.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.PageCount);
        dest.writeInt(this.PageIndex);
        dest.writeList(this.List);
    }

    public CheckCstInfoListBean() {
    }

    /**
     * The ArrayList is allocated before readList because readList fills an existing list rather
     * than creating one. For a page written with three rows, the list ends up holding those three
     * ListBean objects in their original order.
     */
    protected CheckCstInfoListBean(Parcel in) {
        this.PageCount = in.readInt();
        this.PageIndex = in.readInt();
        this.List = new ArrayList<ListBean>();
        in.readList(this.List, ListBean.class.getClassLoader());
    }

    /**
     * One row of the page. String fields may be null and int fields default to 0; nothing is
     * validated or converted when fields are set or parceled.
     */
    public static class ListBean implements Parcelable {
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
        /**
         * Postusername : string
         * Subtime : string
         * Phone : string
         * Cusuuid : string
         * Subuserid : 0
         * Name : string
         * Subusername : string
         * Postuserid : 0
         * Idcardnum : string
         * Postnote : string
         * Driverphone : string
         * Id : 0
         * Addr : string
         * Poststatus : 0
         * Drivername : string
         * Bankcards : string
         */

        private String Postusername;
        private String Subtime;
        private String Phone;
        private String Cusuuid;
        private int Subuserid;
        private String Name;
        private String Subusername;
        private int Postuserid;
        private String Idcardnum;
        private String Postnote;
        private String Driverphone;
        private int Id;
        private String Addr;
        private int Poststatus;
        private String Drivername;
        private String Bankcards;
        /**
         * Version does not appear in the sample above; it is parceled last, after Bankcards, and
         * toString leaves it out.
         */
        private int Version;

        /**
         * Builds a one-line debug text of sixteen fields. String values are wrapped in single
         * quotes and ints are not, and a null String prints as the word null, for example
         * Postusername='null'.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "Postusername='" + Postusername + '\'' +
                    ", Subtime='" + Subtime + '\'' +
                    ", Phone='" + Phone + '\'' +
                    ", Cusuuid='" + Cusuuid + '\'' +
                    ", Subuserid=" + Subuserid +
                    ", Name='" + Name + '\'' +
                    ", Subusername='" + Subusername + '\'' +
                    ", Postuserid=" + Postuserid +
                    ", Idcardnum='" + Idcardnum + '\'' +
                    ", Postnote='" + Postnote + '\'' +
                    ", Driverphone='" + Driverphone + '\'' +
                    ", Id=" + Id +
                    ", Addr='" + Addr + '\'' +
                    ", Poststatus=" + Poststatus +
                    ", Drivername='" + Drivername + '\'' +
                    ", Bankcards='" + Bankcards + '\'' +
                    '}';
        }

        public int getVersion() {
            return Version;
        }

        /**
         * Assigns the field directly because the parameter name differs from it only in case.
         */
        public void setVersion(int version) {
            Version = version;
        }

        public String getPostusername() {
            return Postusername;
        }

        public void setPostusername(String Postusername) {
            this.Postusername = Postusername;
        }

        public String getSubtime() {
            return Subtime;
        }

        public void setSubtime(String Subtime) {
            this.Subtime = Subtime;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getCusuuid() {
            return Cusuuid;
        }

        public void setCusuuid(String Cusuuid) {
            this.Cusuuid = Cusuuid;
        }

        public int getSubuserid() {
            return Subuserid;
        }

        public void setSubuserid(int Subuserid) {
            this.Subuserid = Subuserid;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getSubusername() {
            return Subusername;
        }

        public void setSubusername(String Subusername) {
            this.Subusername = Subusername;
        }

        public int getPostuserid() {
            return Postuserid;
        }

        public void setPostuserid(int Postuserid) {
            this.Postuserid = Postuserid;
        }

        public String getIdcardnum() {
            return Idcardnum;
        }

        public void setIdcardnum(String Idcardnum) {
            this.Idcardnum = Idcardnum;
        }

        public String getPostnote() {
            return Postnote;
        }

        public void setPostnote(String Postnote) {
            this.Postnote = Postnote;
        }

        public String getDriverphone() {
            return Driverphone;
        }

        public void setDriverphone(String Driverphone) {
            this.Driverphone = Driverphone;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getAddr() {
            return Addr;
        }

        public void setAddr(String Addr) {
            this.Addr = Addr;
        }

        public int getPoststatus() {
            return Poststatus;
        }

        public void setPoststatus(int Poststatus) {
            this.Poststatus = Poststatus;
        }

        public String getDrivername() {
            return Drivername;
        }

        public void setDrivername(String Drivername) {
            this.Drivername = Drivername;
        }

        public String getBankcards() {
            return Bankcards;
        }

        public void setBankcards(String Bankcards) {
            this.Bankcards = Bankcards;
        }

        /**
         * A row built here keeps null Strings and zero ints until its setters fill them.
         */
        public ListBean() {
        }

        /**
         * Returns 0 because no row holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the seventeen fields in declaration order, mixing writeString and writeInt. The
         * reader must use the matching method at each position, because reading an int where a
         * String was written misreads every value after it.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Postusername);
            dest.writeString(this.Subtime);
            dest.writeString(this.Phone);
            dest.writeString(this.Cusuuid);
            dest.writeInt(this.Subuserid);
            dest.writeString(this.Name);
            dest.writeString(this.Subusername);
            dest.writeInt(this.Postuserid);
            dest.writeString(this.Idcardnum);
            dest.writeString(this.Postnote);
            dest.writeString(this.Driverphone);
            dest.writeInt(this.Id);
            dest.writeString(this.Addr);
            dest.writeInt(this.Poststatus);
            dest.writeString(this.Drivername);
            dest.writeString(this.Bankcards);
            dest.writeInt(this.Version);
        }

        /**
         * Mirrors writeToParcel step by step and ends with Version. A new field must go in at the
         * same position in both methods, or every field after it will receive the wrong value.
         */
        protected ListBean(Parcel in) {
            this.Postusername = in.readString();
            this.Subtime = in.readString();
            this.Phone = in.readString();
            this.Cusuuid = in.readString();
            this.Subuserid = in.readInt();
            this.Name = in.readString();
            this.Subusername = in.readString();
            this.Postuserid = in.readInt();
            this.Idcardnum = in.readString();
            this.Postnote = in.readString();
            this.Driverphone = in.readString();
            this.Id = in.readInt();
            this.Addr = in.readString();
            this.Poststatus = in.readInt();
            this.Drivername = in.readString();
            this.Bankcards = in.readString();
            this.Version = in.readInt();
        }
    }
}
