/*
 * Lists the cars of a dispatch registration with an editable daily price and deposit for each
 * plate, and reports each edit back to the hosting context. The hosting Context must implement
 * SaveEditListener, since both watchers cast it when text changes. Each row stores its position as
 * a tag on its two edit fields, and the watchers parse that tag to name the item that changed. The
 * shared flag is switched to 2 while the adapter writes bound values into the fields, so the
 * watchers skip reporting them, and back to 1 for user typing.
 */
package com.fentetro.laio.zucheManager.Adapter.Call;

import android.content.Context;
import android.graphics.Color;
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

public class CallRegistrationMoneyEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared by all rows rather than held per holder; it suppresses reports only while
     * onBindViewHolder runs its own setText calls.
     */
    int flag = 1;           //1:靠TextWatcher去写  2:靠直接插值
    private Context context;
    private List<AddCarInfoBean> list;

    public CallRegistrationMoneyEditAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_call_registration_money_edit_recyclerview, null);
        RecyclerView.ViewHolder viewHolder = new CallRegistrationMoneyEditAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        // The rental period unit (day, month or year) checks the matching radio button; any other
        // value checks none here.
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

        // The watchers from this holder's previous bind are still attached here and are removed
        // only below, so flag 2 keeps them from reporting the bound values under the old position
        // tag.
        flag = 2;
        viewHolder.edt_price.setText(list.get(position).getPrice() + "");
        viewHolder.edt_rental.setText(list.get(position).getPreamount() + "");
        flag = 1;

        // Tags are set after the text so the callbacks map a change to the current list position;
        // they are read back through toString and Integer.parseInt.
        viewHolder.edt_price.setTag(position);
        viewHolder.edt_rental.setTag(position);

        // Removing the stored watcher before adding a new one keeps a recycled field from stacking
        // listeners for several positions.
        viewHolder.edt_price.removeTextChangedListener(viewHolder.priceWatcher);
        viewHolder.edt_price.addTextChangedListener(viewHolder.priceWatcher = new TextWatcher() {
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

                    String expense = s.toString();
                    // Numeric input is reported only when flag is 1; non-numeric input is wiped
                    // and a red "please enter a number" hint is shown.
                    if (RegularUtils.isNumber(expense)) {
                        if (flag==1){
                            listener.saveEditPrice(Integer.parseInt(viewHolder.edt_price.getTag().toString()), s.toString());
                        }

                    } else {
                        // Clearing the field fires this watcher again with empty text, and that
                        // pass reports "0" for the position.
                        viewHolder.edt_price.setText("");
                        viewHolder.edt_price.setHint("请输入数字");
                        viewHolder.edt_price.setHintTextColor(Color.RED);
                    }

                } else {

                    // An empty price is reported as "0" without checking the flag.
                    listener.saveEditPrice(Integer.parseInt(viewHolder.edt_price.getTag().toString()), "0");
                }
            }
        });


        viewHolder.edt_rental.removeTextChangedListener(viewHolder.rentalWatcher);
        viewHolder.edt_rental.addTextChangedListener(viewHolder.rentalWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // A deposit is reported only when flag is 1 and the text is non-empty; unlike the
                // price, it gets no numeric check, and clearing the field sends nothing.
                if (flag == 1) {
                    SaveEditListener listener = (SaveEditListener) context;
                    if (!TextUtils.isEmpty(s.toString())) {
                        listener.saveEditRental(Integer.parseInt(viewHolder.edt_rental.getTag().toString()), s.toString());
                    }
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_plate;//车牌号
        private EditText edt_price;//日租价格
        private EditText edt_rental;//押金价格
        private TextWatcher priceWatcher;
        private TextWatcher rentalWatcher;

        private RadioButton rb_day;//天
        private RadioButton rb_month;//月
        private RadioButton rb_year;//年

        public ViewHolder(View view) {
            super(view);
            txt_plate = view.findViewById(R.id.txt_plate_callRegistrationEdit);
            edt_price = view.findViewById(R.id.edt_price_callRegistrationEdit);
            edt_rental = view.findViewById(R.id.edt_rental_callRegistrationEdit);
            rb_day = view.findViewById(R.id.rb_day);
            rb_month = view.findViewById(R.id.rb_month);
            rb_year = view.findViewById(R.id.rb_year);

            // The period buttons are read-only; the unit comes only from the bound data.
            rb_day.setEnabled(false);
            rb_month.setEnabled(false);
            rb_year.setEnabled(false);
        }
    }

    public interface SaveEditListener {
        void saveEditPrice(int position, String value);

        void saveEditRental(int position, String value);
    }
}
