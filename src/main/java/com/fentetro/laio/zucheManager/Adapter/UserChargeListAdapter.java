package com.fentetro.laio.zucheManager.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.JavaBean.GetUserChargesBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.utils.RegularUtils;

import java.util.List;

/**
 * One input row per user-defined charge subject (name + amount). Every edit is reported to the
 * context, which must implement SaveEditListener: the typed amount when it is a valid number
 * (at most two decimals), "empty" when the field is cleared. flag tells the calling module
 * (0 call-in / call-out, 1 self-drive / chauffeur); the rows look the same for both.
 */
public class UserChargeListAdapter extends RecyclerView.Adapter<UserChargeListAdapter.ViewHolder> {

    private Context context;
    private List<GetUserChargesBean.ListBean> list;
    /**
     * Text typed per row, kept here so a recycled row shows its own amount again.
     */
    private String[] amounts;

    public UserChargeListAdapter(Context context, List<GetUserChargesBean.ListBean> list, int flag) {
        this.context = context;
        this.list = list;
        this.amounts = new String[list.size()];
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_charge_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.binding = true;
        holder.txt_name.setText(list.get(position).getName() + "：");
        holder.edt_amount.setText(amounts[position] == null ? "" : amounts[position]);
        holder.binding = false;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_name;
        private EditText edt_amount;
        private boolean binding;

        public ViewHolder(View view) {
            super(view);
            txt_name = (TextView) view.findViewById(R.id.txt_name_userCharge);
            edt_amount = (EditText) view.findViewById(R.id.edt_amount_userCharge);
            edt_amount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    int position = getAdapterPosition();
                    if (binding || position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    String text = s.toString().trim();
                    amounts[position] = text;
                    SaveEditListener listener = (SaveEditListener) context;
                    if (text.length() == 0) {
                        listener.saveEditExpense(position, "empty");
                    } else if (RegularUtils.isDecimal(text)) {
                        listener.saveEditExpense(position, text);
                    }
                }
            });
        }
    }

    /**
     * Implemented by the hosting activity. value is the typed amount, or "empty" when cleared.
     */
    public interface SaveEditListener {
        void saveEditExpense(int position, String value);
    }
}
