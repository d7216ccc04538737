/*
 * Shows the details of one chauffeured order, read from a ChauffeurlistBean.ListBean in the launch
 * Bundle, together with a current_status code that picks how totals and end time are shown: 4096
 * for unfinished and 4097 for finished. initParms has to run before initView, because initView
 * builds the extra-fee list from item and doBusiness fills every text view from it. setListener
 * needs the views that initView looked up. Phone fields ask for confirmation in a dialog before
 * dialing through Tel, the start button forwards the same item to OdStartTripActivity, and the
 * total fee can open a dialog with the driver collection fee. showPopFormBottom dims the window
 * behind a cost popup and restores it when the popup closes.
 */
package com.fentetro.laio.zucheManager.Activity.otherdrive;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.Adapter.PopUpAdapter;
import com.fentetro.laio.zucheManager.Adapter.UserChargeOrderSODetailAdapter;
import com.fentetro.laio.zucheManager.Adapter.selfdrive.Name2ContentBean;
import com.fentetro.laio.zucheManager.JavaBean.ChauffeurlistBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.Widget.OdDetailDriverFeeDialog;
import com.fentetro.laio.zucheManager.Widget.ShowCostPopWin;
import com.fentetro.laio.zucheManager.base.BaseActivity;
import com.fentetro.laio.zucheManager.utils.DialogUtils;
import com.fentetro.laio.zucheManager.utils.Tel;
import com.fentetro.laio.zucheManager.utils.TimeUtils;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;

import java.util.List;

/**
 * 代驾未完成的详情
 */
public class OdUnfinishedDtlActivity extends BaseActivity {
	/**
	 * Views filled from item in doBusiness; tv_model is hidden in initView and never given text,
	 * and tv_end_time and tv_total_feefirst stay empty unless current_status is 4096 or 4097.
	 */
	private TextView tv_order_id,
			tv_customer_name,
			tv_customer_phone,
			tv_customer_id_card_no,
			tv_brand,
			tv_model,
			tv_car_license,
			tv_start_time,
			tv_time,
			tv_customer_address,
			tv_address,
			tv_route,
			tv_passenger_name,
			tv_passenger_phone,
			tv_passenger_favorite,
			tv_total_feefirst,
			tv_total_zujin,
			tv_total_dingjin,
			tv_note,
			tv_driver_name,
			tv_driver_phone,
			tv_total_sd_cost,
			tv_pre_day,
			tv_end_time;

	private TextView btn_start_route, btn_contact;

	/**
	 * Order status code from the Bundle; it stays 0 when the key is absent, and 0 matches neither
	 * branch in doBusiness.
	 */
	int current_status;

