/*
 * Holds a car entry and a driver entry together so both can travel as one Parcelable, for example
 * inside an Intent or Bundle. The outer bean writes each nested object with writeParcelable and
 * reads it back with readParcelable. CarInfo and DriverInfo each flatten their own String fields
 * one after another. Every class rebuilds itself through its CREATOR, which calls the protected
 * Parcel constructor, so the field order in each writeToParcel must stay identical to the read
 * order in the matching constructor.
 */
package com.fentetro.laio.zucheManager.JavaBean.otherdrive;

import android.os.Parcel;
import android.os.Parcelable;

public class CarAndDriverInfoBean implements Parcelable {
    /**
     * Android looks up this static CREATOR by name to rebuild instances from a Parcel;
     * createFromParcel defers to the protected constructor, and newArray only allocates an empty
     * typed array.
     */
    public static final Creator<CarAndDriverInfoBean> CREATOR = new Creator<CarAndDriverInfoBean>() {
        @Override
        public CarAndDriverInfoBean createFromParcel(Parcel in) {
            return new CarAndDriverInfoBean(in);
        }

        @Override
        public CarAndDriverInfoBean[] newArray(int size) {
            return new CarAndDriverInfoBean[size];
        }
    };
    /**
     * Either nested object may be left null; writeParcelable records a null and readParcelable
     * then returns null for it.
     */
    private CarInfo carInfo;
    private DriverInfo driverInfo;

    public CarAndDriverInfoBean() {
    }

    public CarInfo getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(CarInfo carInfo) {
        this.carInfo = carInfo;
    }

    public DriverInfo getDriverInfo() {
        return driverInfo;
    }

    public void setDriverInfo(DriverInfo driverInfo) {
        this.driverInfo = driverInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The car is written before the driver, and flags are passed unchanged into each nested
     * writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.carInfo, flags);
        dest.writeParcelable(this.driverInfo, flags);
    }

    /**
     * Reads in the same order as writeToParcel: car, then driver. The nested classes' class
     * loaders let readParcelable resolve the stored class names to their CREATOR fields.
     */
    protected CarAndDriverInfoBean(Parcel in) {
        this.carInfo = in.readParcelable(CarInfo.class.getClassLoader());
        this.driverInfo = in.readParcelable(DriverInfo.class.getClassLoader());
    }

    /**
     * Driver details, all held as Strings exactly as given; no field is parsed, converted or
     * checked here.
     */
    public static class DriverInfo implements Parcelable {
        public static final Creator<DriverInfo> CREATOR = new Creator<DriverInfo>() {
            @Override
            public DriverInfo createFromParcel(Parcel in) {
                return new DriverInfo(in);
            }

            @Override
            public DriverInfo[] newArray(int size) {
                return new DriverInfo[size];
            }
        };
        /**
         * 司机姓名
         */
        private String driverName;
        /**
         * 司机电话
         */
        private String phoneName;
        /**
         * 每小时收费
         */
        private String drivePerPrince;
        /**
         * 每日早班收费
         */
        private String limitWorkDuration;
        /**
         * 每日加班收费
         */
        private String overWorkPerPrince;

        public DriverInfo() {
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getPhoneName() {
            return phoneName;
        }

        public void setPhoneName(String phoneName) {
            this.phoneName = phoneName;
        }

        public String getDrivePerPrince() {
            return drivePerPrince;
        }

        public void setDrivePerPrince(String drivePerPrince) {
            this.drivePerPrince = drivePerPrince;
        }

        public String getLimitWorkDuration() {
            return limitWorkDuration;
        }

        public void setLimitWorkDuration(String limitWorkDuration) {
            this.limitWorkDuration = limitWorkDuration;
        }

        public String getOverWorkPerPrince() {
            return overWorkPerPrince;
        }

        public void setOverWorkPerPrince(String overWorkPerPrince) {
            this.overWorkPerPrince = overWorkPerPrince;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes five strings in a fixed order; null fields are allowed and come back as null from
         * readString.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.driverName);
            dest.writeString(this.phoneName);
            dest.writeString(this.drivePerPrince);
            dest.writeString(this.limitWorkDuration);
            dest.writeString(this.overWorkPerPrince);
        }

        /**
         * Must read the five strings in exactly the writeToParcel order. The Parcel carries no
         * field labels, so swapping two lines would silently swap the values, for example putting
         * the driver name into phoneName.
         */
        protected DriverInfo(Parcel in) {
            this.driverName = in.readString();
            this.phoneName = in.readString();
            this.drivePerPrince = in.readString();
            this.limitWorkDuration = in.readString();
            this.overWorkPerPrince = in.readString();
        }
    }

    /**
     * Car entry whose four fields are plain Strings, stored with no conversion or validation.
     */
    public static class CarInfo implements Parcelable {
        public static final Creator<CarInfo> CREATOR = new Creator<CarInfo>() {
            @Override
            public CarInfo createFromParcel(Parcel in) {
                return new CarInfo(in);
            }

            @Override
            public CarInfo[] newArray(int size) {
                return new CarInfo[size];
            }
        };
        /**
         * 型号id
         */
        private String carId;
        /**
         * 每两小时收费
         */
        private String perPrince;
        /**
         * 单日最长时间(小时)
         */
        private String limitMile;
        /**
         * 超出两小时每小时收费
         */
        private String startMile;

        public CarInfo() {
        }

        public String getCarId() {
            return carId;
        }

        public void setCarId(String carId) {
            this.carId = carId;
        }

        public String getPerPrince() {
            return perPrince;
        }

        public void setPerPrince(String perPrince) {
            this.perPrince = perPrince;
        }

        public String getLimitMile() {
            return limitMile;
        }

        public void setLimitMile(String limitMile) {
            this.limitMile = limitMile;
        }

        public String getStartMile() {
            return startMile;
        }

        public void setStartMile(String startMile) {
            this.startMile = startMile;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes carId, perPrince, limitMile and startMile, in that order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.carId);
            dest.writeString(this.perPrince);
            dest.writeString(this.limitMile);
            dest.writeString(this.startMile);
        }

        /**
         * Reads back in the same four-step order as writeToParcel; a new field must be added at
         * the same position in both methods.
         */
        protected CarInfo(Parcel in) {
            this.carId = in.readString();
            this.perPrince = in.readString();
            this.limitMile = in.readString();
            this.startMile = in.readString();
        }
    }
}
