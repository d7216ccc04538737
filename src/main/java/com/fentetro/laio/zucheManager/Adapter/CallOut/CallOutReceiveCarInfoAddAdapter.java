/*
 * Lists extra charges for a returned car, each row showing a note, an editable amount and a delete
 * icon. Amount edits go to the hosting Context, which must implement SaveEditListener, keyed by
 * the row position held in the field's tag. Delete taps pass through this adapter's onClick to an
 * OnRecyclerViewImgClickListener, with the icon's tagged position. The shared flag holds back
 * saves only while a bound value is being written into a field.
 */
package com.fentetro.laio.zucheManager.Adapter.CallOut;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.JavaBean.AddMoneyBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.utils.RegularUtils;
import com.example.bs_develop1.zuchelibrary.utils.CommonUtil;

import java.util.List;

public class CallOutReceiveCarInfoAddAdapter extends RecyclerView.Adapter<CallOutReceiveCarInfoAddAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<AddMoneyBean> list;

    /**
     * While 1, the expense watcher may save; it is 2 only during the programmatic setText in
     * onBindViewHolder, and it is one field for the whole adapter, not one per row.
     */
    private int flag = 1;

    public CallOutReceiveCarInfoAddAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_call_return_car_info_add_recyclerview, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {


        // onClick reports this tag as the position, so it is reset on every bind of a recycled
        // holder.
        holder.img_del.setTag(position);
        holder.img_del.setOnClickListener(this);
        holder.txt_note.setText(list.get(position).getNote());

        // The previous watcher goes before setText, otherwise it would fire while the tag still
        // holds the old position and write this row's value into the earlier row.
        if (holder.watcher != null) {
            holder.edt_expense.removeTextChangedListener(holder.watcher);
        }
        flag = 2;
        // A zero expense shows an empty field; any other amount is formatted by
        // CommonUtil.toAccurate.
        if (list.get(position).getExpense() == 0) {
            holder.edt_expense.setText("");
        } else {
            holder.edt_expense.setText(CommonUtil.toAccurate(list.get(position).getExpense()) + "");
        }
        flag = 1;

        holder.edt_expense.setTag(position);
        holder.edt_expense.addTextChangedListener(holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Throws ClassCastException if the Context does not implement SaveEditListener.
                SaveEditListener listener = (SaveEditListener) context;

                // An emptied field is saved as "0" whatever the flag.
                if (!holder.edt_expense.getText().toString().equals("")) {

                    String money = s.toString();
                    // Non-empty text is saved only if it passes both isNumber and isDecimal; text
                    // failing either is neither saved nor cleared.
                    if (RegularUtils.isNumber(money) && RegularUtils.isDecimal(money)) {
                        if (flag == 1) {
                            listener.saveEditExpense(Integer.parseInt(holder.edt_expense.getTag().toString()), money);
                        }
                    }
                } else {
                    listener.saveEditExpense(Integer.parseInt(holder.edt_expense.getTag().toString()), "0");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_note;
        private EditText edt_expense;
        private ImageView img_del;
        private TextWatcher watcher;

        public ViewHolder(View view) {
            super(view);

            edt_expense = ((EditText) view.findViewById(R.id.edt_expense_recyclerView));
            txt_note = ((TextView) view.findViewById(R.id.txt_note_recyclerView));
            img_del = ((ImageView) view.findViewById(R.id.img_del_recyclerView));
        }
    }


    // 删除的接口
    public interface OnRecyclerViewImgClickListener {
        void onImgClick(View view, int position);
    }

    private OnRecyclerViewImgClickListener mOnImgClickListener = null;

    public void setOnImgClickListener(OnRecyclerViewImgClickListener listener) {
        mOnImgClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Taps do nothing until a listener is set; the position comes from the tag set in
        // onBindViewHolder.
        if (mOnImgClickListener != null) {
            mOnImgClickListener.onImgClick(v, (int) v.getTag());
        }
    }

    //编辑接口
    public interface SaveEditListener {
        void saveEditExpense(int position, String expense);
    }
}
