/*
 * Shows a full-width list of distinct company and phone pairs taken from a list of rent entries.
 * The constructor builds the de-duplicated list, then init inflates the layout, sizes the window,
 * attaches the adapter and shows the dialog, so the dialog is already visible when the constructor
 * returns. The inner adapter reads that same list. Callers react to a row tap through
 * setOnlistviewClickListener, where the position is an index into the de-duplicated list, not into
 * the input list.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fentetro.laio.zucheManager.JavaBean.AddCstmrInfComPhoneBean;
import com.fentetro.laio.zucheManager.JavaBean.AddCstmrInfRentInfoBean;
import com.fentetro.laio.zucheManager.R;

import java.util.ArrayList;
import java.util.List;

public class DialogCarusephoneNew extends Dialog {

    public ListView listView;
    private TextView btDismiss;

    private Context context;

    /**
     * De-duplicated rows backing the adapter. The constructor fills it once and nothing changes it
     * afterwards.
     */
    private List<AddCstmrInfComPhoneBean> listCP = new ArrayList<>();
    private List<AddCstmrInfRentInfoBean.RentInfo> list;

    public DialogCarusephoneNew(@NonNull Context context, List<AddCstmrInfRentInfoBean.RentInfo> list) {
        super(context, R.style.DefaultDialog);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.context = context;
        this.list = list;
        // Keeps the first occurrence of each pair in input order: entries (A,1), (B,2), (A,1),
        // (A,3) yield rows (A,1), (B,2), (A,3). An empty input list gives an empty dialog.
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                AddCstmrInfComPhoneBean bean = new AddCstmrInfComPhoneBean();
                bean.setCompany(list.get(i).getCompname());
                bean.setPhone(list.get(i).getPhone());
                listCP.add(bean);
            } else {
                // only add company/phone pairs that are not listed yet
                boolean exists = false;
                for (int j = 0; j < listCP.size(); j++) {
                    // Each entry is checked against every kept row, so the work grows with the
                    // square of the list length. The comparison calls equals on the rent entry's
                    // own values.
                    if (list.get(i).getCompname().equals(listCP.get(j).getCompany())
                            && list.get(i).getPhone().equals(listCP.get(j).getPhone())) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    AddCstmrInfComPhoneBean bean = new AddCstmrInfComPhoneBean();
                    bean.setCompany(list.get(i).getCompname());
                    bean.setPhone(list.get(i).getPhone());
                    listCP.add(bean);
                }
            }
        }
        init(context);
    }

    public void init(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        // The context is cast to Activity, so this dialog must be created with an Activity
        // context.
        WindowManager windowManager = ((Activity) context).getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(dm);

        View view = View.inflate(context, R.layout.dialog_item_usecar, null);
        // Requesting no title has to happen before content is set on the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        getWindow().setContentView(view);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width is the whole screen width in pixels, for example 1080 on a display 1080 pixels
        // wide.
        lp.width = dm.widthPixels;
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.CENTER);
        listView = (ListView) view.findViewById(R.id.listView);

        MyTypeAdapter adapter = new MyTypeAdapter();
        listView.setAdapter(adapter);
        listView.requestFocus();

        btDismiss = (TextView) view.findViewById(R.id.bt_dismiss);
        btDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // init shows the dialog itself, so callers do not call show().
        show();
    }

    class MyTypeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return listCP.size();
        }

        @Override
        public AddCstmrInfComPhoneBean getItem(int i) {
            return listCP.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Ids are the positions, which match the indices into the de-duplicated list.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            AddCstmrInfComPhoneBean item = getItem(i);
            ViewHolder viewHolder;
            // Rows are recycled. A new row is inflated only when no old one is passed in, and its
            // holder is kept as the view tag.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_carinusephone_new, null);
                viewHolder.txt_com_phone = (TextView) convertView.findViewById(R.id.txt_company_phone);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Each row reads as company, a dash, then phone, for example "A - 1".
            viewHolder.txt_com_phone.setText(item.getCompany() + " - " + item.getPhone());
            return convertView;
        }

        class ViewHolder {
            TextView txt_com_phone;
        }
    }

    /**
     * listView already exists here because init runs in the constructor. The listener's position
     * indexes the de-duplicated rows.
     */
    public void setOnlistviewClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }
}
