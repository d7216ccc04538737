/*
 * Carries a car-assignment request: a total-order uuid, a remark, a version, a first payment
 * amount and its payer code, and a list of RentFromErpDetail rows. Each row names one car and its
 * starting odometer reading, and all values pass through plain accessors with no checks.
 */
package com.fentetro.laio.zucheManager.JavaBean.CallOut;

import java.io.Serializable;
import java.util.List;

/**
 * 车行指派车辆用到。
 */


public class CallOutDispatchBean implements Serializable {

    private String Remark;// 备注
    private String Totaluuid;// uuid
    private float Feefirst;//首付款
    /**
     * Any int is stored without checks, and a bean that never calls setFeefirstaccount holds 0.
     */
    private int Feefirstaccount;//需要付款

    /**
     * Null until setDetail is called. The getter hands back this same list, so edits made through
     * it change this bean.
     */
    private List<RentFromErpDetail> Detail;

    public List<RentFromErpDetail> getDetail() {
        return Detail;
    }

    public void setDetail(List<RentFromErpDetail> detail) {
        Detail = detail;
    }

    public String getTotaluuid() {
        return Totaluuid;
    }

    public void setTotaluuid(String totaluuid) {
        Totaluuid = totaluuid;
    }

    public int getVersion() {
        return Version;
    }

    public void setVersion(int version) {
        Version = version;
    }

    /**
     * 标识值
     */
    private int Version;



    public float getFeefirst() {
        return Feefirst;
    }

    public void setFeefirst(float feefirst) {
        Feefirst = feefirst;
    }

    public int getFeefirstaccount() {
        return Feefirstaccount;
    }

    public void setFeefirstaccount(int feefirstaccount) {
        Feefirstaccount = feefirstaccount;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }


    /**
     * 单独的设置派单的车辆类[车辆列表可以提出成单独实体，但此业务只需要上传车辆以及出车里程。因此直接定义一个只存车辆信息的实体]
     */
    public static class RentFromErpDetail implements Serializable {
        private String Caruuid;
        private String Cardetailuuid;
        private int Startmile;
        /**
         * Starts at 1, not the int default of 0, so each new row reports the car as checked unless
         * setCarinchecked(0) is called. Startmile, by contrast, starts at 0.
         */
        private int Carinchecked = 1;


        public String getCaruuid() {
            return Caruuid;
        }

        public void setCaruuid(String caruuid) {
            Caruuid = caruuid;
        }

        public String getCardetailuuid() {
            return Cardetailuuid;
        }

        public void setCardetailuuid(String cardetailuuid) {
            Cardetailuuid = cardetailuuid;
        }

        public int getStartmile() {
            return Startmile;
        }

        public void setStartmile(int startmile) {
            Startmile = startmile;
        }

        public int getCarinchecked() {
            return Carinchecked;
        }

        public void setCarinchecked(int carinchecked) {
            Carinchecked = carinchecked;
        }
    }
}
