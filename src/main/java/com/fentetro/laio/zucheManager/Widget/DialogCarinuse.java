/*
 * Displays a dialog that lists rental records passed in by the caller. Each row shows car type,
 * phone, company and the formatted start and end times. The window is 80% of the screen width and
 * half its height, and the constructor shows it. The dismiss button closes the dialog. The phone
 * tool button does nothing until the caller passes a click listener through
 * setOnButtonClickListener after construction.
 */
package com.fentetro.laio.zucheManager.Widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.JavaBean.CarqueryRentingBean;
import com.fentetro.laio.zucheManager.R;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;

import java.util.List;

public class DialogCarinuse extends Dialog {
	private Context context;
	private Display display;
	private List<CarqueryRentingBean.ListBean> typeList;
	RelativeLayout lLayout_bg;
	Button btCash;
	Button btAccount;
	Button btWeChat;
	Button btDismiss;

	Button btPhonetool;
	private ListView listView;

	public DialogCarinuse(@NonNull Context context, List<CarqueryRentingBean.ListBean> typeList) {
		super(context, R.style.DefaultDialog);
		WindowManager windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
		this.context = context;
		// The caller's list is stored as given, not copied, so later changes to it appear only
		// when the ListView next redraws rows.
		this.typeList = typeList;
		init(context);
	}

	/**
	 * This variant never sets typeList, so the adapter sees null and reports zero rows.
	 */
	public DialogCarinuse(@NonNull Context context, @StyleRes int themeResId) {
		super(context, themeResId);
		this.context = context;
		init(context);
	}


	/**
	 * The context must be an Activity for the cast below. The window is configured and shown
	 * before the constructor returns.
	 */
	public void init(Context context) {

		DisplayMetrics dm = new DisplayMetrics();
		WindowManager windowManager = ((Activity) context).getWindowManager();
		windowManager.getDefaultDisplay().getMetrics(dm);

		View view = View.inflate(context, R.layout.item_dialog_carinuse, null);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(true);
		getWindow().setContentView(view);
		lLayout_bg = (RelativeLayout) view.findViewById(R.id.lLayout_bg);

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// On a 1080 x 1920 screen this gives a window of 864 px by 960 px.
		lp.width = (int) (dm.widthPixels * 0.8); //屏幕宽度（像素）
		lp.height = (int) (dm.heightPixels * 0.5); //屏幕高度（像素）
		getWindow().setAttributes(lp);

		listView = (ListView) view.findViewById(R.id.listView);
		listView.setAdapter(new MyTypeAdapter());
		listView.requestFocus();
		btDismiss = (Button) view.findViewById(R.id.bt_dismiss);
		// Kept so that setOnButtonClickListener can attach the caller's handler later; no handler
		// is set here.
		btPhonetool = (Button) view.findViewById(R.id.bt_phonetool);
		btDismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		this.show();
	}

	/**
	 * Wires only the phone tool button. The null check covers a layout that has no view with that
	 * id.
	 */
	public void setOnButtonClickListener(View.OnClickListener listener) {
		if (btPhonetool != null) btPhonetool.setOnClickListener(listener);
	}


	class MyTypeAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null list, as the themed constructor leaves it, counts as empty.
			return typeList == null ? 0 : typeList.size();
		}

		@Override
		public CarqueryRentingBean.ListBean getItem(int position) {
			return typeList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CarqueryRentingBean.ListBean item = getItem(position);
			ViewHolder viewHolder;
			// A recycled row already holds its ViewHolder in the tag, so all five lookups happen
			// only when a row is first inflated.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.item_carinuse, null);
				viewHolder.tvCartype = (TextView) convertView.findViewById(R.id.tv_cartype);
				viewHolder.tvPhone = (TextView) convertView.findViewById(R.id.tv_phone);
				viewHolder.tvCompany = (TextView) convertView.findViewById(R.id.tv_company);
				viewHolder.tvBorrowcar = (TextView) convertView.findViewById(R.id.tv_borrowcar);
				viewHolder.tvRetuncar = (TextView) convertView.findViewById(R.id.tv_returncar);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.tvCartype.setText(item.getRcartype());
			viewHolder.tvPhone.setText(item.getPhone());
			viewHolder.tvCompany.setText(item.getCompname());
			// Null times become empty text instead of being passed to the converter. Non-null
			// values are handed to CommonUtil.RFC3339ToSimpleDate, so they are expected in RFC
			// 3339 form.
			viewHolder.tvBorrowcar.setText(item.getStarttime()!=null? CommonUtil.RFC3339ToSimpleDate(item.getStarttime()):"");
			viewHolder.tvRetuncar.setText(item.getEndtime()!=null?CommonUtil.RFC3339ToSimpleDate(item.getEndtime()):"");
			return convertView;
		}

		class ViewHolder {
			TextView tvCartype;
			TextView tvPhone;
			TextView tvCompany;
			TextView tvBorrowcar;
			TextView tvRetuncar;
		}
	}


}
