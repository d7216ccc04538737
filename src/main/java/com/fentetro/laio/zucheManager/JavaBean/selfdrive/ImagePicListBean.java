/*
 * Holds one page of image records: a page count, a page index and a list of ListBean entries, each
 * describing a single photo by its type, names, Url and several ids. The page and its rows can be
 * passed as a Parcelable. writeToParcel writes the ints and then the list, and the protected
 * constructor reads them back into a new ArrayList resolved with ListBean's class loader. The same
 * ListBean type is the item that MySectionPicBean wraps for sectioned display.
 */
package com.fentetro.laio.zucheManager.JavaBean.selfdrive;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ImagePicListBean implements Parcelable {
    /**
     * Android uses this CREATOR to rebuild a page; newArray only allocates the array.
     */
    public static final Creator<ImagePicListBean> CREATOR = new Creator<ImagePicListBean>() {
        @Override
        public ImagePicListBean createFromParcel(Parcel in) {
            return new ImagePicListBean(in);
        }

        @Override
        public ImagePicListBean[] newArray(int size) {
            return new ImagePicListBean[size];
        }
    };
    /**
     * PageCount : 0
     * PageIndex : 0
     * List : [{"Phototype":0,"Photoname":"string","Url":"string","Orderuuid":"string","Danweiid":0,"Id":0,"Violateid":0,"Cusuuid":"string"}]
     */

    private int PageCount;
    /**
     * Both ints stay 0 until set; they are parceled before the list, so they must also be read
     * first.
     */
    private int PageIndex;
    /**
     * Null until set; after being read from a Parcel it is always a non-null ArrayList, whether or
     * not it holds entries.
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
     * Returns the held list itself, so callers that sort or edit it change this bean's contents.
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
        dest.writeList(this.List);
    }

    public ImagePicListBean() {
    }

    /**
     * readList appends into the list passed to it, which is why the list is created first; rows
     * come back in the order they were written.
     */
    protected ImagePicListBean(Parcel in) {
        this.PageCount = in.readInt();
        this.PageIndex = in.readInt();
        this.List = new ArrayList<ListBean>();
        in.readList(this.List, ListBean.class.getClassLoader());
    }

    /**
     * One image record. Ten fields are parceled, including PhotonameSave and Cardetailuuid, which
     * the sample comment does not list.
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
         * Phototype : 0
         * Photoname : string
         * Url : string
         * Orderuuid : string
         * Danweiid : 0
         * Id : 0
         * Violateid : 0
         * Cusuuid : string
         */

        private int Phototype;
        private String Photoname;
        private String Url;
        private String Orderuuid;
        private int Danweiid;
        private int Id;
        private int Violateid;
        private String Cusuuid;
        private String PhotonameSave;
        private String Cardetailuuid;

        public int getPhototype() {
            return Phototype;
        }

        public void setPhototype(int Phototype) {
            this.Phototype = Phototype;
        }

        public String getPhotoname() {
            return Photoname;
        }

        public void setPhotoname(String Photoname) {
            this.Photoname = Photoname;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public String getOrderuuid() {
            return Orderuuid;
        }

        public void setOrderuuid(String Orderuuid) {
            this.Orderuuid = Orderuuid;
        }

        public int getDanweiid() {
            return Danweiid;
        }

        public void setDanweiid(int Danweiid) {
            this.Danweiid = Danweiid;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getViolateid() {
            return Violateid;
        }

        public void setViolateid(int Violateid) {
            this.Violateid = Violateid;
        }

        public String getCusuuid() {
            return Cusuuid;
        }

        public void setCusuuid(String Cusuuid) {
            this.Cusuuid = Cusuuid;
        }

        /**
         * Stored and parceled alongside Photoname as a separate String; the two are not linked in
         * any way here.
         */
        public String getPhotonameSave() {
            return PhotonameSave;
        }

        public void setPhotonameSave(String PhotonameSave) {
            this.PhotonameSave = PhotonameSave;
        }

        public String getCardetailuuid() {
            return Cardetailuuid;
        }

        public void setCardetailuuid(String Cardetailuuid) {
            this.Cardetailuuid = Cardetailuuid;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes in this order: Phototype, Photoname, Url, Orderuuid, Danweiid, Id, Violateid,
         * Cusuuid, PhotonameSave, Cardetailuuid. Ints use writeInt and Strings use writeString,
         * and the reader must match both the order and the type at each step.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.Phototype);
            dest.writeString(this.Photoname);
            dest.writeString(this.Url);
            dest.writeString(this.Orderuuid);
            dest.writeInt(this.Danweiid);
            dest.writeInt(this.Id);
            dest.writeInt(this.Violateid);
            dest.writeString(this.Cusuuid);
            dest.writeString(this.PhotonameSave);
            dest.writeString(this.Cardetailuuid);
        }

        /**
         * An entry built here has null Strings and zero ids until its setters fill them.
         */
        public ListBean() {
        }

        /**
         * Reads the ten fields back in the write order; a field inserted anywhere must be inserted
         * at the same spot in writeToParcel too.
         */
        protected ListBean(Parcel in) {
            this.Phototype = in.readInt();
            this.Photoname = in.readString();
            this.Url = in.readString();
            this.Orderuuid = in.readString();
            this.Danweiid = in.readInt();
            this.Id = in.readInt();
            this.Violateid = in.readInt();
            this.Cusuuid = in.readString();
            this.PhotonameSave = in.readString();
            this.Cardetailuuid = in.readString();
        }
    }
}
