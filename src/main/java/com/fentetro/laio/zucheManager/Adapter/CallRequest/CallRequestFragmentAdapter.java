/*
 * Fills a RecyclerView with a fixed five rows, each inflated from the same item layout, and uses
 * an integer mode given at construction to decide which parts of every row are visible.
 * onCreateViewHolder inflates the row, and the nested ViewHolder looks up its child views once.
 * onBindViewHolder then applies the mode's visibility changes to that holder. No row data is read,
 * so all five rows look alike within one adapter.
 */
package com.fentetro.laio.zucheManager.Adapter.CallRequest;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.R;

public class CallRequestFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private int size;
    /**
     * Mode chosen at construction and never changed afterwards; values other than 0 to 3 leave
     * every row exactly as inflated.
     */
    private int flag;

    public CallRequestFragmentAdapter(Context context, int flag) {
        this.context = context;
        this.flag = flag;
        switch (flag) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the layout's root take the parent's layout
        // params while leaving the attaching to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_callrequest_fragment_two, parent, false);
        ViewHolder myHolder = new ViewHolder(view);
        return myHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder myHolder = (ViewHolder) holder;
        // Because flag is fixed, every holder gets the same changes, so a recycled holder never
        // carries another mode's visibility into a new row. Mode 0 keeps the visibility the layout
        // file defines.
        switch (flag) {
            case 0:

                break;
            case 1:
                myHolder.btn_pass.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                break;
            case 2:
                // Modes 2 and 3 both hide layout1, but only mode 2 makes layout2 visible, so in
                // mode 3 layout2 keeps whatever visibility the layout file gives it.
                myHolder.layout1.setVisibility(View.GONE);
                myHolder.layout2.setVisibility(View.VISIBLE);
                break;
            case 3:
                myHolder.layout_matchCount.setVisibility(View.GONE);
                myHolder.layout1.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The count is constant and does not depend on any data, so the list always shows five
        // rows.
        return 5;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_statu;
        private TextView txt_company;
        private TextView txt_phone;
        private TextView txt_duration;
        private TextView txt_car;
        private TextView txt_driver;
        private LinearLayout layout_matchCount;
        private TextView txt_matchLeftStatu;
        private TextView txt_leftCount;
        private TextView txt_matchRightStatu;
        private TextView txt_rightCount;
        private Button btn_pass;
        private Button btn_nopass;
        private LinearLayout layout1;
        private LinearLayout layout2;
        private Button btn_edit;

        /**
         * Child views are found once per holder and cached; an id missing from the inflated layout
         * would leave the matching field null.
         */
        public ViewHolder(View view) {
            super(view);
            txt_statu = (TextView) view.findViewById(R.id.txt_statu_callRequest);
            txt_company = (TextView) view.findViewById(R.id.txt_company_call);
            txt_phone = (TextView) view.findViewById(R.id.txt_phone_call);
            txt_duration = (TextView) view.findViewById(R.id.txt_duration_callRequest);
            txt_car = (TextView) view.findViewById(R.id.txt_car_callRequest);
            txt_driver = (TextView) view.findViewById(R.id.txt_driver_callRequest);
            layout_matchCount = (LinearLayout) view.findViewById(R.id.layout_matchCount_callRequest);
            txt_matchLeftStatu = (TextView) view.findViewById(R.id.txt_matchLeftStatu_callRequest);
            txt_leftCount = (TextView) view.findViewById(R.id.txt_leftCount_callRequest);
            txt_matchRightStatu = (TextView) view.findViewById(R.id.txt_matchRightStatu_callRequest);
            txt_rightCount = (TextView) view.findViewById(R.id.txt_rightCount_callRequest);
            btn_pass = (Button) view.findViewById(R.id.btn_pass_callRequest);
            btn_nopass = (Button) view.findViewById(R.id.btn_nopass_callRequest);
            layout1 = (LinearLayout) view.findViewById(R.id.layout1_callRequest);
            layout2 = (LinearLayout) view.findViewById(R.id.layout2_callRequest);
            btn_edit = (Button) view.findViewById(R.id.btn_edit_callRequest);
        }
    }

}
