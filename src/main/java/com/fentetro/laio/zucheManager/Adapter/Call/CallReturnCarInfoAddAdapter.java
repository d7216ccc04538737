/*
 * Shows the extra charges added when a car is returned: one editable expense row per item, with a
 * note and a delete icon. Expense edits go to the hosting Context, which must implement
 * SaveEditListener, keyed by the row position stored as a tag. Delete taps go through the adapter
 * itself, acting as the click listener, to an optional image-click callback. The flag is set to 2
 * while bound values are written, so the watcher does not report them as edits.
 */
package com.fentetro.laio.zucheManager.Adapter.Call;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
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

public class CallReturnCarInfoAddAdapter extends RecyclerView.Adapter<CallReturnCarInfoAddAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<AddMoneyBean> list;
    private int flag = 1;           //1:靠TextWatcher去写  2:靠直接插值
    /**
     * Null until setOnImgClickListener is called; delete taps do nothing until then.
     */
    private OnRecyclerViewImgClickListener mOnImgClickListener = null;

    public CallReturnCarInfoAddAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_call_return_car_info_add_recyclerview, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // The position tag is refreshed on each bind, so a recycled delete icon reports its
        // current row.
        holder.img_del.setTag(position);
        holder.img_del.setOnClickListener(this);


        holder.txt_note.setText(list.get(position).getNote());

        // The previous watcher is removed before the field is rewritten, so only the new watcher,
        // added after the tag is set, sees later edits.
        if (holder.watcher != null) {
            holder.edt_expense.removeTextChangedListener(holder.watcher);
        }
        // Flag 2 stops the watcher from reporting the bound value as an edit.
        flag = 2;

        // A zero expense shows as an empty field.
        if (list.get(position).getExpense() == 0.0f) {
            holder.edt_expense.setText("");
        } else {
            holder.edt_expense.setText(CommonUtil.toAccurate(list.get(position).getExpense()) + "");
        }

        flag = 1;


        // Set after the bound text and before the watcher, which reads it to find the position.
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
                SaveEditListener listener = (SaveEditListener) context;
                if (!TextUtils.isEmpty(s.toString())) {

                    String expense = s.toString();
                    // Input must pass both the number check and the decimal check; anything else
                    // is neither cleared nor reported, so no save call is made for it.
                    if (RegularUtils.isNumber(expense) && RegularUtils.isDecimal(expense)) {
                        if (flag == 1) {
                            listener.saveEditExpense(Integer.parseInt(holder.edt_expense.getTag().toString()), expense);
                        }
                    }
                } else if (flag == 1) {
                    // Clearing the field while flag is 1 reports "0", matching how a zero expense
                    // is shown as an empty field.
                    listener.saveEditExpense(Integer.parseInt(holder.edt_expense.getTag().toString()), "0");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();

    }

    //设置回调监听
    public void setOnImgClickListener(OnRecyclerViewImgClickListener listener) {
        this.mOnImgClickListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private EditText edt_expense;//费用
        private TextView txt_note;//备注
        private ImageView img_del;//删除
        private TextWatcher watcher;

        public ViewHolder(View view) {
            super(view);
            edt_expense = view.findViewById(R.id.edt_expense_recyclerView);
            txt_note = view.findViewById(R.id.txt_note_recyclerView);
            img_del = view.findViewById(R.id.img_del_recyclerView);
        }
    }

    //重写OnClick方法
    @Override
    public void onClick(View v) {
        // The tag set in onBindViewHolder is unboxed to the int position handed to the callback.
        if (mOnImgClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnImgClickListener.onImgClick(v, (int) v.getTag());
        }
    }

    //自定义回调接口来实现Click事件
    public interface OnRecyclerViewImgClickListener {
        void onImgClick(View v, int position);
    }

    public interface SaveEditListener {
        void saveEditExpense(int position, String value);
    }
}
