/*
 * Shows a no-title dialog that lists card types, sized to part of the screen and displayed as soon
 * as it is built. The first constructor takes its rows from the shared ConfigAll.cardTypeBean
 * list; the themed constructor leaves the list empty. Tapping a row passes that row's name and id
 * to the ItemClickedListener given at construction and then closes the dialog. The dismiss button
 * only closes it. The adapter reads the typeList field directly, so the list has to be in place
 * before init runs.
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

import com.fentetro.laio.zucheManager.JavaBean.CardTypeBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.utils.ConfigAll;

import java.util.ArrayList;
import java.util.List;

public class DialogCardselect extends Dialog {
	private Context context;
	private Display display;
	/**
	 * Starts empty, so an adapter built by the themed constructor, which never reassigns this
	 * field, shows zero rows.
	 */
	private List<CardTypeBean.Idcardtypelist> typeList = new ArrayList<>();
	RelativeLayout lLayout_bg;
	Button btCash;
	Button btAccount;
	Button btWeChat;
	Button btDismiss;
	private boolean shouldShow = true;
	private ListView listView;
	private ItemClickedListener listener;

	public DialogCardselect(@NonNull Context context, ItemClickedListener listener) {
		super(context, R.style.DefaultDialog);
		WindowManager windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
		this.context = context;
		this.listener = listener;
		// ConfigAll.cardTypeBean must already be loaded here, otherwise dereferencing it throws a
		// NullPointerException.
		this.typeList = ConfigAll.cardTypeBean.getList();
		init(context);
	}

	public DialogCardselect(@NonNull Context context, @StyleRes int themeResId,ItemClickedListener listener) {
		super(context, themeResId);
		this.context = context;
		this.listener=listener;
		init(context);
	}

	public void setShouldShowPic(boolean shouldShow) {
		this.shouldShow = shouldShow;
	}

	/**
	 * Builds, sizes and shows the dialog. The context must be an Activity because of the cast
	 * below. Since show() runs at the end, constructing the dialog is enough to display it.
	 */
	public void init(Context context) {

		DisplayMetrics dm = new DisplayMetrics();
		WindowManager windowManager = ((Activity) context).getWindowManager();
		windowManager.getDefaultDisplay().getMetrics(dm);

		View view = View.inflate(context, R.layout.item_dialog_cardselect, null);
		// This has to come before the setContentView call on the next lines, because Android
		// rejects a feature request once window content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(true);  //触摸对话框外，否关闭对话框
		getWindow().setContentView(view);
		lLayout_bg = (RelativeLayout) view.findViewById(R.id.lLayout_bg);

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Example: on a 1080 x 1920 screen the window becomes 702 px wide and 960 px high, and the
		// int casts drop any fraction.
		lp.width = (int) (dm.widthPixels * 0.65); //屏幕宽度（像素）
		lp.height = (int) (dm.heightPixels * 0.5); //屏幕高度（像素）
		getWindow().setAttributes(lp);
		listView = (ListView) view.findViewById(R.id.listView);
		listView.setAdapter(new MyTypeAdapter());
		listView.requestFocus();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Sends the row's display text (getMc) and id. The dialog is then dismissed
				// whether or not a listener was given.
				CardTypeBean.Idcardtypelist item = ((MyTypeAdapter) listView.getAdapter()).getItem(position);
				if (listener != null) {
					listener.onItemListener(item.getMc(), item.getId());
				}
				dismiss();
			}
		});
		btDismiss = (Button) view.findViewById(R.id.bt_dismiss);
		btDismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		if (getContext() != null)
			this.show();
	}

	public void setOnButtonClickListener(View.OnClickListener listener) {
		if (btCash != null) btCash.setOnClickListener(listener);
		if (btAccount != null) btAccount.setOnClickListener(listener);
		if (btWeChat != null) btWeChat.setOnClickListener(listener);

	}


	class MyTypeAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return typeList.size();
		}

		@Override
		public CardTypeBean.Idcardtypelist getItem(int position) {
			return typeList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CardTypeBean.Idcardtypelist item = getItem(position);
			ViewHolder viewHolder;
			// Reuses the recycled row and its ViewHolder when the ListView supplies one, so
			// findViewById runs only once per inflated row.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.item_card_type, null);
				viewHolder.bt_card_type = (TextView) convertView.findViewById(R.id.bt_card_type);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.bt_card_type.setText(item.getMc());
			return convertView;
		}

		class ViewHolder {
			TextView bt_card_type;
		}
	}

	/**
	 * Callback for a chosen card type: name is the row's getMc text and id is its getId value.
	 */
	public interface ItemClickedListener {
		void onItemListener(String name, int id);
	}
}
