/*
 * Carries one chauffeured trip between screens as a Parcelable of three strings. writeToParcel and
 * the Parcel constructor form a pair whose field order must stay identical: StartPlace, then
 * Destination, then TripMark. Parcel data carries no field names.
 */
package com.fentetro.laio.zucheManager.JavaBean.otherdrive;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A chauffeur trip (行程): start place, destination and trip note. Returned under "item_key".
 */
public class TripInfoBean implements Parcelable {

    private String StartPlace;
    private String Destination;
    private String TripMark;

    /**
     * Keeps a no-argument constructor, which declaring the Parcel constructor would otherwise
     * remove.
     */
    public TripInfoBean() {
    }

    public String getStartPlace() {
        return StartPlace;
    }

    public void setStartPlace(String StartPlace) {
        this.StartPlace = StartPlace;
    }

    public String getDestination() {
        return Destination;
    }

    public void setDestination(String Destination) {
        this.Destination = Destination;
    }

    public String getTripMark() {
        return TripMark;
    }

    public void setTripMark(String TripMark) {
        this.TripMark = TripMark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.StartPlace);
        dest.writeString(this.Destination);
        dest.writeString(this.TripMark);
    }

    /**
     * A null string that was written comes back null, so unset fields survive the round trip.
     */
    protected TripInfoBean(Parcel in) {
        this.StartPlace = in.readString();
        this.Destination = in.readString();
        this.TripMark = in.readString();
    }

    /**
     * Must stay a public static final field named CREATOR for the platform to rebuild the object
     * from a Parcel.
     */
    public static final Parcelable.Creator<TripInfoBean> CREATOR = new Parcelable.Creator<TripInfoBean>() {
        @Override
        public TripInfoBean createFromParcel(Parcel source) {
            return new TripInfoBean(source);
        }

        @Override
        public TripInfoBean[] newArray(int size) {
            return new TripInfoBean[size];
        }
    };
}
