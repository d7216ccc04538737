/*
 * Holds process-wide static state for the two rental flows. This covers the self-drive (sd) and
 * other-drive (od) form data, the payment and card types, and the car brand and model lists. The
 * fields are public and static, so any code reads and writes them directly. resetSdData and
 * resetOdData clear each flow, while resetConfig clears only payTypeBean. getCarBrandMap and
 * getCarModelMap rebuild their maps from the current lists, so those lists must be filled first.
 * getGUID keeps a random identifier in shared preferences.
 */
package com.fentetro.laio.zucheManager.utils;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fentetro.laio.zucheManager.Activity.otherdrive.OdCarAndDriverInfoActivity;
import com.fentetro.laio.zucheManager.Activity.selfdrive.SdOnSiteRegActivity;
import com.fentetro.laio.zucheManager.JavaBean.CarBrandBean;
import com.fentetro.laio.zucheManager.JavaBean.CarModelBean;
import com.fentetro.laio.zucheManager.JavaBean.CardTypeBean;
import com.fentetro.laio.zucheManager.JavaBean.CustomerInfoRegBean;
import com.fentetro.laio.zucheManager.JavaBean.PayTypeBean;
import com.fentetro.laio.zucheManager.JavaBean.otherdrive.TripInfoBean;
import com.example.bs_develop1.zuchelibrary.utils.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 配置默认数据，在构建数据时 分别存储代驾租车&&自驾租车
 * 所以出现很多双份数据
 */
public class ConfigAll {

    /**
     * 计量单位 ---  天
     */
    public static final int TYPE_BROTHER = 1;
    /**
     * 计量单位 ---  时间段
     */
    public static final int TYPE_ACTIVITY = 2;
    /**
     * 支付方式
     */
    public static PayTypeBean payTypeBean = null;
    /**
     * Source list for getCarBrandMap; null until something assigns it.
     */
    public static List<CarBrandBean.ListBean> carBrandBean = null;
    /**
     * Source list for getCarModelMap; null until something assigns it.
     */
    public static List<CarModelBean.ListBean> carModelBean = null;
    /**
     * Holds the last map built by getCarBrandMap, which replaces it on every call instead of
     * reusing it.
     */
    public static Map<String, List<CarBrandBean.ListBean>> brandMap;
    public static Map<String, List<CarModelBean.ListBean>> modelMap;

    /**
     * 自驾用户信息表单
     */
    public static CustomerInfoRegBean.SendBean sdCustomerBean = null;
    /**
     * 自驾车辆信息表单
     */
    public static SDCarInfo sdCarInfo;
    /**
     * 自驾时间段
     */
    public static SDDuration sdDuration;

    //卡券类型
    public static CardTypeBean cardTypeBean;

    /**
     * Created eagerly and never set to null in this class, so resetOdData empties it in place and
     * callers can add to it without a null check.
     */
    public static List<OdCarAndDriverInfoActivity.SendBean> odCarAndDriveInfoBeanList = new ArrayList<>();
    /**
     * 代驾用户信息表单
     */
    public static CustomerInfoRegBean.SendBean odCustomerBean;
    /**
     * 代驾行程
     */
    public static TripInfoBean odTrip;
    /**
     * 代驾时间段
     */
    public static SDDuration odDuration;

    public static final String SHOW_GUIDE_PAGE = "show_guide_page";

    /**
     * 得到用户唯一标识号，首次调用时生成并保存
     *
     * @param context
     * @return
     */
    public static String getGUID(Context context) {
        // An empty string marks that no identifier has been stored yet; the stored value is cast
        // to String.
        String GUID = (String) SharePreferenceUtil.get(context, "GUID", "");
        if (TextUtils.isEmpty(GUID)) {
            // Saved at once, so later calls read back this same value instead of generating a new
            // one.
            GUID = UUID.randomUUID().toString();
            SharePreferenceUtil.put(context, "GUID", GUID);
        }
        return GUID;
    }

    /**
     * Clears only the payment type; the sd and od form state each have their own reset method.
     */
    public static void resetConfig() {
        payTypeBean = null;
    }

    public static Map<String, List<CarBrandBean.ListBean>> getCarBrandMap() {
        // Built from whatever carBrandBean holds at call time, so assign the list first.
        brandMap = PinYinUtils.getBrandSpellMap(carBrandBean);
        return brandMap;
    }

    public static Map<String, List<CarModelBean.ListBean>> getCarModelMap() {
        modelMap = PinYinUtils.getModelSpellMap(carModelBean);
        return modelMap;
    }

    /**
     * Each field is null-checked, so calling this with no flow in progress changes nothing.
     */
    public static void resetSdData() {
        if (sdCustomerBean != null) {
            sdCustomerBean = null;
        }
        if (sdDuration != null) {
            sdDuration.startTimeStr = null;
            sdDuration.endTimeStr = null;
            sdDuration = null;
        }
        if (sdCarInfo != null) {
            // Clearing empties the list object itself, so any other reference to this same list
            // also sees it empty.
            sdCarInfo.carInfos.clear();
            sdCarInfo.carInfos = null;
            sdCarInfo = null;
        }
    }

    /**
     * Unlike resetSdData, this keeps the car-and-driver list and only empties it, so
     * odCarAndDriveInfoBeanList stays non-null afterwards.
     */
    public static void resetOdData() {
        if (odCustomerBean != null) {
            odCustomerBean = null;
        }
        if (odDuration != null) {
            odDuration.startTimeStr = null;
            odDuration.endTimeStr = null;
            odDuration = null;
        }
        if(odTrip != null){
            odTrip = null;
        }
        if (odCarAndDriveInfoBeanList != null) {
            odCarAndDriveInfoBeanList.clear();
        }
    }

    public static class SDCarInfo {
        public ArrayList<SdOnSiteRegActivity.MyCarInfo> carInfos = new ArrayList<>();
    }

    public static class SDDuration implements Parcelable {


        /**
         * -1 in both fields means not yet chosen, and the no-argument constructor leaves them that
         * way.
         */
        public int mCurrentUnit = -1, mCurrentMount = -1;
        public String startTimeStr, endTimeStr;

        public SDDuration(){

        }
        /**
         * Reads the fields in the same order that writeToParcel writes them; changing one order
         * without the other mixes up the values.
         */
        protected SDDuration(Parcel in) {
            mCurrentUnit = in.readInt();
            mCurrentMount = in.readInt();
            startTimeStr = in.readString();
            endTimeStr = in.readString();
        }

        /**
         * The Parcelable contract needs this so an SDDuration can be rebuilt from a Parcel, for
         * example when it is passed as an Intent extra.
         */
        public static final Creator<SDDuration> CREATOR = new Creator<SDDuration>() {
            @Override
            public SDDuration createFromParcel(Parcel in) {
                return new SDDuration(in);
            }

            @Override
            public SDDuration[] newArray(int size) {
                return new SDDuration[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(mCurrentUnit);
            dest.writeInt(mCurrentMount);
            dest.writeString(startTimeStr);
            dest.writeString(endTimeStr);
        }
    }
}