	/**
	 * Order shown by this screen; it stays null when no Bundle arrives, in which case initView
	 * hides the fee list and doBusiness writes nothing.
	 */
	private ChauffeurlistBean.ListBean item;
	/**
	 * Window attributes reused to set the dim level while the cost popup is open and to reset it
	 * afterwards.
	 */
	private WindowManager.LayoutParams params;
	private ShowCostPopWin showInfoPopWind;
	/**
	 * Sum of the amounts of the user-defined fees, computed in initView; it stays 0 when there are
	 * none.
	 */
	private float charge;
	private UserChargeOrderSODetailAdapter userChargeOrderSODetailAdapter;
	private RecyclerView recyclerView_charge;

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.btn_start_route:
			// Forwards the whole order under the key "item_key", the same key this screen reads
			// its own item from.
			Bundle bundle = new Bundle();
			bundle.putParcelable("item_key", item);
			startActivity(OdStartTripActivity.class, bundle);
			break;
		case R.id.btn_contact:
			Tel.getInstence().dial(this, item.getPassengerphone());
			break;
		case R.id.tv_passenger_phone:
			// Any exception from dialing is caught here and reported with a toast saying the
			// device cannot make calls.
			try {
				Tel.getInstence().dial(this, item.getPassengerphone());
			} catch (Exception e) {
				e.printStackTrace();
				showShortToast("此设备不具备通话功能！");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void initParms(Bundle params) {
		// Without a Bundle, item keeps null and current_status keeps 0.
		if (params != null) {
			item = params.getParcelable("item_key");
			current_status = params.getInt("current_status");
		}
	}

	@Override
	public View bindView() {
		return null;
	}

	@Override
	public int bindLayout() {
		return R.layout.activity_od_unfinished_detail;
	}

	@Override
	public void initView() {
		setSepLineVisible(false);
		setMyTitle("订单详情");
		tv_order_id = (TextView) $(R.id.tv_order_id);
		tv_customer_name = (TextView) $(R.id.tv_customer_name);
		tv_customer_phone = (TextView) $(R.id.tv_customer_phone);
		tv_customer_id_card_no = (TextView) $(R.id.tv_customer_id_card_no);
		tv_brand = (TextView) $(R.id.tv_brand);
		tv_model = (TextView) $(R.id.tv_model);
		// The model line is hidden on this screen, and doBusiness never sets its text.
		tv_model.setVisibility(View.GONE);
		tv_car_license = (TextView) $(R.id.tv_car_license);
		tv_start_time = (TextView) $(R.id.tv_start_time);
		tv_end_time = (TextView) $(R.id.tv_end_time);
		tv_time = (TextView) $(R.id.tv_time);
		tv_customer_address = (TextView) $(R.id.tv_customer_address);
		tv_address = (TextView) $(R.id.tv_address);
		tv_route = (TextView) $(R.id.tv_route);
		tv_passenger_name = (TextView) $(R.id.tv_passenger_name);
		tv_passenger_phone = (TextView) $(R.id.tv_passenger_phone);
		tv_passenger_favorite = (TextView) $(R.id.tv_passenger_favorite);
		tv_total_feefirst = (TextView) $(R.id.tv_total_feefirst);
		tv_total_sd_cost = (TextView) $(R.id.tv_total_sd_cost);
		tv_total_zujin = (TextView) $(R.id.tv_total_zujin);
		tv_total_dingjin = (TextView) $(R.id.tv_total_dingjin);
		tv_note = (TextView) $(R.id.tv_note);
		tv_driver_name = (TextView) $(R.id.tv_driver_name);
		tv_driver_phone = (TextView) $(R.id.tv_driver_phone);
		recyclerView_charge = (RecyclerView) $(R.id.recyclerView_charge);
		btn_start_route = (TextView) $(R.id.btn_start_route);
		btn_contact = (TextView) $(R.id.btn_contact);
		// The fee list appears only when the order has at least one user-defined fee; a null or
		// empty list hides the RecyclerView.
		if (item != null && item.getUdefinefee() != null && item.getUdefinefee().size() > 0) {
			userChargeOrderSODetailAdapter = new UserChargeOrderSODetailAdapter(
					this, item.getUdefinefee(), 1);
			recyclerView_charge
					.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
			recyclerView_charge.setAdapter(userChargeOrderSODetailAdapter);
			// Reset before summing so a repeated initView does not add onto an earlier total; for
			// amounts 50 and 30.5, charge ends at 80.5.
			charge = 0;
			for (ChauffeurlistBean.ListBean.UdefinefeeBean udefinefeeBean : item
					.getUdefinefee()) {
				charge += udefinefeeBean.getAmount();
			}
		} else {
			recyclerView_charge.setVisibility(View.GONE);
		}
	}


	@Override
	public void setListener() {
		btn_start_route.setOnClickListener(this);
		btn_contact.setOnClickListener(this);
		tv_passenger_phone.setOnClickListener(this);
		tv_customer_phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty or null number does nothing; otherwise the number is shown in a confirm
				// dialog, and only the first button's listener dials it.
				if (!TextUtils.isEmpty(item.getPrecusphone())) {
					DialogUtils.showAboutUsDialog(
							OdUnfinishedDtlActivity.this, "是否拨打电话"
									+ item.getPrecusphone(), "拨打", "取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Tel.getInstence().dial(
											OdUnfinishedDtlActivity.this,
											item.getPrecusphone());
								}
							}, null);
				}
			}
		});
		// This replaces the listener set above, since a View holds a single click listener, so
		// passenger-phone taps go through the confirm dialog instead of widgetClick.
		tv_passenger_phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(item.getPassengerphone())) {
					DialogUtils.showAboutUsDialog(
							OdUnfinishedDtlActivity.this, "是否拨打电话"
									+ item.getPassengerphone(), "拨打", "取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Tel.getInstence().dial(
											OdUnfinishedDtlActivity.this,
											item.getPassengerphone());
								}
							}, null);
				}
			}
		});
		// Same confirm-then-dial flow, here for the driver's number.
		tv_driver_phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(item.getDriverphone())) {
					DialogUtils.showAboutUsDialog(
							OdUnfinishedDtlActivity.this, "是否拨打电话"
									+ item.getDriverphone(), "拨打", "取消",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Tel.getInstence().dial(
											OdUnfinishedDtlActivity.this,
											item.getDriverphone());
								}
							}, null);
				}
			}
		});

	}

	@Override
	public void doBusiness(Context mContext) {

		// Every field is filled only when an order was passed in.
		if (item != null) {
			tv_order_id.setText("订单号：" + item.getTotaluuid());
			tv_customer_name.setText("客户名称：" + item.getPrecusname());
			tv_customer_phone.setText(item.getPrecusphone());
			tv_customer_id_card_no.setText("证件号码：" + item.getPrecusidno());
			tv_brand.setText(item.getBrand());
			tv_car_license.setText("(" + item.getCarlicense() + ")");
			tv_start_time.setText("发车时间："
					+ CommonUtil.RFC3339ToSimpleDate(item.getStarttime()));
			// Rent type picks the unit for predays: 0 for days, 1 for months, 2 for years; any
			// other value leaves tv_time unset here.
			switch (item.getRenttype()) {
			case 0:
				tv_time.setText("用车时长：" + item.getPredays() + "天");
				break;
			case 1:
				tv_time.setText("用车时长：" + item.getPredays() + "月");
				break;
			case 2:
				tv_time.setText("用车时长：" + item.getPredays() + "年");
				break;
			}

			tv_customer_address.setText("始发地：" + item.getOrigin());
			tv_address.setText("目的地：" + item.getDestination());
			tv_route.setText("行程：" + item.getSchedule());
			tv_passenger_name.setText(item.getPassenger());
			tv_passenger_phone.setText(item.getPassengerphone());
			tv_passenger_favorite.setText(item.getCusfond());
			tv_driver_name.setText(item.getDrivername());
			tv_driver_phone.setText(item.getDriverphone());
			// A zero deposit is written as plain "0" instead of going through toAccurate.
			if (item.getPreamount() == 0) {
				tv_total_dingjin.setText(0 + "");
			} else {
				tv_total_dingjin.setText(""
						+ CommonUtil.toAccurate(item.getPreamount()));
			}

			tv_note.setText(item.getRemark());

			// 4096: 未完成, 4097: 已完成
			if (current_status == 4096) {
				// Unfinished orders show first fee plus deposit, so feefirst 200 and preamount 100
				// give 300, and they use the planned end time.
				tv_total_feefirst.setText(""
						+ CommonUtil.toAccurate(item.getFeefirst()
								+ item.getPreamount()));
				tv_end_time.setText("收车时间："
						+ CommonUtil.RFC3339ToSimpleDate(item.getEndtime()));
				// On unfinished orders, tapping the total opens the driver collection fee only
				// when tripstatus is 2.
				if (item.getTripstatus() == 2) {
					tv_total_feefirst.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
                            showOdDriverFeeDialog(item.getDrivercollectionfee());
						}
					});
				}
			} else if (current_status == 4097) {
				// Finished orders also add the final fee, so 200 + 100 + 50 gives 350, and here
				// the total can always be tapped.
				tv_total_feefirst.setText(""
						+ CommonUtil.toAccurate(item.getFeefirst()
								+ item.getPreamount() + item.getFeefinal()));
				tv_total_feefirst.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showOdDriverFeeDialog(item.getDrivercollectionfee());
					}
				});
				// Finished orders use the actual return time instead of the planned end time.
				tv_end_time.setText("收车时间："
						+ CommonUtil.RFC3339ToSimpleDate(item.getTrueendtime()));
				// Overwrites the rent-type duration with a day count between the start time and
				// the actual end time; both are converted to simple dates and then to milliseconds
				// before TimeUtils.DayDx compares them.
				tv_time.setText("用车时长："
						+ TimeUtils.DayDx(
								TimeUtils
										.str2Mill(CommonUtil
												.RFC3339ToSimpleDate(item
														.getStarttime())),
								TimeUtils.str2Mill(CommonUtil
										.RFC3339ToSimpleDate(item
												.getTrueendtime()))) + "天");
			}

			// Tripstatus 2 shows the final car and driver fees; every other status shows the rent
			// and driver amounts.
			switch (item.getTripstatus()) {
			case 2:
				tv_total_zujin.setText(""
						+ CommonUtil.toAccurate(item.getFeefinalcar()));
				tv_total_sd_cost.setText(""
						+ CommonUtil.toAccurate(item.getFeefinaldriver()));
				break;
			default:
				tv_total_zujin.setText(""
						+ CommonUtil.toAccurate(item.getRentamount()));
				tv_total_sd_cost.setText(""
						+ CommonUtil.toAccurate(item.getDriveramount()));
				break;
			}
		}
	}

	@Override
	public boolean needHeadLayout() {
		return true;
	}
	/**
	 * 费用项查看
	 * @param title 弹框标题
	 * @param dataList 数据
     */
	public void showPopFormBottom(String title, List<Name2ContentBean> dataList) {
		// Any popup still open is dismissed first, so only one is on screen at a time.
		if (showInfoPopWind != null) {
			showInfoPopWind.dismiss();
			showInfoPopWind = null;
		}
		showInfoPopWind = new ShowCostPopWin(OdUnfinishedDtlActivity.this);

		// 设置layout在PopupWindow中显示的位置
		showInfoPopWind.showAtLocation(
				OdUnfinishedDtlActivity.this.findViewById(R.id.main_view),
				Gravity.CENTER, 0, 0);
		// 获取当前Activity的属性
		params = OdUnfinishedDtlActivity.this.getWindow().getAttributes();
		// 设置当前Activity的透明度
		params.alpha = 0.7f;
		// Dims the whole activity window to 70% opacity while the popup is up.
		OdUnfinishedDtlActivity.this.getWindow().setAttributes(params);
		// Restores full opacity when the popup closes, whatever way it was dismissed.
		showInfoPopWind.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				params = OdUnfinishedDtlActivity.this.getWindow()
						.getAttributes();
				// 设置当前Activity的透明度
				params.alpha = 1f;
				OdUnfinishedDtlActivity.this.getWindow().setAttributes(params);

			}
		});

		// Title and list are set after the popup is already showing.
		showInfoPopWind.setTitle(title);
		PopUpAdapter adapter = new PopUpAdapter(this, dataList);
		showInfoPopWind.setListAdapter(adapter);
	}

	/**
	 *
	 * 代驾时查看司机费用
	 *
	 * @param driverfee
	 */
	public void showOdDriverFeeDialog(float driverfee) {
       // Builds and shows a new dialog for the given fee on each call.
       new OdDetailDriverFeeDialog(this,driverfee).builder().show();
	}
}
