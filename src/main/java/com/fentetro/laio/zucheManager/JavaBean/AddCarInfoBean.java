/*
 * Serializable holder for one car entry of a rental order: its licence, brand and model ids and
 * names, and its price, prepaid amount and per-extra-mile price. It also holds the mileage limit,
 * day count, mileage, overtime and extra-mileage totals, oil and other fees, and the totals. Car
 * status is kept both as an int and as a string, along with a check-in value and a return flag.
 * The class only stores values: no setter checks or derives anything, so totals are whatever the
 * caller last set. Being Serializable, it can be placed in an Intent extra or a Bundle.
 */
package com.fentetro.laio.zucheManager.JavaBean;

import java.io.Serializable;

/**
 * Capitalized fields are set without this because their names differ in case from the parameters;
 * others use this.field.
 */
public class AddCarInfoBean implements Serializable {

    private String License;
    private int BrandId;
    private String Brand;
    private int ModelId;
    private String Model;

    /**
     * Money values are stored as float, so amounts such as 0.1 are not exact and sums can drift in
     * the last digits.
     */
    private float Price;
    private float Preamount;
    private float MileOutPrice;

    private int MaxKilometre;

    private String date;
    private String uuid;
    private String totaluuid;

    private int dayCount;
    private String time;
    private int mileage;
    private float overTimeTotal;
    private float overMileageTotal;
    private String note;
    private float otherExpense;
    private float oilfee;
    private String Caruuid;
    private int Carinchecked;
    private String Carstatusstr;
    private String Statu;
    private float totalExpense;
    private float Carfinalamount;

    /**
     * False until setIsNeedToReturn is called; the getter drops the set prefix and is named
     * isNeedToReturn.
     */
    private boolean isNeedToReturn = false;

    /**
     * The int status and the string status are independent fields, and setting one does not change
     * the other.
     */
    private int  Carstatus;
    private float Carfeetotal;

    @Override
    public String toString() {
        // Lists every field except Carstatus and Carfeetotal; those two must be read through their
        // getters.
        return "AddCarInfoBean{" +
                "License='" + License + '\'' +
                ", BrandId=" + BrandId +
                ", Brand='" + Brand + '\'' +
                ", ModelId=" + ModelId +
                ", Model='" + Model + '\'' +
                ", Price=" + Price +
                ", Preamount=" + Preamount +
                ", MaxKilometre=" + MaxKilometre +
                ", MileOutPrice=" + MileOutPrice +
                ", date='" + date + '\'' +
                ", uuid='" + uuid + '\'' +
                ", totaluuid='" + totaluuid + '\'' +
                ", dayCount=" + dayCount +
                ", time='" + time + '\'' +
                ", mileage=" + mileage +
                ", overTimeTotal=" + overTimeTotal +
                ", overMileageTotal=" + overMileageTotal +
                ", note='" + note + '\'' +
                ", otherExpense=" + otherExpense +
                ", oilfee=" + oilfee +
                ", Caruuid='" + Caruuid + '\'' +
                ", Carinchecked=" + Carinchecked +
                ", Carstatusstr='" + Carstatusstr + '\'' +
                ", Statu='" + Statu + '\'' +
                ", totalExpense=" + totalExpense +
                ", Carfinalamount=" + Carfinalamount +
                ", isNeedToReturn=" + isNeedToReturn +
                '}';
    }

    public int getCarstatus() {
        return Carstatus;
    }

    public void setCarstatus(int carstatus) {
        Carstatus = carstatus;
    }

    public float getCarfeetotal() {
        return Carfeetotal;
    }

    public void setCarfeetotal(float carfeetotal) {
        Carfeetotal = carfeetotal;
    }

    public boolean isNeedToReturn() {
        return isNeedToReturn;
    }

    public void setIsNeedToReturn(boolean needToReturn) {
        isNeedToReturn = needToReturn;
    }

    public float getCarfinalamount() {
        return Carfinalamount;
    }

    public void setCarfinalamount(float carfinalamount) {
        Carfinalamount = carfinalamount;
    }

    public String getStatu() {
        return Statu;
    }

    public void setStatu(String statu) {
        Statu = statu;
    }

    public String getCarstatusstr() {
        return Carstatusstr;
    }

    public void setCarstatusstr(String carstatusstr) {
        Carstatusstr = carstatusstr;
    }

    public int getCarinchecked() {
        return Carinchecked;
    }

    public void setCarinchecked(int carinchecked) {
        Carinchecked = carinchecked;
    }

    public String getCaruuid() {
        return Caruuid;
    }

    public void setCaruuid(String caruuid) {
        Caruuid = caruuid;
    }

    public float getOilfee() {
        return oilfee;
    }

    public void setOilfee(float oilfee) {
        this.oilfee = oilfee;
    }

    public String getTotaluuid() {
        return totaluuid;
    }

    public void setTotaluuid(String totaluuid) {
        this.totaluuid = totaluuid;
    }

    public float getOtherExpense() {
        return otherExpense;
    }

    public void setOtherExpense(float otherExpense) {
        this.otherExpense = otherExpense;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getDayCount() {
        return dayCount;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public float getMileOutPrice() {
        return MileOutPrice;
    }

    /**
     * The parameter spelling differs from the field; the value is assigned to MileOutPrice.
     */
    public void setMileOutPrice(float milOutPrice) {
        MileOutPrice = milOutPrice;
    }

    public String getLicense() {
        return License;
    }

    public void setLicense(String license) {
        License = license;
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

    /**
     * Stores the argument into Brand as given, with no trimming or null check.
     */
    public void setBrand(String barnd) {
        Brand = barnd;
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

    public void setModel(String model) {
        Model = model;
    }

    public float getPrice() {
        return Price;
    }

    public void setPrice(float price) {
        Price = price;
    }

    public float getPreamount() {
        return Preamount;
    }

    public void setPreamount(float preamount) {
        Preamount = preamount;
    }

    public int getMaxKilometre() {
        return MaxKilometre;
    }

    public void setMaxKilometre(int maxKilometre) {
        MaxKilometre = maxKilometre;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getMileage() {
        return mileage;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public float getTotalExpense() {
        return totalExpense;
    }

    public void setTotalExpense(float totalExpense) {
        this.totalExpense = totalExpense;
    }

    public float getOverTimeTotal() {
        return overTimeTotal;
    }

    public void setOverTimeTotal(float overTimeTotal) {
        this.overTimeTotal = overTimeTotal;
    }

    public float getOverMileageTotal() {
        return overMileageTotal;
    }

    public void setOverMileageTotal(float overMileageTotal) {
        this.overMileageTotal = overMileageTotal;
    }

}
