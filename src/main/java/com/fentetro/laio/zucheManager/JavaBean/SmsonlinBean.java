/*
 * Carries one page of messages, the page counters plus a list of ListBean entries, and lets it
 * cross Android component boundaries as a Parcelable. writeToParcel flattens each object into a
 * Parcel, and the protected Parcel constructor, reached through CREATOR, rebuilds it by reading
 * the same values back. The outer object writes its list with writeList, which writes every
 * ListBean through that entry's own writeToParcel, so both classes must keep their write and read
 * sequences in step.
 */
package com.fentetro.laio.zucheManager.JavaBean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SmsonlinBean implements Parcelable {

    private int PageCount;
    private int PageIndex;
    /**
     * Inside this class the bare name List in an expression means this field, while List<...> in a
     * type position still means java.util.List.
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

    public List<ListBean> getList() {
        return List;
    }

    public void setList(List<ListBean> List) {
        this.List = List;
    }

    public static class ListBean implements Parcelable {

        private String Duetime;
        private String Msgbody;
        private int Msgid;
        private String Sendtime;
        private String Showname;
        private int Type;
        private String Typekey;

        public String getDuetime() {
            return Duetime;
        }

        public void setDuetime(String Duetime) {
            this.Duetime = Duetime;
        }

        public String getMsgbody() {
            return Msgbody;
        }

        public void setMsgbody(String Msgbody) {
            this.Msgbody = Msgbody;
        }

        public int getMsgid() {
            return Msgid;
        }

        public void setMsgid(int Msgid) {
            this.Msgid = Msgid;
        }

        public String getSendtime() {
            return Sendtime;
        }

        public void setSendtime(String Sendtime) {
            this.Sendtime = Sendtime;
        }

        public String getShowname() {
            return Showname;
        }

        public void setShowname(String Showname) {
            this.Showname = Showname;
        }

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public String getTypekey() {
            return Typekey;
        }

        public void setTypekey(String Typekey) {
            this.Typekey = Typekey;
        }

        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Duetime);
            dest.writeString(this.Msgbody);
            dest.writeInt(this.Msgid);
            dest.writeString(this.Sendtime);
            dest.writeString(this.Showname);
            dest.writeInt(this.Type);
            dest.writeString(this.Typekey);
        }

        public ListBean() {
        }

        protected ListBean(Parcel in) {
            this.Duetime = in.readString();
            this.Msgbody = in.readString();
            this.Msgid = in.readInt();
            this.Sendtime = in.readString();
            this.Showname = in.readString();
            this.Type = in.readInt();
            this.Typekey = in.readString();
        }

        /**
         * Android looks up this public static field by name to rebuild ListBean instances,
         * including when they are read back as elements of the outer list.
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.PageCount);
        dest.writeInt(this.PageIndex);
        // writeList stores each element's class name with it, which is why reading back needs a
        // class loader that can find ListBean.
        dest.writeList(this.List);
    }

    public SmsonlinBean() {
    }

    protected SmsonlinBean(Parcel in) {
        this.PageCount = in.readInt();
        this.PageIndex = in.readInt();
        // A fresh ArrayList is always created before reading, so the rebuilt object never has a
        // null list; a list written as null comes back empty.
        this.List = new ArrayList<ListBean>();
        in.readList(this.List, ListBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<SmsonlinBean> CREATOR = new Parcelable.Creator<SmsonlinBean>() {
        @Override
        public SmsonlinBean createFromParcel(Parcel source) {
            return new SmsonlinBean(source);
        }

        @Override
        public SmsonlinBean[] newArray(int size) {
            return new SmsonlinBean[size];
        }
    };
}
