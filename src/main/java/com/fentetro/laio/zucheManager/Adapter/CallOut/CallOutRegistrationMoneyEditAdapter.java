/*
 * Lists the cars being registered for a call-out, each row showing a plate, a read-only period
 * unit (天 day, 月 month, 年 year) and editable price and prepaid amount fields. Bind writes the
 * bean's values into the fields while flag is 2. It then swaps in fresh per-holder watchers that
 * report edits to the hosting Context as a SaveEditListener, keyed by the position in each field's
 * tag. Price text must pass isNumber and an empty price is saved as 0. Rental text is saved as
 * typed, and an empty rental is not reported.
 */
package com.fentetro.laio.zucheManager.Adapter.CallOut;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.JavaBean.AddCarInfoBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.utils.RegularUtils;

import java.util.List;

public class CallOutRegistrationMoneyEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<AddCarInfoBean> list;

    /**
     * Package-visible and shared by all rows; price saves of non-empty text and all rental saves
     * happen only while it is 1.
     */
    int flag = 1;

    public CallOutRegistrationMoneyEditAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_callout_registration_money_edit_recyclerview, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // Only 天, 月 and 年 check a button; any other value leaves the buttons as the holder already
        // had them.
        switch (list.get(position).getDate()) {
            case "天":
                viewHolder.rb_day.setChecked(true);
                break;
            case "月":
                viewHolder.rb_month.setChecked(true);
                break;
            case "年":
                viewHolder.rb_year.setChecked(true);
                break;
        }


        viewHolder.txt_plate.setText(list.get(position).getLicense());

        flag = 2;
        // Both values are converted with + "" rather than blanked, so a zero amount is still
        // written into the field.
        viewHolder.edt_price.setText(list.get(position).getPrice() + "");
        viewHolder.edt_rental.setText(list.get(position).getPreamount() + "");
        flag = 1;

        viewHolder.edt_price.setTag(position);
        viewHolder.edt_rental.setTag(position);

        // The old watcher is removed first so a recycled holder never carries two price watchers,
        // which would report each edit more than once.
        viewHolder.edt_price.removeTextChangedListener(viewHolder.priceWatcher);
        viewHolder.priceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                SaveEditListener listener = (SaveEditListener) context;

                if (!TextUtils.isEmpty(s.toString())) {
                    String price = s.toString();
                    if (RegularUtils.isNumber(price)) {
                        if (flag == 1) {
                            listener.saveEditPrice(Integer.parseInt(viewHolder.edt_price.getTag().toString()), s.toString());
                        }

                    } else {
                        // Non-numeric input is cleared and a red hint 请输入数字 (enter a number) is
                        // shown; clearing re-enters this watcher with empty text, so typing abc
                        // ends with saveEditPrice(position, "0").
                        viewHolder.edt_price.setText("");
                        viewHolder.edt_price.setHint("请输入数字");
                        viewHolder.edt_price.setHintTextColor(0xFFFF0000);
                    }

                } else {
                    // An empty price is reported as 0 whatever the flag.
                    listener.saveEditPrice(Integer.parseInt(viewHolder.edt_price.getTag().toString()), "0");
                }

            }
        };
        viewHolder.edt_price.addTextChangedListener(viewHolder.priceWatcher);

        viewHolder.edt_rental.removeTextChangedListener(viewHolder.rentalWatcher);
        viewHolder.rentalWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rental text is reported without a number check and only when non-empty, so
                // clearing the field sends no callback.
                if (flag == 1) {
                    SaveEditListener listener = (SaveEditListener) context;

                    if (!TextUtils.isEmpty(s.toString())) {

                        listener.saveEditRental(Integer.parseInt(viewHolder.edt_rental.getTag().toString()), s.toString());

                    }
                }

            }
        };
        viewHolder.edt_rental.addTextChangedListener(viewHolder.rentalWatcher);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_plate;
        private EditText edt_price;
        private EditText edt_rental;

        private RadioButton rb_day;
        private RadioButton rb_month;
        private RadioButton rb_year;

        private TextWatcher priceWatcher;
        private TextWatcher rentalWatcher;

        public ViewHolder(View view) {
            super(view);
            txt_plate = ((TextView) view.findViewById(R.id.txt_plate_callOutRegistrationEdit));
            edt_price = ((EditText) view.findViewById(R.id.edt_price_callOutRegistrationEdit));
            edt_rental = ((EditText) view.findViewById(R.id.edt_rental_callOutRegistrationEdit));
            rb_day = ((RadioButton) view.findViewById(R.id.rb_day));
            rb_month = ((RadioButton) view.findViewById(R.id.rb_month));
            rb_year = ((RadioButton) view.findViewById(R.id.rb_year));
            // The period unit is display-only: the buttons are disabled once, when the holder is
            // built.
            rb_day.setEnabled(false);
            rb_month.setEnabled(false);
            rb_year.setEnabled(false);
        }
    }

    //编辑接口
    public interface SaveEditListener {
        void saveEditPrice(int position, String price);

        void saveEditRental(int position, String rental);
    }
}
