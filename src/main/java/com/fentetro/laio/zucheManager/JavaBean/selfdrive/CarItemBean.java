/*
 * Carries one car entry's id, mark, total payment and status as Strings, so the entry can be
 * passed between Android components as a Parcelable. writeToParcel and the protected Parcel
 * constructor handle the four fields in the same fixed order, and CREATOR rebuilds instances from
 * that data.
 */
package com.fentetro.laio.zucheManager.JavaBean.selfdrive;

import android.os.Parcel;
import android.os.Parcelable;

public class CarItemBean implements Parcelable {
    private String carId;
    private String mark;
    private String totalPayMoney;
    private String status;

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getTotalPayMoney() {
        return totalPayMoney;
    }

    public void setTotalPayMoney(String totalPayMoney) {
        this.totalPayMoney = totalPayMoney;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public CarItemBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A null field is written as a null string and read back as null, so an unset status survives
     * the round trip unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.carId);
        dest.writeString(this.mark);
        dest.writeString(this.totalPayMoney);
        dest.writeString(this.status);
    }

    /**
     * Reads in the write order; any mismatch would shift every later value into the wrong field.
     */
    protected CarItemBean(Parcel in) {
        this.carId = in.readString();
        this.mark = in.readString();
        this.totalPayMoney = in.readString();
        this.status = in.readString();
    }

    public static final Creator<CarItemBean> CREATOR = new Creator<CarItemBean>() {
        @Override
        public CarItemBean createFromParcel(Parcel source) {
            return new CarItemBean(source);
        }

        @Override
        public CarItemBean[] newArray(int size) {
            return new CarItemBean[size];
        }
    };
}
