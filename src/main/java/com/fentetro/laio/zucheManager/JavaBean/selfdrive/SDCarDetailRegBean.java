/*
 * Groups the data for a car detail request. SDCarDetailRegBean itself holds nothing and only nests
 * SendBean, which pairs a TotalUuid with a list of Carinfo entries. SendBean and Carinfo are both
 * Parcelable, so a filled request can pass between Android components. SendBean writes its String
 * and then the list with writeList, and each Carinfo in the list is flattened by its own
 * writeToParcel and rebuilt through its CREATOR. Carinfo writes and reads thirteen fields in one
 * fixed order.
 */
package com.fentetro.laio.zucheManager.JavaBean.selfdrive;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加车型信息到服务器
 */

public class SDCarDetailRegBean {

    /**
     * TotalUuid is written before CarDetail, and the reading constructor keeps that order.
     */
    public static class SendBean implements Parcelable {
        /**
         * TotalUuid : string
         * CarDetail : [{"CarDetailuuid":"string","Caruuid":"string","Brand":"string","Model":"string","MaxKilometre":0,"MileOutPrice":0,"Deposit":0}]
         */

        private String TotalUuid;
        /**
         * Null until set; after unparceling it is always a non-null ArrayList.
         */
        private List<Carinfo> CarDetail;

        public String getTotalUuid() {
            return TotalUuid;
        }

        public void setTotalUuid(String TotalUuid) {
            this.TotalUuid = TotalUuid;
        }

        /**
         * Returns the held list itself, so entries added through the result become part of this
         * bean.
         */
        public List<Carinfo> getCarDetail() {
            return CarDetail;
        }

        public void setCarDetail(List<Carinfo> CarDetail) {
            this.CarDetail = CarDetail;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.TotalUuid);
            // writeList stores the list size and then each Carinfo together with its class name;
            // readList later uses that name with Carinfo's class loader to find CREATOR.
            dest.writeList(this.CarDetail);
        }

        public SendBean() {
        }

        /**
         * The list is created before readList because readList adds to an existing list; two
         * Carinfo entries that were written come back as two entries in the same order.
         */
        protected SendBean(Parcel in) {
            this.TotalUuid = in.readString();
            this.CarDetail = new ArrayList<Carinfo>();
            in.readList(this.CarDetail, Carinfo.class.getClassLoader());
        }

        /**
         * CREATOR for the whole request; createFromParcel runs the protected constructor above.
         */
        public static final Creator<SendBean> CREATOR = new Creator<SendBean>() {
            @Override
            public SendBean createFromParcel(Parcel source) {
                return new SendBean(source);
            }

            @Override
            public SendBean[] newArray(int size) {
                return new SendBean[size];
            }
        };

        /**
         * One car entry. Carprice, Carpreamount, MileOutPrice and Deposit are floats and the id
         * and kilometre fields are ints, so unset numbers read as 0; the Strings stay null until
         * set.
         */
        public static class Carinfo implements Parcelable {
            /**
             * CarDetailuuid : string
             * Caruuid : string
             * Brand : string
             * Model : string
             * MaxKilometre : 0
             * MileOutPrice : 0
             * Deposit : 0
             * Carprice : 0
             * Carlicense:""
             */

            private String CarDetailuuid;
            private String Caruuid;
            private String Carlicense;
            private String Brand;
            /**
             * Brand and Model are each kept beside a numeric id, and each of the four is set
             * through its own setter.
             */
            private int BrandId;
            private String Model;
            private int ModelId;
            private float Carprice;
            private float Carpreamount;
            private int MaxKilometre;
            private float MileOutPrice;
            private int Dodel;
            private float Deposit;

            public String getCarlicense() {
                return Carlicense;
            }

            public void setCarlicense(String carlicense) {
                Carlicense = carlicense;
            }

            public String getCarDetailuuid() {
                return CarDetailuuid;
            }

            public void setCarDetailuuid(String CarDetailuuid) {
                this.CarDetailuuid = CarDetailuuid;
            }

            public String getCaruuid() {
                return Caruuid;
            }

            public void setCaruuid(String Caruuid) {
                this.Caruuid = Caruuid;
            }

            public int getBrandId() {
                return BrandId;
            }

            public void setBrandId(int brandId) {
                BrandId = brandId;
            }

            public String getBrand() {
                return Brand;
            }

            public void setBrand(String Brand) {
                this.Brand = Brand;
            }

            public int getModelId() {
                return ModelId;
            }

            public void setModelId(int modelId) {
                ModelId = modelId;
            }

            public String getModel() {
                return Model;
            }

            public void setModel(String Model) {
                this.Model = Model;
            }

            public float getCarprice() {
                return Carprice;
            }

            public void setCarprice(float carprice) {
                Carprice = carprice;
            }

            public float getCarpreamount() {
                return Carpreamount;
            }

            public void setCarpreamount(float carpreamount) {
                Carpreamount = carpreamount;
            }

            public int getMaxKilometre() {
                return MaxKilometre;
            }

            public void setMaxKilometre(int MaxKilometre) {
                this.MaxKilometre = MaxKilometre;
            }

            public float getMileOutPrice() {
                return MileOutPrice;
            }

            public void setMileOutPrice(float MileOutPrice) {
                this.MileOutPrice = MileOutPrice;
            }

            public int getDodel() {
                return Dodel;
            }

            public void setDodel(int dodel) {
                Dodel = dodel;
            }

            public float getDeposit() {
                return Deposit;
            }

            public void setDeposit(float Deposit) {
                this.Deposit = Deposit;
            }

            /**
             * Leaves every String null and every number 0 until the setters fill them.
             */
            public Carinfo() {
            }


            /**
             * Returns 0 because no entry holds a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * The parcel order puts BrandId before Brand and ModelId before Model, which differs
             * from the field declarations. Only the match with the reading constructor matters, so
             * keep the two lists aligned when adding fields.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.CarDetailuuid);
                dest.writeString(this.Caruuid);
                dest.writeString(this.Carlicense);
                dest.writeInt(this.BrandId);
                dest.writeString(this.Brand);
                dest.writeInt(this.ModelId);
                dest.writeString(this.Model);
                dest.writeFloat(this.Carprice);
                dest.writeFloat(this.Carpreamount);
                dest.writeInt(this.MaxKilometre);
                dest.writeFloat(this.MileOutPrice);
                dest.writeInt(this.Dodel);
                dest.writeFloat(this.Deposit);
            }

            /**
             * Reads thirteen values in exactly the write order, using the same type at each step;
             * any mismatch in order or type puts wrong values into the fields after it.
             */
            protected Carinfo(Parcel in) {
                this.CarDetailuuid = in.readString();
                this.Caruuid = in.readString();
                this.Carlicense = in.readString();
                this.BrandId = in.readInt();
                this.Brand = in.readString();
                this.ModelId = in.readInt();
                this.Model = in.readString();
                this.Carprice = in.readFloat();
                this.Carpreamount = in.readFloat();
                this.MaxKilometre = in.readInt();
                this.MileOutPrice = in.readFloat();
                this.Dodel = in.readInt();
                this.Deposit = in.readFloat();
            }

            /**
             * Android uses this CREATOR when SendBean's readList rebuilds each entry.
             */
            public static final Creator<Carinfo> CREATOR = new Creator<Carinfo>() {
                @Override
                public Carinfo createFromParcel(Parcel source) {
                    return new Carinfo(source);
                }

                @Override
                public Carinfo[] newArray(int size) {
                    return new Carinfo[size];
                }
            };
        }
    }
}
