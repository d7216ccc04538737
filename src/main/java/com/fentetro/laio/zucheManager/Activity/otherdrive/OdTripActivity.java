/*
 * Edits the trip plan of one order: origin, destination and free-text notes. Starting values come
 * from the bundle in initParms and are written into the fields in doBusiness. Tapping the origin
 * or destination field opens SearchActivity, and the chosen suggestion's key fills that field in
 * onActivityResult. The title bar's save button packs the order uuid and the three texts into a
 * SendBean and converts it to JSON. It then returns a TripInfoBean under "item_key" with RESULT_OK
 * and finishes, and a "trip_info" response in onSuccess returns the same kind of result.
 */
package com.fentetro.laio.zucheManager.Activity.otherdrive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.fentetro.laio.zucheManager.Activity.SearchActivity;
import com.fentetro.laio.zucheManager.JavaBean.otherdrive.TripInfoBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;

import org.json.JSONException;

public class OdTripActivity extends BaseActivity {
    private EditText et_start_place, et_destination, et_trip_mark;
    /**
     * Request codes that tell onActivityResult which field a search result belongs to.
     */
    private static final int REQUESR_BAIDU_SEARCH_START_PLACE = 1;
    private static final int REQUESR_BAIDU_SEARCH_DESTINATION = 2;

    /**
     * Order uuid and initial texts read from the start bundle; each may be null when its key is
     * absent.
     */
    private String mCurrOrderUuid;
    private String mCurrentStartLocation;
    private String mCurrentEndLoaction;
    private String mCurrentTripMark;

    @Override
    public void widgetClick(View v) {


    }

    @Override
    public void initParms(Bundle parms) {
        if (parms != null) {
            mCurrOrderUuid = parms.getString("order_uuid");
            mCurrentStartLocation = parms.getString("start_location");
            mCurrentEndLoaction = parms.getString("end_location");
            mCurrentTripMark = parms.getString("trip_mark");
        }
    }

    @Override
    public View bindView() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_od_trip_plan;
    }

    @Override
    public void initView() {
        setMyTitle("行程");
        setRightBtnVisible(true);
        setRightText("保存");


        et_start_place = (EditText) $(R.id.et_start_place);
        et_destination = (EditText) $(R.id.et_destination);
        et_trip_mark = (EditText) $(R.id.et_trip_mark);
    }

    @Override
    protected void handleRightTitle() {
        // SendBean carries the raw field texts, while the TripInfoBean returned to the caller
        // holds them after machinedStr.
        SendBean sendBean = new SendBean();
        sendBean.setTotaluuid(mCurrOrderUuid);
        sendBean.setOrigin(et_start_place.getText().toString());
        sendBean.setDestination(et_destination.getText().toString());
        sendBean.setSchedule(et_trip_mark.getText().toString());
        try {
            // If the conversion throws JSONException, a toast is shown and the activity stays open
            // with no result set.
            CommonUtil.bean2JSONObject(sendBean);

            TripInfoBean data = new TripInfoBean();
            data.setStartPlace(machinedStr(et_start_place.getText().toString()));
            data.setDestination(machinedStr(et_destination.getText().toString()));
            data.setTripMark(machinedStr(et_trip_mark.getText().toString()));

            // The caller reads the TripInfoBean back under "item_key" together with RESULT_OK.
            Intent intent = new Intent();
            intent.putExtra("item_key", data);
            setResult(RESULT_OK, intent);
            finish();

        } catch (JSONException e) {
            e.printStackTrace();
            showShortToast("数据解析失败！");
        }

    }

    @Override
    public void onSuccess(String methodName, String resultStr) {
        // Only "trip_info" is handled here; any other method name goes to the base class.
        switch (methodName) {
            case "trip_info":
                TripInfoBean data = new TripInfoBean();
                data.setStartPlace(machinedStr(et_start_place.getText().toString()));
                data.setDestination(machinedStr(et_destination.getText().toString()));
                data.setTripMark(machinedStr(et_trip_mark.getText().toString()));

                Intent intent = new Intent();
                intent.putExtra("item_key", data);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                super.onSuccess(methodName, resultStr);
                break;
        }
    }

    @Override
    public void setListener() {
        et_start_place.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hides the notes cursor while the search screen is used; only tapping the notes
                // field shows it again.
                refreshCursor(false);
                Bundle bundle = new Bundle();
                // Both location fields open the same search type and differ only in the hint and
                // the request code.
                bundle.putInt("search_type", 1001);
                bundle.putString("hint_string", "在这里搜索始发地");
                startActivityForResult(SearchActivity.class, bundle, REQUESR_BAIDU_SEARCH_START_PLACE);
            }
        });
        et_destination.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                refreshCursor(false);
                Bundle bundle = new Bundle();
                bundle.putInt("search_type", 1001);
                bundle.putString("hint_string", "在这里搜索目的地");
                startActivityForResult(SearchActivity.class, bundle, REQUESR_BAIDU_SEARCH_DESTINATION);
            }
        });
        et_trip_mark.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                refreshCursor(true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled searches are ignored. On RESULT_OK the Intent must hold a Baidu SuggestionInfo
        // under "item_key", and its key text replaces the matching field.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case REQUESR_BAIDU_SEARCH_START_PLACE:
                    SuggestionResult.SuggestionInfo mStartPlaceItem = data.getParcelableExtra("item_key");
                    et_start_place.setText(mStartPlaceItem.key);
                    break;
                case REQUESR_BAIDU_SEARCH_DESTINATION:
                    SuggestionResult.SuggestionInfo mDestinationItem = data.getParcelableExtra("item_key");
                    et_destination.setText(mDestinationItem.key);
                    break;
            }
    }

    private void refreshCursor(boolean cursorVisible) {
        et_trip_mark.setCursorVisible(cursorVisible);
    }

    /**
     * Plain holder with public fields and accessors for the order uuid and the three raw texts,
     * passed to CommonUtil.bean2JSONObject.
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
    public void doBusiness(Context mContext) {
        // Empty or absent values leave the field as laid out instead of overwriting it with an
        // empty string.
        if (!TextUtils.isEmpty(mCurrentStartLocation))
            et_start_place.setText(mCurrentStartLocation);
        if (!TextUtils.isEmpty(mCurrentEndLoaction))
            et_destination.setText(mCurrentEndLoaction);
        if (!TextUtils.isEmpty(mCurrentTripMark))
            et_trip_mark.setText(mCurrentTripMark);
    }

    @Override
    public boolean needHeadLayout() {
        return true;
    }
}
