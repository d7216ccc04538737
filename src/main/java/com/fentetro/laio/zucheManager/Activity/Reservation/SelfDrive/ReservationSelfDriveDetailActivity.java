/*
 * Shows one self-drive reservation passed in as the intent extra "detail": customer, times,
 * amounts and a list of car lines, with a tap on the phone number to call and a button to register
 * the cars. The base activity drives the callbacks initParms, initView, setListener and
 * doBusiness, which end in refreshUI drawing detailBean and list. Registration posts the
 * reservation's Totaluuid, onSuccess opens SdOnSiteRegActivity with the returned dispatch sheet,
 * and onActivityResult then reloads the detail through getDetail so refreshUI can redraw.
 * detailBean and list are shared state that each detail response replaces.
 */
package com.fentetro.laio.zucheManager.Activity.Reservation.SelfDrive;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.fentetro.laio.zucheManager.Activity.selfdrive.SdOnSiteRegActivity;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.SelfDrive.ReservationSelfDriveDispatchBean;
import com.fentetro.laio.zucheManager.Adapter.Reservation.SelfDrive.ReservationSelfDriveDetailCarInfoAdapter;
import com.fentetro.laio.zucheManager.JavaBean.Reservation.SelfDrive.ReservationSelfDriveItemDetailBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.Tel;
import com.fentetro.laio.zucheManager.utils.TimeUtils;
import com.example.bs_develop1.zuchelibrary.net.HttpMethods;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;
import com.example.bs_develop1.zuchelibrary.utils.Loading;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReservationSelfDriveDetailActivity extends BaseActivity
{
	private TextView										txt_user;
	private TextView										txt_numberType;
	private TextView										txt_number;
	private TextView										txt_phone;
	private TextView										txt_dispatchTime;
	private TextView										txt_receiveTime;
	private TextView										txt_rental;
	private TextView										txt_money;
	private TextView										txt_pay;
	private TextView										txt_note;
	private LinearLayout									lay_carInfo;
	private RecyclerView									recyclerView;
	private TextView										btn_registration;
	
	private ReservationSelfDriveDetailCarInfoAdapter		reservationSelfDriveDetailCarInfoAdapter;
	private ReservationSelfDriveItemDetailBean 				detailBean;
	/**
	 * Car lines of the reservation, always taken from detailBean.getDetail(); it can be null, so
	 * every use checks for null first.
	 */
	private List<ReservationSelfDriveItemDetailBean.Cardetail>				list						= new ArrayList<>();
	
	@Override
	public void widgetClick(View v)
	{
		switch (v.getId())
		{
			case R.id.txt_phone_selfDriveRD:
				// Relies on detailBean having been set by initParms.
				if (!TextUtils.isEmpty(detailBean.getPrecusphone()))
				{
					// Dials only after the user confirms; the negative button has no listener and
					// just closes the dialog.
					new AlertDialog.Builder(this).setTitle("提示").setMessage("是否拨打电话：" + detailBean.getPrecusphone()).setPositiveButton("拨打", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							Tel.getInstence().dial(ReservationSelfDriveDetailActivity.this, detailBean.getPrecusphone());
						}
					}).setNegativeButton("取消", null).create().show();
				}
				else
				{
					Toast.makeText(this, "没有联系电话信息", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.btn_registration_selfDriveRD:
				// The remaining cars are registered on the on-site registration screen of this kind,
				// opened with the reservation's dispatch sheet (onSuccess).
				Loading.show(this, "加载中...");
				JSONObject plan = new JSONObject();
				try
				{
					// A failed put is only logged, so the request is still sent without the
					// Totaluuid.
					plan.put("Totaluuid", detailBean.getTotaluuid());
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
				// The reply comes back to onSuccess under "Reservation_SelfDrive_Dispatch", which
				// hides the loading dialog shown above.
				HttpMethods.getInstance(this).postNormalRequest("Reservation_SelfDrive_Dispatch", plan, this);
				break;
		}
	}
	
	@Override
	public void initParms(Bundle parms)
	{
		detailBean = (ReservationSelfDriveItemDetailBean) getIntent().getSerializableExtra("detail");
		// list and detailBean.getDetail() refer to the same list object, so the adapter shows the
		// bean's own lines.
		list=detailBean.getDetail();
	}
	
	@Override
	public View bindView()
	{
		return null;
	}
	
	@Override
	public int bindLayout()
	{
		return R.layout.activity_reservation_selfdrive_detail;
	}
	
	@Override
	public void initView()
	{
		txt_user = (TextView) $(R.id.txt_user_selfDriveRD);
		txt_numberType = (TextView) $(R.id.txt_numberType_selfDriveRD);
		txt_number = (TextView) $(R.id.txt_number_selfDriveRD);
		txt_phone = (TextView) $(R.id.txt_phone_selfDriveRD);
		txt_dispatchTime = (TextView) $(R.id.txt_dispatchTime_selfDriveRD);
		txt_receiveTime = (TextView) $(R.id.txt_receiveTime_selfDriveRD);
		txt_rental = (TextView) $(R.id.txt_rental_selfDriveRD);
		txt_money = (TextView) $(R.id.txt_money_selfDriveRD);
		txt_pay = (TextView) $(R.id.txt_pay_selfDriveRD);
		txt_note = (TextView) $(R.id.txt_note_selfDriveRD);
		lay_carInfo = (LinearLayout) $(R.id.lay_carInfo);
		recyclerView = (RecyclerView) $(R.id.recyclerView_selfDriveRD);
		btn_registration = (TextView) $(R.id.btn_registration_selfDriveRD);
		initToolBar();
	}
	
	@Override
	public void setListener()
	{
		txt_phone.setOnClickListener(this);
		btn_registration.setOnClickListener(this);
	}
	
	@Override
	public void doBusiness(Context mContext)
	{
		// Only this line changes the car section's visibility, so if it starts hidden it stays
		// hidden even when a later detail response brings car lines.
		if (list==null||list.size()<1){
			lay_carInfo.setVisibility(View.GONE);
		}
		business();
	}
	
	private void setAdapter()
	{
		recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		reservationSelfDriveDetailCarInfoAdapter = new ReservationSelfDriveDetailCarInfoAdapter(this, list);
		recyclerView.setAdapter(reservationSelfDriveDetailCarInfoAdapter);
	}
	
	private void refreshUI()
	{
		if(detailBean!=null){
			txt_user.setText(detailBean.getPrecusname());
			// A customer type of 0 gets the ID number label; any other value gets the social
			// credit code label.
			if (detailBean.getCustomertype()==0)
			txt_numberType.setText("证件号码：");
			else
			txt_numberType.setText("社会信用代码：");
			txt_number.setText(detailBean.getPrecusidno());
			txt_phone.setText(detailBean.getPrecusphone());
			// Empty times are skipped, and a parse failure is only logged, so the view keeps its
			// earlier text in both cases.
			if(!TextUtils.isEmpty(detailBean.getStarttime())){
				try
				{
					txt_dispatchTime.setText(TimeUtils.toStandardTime(detailBean.getStarttime()));
				} catch (ParseException e)
				{
					e.printStackTrace();
				}
			}
			if(!TextUtils.isEmpty(detailBean.getEndtime())){
				try
				{
					txt_receiveTime.setText(TimeUtils.toStandardTime(detailBean.getEndtime()));
				} catch (ParseException e)
				{
					e.printStackTrace();
				}
			}
			// The registration button is shown once any car line has fewer cars ordered than
			// requested. Otherwise it is hidden, so a refresh after registering hides it.
			btn_registration.setVisibility(View.GONE);
			if(list!=null&&list.size()>0){
				for (int i = 0; i <list.size() ; i++) {
					// Example: lines with carcount/carordcnt of 2/2 and 3/1 show the button at the
					// second line, because 3 > 1; with 2/2 and 1/1 it stays hidden.
					if (list.get(i).getCarcount()>list.get(i).getCarordcnt()){
						btn_registration.setVisibility(View.VISIBLE);
						break;
					}

				}
			}
			// A zero amount is shown as a plain 0; any other amount is first passed through
			// CommonUtil.toAccurate.
			if (detailBean.getBudgetamount()==0)
			txt_rental.setText(0+"");
			else
			txt_rental.setText(CommonUtil.toAccurate(detailBean.getBudgetamount())+"");
			if (detailBean.getPreamount()==0)
			txt_money.setText(0+"");
			else
			txt_money.setText(CommonUtil.toAccurate(detailBean.getPreamount())+"");
			txt_pay.setText(detailBean.getPreaccount());
			txt_note.setText(detailBean.getRemark());
			// Builds a new adapter on every refresh because a detail response replaces list with a
			// new object, which an old adapter would not see.
			setAdapter();
		}

	}
	
	private void business()
	{
		refreshUI();
	}
	
	@Override
	public boolean needHeadLayout()
	{
		return true;
	}
	
	private void initToolBar()
	{
		setMyTitle("订单详情");
		setSepLineVisible(false);
	}
	
	// ******************************数据处理**********************************************
	public void getDetail(String totaluuid)
	{
		JSONObject j = new JSONObject();
		try
		{
			j.put("Totaluuid", totaluuid);
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		// The response goes to onSuccess under "Reservation_SelfDrive_Detail"; no loading dialog
		// is shown here, and the Loading.hide() there does not depend on one.
		HttpMethods.getInstance(this).postNormalRequest("Reservation_SelfDrive_Detail", j, this);
	}
	
	@Override
	public void onSuccess(String methodName, String result)
	{
		Loading.hide();
		switch (methodName)
		{
			case "Reservation_SelfDrive_Dispatch":
				Intent intent = new Intent(this, SdOnSiteRegActivity.class);
				// The dispatch sheet is parsed from the raw result and handed to the registration
				// screen as its only extra.
				intent.putExtra("dispatchBean", JSON.parseObject(result, ReservationSelfDriveDispatchBean.class));
				// onActivityResult does not check request code 1 or the result code.
				startActivityForResult(intent, 1, null);
				break;
			case "Reservation_SelfDrive_Detail":
				// An empty result keeps the data already on screen.
				if (!TextUtils.isEmpty(result))
				{
					detailBean = JSON.parseObject(result,ReservationSelfDriveItemDetailBean.class);
					list=detailBean.getDetail();
					refreshUI();
				}
				break;
		}
	}
	
	@Override
	public void onFailed(String methodName, Exception e)
	{
		super.onFailed(methodName, e);
		switch (methodName)
		{
			case "Reservation_SelfDrive_Detail":
				
				// Apart from super.onFailed, a failed detail reload is not handled here, so the
				// screen keeps its old values.
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any non-null data reloads the detail and marks this screen's own result as RESULT_OK
		// with pageTabAt 0, for whichever activity opened it.
		if(data!=null){
			getDetail(detailBean.getTotaluuid());
			Intent intent=new Intent();
			intent.putExtra("pageTabAt", 0);
			setResult(RESULT_OK, intent);
		}
	}
}
