/*
 * Carries one trip's data between Android components as a Parcelable: the no-argument constructor
 * and setters build it, writeToParcel flattens it, and CREATOR rebuilds it through the protected
 * Parcel constructor. The write and read sequences must list the same fields in the same order,
 * because a Parcel stores no field names and each read takes the next value.
 */
package com.fentetro.laio.zucheManager.JavaBean;

import android.os.Parcel;
import android.os.Parcelable;

public class OdUnfinishedBean implements Parcelable {

    private String name;
    private String phone;
    private String startTime;
    private String endTime;
    private String useDuration;
    private String cost;

    //行程结束
    private boolean status_finished;

    //行程开始时间
    private String distance_start_time;
    //行程起点地址
    private String start_place;
    //车辆信息
    private String carInfo;
    //行程说明
    private String tripInfo;

    public String getDistance_start_time() {
        return distance_start_time;
    }

    public void setDistance_start_time(String distance_start_time) {
        this.distance_start_time = distance_start_time;
    }

    public String getStart_place() {
        return start_place;
    }

    public void setStart_place(String start_place) {
        this.start_place = start_place;
    }

    public String getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(String carInfo) {
        this.carInfo = carInfo;
    }

    public String getTripInfo() {
        return tripInfo;
    }

    public void setTripInfo(String tripInfo) {
        this.tripInfo = tripInfo;
    }

    public boolean isStatus_finished() {
        return status_finished;
    }

    public void setStatus_finished(boolean status_finished) {
        this.status_finished = status_finished;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getUseDuration() {
        return useDuration;
    }

    public void setUseDuration(String useDuration) {
        this.useDuration = useDuration;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }


    /**
     * This constructor must be written out because declaring the Parcel constructor removes the
     * implicit default one; without it, new OdUnfinishedBean() would not compile.
     */
    public OdUnfinishedBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, which is what this flag reports.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.useDuration);
        dest.writeString(this.cost);
        // The boolean is written as a byte, 1 for true and 0 for false, and the constructor reads
        // any non-zero byte back as true. This must stay the seventh value written, because moving
        // it would shift every later string by one slot.
        dest.writeByte(this.status_finished ? (byte) 1 : (byte) 0);
        dest.writeString(this.distance_start_time);
        dest.writeString(this.start_place);
        dest.writeString(this.carInfo);
        dest.writeString(this.tripInfo);
    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field must be inserted at the same
     * position in both methods, or later fields receive each other's values. Null strings survive
     * the round trip because writeString and readString carry null.
     */
    protected OdUnfinishedBean(Parcel in) {
        this.name = in.readString();
        this.phone = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.useDuration = in.readString();
        this.cost = in.readString();
        this.status_finished = in.readByte() != 0;
        this.distance_start_time = in.readString();
        this.start_place = in.readString();
        this.carInfo = in.readString();
        this.tripInfo = in.readString();
    }

    /**
     * Android finds this field by the exact name CREATOR and requires it to be public static
     * final. newArray only allocates an array of nulls for the framework to fill.
     */
    public static final Parcelable.Creator<OdUnfinishedBean> CREATOR = new Parcelable.Creator<OdUnfinishedBean>() {
        @Override
        public OdUnfinishedBean createFromParcel(Parcel source) {
            return new OdUnfinishedBean(source);
        }

        @Override
        public OdUnfinishedBean[] newArray(int size) {
            return new OdUnfinishedBean[size];
        }
    };
}
