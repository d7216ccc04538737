/*
 * Shows a list of payment types from the app-wide ConfigAll.payTypeBean and reports the one
 * tapped. The three-argument constructor lists only entries whose inuse flag is 0 and uses an
 * empty label. The four-argument one lists every entry and also takes a label and a listener for
 * the follow-up code dialog. Both run init, which sizes the window, binds the adapter and shows
 * the dialog. A tap passes the type's name and id to the listener and closes this dialog. If
 * pictures are allowed and the type has a code image URL, it then opens DialogPayPic with that
 * URL.
 */
package com.fentetro.laio.zucheManager.Widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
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

import com.fentetro.laio.zucheManager.JavaBean.PayTypeBean;
import com.fentetro.laio.zucheManager.R;
import com.fentetro.laio.zucheManager.utils.ConfigAll;

import java.util.ArrayList;
import java.util.List;

public class DialogPayselect extends Dialog {
    Button btDismiss, btCash, btAccount, btWeChat;
    RelativeLayout lLayout_bg;
    private Context context;
    private ListView listView;
    /**
     * The rows backing the adapter. The four-argument constructor replaces this with what getList
     * returns, unfiltered.
     */
    private List<PayTypeBean.ListBean> typeList = new ArrayList<>();
    private Display display;
    private ItemClickedListener listener;
    /**
     * When false, a tap never opens the code image dialog. The default is true.
     */
    private boolean shouldShow = true;
    DialogPayPic.ItemShowPicClickedListener itemShowPicClickedListener;
    private TextView tv_pay_type;
    /**
     * The label shown after the prompt in the title. It is empty when built by the three-argument
     * constructor.
     */
    private String payType;

    public interface ItemClickedListener {
        void onItemListener(String item, int id);
    }

    public DialogPayselect(@NonNull Context context, @StyleRes int themeResId, ItemClickedListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
        this.payType = "";
        // ConfigAll.payTypeBean must already be loaded when this constructor runs.
        List<PayTypeBean.ListBean> beanList = ConfigAll.payTypeBean.getList();
        for (int i = 0; i < beanList.size(); i++) {
            PayTypeBean.ListBean listBean = beanList.get(i);
            // Only types with inuse equal to 0 are listed, in their configured order: flags 0, 1,
            // 0 keep the first and third.
            if (listBean.getInuse() == 0) {
                typeList.add(listBean);
            }
        }
        init(context);
    }

    public DialogPayselect(@NonNull Context context, ItemClickedListener listener, DialogPayPic.ItemShowPicClickedListener itemShowPicClickedListener, String payType) {
        super(context, R.style.DefaultDialog);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        this.context = context;
        this.listener = listener;
        this.itemShowPicClickedListener = itemShowPicClickedListener;
        this.payType = payType;
        // There is no inuse filtering here, so every configured type is listed.
        typeList = ConfigAll.payTypeBean.getList();
        init(context);
    }

    /**
     * Takes effect on the next tap, because the click handler reads the flag. The dialog is
     * already showing when this can be called.
     */
    public void setShouldShowPic(boolean shouldShow) {
        this.shouldShow = shouldShow;
    }

    public void init(final Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        // This cast means the context must be an Activity.
        WindowManager windowManager = ((Activity) context).getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(dm);

        View view = View.inflate(context, R.layout.item_dialog_payselect, null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        getWindow().setContentView(view);

        lLayout_bg = (RelativeLayout) view.findViewById(R.id.lLayout_bg);
        tv_pay_type = (TextView) view.findViewById(R.id.tv_pay_type);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window is 65% of the screen width and half its height: 702 by 960 on a 1080 by 1920
        // display.
        lp.width = (int) (dm.widthPixels * 0.65);
        lp.height = (int) (dm.heightPixels * 0.5);
        getWindow().setAttributes(lp);

        // The prompt reads 请选择 followed by the label. With an empty label only the prompt remains.
        tv_pay_type.setText("请选择" + payType);
        listView = (ListView) view.findViewById(R.id.listView);

        MyTypeAdapter adapter = new MyTypeAdapter();
        listView.setAdapter(adapter);
        listView.requestFocus();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The item comes from the adapter, so the position maps straight into typeList.
                PayTypeBean.ListBean item = (PayTypeBean.ListBean) listView.getAdapter().getItem(i);
                if (listener != null) {
                    listener.onItemListener(item.getName(), item.getId());
                }
                // The listener has already received the choice, and this dialog closes before any
                // code image dialog opens.
                dismiss();
                // Opening the code dialog needs both a non-empty URL and shouldShow. Its button
                // listener is the one passed to the four-argument constructor; the three-argument
                // constructor never sets it, so it stays null.
                if (!TextUtils.isEmpty(item.getCharge2dbarcode()) && shouldShow) {
                    DialogPayPic dialogPayPic = new DialogPayPic(context, item.getCharge2dbarcode());
                    dialogPayPic.setOnItemShowPicClickedListener(itemShowPicClickedListener);
                    dialogPayPic.show();
                }
            }
        });

        btDismiss = (Button) view.findViewById(R.id.bt_dismiss);
        btDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The dialog is shown here, so the caller does not call show().
        if (getContext() != null) {
            show();
        }
    }


    public void setOnButtonClickListener(View.OnClickListener listener) {
        if (null != btCash)
            btCash.setOnClickListener(listener);
        if (null != btAccount)
            btAccount.setOnClickListener(listener);
        if (null != btWeChat)
            btWeChat.setOnClickListener(listener);
    }

    class MyTypeAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return typeList.size();
        }

        @Override
        public PayTypeBean.ListBean getItem(int position) {
            return typeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PayTypeBean.ListBean item = getItem(position);
            ViewHolder viewHolder;
            // Row views are recycled with a holder kept as the tag. Each row shows only the type's
            // name.
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_pay_type, null);
                viewHolder.bt_pay_type = (TextView) convertView.findViewById(R.id.bt_pay_type);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.bt_pay_type.setText(item.getName());
            return convertView;
        }

        class ViewHolder {
            TextView bt_pay_type;
        }
    }
}
