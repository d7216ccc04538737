/*
 * Lists rental records as company name and phone pairs in a dialog that sizes itself to part of
 * the screen and shows itself from the constructor. The constructor copies the caller's records
 * into its own list and drops repeats, and the adapter reads only that copy. Row taps are not
 * handled here: the caller supplies an item click listener through setOnlistviewClickListener. The
 * dialog closes only through its dismiss view or a touch outside.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.JavaBean.CarqueryRentingBean;
import com.fentetro.laio.zucheManager.R;

import java.util.ArrayList;
import java.util.List;

public class DialogCarusephone extends Dialog {
	private Context context;
	private Display display;
	private List<CarqueryRentingBean.ListBean> typeList;
	RelativeLayout lLayout_bg;
	Button btCash;
	Button btAccount;
	Button btWeChat;
	TextView btDismiss;

	Button btPhonetool;
	public ListView listView;


	public DialogCarusephone(@NonNull Context context, List<CarqueryRentingBean.ListBean> typeList) {
		super(context, R.style.DefaultDialog);
		WindowManager windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
		this.context = context;
		// Builds a fresh list, so records added to or removed from the caller's list later do not
		// reach the dialog. contains compares with ListBean.equals, so that method decides which
		// records count as repeats; the first occurrence keeps its place. The caller's list must
		// not be null.
		this.typeList = new ArrayList<>();
		for (int i = 0; i < typeList.size(); i++) {
			CarqueryRentingBean.ListBean listBean = typeList.get(i);
			if (!this.typeList.contains(listBean)) {
				this.typeList.add(listBean);
			}
		}
		init(context);
	}

	/**
	 * Starts with an empty list, so this variant shows no rows.
	 */
	public DialogCarusephone(@NonNull Context context, @StyleRes int themeResId) {
		super(context, themeResId);
		this.context = context;
		this.typeList = new ArrayList<>();
		init(context);
	}

	/**
	 * The context must be an Activity for the cast below.
	 */
	public void init(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager windowManager = ((Activity) context).getWindowManager();
		windowManager.getDefaultDisplay().getMetrics(dm);

		View view = View.inflate(context, R.layout.dialog_item_usecar, null);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(true);
		getWindow().setContentView(view);
		lLayout_bg = (RelativeLayout) view.findViewById(R.id.lLayout_bg);

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// On a 1080 x 1920 screen this gives a window of 756 px by 960 px.
		lp.width = (int) (dm.widthPixels * 0.7); //屏幕宽度（像素）
		lp.height = (int) (dm.heightPixels * 0.5); //屏幕高度（像素）
		getWindow().setAttributes(lp);

		listView = (ListView) view.findViewById(R.id.listView);
		listView.setAdapter(new MyTypeAdapter());
		listView.requestFocus();

		// Cast to TextView, so the layout's bt_dismiss can be any TextView subclass, a Button
		// included.
		btDismiss = (TextView) view.findViewById(R.id.bt_dismiss);
		btDismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		this.show();
	}

	/**
	 * Replaces any earlier item listener. A tap does not dismiss the dialog, so the listener must
	 * call dismiss if the dialog should close. Positions refer to the de-duplicated list, not the
	 * caller's original one.
	 */
	public void setOnlistviewClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}


	class MyTypeAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return typeList.size();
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
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.item_carinusephone, null);
				viewHolder.tvCare = (TextView) convertView.findViewById(R.id.tv_car);
				viewHolder.tvCarPhone = (TextView) convertView.findViewById(R.id.tv_carphone);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.tvCare.setText(item.getCompname());
			viewHolder.tvCarPhone.setText(" - " + item.getPhone());
			return convertView;
		}
		class ViewHolder {
			TextView tvCare;
			TextView tvCarPhone;
		}
	}

}
