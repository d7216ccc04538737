/*
 * Fills a RecyclerView with a fixed count of five rows whose layout and edit target depend on the
 * flag given to the constructor. onBindViewHolder hides the layout that does not apply. It then
 * wires the remaining edit icon to open the driver, car or car-and-driver edit activity. No
 * per-row data is bound, so every row is set up identically.
 */
package com.fentetro.laio.zucheManager.Adapter.CallRequest;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.Activity.CallRequest.CallRequestCarDriverEditActivity;
import com.fentetro.laio.zucheManager.Activity.CallRequest.CallRequestCarEditActivity;
import com.fentetro.laio.zucheManager.Activity.CallRequest.CallRequestDriverEditActivity;
import com.fentetro.laio.zucheManager.R;

public class CallRequestScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context context;
	/**
	 * The request kind is chosen once for all rows: 1 means driver only, 2 car only, 3 both.
	 */
	private int flag;

	public CallRequestScheduleAdapter(Context context, int flag) {
		this.context = context;
		this.flag = flag;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_callrequest_schedule_recyclerview, null);
		ViewHolder holder = new ViewHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ViewHolder viewHolder = (ViewHolder) holder;
		//调人调车：flag=3
		//调人：flag=1
		//调车：flag=2
		switch (flag) {
		case 1:
			viewHolder.layout_both.setVisibility(View.GONE);
			viewHolder.img_editS.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the stored context is
					// not an Activity, such as an application context.
					context.startActivity(new Intent(context, CallRequestDriverEditActivity.class)
							.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				}
			});
			break;
		case 2:
			// Car-only rows reuse the single layout but change its heading label to vehicle info.
			viewHolder.txt_infoStatu.setText("车辆信息：");
			viewHolder.layout_both.setVisibility(View.GONE);
			viewHolder.img_editS.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					context.startActivity(new Intent(context, CallRequestCarEditActivity.class)
							.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				}
			});
			break;

		case 3:
			// The combined case shows the both layout instead, and the click goes on its own edit
			// icon, img_editB.
			viewHolder.layout_single.setVisibility(View.GONE);
			viewHolder.img_editB.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					context.startActivity(new Intent(context, CallRequestCarDriverEditActivity.class)
							.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				}
			});
			break;

		// Any other flag leaves both layouts visible and attaches no click listener to either edit
		// icon.
		default:
			break;
		}
	}

	@Override
	public int getItemCount() {
		// The count ignores any data, so the list always shows five rows.
		return 5;
	}

	public class ViewHolder extends RecyclerView.ViewHolder {
		private TextView txt_infoStatu, txt_info, txt_driver, txt_car;
		private ImageView img_editS, img_editB;
		private RelativeLayout layout_single, layout_both;

		/**
		 * Looks up each child view once per inflated row, so binding reuses the stored references
		 * instead of searching the hierarchy again.
		 */
		public ViewHolder(View view) {
			super(view);
			txt_infoStatu = (TextView) view.findViewById(R.id.txt_infoStatu_callRequest);
			txt_info = (TextView) view.findViewById(R.id.txt_info_callRequest);
			txt_driver = (TextView) view.findViewById(R.id.txt_driver_callRequest);
			txt_car = (TextView) view.findViewById(R.id.txt_car_callRequest);
			img_editS = (ImageView) view.findViewById(R.id.img_editS_callRequest);
			img_editB = (ImageView) view.findViewById(R.id.img_editB_callRequest);

			layout_single = (RelativeLayout) view.findViewById(R.id.layout_single_callOutRequest);
			layout_both = (RelativeLayout) view.findViewById(R.id.layout_both_callOutRequest);

		}
	}
}
