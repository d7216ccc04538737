/*
 * Shows a full-width dialog that summarises rental records for a customer, with its rows and
 * buttons depending on the customer type. Type 0 gives one row per record with phone, company and
 * car count. Type 1 hides the phone tool button and its divider, and every row shows the same
 * totals: how many distinct companies and how many records the list holds. mCustomerType is set
 * before init runs, because both init and the adapter branch on it. The dialog shows itself from
 * the constructor, and the caller attaches the phone tool action later through
 * setOnButtonClickListener.
 */
package com.fentetro.laio.zucheManager.Widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.JavaBean.AddCstmrInfRentInfoBean;
import com.fentetro.laio.zucheManager.R;

import java.util.ArrayList;
import java.util.List;

public class DialogCarinuseNew extends Dialog {
	private Context context;
	private int mCustomerType;

	/**
	 * Scratch list that getView reuses in type 1 to collect distinct company names. It is cleared
	 * on every call, so counts never carry over between rows.
	 */
	private List<String> listCompany = new ArrayList<>();
	private List<AddCstmrInfRentInfoBean.RentInfo> list;

	private Button btDismiss;
	private Button btPhonetool;
	private View line;

	private ListView listView;

	/**
	 * The list is stored without copying and must not be null, since getCount calls size on it.
	 */
	public DialogCarinuseNew(@NonNull Context context, List<AddCstmrInfRentInfoBean.RentInfo> list,int customerType) {
		super(context, R.style.DefaultDialog);
		WindowManager windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
		this.context = context;
		this.list = list;
		this.mCustomerType =customerType;
		init(context);
	}

	/**
	 * The context must be an Activity for the cast below.
	 */
	public void init(Context context) {

		DisplayMetrics dm = new DisplayMetrics();
		WindowManager windowManager = ((Activity) context).getWindowManager();
		windowManager.getDefaultDisplay().getMetrics(dm);

		View view = View.inflate(context, R.layout.item_dialog_carinuse, null);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(true);
		getWindow().setContentView(view);


		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Only the width is set, to the full screen width, so the height keeps whatever the window
		// attributes already held. The gravity call then centres the window.
		lp.width = dm.widthPixels; //屏幕宽度（像素）
		getWindow().setAttributes(lp);
		getWindow().setGravity(Gravity.CENTER);

		listView = (ListView) view.findViewById(R.id.listView);
		listView.setAdapter(new MyTypeAdapter());
		listView.requestFocus();
		btDismiss = (Button) view.findViewById(R.id.bt_dismiss);
		line =  view.findViewById(R.id.line);
		btPhonetool = (Button) view.findViewById(R.id.bt_phonetool);
		btDismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// Type 1 hides the phone tool button and its divider line and gives the dismiss button a
		// different background drawable. Any other type shows both.
		if(mCustomerType==1)
		{
				line.setVisibility(View.GONE);
				btPhonetool.setVisibility(View.GONE);
				btDismiss.setBackgroundResource(R.drawable.caruse_selector_bottom);

		}
		else
		{
			line.setVisibility(View.VISIBLE);
			btPhonetool.setVisibility(View.VISIBLE);
			btDismiss.setBackgroundResource(R.drawable.caruse_selector);
		}


		this.show();
	}

	public void setOnButtonClickListener(View.OnClickListener listener) {
		if (btPhonetool != null) btPhonetool.setOnClickListener(listener);
	}


	class MyTypeAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public AddCstmrInfRentInfoBean.RentInfo getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			AddCstmrInfRentInfoBean.RentInfo item = getItem(position);
			ViewHolder viewHolder;
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.item_carinuse_new, null);
				viewHolder.lay_person = (LinearLayout) convertView.findViewById(R.id.layout_person);
				viewHolder.lay_company = (LinearLayout) convertView.findViewById(R.id.layout_company);
				viewHolder.txt_Phone = (TextView) convertView.findViewById(R.id.txt_phone);
				viewHolder.txt_Company = (TextView) convertView.findViewById(R.id.txt_company);
				viewHolder.txt_carCount =  (TextView) convertView.findViewById(R.id.txt_carCount);
				viewHolder.txt_Company_c = (TextView) convertView.findViewById(R.id.txt_companyCount_c);
				viewHolder.txt_carCount_c =  (TextView) convertView.findViewById(R.id.txt_carCount_c);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Values other than 0 and 1 match neither branch, so a recycled row keeps whatever
			// visibility and text it had before.
			if(mCustomerType==0)
			{
				viewHolder.lay_person.setVisibility(View.VISIBLE);
				viewHolder.lay_company.setVisibility(View.GONE);
				viewHolder.txt_Phone.setText(item.getPhone());
				viewHolder.txt_Company.setText(item.getCompname());
				viewHolder.txt_carCount.setText(item.getCarcount()+"台");
			}
			else if(mCustomerType==1)
			{
				// count distinct companies among all rentals
				int companyCount =0 ;
				// The totals come from the whole list and are recomputed every time a row is
				// drawn, so every type 1 row shows the same numbers. Each record counts as one car
				// here, unlike type 0, which shows the record's own getCarcount.
				int carCount=list.size() ;
				listCompany.clear();
				for (int i = 0; i <list.size() ; i++) {
					// Example: company names A, B, A give listCompany [A, B], companyCount 2 and
					// carCount 3, shown as 2家 and 3台. The first record is added without a lookup
					// because listCompany is still empty.
					if(i!=0)
					{
						if(!listCompany.contains(list.get(i).getCompname()))
						{
							listCompany.add(list.get(i).getCompname());
							companyCount++;
						}
					}
					else{
						listCompany.add(list.get(i).getCompname());
						companyCount++;
					}
				}
				viewHolder.lay_person.setVisibility(View.GONE);
				viewHolder.lay_company.setVisibility(View.VISIBLE);
				viewHolder.txt_Company_c.setText(companyCount+"家");
				viewHolder.txt_carCount_c.setText(carCount+"台");
			}

			return convertView;
		}

		class ViewHolder {
			LinearLayout lay_person;
			LinearLayout lay_company;
			TextView txt_Phone;
			TextView txt_Company;
			TextView txt_carCount;
			TextView txt_Company_c;
			TextView txt_carCount_c;
		}
	}


}
