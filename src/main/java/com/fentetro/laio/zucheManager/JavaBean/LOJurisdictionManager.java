/*
 * Keeps process-wide permission flags as static booleans that are switched on one id at a time and
 * reset together. isnull maps each known integer id to one flag and sets that flag to true, and
 * clear sets every flag back to false. Because isnull never sets a flag to false, clear must be
 * called before loading a new set of ids, or flags from the previous set stay on.
 */
package com.fentetro.laio.zucheManager.JavaBean;

import java.util.ArrayList;
import java.util.List;

public class LOJurisdictionManager {

    //呼进
    public static boolean callIn;
    public static boolean callIn_register_modifyMoney;
    public static boolean callIn_returnCar_modifyMoney;
    //呼出
    public static boolean callOut;
    public static boolean callOut_register_modifyMoney;
    public static boolean callOut_getCar_modifyMoney;
    public static boolean callOut_getCar_modifyReceivableMoney;
    //自驾
    public static boolean selfDriver;
    public static boolean selfDriver_check;
    public static boolean selfDriver_clientAuthentication;
    public static boolean selfDriver_modifyMoney;
    //代驾
    public static boolean generateDrive;
    public static boolean generateDriver_register;
    public static boolean generateDriver_register_modifyMoney;
    public static boolean generateDriver_finshTrip_charge;
    //预约
    public static boolean reservation;
    public static boolean reservation_edit;
    //申请
    public static boolean apply;
    //报表
    public static boolean report;
    //出票
    public static boolean ticket;
    /**
     * Built once at class initialization, this list receives boxed copies of the flag values at
     * that moment, all false because no flag has been set yet. Later changes to the flags do not
     * show up in it, and clear() resets the fields directly.
     */
    static List<Boolean> clear = new ArrayList<Boolean>(){
        {
            add(callIn);
            add(callOut);
            add(selfDriver);
            add(generateDrive);
            add(apply);
            add(report);
            add(ticket);
            add(callIn_register_modifyMoney);
            add(callIn_returnCar_modifyMoney);
            add(callOut_register_modifyMoney);
            add(callOut_getCar_modifyMoney);
            add(callOut_getCar_modifyReceivableMoney);
            add(selfDriver_check);
            add(selfDriver_clientAuthentication);
            add(selfDriver_modifyMoney);
            add(generateDriver_register);
            add(generateDriver_register_modifyMoney);
            add(generateDriver_finshTrip_charge);
            add(reservation);
            add(reservation_edit);
        }
    };
    /**
     * Sets the flag that matches id and returns true for any id. An id with no case, such as 101,
     * changes nothing but still returns true, so the result does not show whether the id was
     * recognized. For example, calls with 120 and then 107 leave callIn and selfDriver_check true
     * and every other flag as it was, and repeating an id has no further effect.
     */
    public static boolean isnull(int id){
        switch (id){
            case 120:callIn=true;break;
            case 121:callOut=true;break;
            case 122:selfDriver=true;break;
            case 123:generateDrive=true;break;
            case 124:apply=true;break;
            case 125:report=true;break;
            case 126:ticket=true;break;
            case 102:callIn_register_modifyMoney=true;break;
            case 103:callIn_returnCar_modifyMoney=true;break;
            case 104:callOut_register_modifyMoney=true;break;
            case 105:callOut_getCar_modifyMoney=true;break;
            case 106:callOut_getCar_modifyReceivableMoney=true;break;
            case 107:selfDriver_check=true;break;
            case 108:selfDriver_clientAuthentication=true;break;
            case 109:selfDriver_modifyMoney=true;break;
            case 110:generateDriver_register=true;break;
            case 111:generateDriver_register_modifyMoney=true;break;
            case 112:generateDriver_finshTrip_charge=true;break;
            case 127:reservation=true;break;
            case 128:reservation_edit=true;break;
        }
        return true;
    }

    /**
     * Each flag is listed by name, so a new flag must be added here as well as to isnull, or it
     * will survive a reset.
     */
    public static void clear(){
        callIn = false;
        callOut = false;
        selfDriver = false;
        generateDrive = false;
        apply = false;
        report = false;
        ticket = false;
        callIn_register_modifyMoney = false;
        callIn_returnCar_modifyMoney = false;
        callOut_register_modifyMoney = false;
        callOut_getCar_modifyMoney = false;
        callOut_getCar_modifyReceivableMoney = false;
        selfDriver_check = false;
        selfDriver_clientAuthentication = false;
        selfDriver_modifyMoney = false;
        generateDriver_register = false;
        generateDriver_register_modifyMoney = false;
        generateDriver_finshTrip_charge = false;
        reservation = false;
        reservation_edit = false;
    }
}
