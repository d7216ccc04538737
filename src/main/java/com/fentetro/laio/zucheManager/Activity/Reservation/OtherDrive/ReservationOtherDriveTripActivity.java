/*
 * Edits the trip part of a reservation (origin, destination and a free-text schedule) on a bean
 * passed in under "bean". initParms copies the bean values into fields, doBusiness shows them, and
 * tapping origin or destination opens SearchActivity. Its result comes back through
 * onActivityResult, which fills the matching field. Saving writes the fields back into the bean
 * and returns it with RESULT_OK. onSuccess handles a "trip_info" callback by returning the three
 * texts, passed through machinedStr, as a TripInfoBean under "item_key".
 */
package com.fentetro.laio.zucheManager.Activity.Reservation.OtherDrive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.fentetro.laio.zucheManager.Activity.SearchActivity;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.OtherDrive.ReservationOtherDriveRegistrationBean;
import com.fentetro.laio.zucheManager.JavaBean.otherdrive.TripInfoBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;

/*
预约信息中的行程
 */
public class ReservationOtherDriveTripActivity extends BaseActivity {
    /**
     * Request codes telling onActivityResult which field a search result belongs to.
     */
    private static final int REQUESR_BAIDU_SEARCH_START_PLACE = 1;
    private static final int REQUESR_BAIDU_SEARCH_DESTINATION = 2;

    //param
    private ReservationOtherDriveRegistrationBean reservationOtherDriveRegistrationBean;
    /**
     * Initial values read from the bean; the schedule is normalized to "" when null or empty.
     */
    private String mCurrentTripMark;
    private String mCurrentStartLocation;
    private String mCurrentEndLoaction;

    //text
    private EditText edt_origin_otherDriveRT;
    private EditText edt_destination_otherDriveRT;
    private EditText edt_trip_otherDriveRT;

    /********************************************************************
     * 点击控件实现
     ********************************************************************/
    @Override
    public void widgetClick(View v) {

    }

    /********************************************************************
     * 窗口基本配置
     ********************************************************************/

    @Override
    public void initParms(Bundle parms) {
        reservationOtherDriveRegistrationBean = ((ReservationOtherDriveRegistrationBean) getIntent().getSerializableExtra("bean"));
        mCurrentStartLocation = reservationOtherDriveRegistrationBean.getOrigin();
        mCurrentEndLoaction = reservationOtherDriveRegistrationBean.getDestination();
        if (TextUtils.isEmpty(reservationOtherDriveRegistrationBean.getSchedule()))
            mCurrentTripMark = "";
        else
            mCurrentTripMark = reservationOtherDriveRegistrationBean.getSchedule();
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_reservation_otherdrive_trip;
    }

    @Override
    public void initView() {
        setMyTitle("行程");
        setRightBtnVisible(true);
        setRightText("保存");
        edt_origin_otherDriveRT = (EditText) $(R.id.edt_origin_otherDriveRT);
        edt_destination_otherDriveRT = (EditText) $(R.id.edt_destination_otherDriveRT);
        edt_trip_otherDriveRT = (EditText) $(R.id.edt_trip_otherDriveRT);
    }

