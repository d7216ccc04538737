/*
 * Stores a reservation form's entries with no logic: each getter returns the field as last set and
 * each setter stores its argument. Unset numbers therefore read 0, and unset strings and the car
 * list read null. Three subclasses reuse this class, and only the OtherDrive one adds fields.
 * Because the class is Serializable, every field value must itself be serializable for the extra
 * to be written, including the List implementation held in carInfoList.
 */
package com.fentetro.laio.zucheManager.JavaBean.Reservation;

import java.io.Serializable;
import java.util.List;

/**
 * What has been entered so far on a reservation registration / edit screen; the chauffeured one
 * adds its trip, and userType / numberType serve the self-drive and chauffeured ones. Passed whole
 * between those screens as the Serializable extra "bean" (cars as "carInfo" / "list").
 * date is the rental unit ("天"/"月"/"年"), dayCount the number of those units.
 */
public class ReservationRegistrationBean implements Serializable {
    private String user;
    private String number;
    private String phone;
    /**
     * cusuuid is held as given; nothing here checks it against user or phone.
     */
    private String cusuuid;
    /**
     * Dispatch and receive times are kept as display strings, so no ordering between them is
     * enforced here.
     */
    private String dispatchTimeStr;
    private String receiveTimeStr;
    private String date;
    /**
     * duration is text kept beside the numeric dayCount; the two are set independently.
     */
    private String duration;
    private String pay;
    private String note;
    private int payId;
    private long dayCount;
    /**
     * rental and money are separate floats, so any total must be computed and stored by the
     * caller.
     */
    private float rental;
    private float money;
    /**
     * userType is an int and numberType a String; this class defines no meaning for their values.
     */
    private int userType;
    private String numberType;
    private List<CarInfo> carInfoList;

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCusuuid() {
        return cusuuid;
    }

    public void setCusuuid(String cusuuid) {
        this.cusuuid = cusuuid;
    }

    public String getDispatchTimeStr() {
        return dispatchTimeStr;
    }

    public void setDispatchTimeStr(String dispatchTimeStr) {
        this.dispatchTimeStr = dispatchTimeStr;
    }

    public String getReceiveTimeStr() {
        return receiveTimeStr;
    }

    public void setReceiveTimeStr(String receiveTimeStr) {
        this.receiveTimeStr = receiveTimeStr;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getPayId() {
        return payId;
    }

    public void setPayId(int payId) {
        this.payId = payId;
    }

    public long getDayCount() {
        return dayCount;
    }

    public void setDayCount(long dayCount) {
        this.dayCount = dayCount;
    }

    public float getRental() {
        return rental;
    }

    public void setRental(float rental) {
        this.rental = rental;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public List<CarInfo> getCarInfoList() {
        return carInfoList;
    }

    /**
     * Stores the caller's list reference, not a copy, so later edits to that list also change this
     * bean.
     */
    public void setCarInfoList(List<CarInfo> carInfoList) {
        this.carInfoList = carInfoList;
    }

    /**
     * One reserved car model: how many, at what unit price; rental = price * count.
     */
    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getNumberType() {
        return numberType;
    }

    public void setNumberType(String numberType) {
        this.numberType = numberType;
    }

    /**
     * One car line of the reservation. It is Serializable so the list can travel inside the bean
     * or on its own as an extra.
     */
    public static class CarInfo implements Serializable {
        private String brand;
        private String model;
        /**
         * brandId and modelId sit beside the brand and model names, and each is set separately.
         */
        private int brandId;
        private int modelId;
        private int count;
        private float price;
        /**
         * rental is stored, not derived. setPrice and setCount leave it unchanged, so it has to be
         * set again after either one changes.
         */
        private float rental;

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public int getBrandId() {
            return brandId;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public int getModelId() {
            return modelId;
        }

        public void setModelId(int modelId) {
            this.modelId = modelId;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public float getRental() {
            return rental;
        }

        public void setRental(float rental) {
            this.rental = rental;
        }
    }
}