    @Override
    public void setListener() {
        edt_origin_otherDriveRT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trip field's cursor is hidden while a place is picked through search and
                // shown again only when the trip field itself is tapped.
                refreshCursor(false);
                Bundle bundle = new Bundle();
                // Both searches use search type 1001 and differ only in hint text and request
                // code.
                bundle.putInt("search_type", 1001);
                bundle.putString("hint_string", "在这里搜索始发地");
                startActivityForResult(SearchActivity.class, bundle, REQUESR_BAIDU_SEARCH_START_PLACE);
            }
        });

        edt_destination_otherDriveRT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCursor(false);
                Bundle bundle = new Bundle();
                bundle.putInt("search_type", 1001);
                bundle.putString("hint_string", "在这里搜索目的地");
                startActivityForResult(SearchActivity.class, bundle, REQUESR_BAIDU_SEARCH_DESTINATION);
            }
        });

        edt_trip_otherDriveRT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshCursor(true);
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        // Fields are filled only for non-empty values, so empty bean values leave the layout's own
        // text.
        if (!TextUtils.isEmpty(mCurrentStartLocation))
            edt_origin_otherDriveRT.setText(mCurrentStartLocation);
        if (!TextUtils.isEmpty(mCurrentEndLoaction))
            edt_destination_otherDriveRT.setText(mCurrentEndLoaction);
        if (!TextUtils.isEmpty(mCurrentTripMark))
            edt_trip_otherDriveRT.setText(mCurrentTripMark);
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }

    /********************************************************************
     * 本地方法
     ********************************************************************/

    /**
     * 设置行程输入框的光标是否显示
     *
     * @param isOpen 是否显示光标
     */
    private void refreshCursor(boolean isOpen) {
        edt_trip_otherDriveRT.setCursorVisible(isOpen);
    }

    @Override
    protected void handleRightTitle() {
        //保存数据
        reservationOtherDriveRegistrationBean.setOrigin(edt_origin_otherDriveRT.getText().toString());
        reservationOtherDriveRegistrationBean.setDestination(edt_destination_otherDriveRT.getText().toString());
        // Origin and destination are always overwritten, even with empty text, but the schedule is
        // written only when non-empty, so clearing it keeps the bean's earlier schedule.
        if (!TextUtils.isEmpty(edt_trip_otherDriveRT.getText().toString()))
            reservationOtherDriveRegistrationBean.setSchedule(edt_trip_otherDriveRT.getText().toString());
        // The caller receives the updated bean under "bean" with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("bean", reservationOtherDriveRegistrationBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSuccess(String methodName, String result) {
        switch (methodName) {
            case "trip_info":
                // Builds the result from the current field texts, each passed through machinedStr,
                // and returns it under "item_key" instead of the reservation bean.
                TripInfoBean bean = new TripInfoBean();
                bean.setStartPlace(machinedStr(edt_origin_otherDriveRT.getText().toString()));
                bean.setDestination(machinedStr(edt_destination_otherDriveRT.getText().toString()));
                bean.setTripMark(machinedStr(edt_trip_otherDriveRT.getText().toString()));
                Intent intent = new Intent();
                intent.putExtra("item_key", bean);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                super.onSuccess(methodName, result);
                break;
        }
    }

    /**
     * Plain holder for the reservation id, origin, destination and schedule, with public fields
     * and matching accessors.
     */
    class SendBean {
        public String Totaluuid;
        public String Origin;
        public String Destination;
        public String Schedule;

        public String getTotaluuid() {
            return Totaluuid;
        }

        public void setTotaluuid(String totaluuid) {
            Totaluuid = totaluuid;
        }

        public String getOrigin() {
            return Origin;
        }

        public void setOrigin(String origin) {
            Origin = origin;
        }

        public String getDestination() {
            return Destination;
        }

        public void setDestination(String destination) {
            Destination = destination;
        }

        public String getSchedule() {
            return Schedule;
        }

        public void setSchedule(String schedule) {
            Schedule = schedule;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful searches change a field; a cancelled search leaves the text as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUESR_BAIDU_SEARCH_START_PLACE:
                    // The search screen returns a Baidu map SuggestionInfo under "item_key"; only
                    // its key text is copied into the field.
                    SuggestionResult.SuggestionInfo itemStartPlace = ((SuggestionResult.SuggestionInfo) data.getParcelableExtra("item_key"));

                    edt_origin_otherDriveRT.setText(itemStartPlace.key);
                    break;
                case REQUESR_BAIDU_SEARCH_DESTINATION:
                    SuggestionResult.SuggestionInfo itemDestination = ((SuggestionResult.SuggestionInfo) data.getParcelableExtra("item_key"));
                    edt_destination_otherDriveRT.setText(itemDestination.key);
                    break;
            }
        }
    }
}
